package com.renvefen.zxing;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

/**
 *该接口代表了所有编码一个字符串对象为一个条形码的对象，比如:
 * {@link com.renvefen.zxing.qrcode.QRCodeWriter}，是一个可以编码这个字符串对象为一个
 * 二维的QR Code二维码。编码器可以选择接受来自开发者的额外的参数，这些参数可以帮助编码
 * 更快地执行，或者可以帮助指定外部协议-比如字符集:{@link com.renvefen.zxing.qrcode.QRCodeWriter}。
 */
public interface Writer {

  /**
   * 将字符串对象编码为条形码格式。
   * 
   * @param contents 所要编码为条形码的字符串对象，一般是URL
   * @param format 编码后的条形码的格式类型
   * @param width 编码后的像素的宽度
   * @param height 编码后的像素的高度
   * @return {@link BitMatrix}表示二进制编码位矩阵，1表示黑色，0表示白色。
   * @throws WriterException 在图像尺寸重写时，会抛出WriterException。
   */
  BitMatrix encode(String contents,
                   BarcodeFormat format,
                   int width, int height)
      throws WriterException;

  /**
   * 将字符串对象编码为条形码格式
   * 
   * @param contents 所要编码为条形码的字符串对象，一般是URL
   * @param format 编码后的条形码的格式类型
   * @param width 编码后像素的宽度
   * @param height 编码后像素的高度
   * @param hints 可选的编码时参数，比如字符集等等，偶尔其他的编码器可能接受额外的附加数据
   * @return {@link BitMatrix}表示二进制编码位矩阵，1表示黑色，0表示白色。
   * @throws WriterException 在图像尺寸重写时，会抛出WriterException。
   */
  BitMatrix encode(String contents,
                   BarcodeFormat format,
                   int width, int height,
                   Map<EncodeHintType,?> hints)
      throws WriterException;

  /**
   * 支持重新将字符串内容格式化编码要求的格式，比如:QR Code会将全角字符重新编码为正常的字符
   * 
   * @param contents 需要被转为重新编码的字符串内容
   * @return 格式化后的字符内容
   */
  String formatContents(String contents);

}
