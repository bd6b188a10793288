/*
 * Describes the byte-level state machine used to check input as UTF-8. It is built from three
 * static tables: one maps each byte value to one of 16 classes, one gives the next state for each
 * state and class, and one gives the character length tied to each class. The two lookup tables
 * are packed eight 4-bit entries per int. The constructor hands all three to SMModel together with
 * the class count and the charset name.
 */
package org.mozilla.universalchardet.prober.statemachine;

// 字节编码状态机模型：字节分类表、状态转移表以及各分类对应的字符长度
public class UTF8StateMachineModel extends SMModel {

	/**
	 * Number of byte classes (the class table holds values 0 to 15). It matches the 16 entries of
	 * the length table and the 16 columns of each state row, so the 208 packed transition entries
	 * form 13 rows, for states 0 to 12.
	 */
	public static final int UTF8_CLASS_FACTOR = 16;

	// 字节值 -> 字节分类
	private static int[] utf8ClassTable = {
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 0, 0),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 0, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),

			PkgInt.pack4bits(2, 2, 2, 2, 3, 3, 3, 3),
			PkgInt.pack4bits(4, 4, 4, 4, 4, 4, 4, 4),
			PkgInt.pack4bits(4, 4, 4, 4, 4, 4, 4, 4),
			PkgInt.pack4bits(4, 4, 4, 4, 4, 4, 4, 4),
			PkgInt.pack4bits(5, 5, 5, 5, 5, 5, 5, 5),
			PkgInt.pack4bits(5, 5, 5, 5, 5, 5, 5, 5),
			PkgInt.pack4bits(5, 5, 5, 5, 5, 5, 5, 5),
			PkgInt.pack4bits(5, 5, 5, 5, 5, 5, 5, 5),
			PkgInt.pack4bits(0, 0, 6, 6, 6, 6, 6, 6),
			PkgInt.pack4bits(6, 6, 6, 6, 6, 6, 6, 6),
			PkgInt.pack4bits(6, 6, 6, 6, 6, 6, 6, 6),
			PkgInt.pack4bits(6, 6, 6, 6, 6, 6, 6, 6),
			PkgInt.pack4bits(7, 8, 8, 8, 8, 8, 8, 8),
			PkgInt.pack4bits(8, 8, 8, 8, 8, 9, 8, 8),
			PkgInt.pack4bits(10, 11, 11, 11, 11, 11, 11, 11),
			PkgInt.pack4bits(12, 13, 13, 13, 14, 15, 0, 0)
	};

	// 状态转移表：按 当前状态 × 字节分类 查找下一状态
	private static int[] utf8StateTable = {
			PkgInt.pack4bits(1, 0, 1, 1, 1, 1, 12, 10),
			PkgInt.pack4bits(9, 11, 8, 7, 6, 5, 4, 3),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(2, 2, 2, 2, 2, 2, 2, 2),
			PkgInt.pack4bits(2, 2, 2, 2, 2, 2, 2, 2),
			PkgInt.pack4bits(1, 1, 5, 5, 5, 5, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 5, 5, 5, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 7, 7, 7, 7, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 7, 7, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),

			PkgInt.pack4bits(1, 1, 9, 9, 9, 9, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 9, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 12, 12, 12, 12, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 12, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 12, 12, 12, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1),
			PkgInt.pack4bits(1, 1, 0, 0, 0, 0, 1, 1),
			PkgInt.pack4bits(1, 1, 1, 1, 1, 1, 1, 1)
	};

	// 各字节分类对应的字符长度
	private static int[] utf8CharLenTable = { 0, 1, 0, 0, 0, 0, 2, 3, 3, 3, 4, 4, 5, 5, 6, 6 };

	/**
	 * Wraps the 256-entry class table (32 ints of 8 entries each) and the transition table in
	 * PkgInt readers built with the 4-bit index, shift and mask constants, so each lookup unpacks
	 * one 4-bit entry; a table value above 15 would not fit that width.
	 */
	public UTF8StateMachineModel() {
		super(new PkgInt(PkgInt.INDEX_SHIFT_4BITS, PkgInt.SHIFT_MASK_4BITS, PkgInt.BIT_SHIFT_4BITS, PkgInt.UNIT_MASK_4BITS, utf8ClassTable), UTF8_CLASS_FACTOR, new PkgInt(PkgInt.INDEX_SHIFT_4BITS, PkgInt.SHIFT_MASK_4BITS, PkgInt.BIT_SHIFT_4BITS, PkgInt.UNIT_MASK_4BITS, utf8StateTable), utf8CharLenTable, org.mozilla.universalchardet.Constants.CHARSET_UTF_8);
	}
}
