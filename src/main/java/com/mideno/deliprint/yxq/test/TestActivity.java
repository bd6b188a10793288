/*
 * Debug menu whose buttons pause the heartbeat, show a protocol dialog or open other test screens.
 * It also holds a print path. processor decodes an image file, optionally resizes it, turns it
 * grey and runs it through convertGreyImgByFloyd. convertBitmapToGrayData then packs the pixels to
 * one bit each. On a worker thread the packed data is JBIG-encoded, and doPrint wraps it between
 * the header from getHeader and a fixed trailer.
 */
package com.mideno.deliprint.yxq.test;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.X2ProtocolDialog;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.tools.BytesTools;
import com.talnovik.sdk.HeartBeatContext;

import io.github.suzp1984.jbig.JbigCodecFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.ByteBuffer;

public class TestActivity extends InitActivity {

    private X2ProtocolDialog x2ProtocolDialog;

    /**
     * commend 0 writes the whole command as hex text to X4_print.txt in the app's external files
     * directory, replacing any earlier content. commend 1 sends it through DeviceManager's
     * printer, and any other value builds the bytes and discards them.
     */
    private void doPrint(byte[] bytes, Bitmap content, int commend){
        byte[] sending = new byte[0];
        sending = BytesTools.appendBytes(sending,getHeader(bytes, content));
        sending = BytesTools.appendBytes(sending,bytes);
        sending = BytesTools.appendBytes(sending,new byte[]{26,12, 0x00});
        if (commend == 0) {
            File externalFilesDir = getExternalFilesDir(null);
            File file = new File(externalFilesDir, "X4_print.txt");
            String filePath = file.getAbsolutePath();
            try (FileWriter fileWriter = new FileWriter(filePath);) {
                fileWriter.write(BytesTools.bytesToHexStr(sending));
                fileWriter.flush();
            } catch (FileNotFoundException e) {
                // I/O failures are rethrown as unchecked exceptions.
                throw new RuntimeException(e);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        } else if (commend == 1) {
            DeviceManager.getInstance().getPrinterS8().portSendCmd(sending);
        }
    }

    /**
     * Splits each length into a low byte and a high byte, low first. Example: an encoded length of
     * 1000 gives hl 0xE8 and hh 0x03, and a width of 384 gives m_x 0x80 and m_y 0x01. yl keeps
     * only the low byte of the height, so a height of 300 gives 44.
     */
    private byte[] getHeader(byte[] encode, Bitmap content){
        int len;
        int width;
        int height;
        byte hl,hh, m_x, m_y, yl;
        len = encode.length;
        hl = (byte)(len & 0xff);
        hh = (byte)((len >> 8) & 0xff);
        width = content.getWidth();
        m_x = (byte)(width & 0xff);
        m_y = (byte)((width >> 8) & 0xff);
        height = content.getHeight();
        yl = (byte)(height & 0xff);
        // size is the encoded length divided by 262144, and height becomes (height / 8) / size.
        // Example: a length of 2048 gives size 0.0078125, and a height of 400 gives 50 / 0.0078125
        // = 6400, sent as 0x00, 0x19. A zero length makes the division Infinity, which the int
        // cast clamps to Integer.MAX_VALUE.
        float size = (float)len/1024/256;
        height = (int)(((float)content.getHeight()/8)/size);
        // The computed height goes into indexes 5 and 6, low byte first, and the length, width and
        // height bytes close the header.
        byte[] bytes = {0x1f, 0x28, 0x73, 0x02, 0x00, (byte) (height&0xff), (byte) ((height >> 8) &0xff), 0x12, 0x23, 0x07, 0x1d, 0x57, 0x20, 0x03, 0x1b, 0x61, 0x01, 0x1a, 0x0c, (byte) 0xff, 0x1f, 0x28, 0x4a, hl, hh, m_x, m_y, yl};
        return bytes;
    }

    /**
     * A missing file does nothing. A non-zero size scales the image to that width and keeps its
     * aspect ratio: 800x600 with size 400 gives f = 0.5 and a height of 300.
     */
    private void processor(File file, int size, int commend){
        if (file.exists()) {
            Bitmap decode = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (size != 0) {
                float f = (float)size/decode.getWidth();
                decode = BitmapUtils.getResizedBitmap(this, size, (int) (decode.getHeight() * f), decode, -1,0);
            }
            Bitmap content = BitmapFlex.convertGreyImgByFloyd(BitmapFlex.bitmap2Gray(decode));
            byte[] bytes = convertBitmapToGrayData(content);
            // The encoding and the printer I/O run off the UI thread; bytes and content are
            // captured unchanged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    byte[] encode = JbigCodecFactory.getJbigCodec(JbigCodecFactory.CODEC.JNI_CODEC)
                            .encodeV2(bytes, content.getWidth(), content.getHeight());
                    doPrint(encode, content, commend);
                }
            }).start();
        }
    }

    @Override
    public void initListener() {}

    @Override
    public void initData() {}

    @Override
    public void initView() {
        // The dialog is created once and shown again on every tap.
        x2ProtocolDialog = new X2ProtocolDialog(this);
        ((TextView)findViewById(R.id.one)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pauses the shared HeartBeatContext instance.
                HeartBeatContext.getInstance().pause();
            }
        });

        ((TextView)findViewById(R.id.two)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                x2ProtocolDialog.show();
            }
        });

        ((TextView)findViewById(R.id.three)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MlKitOcrTestActivity.start(TestActivity.this);
            }
        });

        ((TextView)findViewById(R.id.four)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaiduAccurateOcrTestActivity.start(TestActivity.this);
            }
        });

        ((TextView)findViewById(R.id.five)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BitmapResizeTestActivity.start(TestActivity.this);
            }
        });
        ((TextView)findViewById(R.id.six)).setOnClickListener(view -> BluetoothSearchDebugActivity.start(this));
        ((TextView)findViewById(R.id.seven)).setOnClickListener(view -> FileImportDebugActivity.start(this));
    }

    // 将Bitmap转化为图像灰度数据
    public byte[] convertBitmapToGrayData(Bitmap bitmap) {
        // The bitmap is normalised to ARGB_8888 before its pixels are read; the copy is immutable,
        // which suffices because it is only read.
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        ByteBuffer buffer = ByteBuffer.allocate(width * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int pixel = bitmap.getPixel(x, y);
                // Weighted luminance of 0.3 R + 0.59 G + 0.11 B is at most 255. The byte cast
                // stores it as a signed value, and ColorGray masks it back, so white becomes -1
                // and reads back as 255.
                byte gray = (byte) (Color.red(pixel) * 0.3 + Color.green(pixel) * 0.59 +
                        Color.blue(pixel) * 0.11);
                buffer.put(gray);
            }
        }
        byte[] array = buffer.array();
        // One bit per pixel. The long product avoids int overflow, and the result is truncated
        // toward zero.
        byte[] grayData = new byte[(int) ((long) width * height / 8)];
        int a = 0;
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                // Packs 8 pixels per byte with the leftmost pixel in bit 7; j += 7 plus the loop's
                // j++ moves to the next group of 8. A tail of fewer than 8 pixels is skipped, so a
                // width of 10 gives one byte per row.
                if (j + 8 <= width) {
                    int value = 0;
                    for (int n = 0; n < 8; n++)
                        if (ColorGray(array[i * width + j + n]))
                            value += 1 << (7 - n);
                    grayData[a] = (byte) value;
                    a++;
                    j += 7;
                }
            }
        }
        return grayData;
    }


    /**
     * Grey values 0 to 127 count as dark and set a bit, and 128 to 255 count as light.
     */
    private boolean ColorGray(byte color) {
        return (0xff & color) < 128;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }
}
