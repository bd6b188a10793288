/*
 * Holds a label size in whole millimetres and in inches. The two units stay in step only when set
 * through the context-aware constructor or one of the paired setters, which convert with Util in
 * either direction.
 */
package com.mideno.deliprint.yxq.model;

import android.content.Context;

import com.mideno.deliprint.yxq.utils.Util;

import java.io.Serializable;

/**
 * 标签纸打印尺寸
 */
public class PrintSize implements Serializable {
	private int width;
	private int height;
	private Float widthInInch;
	private Float heightInInch;

	/**
	 * Sets millimetres only and leaves the inch fields null, so getDisplayWidth and
	 * getDisplayHeight with "in" return the text "null".
	 */
	public PrintSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public PrintSize(Context context, int widthInMM, int heightInMM) {
		this.width = widthInMM;
		this.height = heightInMM;
		this.widthInInch = Util.numberParse(Util.mm2Inch(context, widthInMM));
		this.heightInInch = Util.numberParse(Util.mm2Inch(context, heightInMM));
	}

	/**
	 * Any unit other than "in", including null, falls back to the millimetre value.
	 */
	public String getDisplayHeight(String unit) {
		if ("in".equals(unit)) return "" + heightInInch;
		return "" + height;
	}

	public String getDisplayWidth(String unit) {
		if ("in".equals(unit)) return "" + widthInInch;
		return "" + width;
	}

	public int getHeight() {
		return height;
	}

	public Float getHeightInInch() {
		return heightInInch;
	}

	public int getWidth() {
		return width;
	}

	public Float getWidthInInch() {
		return widthInInch;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHeightInInch(Float heightInInch) {
		this.heightInInch = heightInInch;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * Stores the inch values as given and derives millimetres from them, the reverse of
	 * setWidthAndHeightInMM. The single-field setters change one unit without updating the other.
	 */
	public void setWidthAndHeightInInch(Context context, float widthInInch, float heightInInch) {
		this.widthInInch = widthInInch;
		this.heightInInch = heightInInch;
		this.width = Util.numberParseAsInt(Util.inch2mm(context, widthInInch));
		this.height = Util.numberParseAsInt(Util.inch2mm(context, heightInInch));
	}

	public void setWidthAndHeightInMM(Context context, int width, int height) {
		this.width = width;
		this.height = height;
		this.widthInInch = Util.numberParse(Util.mm2Inch(context, width));
		this.heightInInch = Util.numberParse(Util.mm2Inch(context, height));
	}

	public void setWidthInInch(Float widthInInch) {
		this.widthInInch = widthInInch;
	}
}
