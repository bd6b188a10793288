/*
 * Decodes reply bytes from the connected printer into status codes, battery level, firmware
 * version, serial number and auto-shutdown time. Each reader looks up the device model by the
 * current device name and picks a decoding by that model's configured read type. Some readers fall
 * back to rules based on the device name. Parse problems give neutral results such as 0, null or a
 * fixed default instead of throwing.
 */
package com.mideno.deliprint.yxq.tools;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.enums.ReadStatusType;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.talnovik.sdk.LogUtils;

import java.nio.charset.StandardCharsets;

public class YXQProtocolTools {
	/**
	 * These values are the codes returned by getDeviceStatusErrorCode.
	 */
	public static final int STATUS_NO_ERROR = 0;
	// 打印中
	public static final int STATUS_PRINTING = 1;

	public static final int STATUS_DEVICE_OPEN = 2;
	public static final int STATUS_NO_PAPER = 3;
	public static final int STATUS_NO_POWER = 4;
	public static final int STATUS_TOO_HOT = 5;
	public static final int STATUS_CHARGING = 6;

	public YXQProtocolTools() {
	}

	public static int getDeviceStatusErrorCode(byte[] data) {
		if (data == null)
			return STATUS_NO_ERROR;
		byte status = data[0];
		int errorCode = STATUS_NO_ERROR;
		BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(DeviceManager.getInstance().getDeviceName());
		if (deviceModel != null) {
			ReadStatusType type = deviceModel.getCommandConfigure().getReadStatusType();
			// OX5A_AND_VALUE models carry the status in the second byte when there is one. AIPRINT
			// models send an enumerated code, not bit flags, and return early.
			if (type == ReadStatusType.OX5A_AND_VALUE){
				if(data.length>1){
					status=data[1];
				}
			}else if(type==ReadStatusType.AIPRINT){
				errorCode=getAiPrintDeviceStatus(status);
				return errorCode;
			}
		}
		long tmp = Long.parseLong(String.valueOf(status));
		// Bits are tested in priority order: charging (bit 5), printing (0), cover open (1), no
		// paper (2), too hot (4), low power (3). The first set bit wins. For example, 0x24 has
		// bits 5 and 2 set and yields STATUS_CHARGING.
		if (tmp == 0) {
			return STATUS_NO_ERROR;
		}
		// 充电中
		int chargeMask = 1 << 5;
		if ((status & chargeMask) == chargeMask) {
			return STATUS_CHARGING;
		}
		// 打印中
		int printMask = 1;
		if ((status & printMask) == printMask) {
			return STATUS_PRINTING;
		}
		// 盖子打开
		int coverMask = 1 << 1;
		if ((status & coverMask) == coverMask) {
			return STATUS_DEVICE_OPEN;
		}
		// 无纸
		int noPaperMask = 1 << 2;
		if ((status & noPaperMask) == noPaperMask) {
			return STATUS_NO_PAPER;
		}
		// 过热
		int hightVPowerMask = 1 << 4;
		if ((status & hightVPowerMask) == hightVPowerMask) {
			return STATUS_TOO_HOT;
		}
		// 电量不足
		int lowPowerMask = 1 << 3;
		if ((status & lowPowerMask) == lowPowerMask) {
			return STATUS_NO_POWER;
		}

		// This is reached when only bits 6 or 7 are set. For example, 0x40 yields STATUS_NO_ERROR.
		return errorCode;
	}

	public static int readBatteryFromReceiveData(byte[] data) {
		if (data == null)
			return 0;
		try {
			String deviceName = DeviceManager.getInstance().getDeviceName();
			if (deviceName == null) {
				return 0;
			}
			BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
			// With no model, or a read type of -1, LP90 devices take byte 1 of a two-byte reply
			// and byte 4 otherwise. All other devices take byte 1.
			if (deviceModel == null || deviceModel.getCommandConfigure().getReadBatteryType()==-1){
				if (GlobalDeviceTools.isTargetDevice(deviceName, "LP90")) {
					if (data.length == 2) {
						return data[1];
					} else {
						return data[4];
					}
				} else {
					return data[1];
				}
			}
			switch (deviceModel.getCommandConfigure().getReadBatteryType()) {
				case 1:
				case 4:
					return data[1];
				case 2:
					return data[4];
				case 3:
					// Type 3 models send JSON. The level is read from its "bat" field, and 50 is
					// returned if parsing fails.
					try {
						JSONObject jsonObject = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
						return Integer.parseInt(jsonObject.getString("bat"));
					} catch (Exception e) {
						return 50;
					}
				default:
					return data[1];
			}
		} catch (Exception e) {
			LogUtils.d("转换电量异常");
			return 0;
		}
	}

	public static String readFirmwareVersionFromReceiveData(byte[] data) {
		if (data == null)
			return null;
		try {
			String deviceName = DeviceManager.getInstance().getDeviceName();
			if (deviceName == null) {
				return null;
			}
			BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
			if (deviceModel == null)
				return null;
			// Type 1 reads the "sw" field of a JSON reply, and type 2 takes the whole reply as
			// UTF-8 text. Any other type gives null.
			switch (deviceModel.getCommandConfigure().getReadFirmwareVersionType()) {
				case 1:
					try {
						JSONObject jsonObject = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
						return jsonObject.getString("sw");
					} catch (Exception e) {
						return null;
					}
				case 2:
					return new String(data, StandardCharsets.UTF_8);
			}

			return null;
		} catch (Exception e) {
			LogUtils.d("转换电量异常");
			return null;
		}
	}

	public static String readSNFromReceiveData(byte[] data) {
		if (data == null)
			return null;
		try {
			String deviceName = DeviceManager.getInstance().getDeviceName();
			if (deviceName == null) {
				return null;
			}
			BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
			if (deviceModel == null)
				return null;
			switch (deviceModel.getCommandConfigure().getReadSnType()) {
				case 1:
					try {
						JSONObject jsonObject = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
						String sn= jsonObject.getString("SN");
						// An "SN" value starting with 5838 has its first three characters replaced
						// by X8. For example, "583812" becomes "X8812".
						if (sn.startsWith("5838")){
							sn="X8"+ sn.substring(3);
						}
						return sn;
					} catch (Exception e) {
						return null;
					}
				case 2:
					return new String(data, StandardCharsets.UTF_8);
			}

			return null;
		} catch (Exception e) {
			LogUtils.d("转换电量异常");
			return null;
		}
	}

	public static int readShutDownTimeFromReceiveData(byte[] data) {
		if (data == null)
			return 0;
		try {
			String deviceName = DeviceManager.getInstance().getDeviceName();
			if (deviceName == null) {
				return 0;
			}
			BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceName(deviceName);
			// The empty branch covers a missing model and type -1. Those cases, and any type other
			// than 1 to 3, fall through to the name-prefix rule below.
			if (deviceModel == null || deviceModel.getCommandConfigure().getReadShutdownTimeType()==-1){}else{
				if (deviceModel.getCommandConfigure().getReadShutdownTimeType() == 1) {
					return data[0];
				} else if (deviceModel.getCommandConfigure().getReadShutdownTimeType() == 2) {
					try {
						JSONObject jsonObject = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
						return Integer.parseInt(jsonObject.getString("SHUTDOWN_TIME"));
					} catch (Exception e) {
						return 15;
					}
				}else if (deviceModel.getCommandConfigure().getReadShutdownTimeType() == 3) {
					return readP50ShutdownTime(data);
				}
			}
			// Devices whose names start with these prefixes report the shutdown time in the first
			// byte. All other devices use readP50ShutdownTime.
			if (deviceName.startsWith("P11")
					|| deviceName.startsWith("P12")
					|| deviceName.startsWith("Silvertec_WE-P12")
					|| deviceName.startsWith("P15")
					|| deviceName.startsWith("P7")
					|| deviceName.startsWith("P50S")
					|| deviceName.startsWith("P5OS")
					|| deviceName.startsWith("PS50")
					|| deviceName.startsWith("M1")
					|| deviceName.startsWith("S15")
					|| deviceName.startsWith("S12")
					|| deviceName.startsWith("A1")
					|| deviceName.startsWith("YEW12")
					|| deviceName.startsWith("LP15")
					|| deviceName.startsWith("P1s")
					|| deviceName.startsWith("LPC74")) {
				return data[0];
			}else{
				return readP50ShutdownTime(data);
			}
		} catch (Exception e) {
			LogUtils.d("转换电量异常");
			return 0;
		}
	}

	/**
	 * Uses the second byte when the reply has more than one byte, and the first byte otherwise.
	 */
	static int readP50ShutdownTime(byte[] l) {
		if (l.length > 1) {
			return l[1];
		} else {
			return l[0];
		}
	}


	/**
	 * Sets bit i for each non-zero byte i. For example, {0, 3, 0, 1} gives binary 1010, which is
	 * 10.
	 */
	public static long statusToLong(byte[] status) {
		long result = 0;
		for (int i = 0; i < status.length; i++) {
			if (status[i] != 0) {
				result |= 1L << i;
			}
		}
		return result;
	}

	private static int getAiPrintDeviceStatus(byte status) {
		// Masking with 0xFF reads the byte as unsigned, so values above 127 fall to the default
		// case and are not matched as negative numbers.
		int code=status&0xFF;
		switch (code){
			case 1:
				return STATUS_NO_PAPER;
			case 2:
				return STATUS_DEVICE_OPEN;
			case 3:
				return STATUS_TOO_HOT;
			case 4:
				return STATUS_NO_POWER;
			default:
				return STATUS_NO_ERROR;
		}
	}
}
