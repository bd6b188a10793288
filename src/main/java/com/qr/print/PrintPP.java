/*
 * Builds printer commands for text, lines, boxes, barcodes, QR codes and bitmaps, and sends each
 * one at once through the PrinterPortWithSpp given to the constructor. Drawing methods turn their
 * arguments into space-separated text lines ending in a line break. The bitmap methods first pack
 * pixels into rows of one bit per pixel, through imageProcess or inline, and then send a size
 * header, the data and closing line breaks. Query methods flush the port, write a request and
 * return whatever reply arrives within 2000. feed shows the full sequence in one string: page
 * header, page width, gap sensing, form and PRINT, so draw calls belong between pageSetup and
 * print.
 */
package com.qr.print;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.fenritor.sdk.DFunction;
import com.talnovik.sdk.PrinterPortWithSpp;

import java.io.UnsupportedEncodingException;

/**
 * Holds no page buffer of its own: each draw call writes to the port as soon as it has built its
 * command.
 */
public class PrintPP {
	public static final String Version = "";
	public static final String Author = "";
	private final int API = 19;

	// family -> print type and size
	private int Family = 24;
	/**
	 * Used as the start value of f_name in drawText and as the font number for any font argument
	 * outside the switch cases.
	 */
	private int defaultFamily = 55;
	/**
	 * When this is 1, both drawText overloads use their first font and width tables, the first
	 * drawText takes a separate italic branch, and print sends the byte 0x0E instead of GAP-SENSE
	 * and FORM.
	 */
	private int PrinterName = 0;

	/**
	 * Every write and read in this class goes through this port, and the query methods return null
	 * or an error string when it is not connected.
	 */
	private PrinterPortWithSpp Port;

	/**
	 * Only stores the port; connecting it is left to the caller.
	 */
	public PrintPP(PrinterPortWithSpp bp) {
		Port = bp;
	}

	// transfer BYTE to HEX
	private String Byte2Hex(Byte inByte) {
		return String.format("", inByte).toUpperCase();
	}

	// transfer BYTE ARRAY to HEX
	private String ByteArrToHex(byte[] inBytArr) {

		// Appends each byte's text followed by one space, so the result also ends with a space; an
		// empty array gives an empty string.
		StringBuilder strBuilder = new StringBuilder();
		int i = 0;
		int j = inBytArr.length;

		while (i < j) {
			strBuilder.append(Byte2Hex(Byte.valueOf(inBytArr[i])));
			strBuilder.append(" ");
			i++;
		}
		return strBuilder.toString();
	}
	
	/**
	 * Copies len bytes starting at off, e.g. off 1 and len 2 on {1,2,3,4} give {2,3}; if off + len
	 * is past the end of b, Java throws ArrayIndexOutOfBoundsException.
	 */
	private byte[] getByte(byte[] b,int off, int len){
		
		byte[] slice = new byte[len];
		
		for (int i = 0; i < slice.length; i++) {
			slice[i] = b[off+i];
		}
		
		return slice;
	}

	
	// packs the bitmap into 1-bit rows; pixels darker than average are set
	private byte[] imageProcess(Bitmap bm, int width, int heightbm, int average){
		
		try {
			// Rounds up to whole bytes: width 10 needs 2 bytes, and the last 6 bits of each row
			// stay 0.
			int bytesPerRow = (width % 8 == 0) ? (width / 8)	: (width / 8 + 1);
		
			byte[] im = new byte[bytesPerRow * heightbm];
			int k =0;
			for (int index = 0; index < im.length; index++) {
				im[index] = 0x00;
			}

			// j is the index of the byte being filled, and t, inside the pixel loop, is the
			// 1-based bit position within that byte.
			int j = 0;
			
			for (int i = 0; i < heightbm; i++) {
				
				int[]  p = new int[width];
				bm.getPixels(p, 0, width, 0, i, width, 1);
				int t = 0;
				for (int x = 0; x < width; x++) {
					t = t + 1;
					int pixel = p[x];
					
					// After 8 pixels the next byte starts: with width 10, pixels 0 to 7 go into
					// byte j and pixel 8 sets t back to 1 in byte j + 1.
					if (t > 8) {
						j = j + 1;
						t = 1;
					}
					
					if (pixel != Color.WHITE) {
						// Bits are filled most significant first: t = 1 gives offset 7 and mask
						// 128, and t = 8 gives offset 0 and mask 1.
						Integer offset = (8 - t);
						switch (offset) {
						case 0:
							k = 1;
							break;
						case 1:
							k = 2;
							break;
						case 2:
							k = 4;
							break;
						case 3:
							k = 8;
							break;
						case 4:
							k = 16;
							break;
						case 5:
							k = 32;
							break;
						case 6:
							k = 64;
							break;
						case 7:
							k = 128;
							break;

						default:
							break;
						}
						
						// Integer mean of the three channels compared with the threshold: a gray
						// of 100,100,100 under average 128 sets its bit, while 130,130,130 leaves
						// it clear. Pure white never reaches this test.
						if ((Color.red(pixel) + Color.green(pixel) + Color.blue(pixel))/ 3 < average) {
							im[j] = (byte) (im[j] | k);
						}	
					}
				}
				
				// Moves j to the start of the next row by position, not by counting, so each row
				// begins on its own byte whatever the width.
				j = (i + 1) * bytesPerRow;
			}
			
			
			return im;

		} catch (Exception e) {
			// Any exception while reading pixels or filling the buffer is printed and turned into
			// a null result.
			e.printStackTrace();
			return null;
		}
	}
	
	    /**
	     * Two lowercase hex digits per byte, with no separators: {0x0A, 0xFF} gives "0aff".
	     * drawGraphic uses this to send pixel data as text.
	     */
	    private String printHexString(byte[] b) {
	    String printdata ="";
	    	String info= "";
			for (int i = 0; i < b.length; i++) {
			info =Integer.toHexString(b[i] & 0xFF);
			if (info.length() == 1) {
			info = '0' +info;
			}
			printdata =printdata+ info;
		}
		
		return printdata.toString();
	}

	/**
	 * barcode
	 * format: 0:Code39 2:Code93 3:Codabar 6:UPCA 7:UPCE, otherwise Code128
	 */
	public void drawBarCode(int x, int y, String data, int format, int rotation,
			int width, int heigh) {
		String r = "";
		// Format 1 and any format not listed keep "128".
		String f = "128";
		switch (rotation) {
		case 0:
		default:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		}

		switch (format) {
		case 0:
			f = "39";
			break;
		case 1:
		default:
			break;
		case 2:
			f = "93";
			break;
		case 3:
			f = "CODABAR";
			break;
		case 4:
			f = "";
			break;
		case 5:
			f = "";
			break;
		case 6:
			f = "UPCA";
			break;
		case 7:
			f = "UPCE";
			break;
		case 8:
			f = "";
			break;
		}

		// Sends the bar width reduced by one, e.g. width 3 becomes 2, then the fixed 2, the height
		// and the position. data is appended as it is, so spaces inside it are sent too.
		portSendCmd(r + " " + f + " " + (width - 1) + " 2 " + heigh + " "
				+ x + " " + y + " " + data + "\r\n");
	}

	public void drawBox(int width, int xStart, int yStart,
			int xEnd, int yEnd) {
		// Only x values are capped at 575, the last dot of the 576-dot PAGE-WIDTH used in feed; y
		// values and the line width pass unchanged.
		if (xEnd > 575) {
			xEnd = 575;
		}
		if (xStart > 575) {
			xStart = 575;
		}
		portSendCmd("BOX " + xStart + " " + yStart
				+ " " + xEnd + " " + yEnd + " " + width + "\r\n");
	}

	public void drawGraphic(int x, int y,int width,int height,Bitmap bitmap) {
		// Rounds the row length up to whole bytes: width 10 gives 2 bytes and width 8 gives 1.
		int bytes = ((width-1)/8)+1;
		
		byte[] byteWidth = new byte[bytes*height];
		int temp = 0;
		int pos = 0;
		int lpos = 0;
		int space = 0;
		for (int i = 0; i < height; i++) {

			for (int j = 0; j < width; j++) {
				pos = i*bytes+j/8 ;
				// Alpha is masked off, and the remaining 0xRRGGBB value is compared as a single
				// number, so the red byte weighs most: 0x2E0000 counts as dark and 0x300000 does
				// not. Bits go most significant first within each byte.
				temp = bitmap.getPixel(j, i) & 0x00FFFFFF;			
				if (temp < 0x2F2F2F) {
					byteWidth[pos] |= 0x80>>j%8;
				}else {
					byteWidth[pos] &= ~(0x80>>j%8);
				}
			}
			// send a chunk once it reaches 1024 bytes or at the last row
			temp = i-lpos+1;
			// Sends a chunk once the pending rows reach 1024 bytes, or at the last row. With width
			// 80 (10 bytes per row), rows 0 to 102 give 1030 bytes and go out as 103 rows at y.
			// The next chunk starts at row 103, y + 103, from byte 1030.
			if (temp*bytes >= 1024 || i==(height-1)) {
				// pos is the last byte of row i, so the slice from space to pos holds exactly the
				// rows from lpos to i.
				portSendCmd(""+bytes+" "+temp+" "+x+" "+(lpos+y)+" "+printHexString(getByte(byteWidth,space, pos-space+1)) + "\r\n");
				space = pos+1;
				lpos = i+1;
			}			
		}

	}
	

	
	public void drawGraphic2(int x, int y, int width, int heigh, Bitmap bitmap2) {
		int width_bytes = (0 == (width % 8)) ? width / 8 : (width / 8 + 1);

		// Images wider than 999 bytes or taller than 65535 rows are dropped without sending
		// anything.
		if (width_bytes > 999)
			return;
		else {
			if (heigh > 65535) {

				return;
			} else {

				// Uses a fixed brightness threshold of 128; the overload further down takes the
				// threshold as an argument.
				byte[] im =  imageProcess(bitmap2, width, heigh, 128);
				

				// Header, raw packed bytes and two closing line breaks are three separate writes,
				// and each write's result is ignored.
				portSendCmd("" + width_bytes + " " + heigh + " " + String.valueOf(x) + " "
						+ String.valueOf(y) + " ");
				portSendCmd(im);
				portSendCmd("\r\n\r\n");
			}
		}
	}

	// image data encoded with DFunction.code
	public void drawGraphicWith365(int nStartX, int nStartY, Bitmap bitmap) {
		
		// Unlike drawGraphic2, the size comes from the bitmap itself, so the whole bitmap is sent.
		int width = bitmap.getWidth();
		int heightbm = bitmap.getHeight();

		int width_bytes = (width % 8 == 0) ? width / 8 : (width / 8 + 1);

		if ((width_bytes > 999) || (heightbm > 65535)) {
			return;
		}
		
		byte[] imgCache = imageProcess(bitmap, width, heightbm, 128);
		
		// The packed rows pass through DFunction.code before sending, while the header still gives
		// the unencoded width in bytes and the height.
		byte[] img = DFunction.code(imgCache);

		String sendStr = "";
		sendStr = sendStr + width_bytes + " " + heightbm + " " + nStartX
				+ " " + nStartY + " ";

		byte[] codecontent = new byte[] {};

		// data
		byte[] sendContent = new byte[img.length + 4];
		System.arraycopy(codecontent, 0, sendContent, 0, 4);
		System.arraycopy(img, 0, sendContent, 4, img.length);

		portSendCmd(sendStr);
		portSendCmd(sendContent);
		portSendCmd("\r\n\r\n");
	}
	
	// image data encoded with DFunction.code, sent through portSendCmdP80S
	public void drawGraphicWithP80S(int nStartX, int nStartY, Bitmap bitmap) {
		
		// Builds the same header and data as drawGraphicWith365; only the encoded bytes go through
		// portSendCmdP80S, while the header and the closing breaks use portSendCmd.
		int width = bitmap.getWidth();
		int heightbm = bitmap.getHeight();

		int width_bytes = (width % 8 == 0) ? width / 8 : (width / 8 + 1);

		if ((width_bytes > 999) || (heightbm > 65535)) {
			return;
		}
		
		byte[] imgCache = imageProcess(bitmap, width, heightbm, 128);
		
		byte[] img = DFunction.code(imgCache);

		String sendStr = "";
		sendStr = sendStr + width_bytes + " " + heightbm + " " + nStartX
				+ " " + nStartY + " ";

		byte[] codecontent = new byte[] {};

		// data
		byte[] sendContent = new byte[img.length + 4];
		System.arraycopy(codecontent, 0, sendContent, 0, 4);
		System.arraycopy(img, 0, sendContent, 4, img.length);

		portSendCmd(sendStr);
		portSendCmdP80S(sendContent);
		portSendCmd("\r\n\r\n");
	}

	public void drawLine(int width, int xStart, int yStart,
			int xEnd, int yEnd, boolean full) {

		// x values are capped at 575 as in drawBox; full chooses the LINE command and false
		// chooses LPLINE, with the line width sent last.
		if (xStart > 575) {
			xStart = 575;
		}
		if (xEnd > 575) {
			xEnd = 575;
		}

		String sCmd = "";
		if (full) {
			sCmd = "LINE ";
		} else {
			sCmd = "LPLINE ";
		}
		portSendCmd(sCmd + String.valueOf(xStart) + " " + String.valueOf(yStart)
				+ " " + String.valueOf(xEnd) + " " + String.valueOf(yEnd) + " "
				+ String.valueOf(width) + "\r\n");
	}

	/**
	 * 2D barcode 
	 * @param nStartX
	 * @param nStartY
	 * @param data
	 * @param rotation
	 * @param cellWidth
	 * @param ver
	 */
	public void drawQrCode(int nStartX, int nStartY, String data,
			int rotation, int cellWidth, int ver) {
		// The QR version goes out as its own command, ending in a bare newline, before the code
		// body.
		portSendCmd("SETQRVER "+ver+"\n");
		
		String r = "";
		switch (rotation) {
		case 0:
		default:
			break;
		case 1:
			break;
		case 2:
			break;
		case 3:
			break;
		}
		String size = "";
		int cellwidth = cellWidth;
		// Cell width is held to 2 to 20: 1 becomes 2 and 25 becomes 20.
		if (cellwidth < 2) {
			cellwidth = 2;
		} else if (cellwidth > 20) {
			cellwidth = 20;
		}

		String sRotation = "";
		switch (ver) {
		case 0:
			sRotation = "";
			break;

		case 1:
			sRotation = "";
			break;

		case 2:
			sRotation = "";
			break;
		}
		// The data goes on its own line, and ENDQR closes the block, so a newline inside data
		// splits the body.
		portSendCmd(r + size + String.valueOf(nStartX) + " "
				+ String.valueOf(nStartY) + "" + String.valueOf(cellwidth) + "\n"
				+ sRotation + "" + data + "\n" + "ENDQR\r\n");
	}

	public void drawText(int xStart, int yStart, String deleteer,
			int font, int rotation, int weight, boolean italic, boolean underl,
			boolean delete) {
		// The delete flag brackets the text with one command before it and one after it.
		if (delete) {
			portSendCmd("");
		}

		// Underline and bold go out as separate commands before the text, on every call.
		if (underl) {
			portSendCmd("UNDERLINE ON\r\n");
		} else {
			portSendCmd("UNDERLINE OFF\r\n");
		}

		portSendCmd("SETBOLD " + weight + "\r\n");

		int x_mul = 1;
		int y_mul = 1;
		int font_space = 0;
		int f_name = defaultFamily;

		// Maps font to a font number, extra spacing and magnification: for example, font 4 gives
		// Family (24) at 2 by 2, and font 7 gives font 4 at 3 by 3. Font 10 is only in the second
		// table.
		if (PrinterName == 1) {///////////PP***********
			switch (font) {
			case 1:
				f_name = 55;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 2:
				f_name = Family;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 3:
				f_name = 4;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 4:
				f_name = Family;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 5:
				f_name = 4;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 6:
				f_name = Family;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 7:
				f_name = 4;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 8:
				f_name = 3;
				font_space = 1;
				x_mul = 1;
				y_mul = 1;
				break;
			case 9:
				f_name = 4;
				font_space = 3;
				x_mul = 1;
				y_mul = 1;
				break;
			default:
				f_name = defaultFamily;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			}
		} else {
			switch (font) {
			case 1:
				f_name = 55;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 2:
				f_name = Family;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 3:
				f_name = 4;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 4:
				f_name = Family;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 5:
				f_name = 4;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 6:
				f_name = Family;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 7:
				f_name = 4;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 8:
				f_name = 6;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 9:
				f_name = 7;
				font_space = 3;
				x_mul = 1;
				y_mul = 1;
				break;
			case 10:
				f_name = Family;
				font_space = 0;
				x_mul = 5;
				y_mul = 5;
				break;
			default:
				f_name = defaultFamily;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			}
		}

		portSendCmd("SETMAG " + x_mul + " " + y_mul + "\r\n");

		// This width is used only for the inverse area in the italic branch; when PrinterName is
		// 1, every font gets 24.
		int width = 24;
		if (PrinterName == 1) {////////PP***********
			switch (font) {
			case 1:
				width = 24;
				break;
			case 2:
				width = 24;
				break;
			case 3:
				width = 24;
				break;
			case 4:
				width = 24;
				break;
			case 5:
				width = 24;
				break;
			case 6:
				width = 24;
				break;
			case 7:
				width = 24;
				break;
			case 8:
				width = 24;
				break;
			case 9:
				width = 24;
				break;
			default:
				width = 24;
				break;
			}
		} else {
			switch (font) {
			case 1:
				width = 8;
				break;
			case 2:
				width = 24;
				break;
			case 3:
				width = 32;
				break;
			case 4:
				width = 48;
				break;
			case 5:
				width = 64;
				break;
			case 6:
				width = 72;
				break;
			case 7:
				width = 96;
				break;
			case 8:
				width = 20;
				break;
			case 9:
				width = 56;
				break;
			case 10:
				width = 120;
				break;
			default:
				width = 24;
				break;
			}
		}

		String r = "TEXT ";
		// command prefix used for PP italic text
		String rPP = "";
		// Rotation 1, 2 and 3 choose the rotated TEXT commands; any other value keeps plain TEXT.
		switch (rotation) {
		case 1:
			r = "TEXT90 ";
			rPP = "";
			break;
		case 2:
			r = "TEXT180 ";
			rPP = "";
			break;
		case 3:
			r = "TEXT270 ";
			rPP = "";
			break;
		}

		if (italic) {
			int dataalength = 0;
			if (PrinterName == 1) {//////////PP***********
				// Fonts 1 to 7 get the full command with the rPP prefix; for any other font, only
				// the rotation prefix r is sent, without position or text.
				String sCmd = r;
				if (font == 1) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 2) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 3) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 4) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 5) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 6) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}

				if (font == 7) {
					sCmd = rPP + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + deleteer + "\r\n";
				}
				portSendCmd(sCmd);
			} else {
				portSendCmd(r + f_name + " " + font_space + " " + xStart + " "
						+ yStart + " " + deleteer + "\r\n");

				try {
					// If the encoding is not supported, the exception is printed and dataalength
					// stays 0, so the inverse area has zero length.
					dataalength = deleteer.getBytes("").length;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				// inverse area covering the printed text
				int xs = xStart;
				int ys = yStart;
				int xe = xStart;
				int lineWidth = width;
				int Lenall = 0;
				// Length is half the font width per encoded byte. For example, font 2 at rotation
				// 0 with 5 bytes gives 12 × 5 = 60, an inverse line from (x, y) to (x + 60, y)
				// that is 24 thick. Rotation 1 moves ys up by that length and uses it as the
				// thickness.
				switch (rotation) {
				case 1:
					Lenall = (width / 2) * dataalength;
					ys = ys - Lenall;
					xe = xs + width;
					lineWidth = Lenall;
					break;
				case 2:
					Lenall = (width / 2) * dataalength;
					xs = xs - Lenall;
					ys = ys - width;
					break;
				case 3:
					xs = xs - width;
					Lenall = (width / 2) * dataalength;
					lineWidth = Lenall;
					break;
				default:
					Lenall = (width / 2) * dataalength;
					xe = xe + Lenall;
				}
				portSendCmd("INVERSE-LINE " + String.valueOf(xs) + " "
						+ String.valueOf(ys) + " " + String.valueOf(xe) + " "
						+ String.valueOf(ys) + " " + String.valueOf(lineWidth)
						+ "\r\n");
			}
		} else {
			portSendCmd(r + f_name + " " + font_space + " " + xStart + " "
					+ yStart + " " + deleteer + "\r\n");
		}

		if (delete) {
			portSendCmd("");
		}
	}

	public void feed() {
		// Sends nothing when the port is not connected. Otherwise it sends a complete empty page,
		// header through PRINT, in a single write.
		if (Port.isConnected()) {
			String sCmd = "! 0 200 200 0 1\r\n" + "PAGE-WIDTH 576\r\n"
					+ "GAP-SENSE\r\n" + "FORM\r\n" + "PRINT\r\n";
			portSendCmd(sCmd);
		}
	}

	public byte[] getPrinterBatteryVol() {
		if (Port.isConnected()) {
			// Flushing first clears stale input so the 2000 read gets this request's reply. The
			// result is null when the port is disconnected, the write fails or no reply arrives;
			// the bytes are returned without being read here.
			Port.flush();
			if (Port.portSendCmd(new byte[] {})) {
				byte[] bar = Port.readData(2000);
				if (bar == null) {
					return null;
				} else {
					return bar;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public byte[] getShutTime() {
		// Same query pattern as getPrinterBatteryVol, only with its own request bytes.
		if (Port.isConnected()) {
			Port.flush();
			if (Port.portSendCmd(new byte[] {})) {
				byte[] bar = Port.readData(2000);
				if (bar == null) {
					return null;
				} else {
					return bar;
				}
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public void pageSetup(int paperWidth, int paperHeight) {
		// Sends the height followed by " 1", then the page width on its own line.
		String sCmd = "" + String.valueOf(paperHeight) + " 1\r\n"
				+ "PAGE-WIDTH " + String.valueOf(paperWidth) + "\r\n";
		portSendCmd(sCmd);
	}

	public boolean portSendCmd(String cmd) {
		// Returns the port's success flag; the draw methods here ignore it.
		return Port.portSendCmd(cmd);
	}
	
	public boolean portSendCmdP80S(byte []buffer) {
		return Port.portSendCmdP80S(buffer);
	}

	public String print(int copy, int timeOut) {
		// GAP-SENSE and FORM go before the print command only when PrinterName is not 1 and
		// timeOut is above zero; timeOut is not used as a duration.
		if (PrinterName != 1) { ////PP***********	
            if (timeOut > 0) {
                portSendCmd( "GAP-SENSE\r\n" 
		                + "FORM\r\n"
				       ) ;
            }			
		}

		// copy chooses between PRINT (0) and POPRINT (any other value); the number of copies
		// itself is never sent.
		if (0 == copy) {
			portSendCmd("PRINT\r\n");
		} else {
			portSendCmd("POPRINT\r\n");
		}
		
		if (PrinterName == 1) { ///////PP***********
			if (timeOut > 0) {
				byte[] bb = new byte[1];
				bb[0] = 0x0E;
				portSendCmd(bb);
			}
		}
		
		return "";
	}

	public byte[] printerSN() {
		// Same query pattern as getPrinterBatteryVol.
		if (Port.isConnected()) {
			Port.flush();
			if (Port.portSendCmd(new byte[] {})) {
				byte[] bar = Port.readData(2000);
				if (bar == null) {
					return null;
				} else
					return bar;
			} else {
				return null;
			}
		} else
			return null;
	}

	public String printerStatus() {
		if (Port.isConnected()) {
			Port.flush();
			if (Port.portSendCmd(new byte[] {})) {
				byte[] bar = Port.readData(2000);
				if (bar == null) {
					return "Print Read Error";
				} else if ((0 == bar[0]) || ((0x4F == bar[0]) && (0x4B == bar[1]))) {
					return "";
				} else {
					if ((0x10 & bar[0]) != 0) {
						return "CoverOpened";
					} else if ((0x01 & bar[0]) != 0) {
						return "NoPaper";
					} else if ((0x08 & bar[0]) != 0) {
						return "Printing";
					} else if ((0x04 & bar[0]) != 0) {
						return "BatteryLow";
					} else {
						return "";
					}
				}
			} else {
				return "Print Write Error";
			}
		} else {
			return "Printer is disconnect";
		}
	}

	public String printerType() {
		return "";
	}

	public byte[] printerVersion() {
		// Same query pattern as getPrinterBatteryVol.
		if (Port.isConnected()) {
			Port.flush();
			if (Port.portSendCmd(new byte[] {})) {
				byte[] bar = Port.readData(2000);
				if (bar == null) {
					return null;
				} else
					return bar;
			} else {
				return null;
			}
		} else
			return null;
	}

	public byte[] readData(int timeout) {
		return Port.readData(timeout);
	}

	public void setPaperType(int paperType, int camera) {
		// Four bytes: 0x1F, 0x80, then paperType and camera, each cut to its low 8 bits, so 300 is
		// sent as 44.
		portSendCmd(new byte[] { 0x1F, (byte) 0x80,
				(byte) paperType, (byte) camera });
	}

	public byte[] setShutTime(int time) {
		if (Port.isConnected()) {
			// The time is split into a high and a low byte: 600 gives 2 and 88. Above 65535 the
			// high byte wraps, so 70000 sends 17 and 112.
			byte[] bar = { 0x10, (byte) 0xff, 0x12,
					(byte) (time / 256), (byte) (time % 256) };
			Port.flush();
			// Unlike setPaperType, waits up to 2000 for a reply and returns it, or null.
			if (Port.portSendCmd(bar)) {
				byte[] bar2 = Port.readData(2000);
				if (bar2 == null) {
					return null;
				} else
					return bar2;
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	public boolean portSendCmd(byte[] buffer) {
		return Port.portSendCmd(buffer);
	}

	/**
	 * Same as the first drawGraphic2, but the caller sets the threshold: with average 200, a gray
	 * of 180 also prints.
	 */
	public void drawGraphic2(int x, int y, int width, int height,
			int average, Bitmap bitmap) {
		int width_bytes = (0 == (width % 8)) ? width / 8 : (width / 8 + 1);

		if (width_bytes > 999)
			return;
		else {
			if (height > 65535) {

				return;
			} else {

				byte[] im = imageProcess(bitmap, width, height, average);
				
				
				portSendCmd("" + width_bytes + " " + height + " " + String.valueOf(x) + " "
						+ String.valueOf(y) + " ");
				portSendCmd(im);
				portSendCmd("\r\n\r\n");
			}
		}
	}

	/**
	 * tamp is the line width limit in dots for wrapping, and width is used only as the thickness
	 * of the italic inverse line.
	 */
	public void drawText(int xStart, int yStart, int tamp,
			int width, String deleteer, int font, int rotation, int weight,
			boolean underl, boolean italic, boolean delete) {
		if (delete) {
			portSendCmd("");
		}

		if (underl) {
			portSendCmd("UNDERLINE ON\r\n");
		} else {
			portSendCmd("UNDERLINE OFF\r\n");
		}

		portSendCmd("SETBOLD " + weight + "\r\n");

		int i = 0;
		int x_mul = 1;
		int y_mul = 1;
		int font_space = 0;
		int f_name = defaultFamily;

		if (PrinterName == 1) {/////////PP***********
			switch (font) {
			case 1:
				f_name = 55;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 2:
				f_name = Family;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 3:
				f_name = 4;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 4:
				f_name = Family;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 5:
				f_name = 4;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 6:
				f_name = Family;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 7:
				f_name = 4;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 8:
				f_name = 3;
				font_space = 1;
				x_mul = 1;
				y_mul = 1;
				break;
			case 9:
				f_name = 4;
				font_space = 3;
				x_mul = 1;
				y_mul = 1;
				break;
			default:
				f_name = defaultFamily;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			}
		} else {
			switch (font) {
			case 1:
				f_name = 55;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 2:
				f_name = Family;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 3:
				f_name = 4;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			case 4:
				f_name = Family;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 5:
				f_name = 4;
				font_space = 0;
				x_mul = 2;
				y_mul = 2;
				break;
			case 6:
				f_name = Family;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 7:
				f_name = 4;
				font_space = 0;
				x_mul = 3;
				y_mul = 3;
				break;
			case 8:
				f_name = 6;
				font_space = 1;
				x_mul = 1;
				y_mul = 1;
				break;
			case 9:
				f_name = 7;
				font_space = 3;
				x_mul = 1;
				y_mul = 1;
				break;
			case 10:
				f_name = Family;
				font_space = 0;
				x_mul = 5;
				y_mul = 5;
				break;

			default:
				f_name = defaultFamily;
				font_space = 0;
				x_mul = 1;
				y_mul = 1;
				break;
			}
		}

		portSendCmd("SETMAG " + x_mul + " " + y_mul + "\r\n");

		int width_text = 24;
		if (PrinterName == 1) {/////////PP***********
			switch (font) {
			case 1:
				width_text = 16;
				break;
			case 2:
				width_text = 24;
				break;
			case 3:
				width_text = 32;
				break;
			case 4:
				width_text = 48;
				break;
			case 5:
				width_text = 64;
				break;
			case 6:
				width_text = 72;
				break;
			case 7:
				width_text = 96;
				break;
			case 8:
				width_text = 20;
				break;
			case 9:
				width_text = 56;
				break;
			default:
				width_text = 16;
				break;
			}
		} else {
			switch (font) {
			case 1:
				width_text = 16;
				break;
			case 2:
				width_text = 24;
				break;
			case 3:
				width_text = 32;
				break;
			case 4:
				width_text = 48;
				break;
			case 5:
				width_text = 64;
				break;
			case 6:
				width_text = 72;
				break;
			case 7:
				width_text = 96;
				break;
			case 8:
				width_text = 20;
				break;
			case 9:
				width_text = 56;
				break;
			case 10:
				width_text = 120;
				break;
			default:
				width_text = 16;
				break;
			}
		}

		String r = "TEXT ";
		switch (rotation) {
		case 1:
			r = "TEXT90 ";
			break;
		case 2:
			r = "TEXT180 ";
			break;
		case 3:
			r = "TEXT270 ";
			break;
		}

		// wrap the text into lines no wider than tamp; non single-byte chars take full width
		char[] ch = deleteer.toCharArray();
		int len = ch.length;
		int cur_width = 0;
		String source = "";
		for (i = 0; i < len; ++i) {

			// Characters 0 to 127 survive the byte cast unchanged and count as half of width_text;
			// every other character counts as a full width_text.
			if ((byte) ch[i] != ch[i]) {
				cur_width += width_text;
				// With font 2 (24) and tamp 100, each ASCII character adds 12, so 8 fit in 96. The
				// 9th reaches 108, so the first 8 are sent, yStart moves down 30 dots and the 9th
				// starts the next line.
				if (cur_width <= tamp) {
					source = source+String.valueOf(ch[i]);
				} else {
					portSendCmd(r + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + source + "\r\n");
					yStart += width_text + 6;
					source ="";
					source = source+String.valueOf(ch[i]);
					cur_width = width_text;
				}
			} else {
				cur_width += width_text / 2;
				if (cur_width <= tamp) {
					source = source+String.valueOf(ch[i]);
				} else {
					portSendCmd(r + f_name + " " + font_space + " " + xStart
							+ " " + yStart + " " + source + "\r\n");
					yStart += width_text + 6;
					source ="";
					source = source+String.valueOf(ch[i]);
					// The new line starts counting at a full width_text even for a half-width
					// character, so it holds one half-width character fewer.
					cur_width = width_text;
				}
			}
		}

		// The last line is always sent, even with an empty source when deleteer is empty. Wrapping
		// always moves yStart down, whatever the rotation.
		portSendCmd(r + f_name + " " + font_space + " " + xStart + " " + yStart
				+ " " + source + "\r\n");
		if (italic) {
			// The inverse area runs from the last line's yStart to yStart + width_text and is tamp
			// wide, so it covers only the final wrapped line.
			portSendCmd("INVERSE-LINE " + String.valueOf(xStart) + " "
					+ String.valueOf(yStart) + " "
					+ String.valueOf(xStart + tamp) + " "
					+ String.valueOf(yStart + width_text) + " "
					+ String.valueOf(width) + "\r\n");
		}

		if (delete) {
			portSendCmd("");
		}
	}

};
