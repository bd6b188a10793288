/*
 * Two values: the auto-report command range is undetermined, or it is 0x1A–0x1F.
 */
package com.mideno.deliprint.yxq.global.models.device.enums;

public enum AutoReportCommendEnum {
	NOT_DETERMINE,
	/**
	 * =>0x1A~0x1F
	 */
	O_0X1A_0X1F;
}
