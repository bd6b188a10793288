/*
 * String names for events. Almost every value equals its constant name, so an event is matched by
 * this exact string. The two PRE_LABEL_ keys are exceptions whose values are spelled differently
 * from their names.
 */
package com.mideno.deliprint.yxq.base;

public class EventConstant {
    /**
     * Values are plain strings, so two constants with the same value could not be told apart; each
     * value in this class is distinct.
     */
    public static final String REFRESH_TTFS = "REFRESH_TTFS";
    public static final String REFRESH_IMPORT_FONTS = "REFRESH_IMPORT_FONTS";
    public static final String REFRESH_UI = "REFRESH_UI";
    public static final String DEVICE_CHANGE = "DEVICE_CHANGE";
    public static final String REQUEST_ALBUM_EVENT = "REQUEST_ALBUM_EVENT";
    public static final String EDIT_IMG = "EDIT_IMG";
    public static final String ADD_GRAFFITI = "ADD_GRAFFITI";
    public static final String QR_CODE = "QR_CODE";
    public static final String TYPEFACE = "TYPEFACE";
    public static final String PRINT_IMG = "PRINT_IMG";
    public static final String PUSH_IMG = "PUSH_IMG";
    public static final String PUSH_IMG_ERROR = "PUSH_IMG_ERROR";
    public static final String ERASER_BITMAP = "ERASER_BITMAP";
    public static final String CROPPING_PRINTING_BITMAP_WEB = "CROPPING_PRINTING_BITMAP_WEB";
    public static final String CROPPING_PRINTING_BITMAP = "CROPPING_PRINTING_BITMAP";
    public static final String DEVICE_STATUS = "DEVICE_STATUS";
    public static final String PRINT_BITMAP_DATA = "PRINT_BITMAP_DATA";
    public static final String PRINT_WEB_BITMAP_DATA = "PRINT_WEB_BITMAP_DATA";
    public static final String SCAN_PRINT_BITMAP = "SCAN_PRINT_BITMAP";
    public static final String SCAN_PRINTING_BITMAP = "SCAN_PRINTING_BITMAP";
    /**
     * The value is identical to the name, spelling included.
     */
    public static final String ONABNORMALDISCONNETCITON = "ONABNORMALDISCONNETCITON";
    public static final String NO_TYPEFACE = "NO_TYPEFACE";
    public static final String REQUEST_AUTO_CONNECT_BLUETOOTH = "REQUEST_AUTO_CONNECT_BLUETOOTH";
    public static final String CONNECTED_DEVICE_CHANGE = "CONNECTED_DEVICE_CHANGE";
    public static final String PRINT_STICKER_LIST = "PRINT_STICKER_LIST";
    public static final String PREVIEW_STICKER_LIST = "PREVIEW_STICKER_LIST";
    /**
     * Declared as final static; the modifier order does not change its meaning.
     */
    public final static String CLOSE_AI_PRINT_WIFI_CONFIG = "CLOSE_AI_PRINT_WIFI_CONFIG";
    public static final String REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG = "REQUEST_SHOW_SCAN_AND_CONNECT_DIALOG";
    public static final String CHANGED_LANGUAGE = "CHANGED_LANGUAGE";
    public static final String PDF_CROP_BITMAP = "PDF_CROP_BITMAP";
    public static final String PRINT_CONTINUOUS_PAPER = "PRINT_CONTINUOUS_PAPER";

    public static final String CHANGED_DEVICE_SELECT = "CHANGED_DEVICE_SELECT";

    public static final String CLOUD_CLOUD = "CLOUD_CLOUD";
    public static final String CLOUD_MODE_XIANLAN = "CLOUD_MODE_XIANLAN";
    public static final String INPUT_EXCEL_DATA = "INPUT_EXCEL_DATA";
    public static final String LABEL_EXCEL_PRE = "LABEL_EXCEL_PRE";
    public static final String LABEL_EXCEL_PRINT = "LABEL_EXCEL_PRINT";
    public static final String LABEL_DRAFT = "LABEL_DRAFT";
    public static final String LABEL_DRAFT_FINISH = "LABEL_DRAFT_FINISH";
    public static final String LABEL_DRAFT_POST = "LABEL_DRAFT_POST";

    public static final String SAVE_DRAFT = "SAVE_DRAFT";
    /**
     * The value is "PRE_LABEL_PREINT_SEQ", not the constant's name, so any code matching on the
     * raw string must use that spelling.
     */
    public static final String PRE_LABEL_PRINT_SEQ = "PRE_LABEL_PREINT_SEQ";
    public static final String TOKEN_EXPIRE = "TOKEN_EXPIRE";
    /**
     * The value "PRE_LABEL_PREINT" also differs from the name, and it is a prefix of
     * PRE_LABEL_PRINT_SEQ's value, so prefix matching would catch both events.
     */
    public static final String PRE_LABEL_PRINT = "PRE_LABEL_PREINT";
}
