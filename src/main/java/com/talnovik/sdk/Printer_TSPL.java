/*
 * Builds printer command byte arrays from text lines such as SIZE, TEXT, BARCODE, BITMAP and
 * PRINT. Nothing here talks to a port, so callers must send the returned bytes themselves. Each
 * builder formats its arguments into one command string and encodes it with getBytes, using the
 * charset name given there; if that throws UnsupportedEncodingException, the exception is printed
 * and null is returned. Printer_DrawPic alone carries binary content. imageProcess thresholds the
 * bitmap into a raster with one bit per pixel, and that raster is passed through DFunction.code
 * and placed between a BITMAP header and a line ending.
 */
package com.talnovik.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenritor.sdk.DFunction;

import java.io.UnsupportedEncodingException;

/**
 * Holds no state, so one instance can build any number of commands.
 */
public class Printer_TSPL {
	//绘制画面
	private byte[] imageProcess(Bitmap bitmap, int imageWidth, int imageHeight, int valueThreshold ){
		// Packs pixels into rows of ceil(w/8) bytes, with the leftmost pixel in the high bit. A
		// bit is set when the average of the pixel's red, green and blue is below valueThreshold.
		// Any exception, such as asking for more width or height than the bitmap has, is printed
		// and null is returned.
		try {
			int h = imageHeight;
			int w = imageWidth;

			// The row stride is rounded up, so w = 10 gives 2 bytes per row and the low 6 bits of
			// the second byte stay clear.
			int tmpI =  w % 8 == 0 ? w / 8 : (w / 8 + 1);
			int j = 0;		
			int bitIndex = 0;
			byte[] dist = new byte[tmpI * h];
			for (int l = 0; l < dist.length; l++) {
				dist[l] = 0;
			}

			int t = 0;
			while (j < h) {
				int[] buf = new int[w];
				bitIndex=0;
				bitmap.getPixels(buf, 0, w, 0, j, w, 1);
				for (int i = 0; i < w; i++) {
					bitIndex += 1;
					// After 8 pixels the next byte starts. For w = 10, pixel 8 goes into byte t+1
					// with mask 0x80, because bitIndex is 1.
					if (bitIndex > 8) {
						t++;
						bitIndex = 1;
					}
					int k = buf[i];
					// Exactly opaque white is skipped early. Every other colour goes through the
					// threshold, including fully transparent ones, because alpha is never read.
					if(k == Color.WHITE){
						continue;
					}
					k = 1 << (8 - bitIndex);
					int kRed =  Color.red(buf[i]);
					int kGreen =  Color.green(buf[i]);
					int kBlue =  Color.blue(buf[i]);
					if ((kRed + kGreen +kBlue)/3 < valueThreshold) {
						dist[t] |= k;
					}
				}
				j ++;
				// t is recomputed from the row index, so a partly filled last byte never spills
				// into the next row.
				t = j * tmpI;
			}

			return dist;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public Printer_TSPL() {}

	/** 清缓存cls */
    public byte[] Printer_Cls()
    {
        try {
			return "".getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return null;
    }

	/** 开始新页 conf */
    public byte[] Printer_CreatePage(int candidateWidth, int candidateHeight)
    {
		// The width and then the height follow SIZE, joined by the literal separators shown.
		String candida = "SIZE " + candidateWidth + "" + candidateHeight + "";
		try {
			return candida.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return null;
    }
	
	/** 切刀设置cutter*/
    public byte[] Printer_Cut(boolean cutBool)
    {
        // true gives SET CUTTER 1 and false gives SET CUTTER OFF; null is returned only if
        // encoding fails.
        if (cutBool)
			try {
				return "SET CUTTER 1\r\n".getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        else 
			try {
				return "SET CUTTER OFF\r\n".getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
        return null;
    }

	/** 打印浓度density */
    public byte[] Printer_Density(int density)
    {
		String candidaDensity = "DENSITY " + density + "\r\n";
		try {
			return candidaDensity.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return null;
    }
	
	/** 打印方向direction */
    public byte[] Printer_Direction(int printDirection,int mirrorDirection)//printDirection=(0 or 1),mirrorDirection=(0 or 1 )
    {
		String candidaDirect = "DIRECTION " + printDirection + "," + mirrorDirection + "\r\n";
		try {
			return candidaDirect.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        return null;
    }
	
	/** 绘制条码bar */
    public byte[] Printer_DrawBar(int x, int y, int typeBar,int nWidth,int nRatio,int height,int gap, String strbar )
    {
		String barType="128";
		// Maps typeBar 0 to 8 onto a symbology name, and any other value keeps the initial 128.
		switch (typeBar) {
		case 0:
			barType="128";
			break;
		case 1:
			barType="39";
			break;
		case 2:
			barType="93";
			break;
		case 3:
			barType="";
			break;
		case 4:
			barType="UPCA";
			break;
		case 5:
			barType="UPCE";
			break;
		case 6:
			barType="CODABAR";
			break;
		case 7:
			barType="";
			break;
		case 8:
			barType="";
			break;

		default:
			break;
		}
		// gap fills two consecutive fields. strbar is quoted as given, so any double quote inside
		// it is kept, unlike in Printer_Text.
		String barStr = "BARCODE " + x + "," + y + ",\"" + barType + "\"," + nWidth + "," + nRatio + "," + height + "," + gap + "," + gap + ",\"" + strbar + "\"\r\n";
		
		try {
			return barStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/** 绘制矩形双线box*/
    public byte[] Printer_DrawBox(int xStart, int yStart, int xEnd, int yEnd, int lineThickness, int innerLineThickness)
    {
		String drawBoxStr = "BOX " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness + "," + innerLineThickness + "\r\n";
		try {
			return drawBoxStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/** 绘制圆circle */
    public byte[] Printer_DrawCircle(int x, int y, int diameter, int lineThickness)
    {
		String drawCircleStr = "CIRCLE " + x + "," + y + "," + diameter + "," + lineThickness + "\r\n";
		try {
			return drawCircleStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/** 绘制二维码 dmatrix*/
    public byte[] Printer_DrawDataMatrix(int xStart, int yStart, int nRcol, int nSize, String strDMatrix)
    {
		String drawDataMatrixStr = "DMATRIX " + xStart + "," + yStart + "," + nRcol + "," + nSize + ",\"" + strDMatrix + "\"\r\n";
		try {
			return drawDataMatrixStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/** 绘制直线bar */
    public byte[] Printer_DrawLine(int xStart, int yStart, int xEnd, int yEnd, int lineThickness)
    {
		String drawLineStr = "BAR " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness + "\r\n";
		try {
			return drawLineStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }
	
	/** 绘制图片 bitmap */
    public byte[] Printer_DrawPic(int x, int y, Bitmap image)
    {
		int width = image.getWidth();
		int height = image.getHeight();
        int widthBt = 0;
        byte[] bytedata = null;
        if (width % 8 == 0)
        {
            widthBt = width / 8;
        }
        else
        {
            widthBt = (width / 8) + 1;
        }
        // A threshold of 128 marks pixels darker than mid-grey as printed.
        bytedata = DFunction.code(imageProcess(image, width, height, 128));

        // The header gives the row width in bytes, the height, and the length of the encoded data
        // that follows. For example, a 100 × 50 image gives widthBt 13 and a 650-byte raster
        // before DFunction.code.
        String drawBitmapStr = "BITMAP " + x + "," + y + "," + widthBt + "," + height + ",3," + bytedata.length + ",";
		byte[] sendData1 = null;
		try {
			sendData1 = drawBitmapStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] sendData2 = new byte[]{};
		try {
			sendData2 = "\r\n".getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// If the header could not be encoded, sendData1 is still null and reading its length
		// throws a NullPointerException. Otherwise the result is the header, then the encoded
		// data, then the CRLF bytes.
		byte[] sendData = new byte[sendData1.length + bytedata.length];
		System.arraycopy(sendData1, 0, sendData, 0, sendData1.length);
		System.arraycopy(bytedata, 0, sendData, sendData1.length, bytedata.length);
		byte[] sendDatatmp = new byte[sendData.length + sendData2.length];
		System.arraycopy(sendData, 0, sendDatatmp, 0, sendData.length);
		System.arraycopy(sendData2, 0, sendDatatmp, sendData.length, sendData2.length);
		return sendDatatmp;
    }

	/**
	 * Draw QRcode
	 * @param x X
	 * @param y Y
	 * @param strEncode accepted range 0-40, otherwise null is returned
	 * @param content Content
	 */
    public byte[] Printer_DrawQRCode(int x, int y, int decData, int nCell, int nVersion, int strEncode, String content)
    {
		String dec = "";
		if(strEncode<0 || strEncode>40)return null;
		switch(decData) {
		case 0:
			dec = "";
			break;
		case 1:
			dec = "";
			break;
		case 2:
			dec = "";
			break;
		case 3:
			dec = "";
			break;
		default:
			break;
		}
		// nVersion, nCell and strEncode follow dec with the literal separators shown, and content
		// is quoted without removing inner quotes.
		String drawQRCodeStr = "QRCODE " + x + "," + y + "," + dec + "," + nVersion + "" + nCell + "" + strEncode + ",\"" + content + "\"\r\n";
		
		try {
			return drawQRCodeStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }

	/**
	 * Print page
	 */
	public byte[] Printer_PrintPage(int num)
	{
		String printPageStr = "PRINT " + num + "\r\n";

		try {
			return printPageStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}


	//间隙设置以及标签设置
	public byte[] Printer_SetGap(boolean onOff)
	{
		if (onOff) {
			try {
				return "SET GAP ON\r\n".getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		else {
			try {
				return "SET GAP OFF\r\n".getBytes("");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	/**
	 * 设置打印速度
	 */
	public byte[] Printer_Speed(int speed) {
		String printerSpeedStr = "SPEED " + speed + "\r\n";
		try {
			return printerSpeedStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Draw text
	 * @param x X
	 * @param y Y
	 * @param fontStyle Font style
	 * @param rotation Rotation angle
	 * @param x_multiplication X multiplication factor
	 * @param y_multiplication Y multiplication factor
	 * @param content Content
	 */
	public byte[] Printer_Text(int x, int y, String fontStyle, int rotation, int x_multiplication, int y_multiplication, boolean selectChn, String content)
	{
		String addStr = "";
		// Double quotes are removed because the content is wrapped in quotes in the command, and
		// an inner quote would end that string early.
		String strCandida = content.replace("\"", "");
		// The two branches differ only in the separator written between y_multiplication and the
		// content.
		if (selectChn) {
			addStr = "TEXT " + x + "," + y + ",\"" + fontStyle + "\"," + rotation + "," + x_multiplication + "," + y_multiplication + "" + strCandida + "\"\r\n";
		}
		else {
			addStr = "TEXT " + x + "," + y + ",\"" + fontStyle + "\"," + rotation + "," + x_multiplication + "," + y_multiplication + ",\"" + strCandida + "\"\r\n";
		}
		
		try {
			return addStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Draw the text box 
	 * @param x X
	 * @param y Y
	 * @param fontStyle Font style (16,24,32 set the minimum line height)
	 * @param rotation Rotation angle
	 * @param isRotation Whether rotation
	 * @param x_multiplication X ratio factor
	 * @param y_multiplication Y ratio factor
	 * @param width The width of a text box
	 * @param line_h Text box line space
	 * @param isCentered Whether to centre
	 * @param con Content
	 */
	public byte[] Printer_Textbox(int x, int y, String fontStyle, int rotation, boolean isRotation, int x_multiplication, int y_multiplication, 
			int width, int line_h, boolean isCentered, String con)
    {
		int line_height = 0;
		String candida = con.replace("\"", "");
		
		// The minimum line height is the font size times y_multiplication for fonts 16, 24 and 32.
		// Any other font leaves it at 0, so any non-negative line_h gets written.
		if(fontStyle.equals("16"))	line_height = y_multiplication * 16;
		if(fontStyle.equals("24"))	line_height = y_multiplication * 24;
		if(fontStyle.equals("32"))	line_height = y_multiplication * 32;

		String boxStr = "TEXTBOX " + x + "," + y + ",\"" + fontStyle + "\"," + rotation + "," + x_multiplication + "," + y_multiplication + ",";
		// With a rotation of 180, a width larger than x is capped to x; otherwise width is written
		// as given.
		boxStr +=  ((rotation == 180)&&(width>x)) ? (x + ",") : (width + ",");
		// line_h is written only if it reaches the minimum. For example, font 24 with
		// y_multiplication 2 needs 48, so 40 is dropped and 50 is kept.
		if (line_h >= line_height) {
			boxStr += "" + line_h + ",";
		}
		if (isCentered) {
			boxStr += "";
		}

		if (isRotation) {
			// rotation is written a second time here, after the optional fields.
			boxStr += "" + rotation + ",";
		}
		boxStr += "\"" + candida + "\"\r\n";
		
		try {
			return boxStr.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
    }

	public byte[] Printer_DrawLine(int xStart, int yStart, int xEnd, int yEnd, int lineThickness, int lineType){
		// lineType 0 ends the LINE command with CRLF, and types 1 to 4 end it with the literal
		// shown. Any other lineType leaves str null, so str.getBytes throws a NullPointerException
		// that the catch below does not handle.
		String str = null;
		switch (lineType)
		{
			case 0:
				str = "LINE " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness+ "\r\n";
				break;
			case 1:
				str = "LINE " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness+ "";
				break;
			case 2:
				str = "LINE " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness+ "";
				break;
			case 3:
				str = "LINE " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness+ "";
				break;
			case 4:
				str = "LINE " + xStart + "," + yStart + "," + xEnd + "," + yEnd + "," + lineThickness+ "";
				break;
			default:
				break;
		}

		try {
			return str.getBytes("");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
