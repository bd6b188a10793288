package com.mideno.deliprint.yxq.global.models.device.enums;

/**
 * NOT_DETERMINE is declared first, so its ordinal is 0. Reordering the constants shifts every
 * ordinal.
 */
public enum ReadStatusType {
	NOT_DETERMINE,
    /**
     * 返回 0x5A xx ... 的格式，第二个字节为具体内容
     */
	OX5A_AND_VALUE,
	/*命令的返回有带 AIPRINT 前缀*/
	AIPRINT,
	/*P50S读取状态*/
	S2_BY_P50;
}
