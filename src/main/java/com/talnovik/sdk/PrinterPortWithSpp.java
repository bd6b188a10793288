/*
 * Exposes one shared printer connection through the SppPort. getInstance creates that port once,
 * and all connect, send, read and listener calls are handed to it. The query helpers follow one
 * pattern: they send a byte command with portSendCmd, then block in readData with a timeout of
 * 2000 and return the reply or null. firmwareSubcontractingSending only builds checksummed
 * firmware packets and sends nothing. getInstance(Context) must run before anything else, because
 * the no-argument getInstance and every instance method depend on the port it creates.
 */
package com.talnovik.sdk;

import com.mideno.deliprint.yxq.tools.BytesTools;

import android.content.Context;

import com.talnovik.sdk.spp.SppPortContext;


public class PrinterPortWithSpp {
	public static boolean isDebug = true;
	/**
	 * The field is volatile so that the double-checked locking in getInstance hands other threads
	 * a fully constructed instance.
	 */
	private volatile static PrinterPortWithSpp mInstance = null;
	/**
	 * The constructor assigns this static field, and the constructor runs once, so a single port
	 * lives for the process and is shared by every caller.
	 */
	private static SppPort sppPort;

	private PrinterPortWithSpp(Context context) {
		sppPort = new SppPort(context);
	}

	/**
	 * The unsynchronized null check keeps later calls lock-free. The second check inside the lock
	 * stops two racing threads from each creating a port. The context is used only on the first
	 * call, and contexts passed later are ignored.
	 */
	public static PrinterPortWithSpp getInstance(Context context) {
		if (mInstance == null) {
			synchronized(PrinterPortWithSpp.class) {
				if (mInstance == null) {
					mInstance = new PrinterPortWithSpp(context);
				}
			}
		}
		return mInstance;
	}

	/**
	 * 获得唯一的单例
	 */
	@Deprecated
	public static PrinterPortWithSpp getInstance() {
		// Returns null until getInstance(Context) has run at least once.
		return mInstance;
	}

	public boolean connect(String address,String name){
		return sppPort.connect(address,name);
	}

	public void disconnect() {
		// The port is closed first, and then stop and stopTempAsync are called on the
		// SppPortContext singleton.
		sppPort.disconnect();
		SppPortContext.getInstance().stop();
		SppPortContext.getInstance().stopTempAsync();
	}

	public boolean isConnected() {
		return sppPort.isConnected();
	}

	public void setPrinterListener(OnPrinterListener listener) {
		sppPort.setPrinterListener(listener);
	}

	public void flush() {
		sppPort.flush();
	}

	public boolean portSendCmdP80S(byte[] cmd) {
		return sppPort.portSendCmdP80S(cmd);
	}

	public boolean portSendCmd(String cmd) {
		return sppPort.portSendCmd(cmd);
	}

	public boolean portSendCmd(byte[] cmd) {
		return sppPort.portSendCmd(cmd);
	}

	public boolean portSendCmd(byte[] cmd, int delayTime) {
		return sppPort.portSendCmd(cmd,delayTime);
	}

	public byte[] readData(int Timeout) {
		return sppPort.readData(Timeout);
	}

	public void clearCache(){
		if(sppPort!=null){
			// Reads once with a short timeout of 200 and logs any bytes returned, then drops them,
			// so nothing reaches the caller.
			byte[] dataTmp = sppPort.readData(200);
			if(dataTmp != null){
				LogUtils.d(""+BytesTools.bytes2String(dataTmp));
			}
		}
	}

	public static final int MSG_UPDATE_PROGRESS_BAR_PRINTER = 241;
	public static final int MSG_OTA_DATA_COMMAND_SEND_FAILED_PRINTER = 242;
	public static final int MSG_OTA_DATA_START_PRINTER = 243;
	public static final int MSG_OTA_FINISHED_PRINTER = 244;

	public void getPrinterInfor(int cmdType) {
		// Nothing is read back here. cmdType 4 or 6 sends the array shown, and any other value
		// sends nothing at all.
		switch (cmdType) {
			case 4:
				portSendCmd(new byte[] {});
				break;
			case 6:
				portSendCmd(new byte[] {});
				break;
		}
	}


	public byte[] getPrinterInforP50(int cmdType) {
		// Each supported cmdType (0, 4 or 6) sends its command and waits in readData with a
		// timeout of 2000, returning the reply or null. Any other cmdType returns null without
		// touching the port.
		switch (cmdType) {
			case 0:
				portSendCmd(new byte[] {});
				byte[] dataByte0 = readData(2000);
				if(dataByte0 == null){
					return null;
				}else{
					return dataByte0;
				}
			case 4:
				portSendCmd(new byte[] {});
				byte[] dataByte = readData(2000);
				if(dataByte == null){
					return null;
				}else{
					return dataByte;
				}
			case 6:
				portSendCmd(new byte[] {});
				byte[] dataByte6 = readData(2000);
				if(dataByte6 == null){
					return null;
				}else{
					return dataByte6;
				}
		}
		return null;
	}




	public boolean firmwareUpdateSendCmd(byte[] cmd) {


		// The values 250 and 0xb6 are passed unchanged to portSendCmdWithDelay, and its result is
		// returned as is.
		boolean ret = sppPort.portSendCmdWithDelay(cmd,250, 0xb6);

		return ret;

	}


	public byte[] firmwareSending(byte[] cmd) {
		// Returns a new empty array without sending anything; sendComplete below behaves the same
		// way.
		byte[] resp = new byte[]{};
		return resp;
	}


	public byte[] firmwareSubcontractingSending(byte[] data, int leftSize) {
		// Offsets into data use MAX_SENDING_SIZE while packet sizes use MAX_SENDING_SIZE_SINGEL.
		// The two must stay equal, or payload bytes get skipped or repeated. Empty data produces
		// an empty result.
		int MAX_SENDING_SIZE = 1024;
		int MAX_SENDING_SIZE_SINGEL = 1024;
		int RESERVED_ADD_SIZE_SINGEL = 8;

		byte[] resp = new byte[]{};
		// The packet count is the ceiling of length / 1024. For example, 2500 bytes give 2 full
		// packets plus a remainder of 452, so 3 packets.
		int areaSize = data.length / MAX_SENDING_SIZE_SINGEL;
		int lastSize = data.length % MAX_SENDING_SIZE_SINGEL;
		if(lastSize > 0) {
			areaSize+=1;
		}
		byte tmp;
		for(int l = 0; l < areaSize; l++) {
			// the last packet carries only the remainder
			if(l == (areaSize - 1)) {
				leftSize = lastSize;
			}

			byte[] dataSingle = null;
			// Only the last packet can be short. If the length is an exact multiple of 1024,
			// lastSize is 0 and the last packet is full size too. Each packet is the 7 header
			// bytes, the payload and one checksum byte, which accounts for the extra 8. For 2500
			// bytes the packets are 1032, 1032 and 460 bytes long.
			if(leftSize != 0 && l >= (areaSize - 1))
				dataSingle = new byte[leftSize+RESERVED_ADD_SIZE_SINGEL];
			else
				dataSingle = new byte[MAX_SENDING_SIZE_SINGEL+RESERVED_ADD_SIZE_SINGEL];

			tmp = 0x00;
			dataSingle[0] = 0x10;    ///固定起始字节
			dataSingle[1] = (byte)0xff;    ///目的设备地址ID
			dataSingle[2] = (byte)0xa0;    ///写出命令固定字节0xa0
			dataSingle[3] = (byte)0x05;    ///数据类型：0x05文件
			// Packet numbers start at 1 and are cut to one byte, so packet 256 is numbered 0
			// again.
			dataSingle[4] = (byte)(l+1);    ///子包编号
			// The length is stored low byte first: 452 gives 0xC4 then 0x01, and 1024 gives 0x00
			// then 0x04.
			dataSingle[5] = (byte)((dataSingle.length-8)%256);    ///子包数据体数据长度   lap&0xff
			dataSingle[6] = (byte)((dataSingle.length-8)/256);    ///子包数据体数据长度   lap>>8

			// Fills positions 7 up to the byte before the checksum, with the bounds test keeping
			// reads inside data. tmp sums only the payload bytes, wrapping modulo 256; the header
			// bytes are not included.
			for(int n = 7; n < (dataSingle.length-1); n++){
				if((n-7+l*MAX_SENDING_SIZE) < data.length){
					dataSingle[n] = data[(n-7+l*MAX_SENDING_SIZE)];
					tmp += dataSingle[n];
				}
			}
			dataSingle[dataSingle.length-1] = tmp;    ///校验和

			resp = BytesTools.appendBytes(resp, dataSingle);
		}
		return  resp;
	}

	public byte[] sendComplete() {
		byte[] resp = new byte[]{};

		return resp;
	}


	/**
     * 获取电量
     */
    public byte[] getPrinterBatteryP50(){
        // This and the following query methods send their command, then return the readData reply,
        // or null when nothing arrives within the timeout of 2000.
        portSendCmd(new byte[]{});
        byte[] battery=readData(2000);
        if(battery==null){
            return null;
        }else{
            return battery;
        }
    }


	public byte[] getMileageBalanceP50(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}


	public byte[] printerBatteryVolD210(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	public byte[] printerBatteryVol(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	public byte[] printerSN(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	public byte[] printerVersion(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	public byte[] printerShutTime(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	/**
	 * 获取设备关机时间
	 */
	public byte[] getShutTimeP50(){
		portSendCmd(new byte[]{});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

	/**
	 * 设置设备关机时间
	 */
	public byte[] setShutTime(int time){
		// The frame is 0x10, 0xff, 0x12, followed by time as two bytes with the high byte first,
		// so 600 gives 0x02, 0x58. Only values from 0 to 65535 are encoded exactly.
		portSendCmd(new byte[]{0x10, (byte)0xff, (byte)0x12, (byte)(time/0x100), (byte)(time%0x100)});
		byte[] battery=readData(2000);
		if(battery==null){
			return null;
		}else{
			return battery;
		}
	}

}
