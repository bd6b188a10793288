/*
 * Shared constants for the printer code: model name strings, connection types, protocol codes, and
 * small code sets for printing, battery, reads, page types and print head sizes. Codes are unique
 * only within their own group, since groups reuse the same small numbers; for instance
 * IMAGE_PRINT_PROTOCOL_P50 and PDF_PRINT_PROTOCOL_P50 are both 1. The one method is a
 * null-tolerant prefix test on a trimmed name.
 */
package com.mideno.deliprint.yxq.global.device;

public class GlobalConstant {
    public static final String P50S = "P50S";
    public static final String P50 = "P50";
    public static final String S2 = "S2";
    public static final String X2_PRO = "X2 Pro";
    public static final String X2 = "X2";
    public static final String X4 = "X4";
    public static final String D100 = "D100";
    public static final String U8 = "U8";
    public static final String A1 = "A1";
    public static final String A31 = "A31";
    public static final String _2528 = "2712/GHPRESA1";
    public static final String J28 = "J-28";
    public static final String M50_BY_S2 = "M50";
    public static final String P12 = "P12";
    public static final String S2_BY_P50 = "S2ByP50";
    public static final String U210_BY_D210 = "U210";
    public static final String LPW40_BY_P50 = "LPW40";
    public static final String _210 = "210";
    public static final String LP25 = "LP25";
    public static final String iSPACE_LP25 = "iSPACE-LP25";
    public static final String DGP_PMP02 = "DGP-PMP02";
    public static final String YEW12_BY_P12 = "YEW12";
    public static final String CLABEL = "CLP_1784";
    public static final String GD88 = "GD-88";
    public static final String L110_BY_X4 = "L100";

    public static final String X8 = "X8";
    public static final String ET0535 = "ET-Z0535";
    /**
     * Begins with other text, so a prefix test with ET0535 does not match this full name.
     */
    public static final String ET0535_FULL_NAME = "ewtto ET-Z0535";
    public static final String R15 = "R15";
    public static final String P15 = "P15";

    public static final String X1 = "X1";

    public static final String YEW216BYX8 = "YEW216";

    /**
     * Differs from P50S in its third character, a letter O rather than the digit zero, so neither
     * string prefix-matches the other.
     */
    public static final String P5OS = "P5OS";
    public static final String LBP180 = "LBP180";
    public static final String S15_BY_M1 = "S15";
    public static final String _40048_BY_P50S = "40048-050";
    public static final String M57_BY_P50S = "M57";

    public static final String D200 = "D200";

    public static final String HM_24_28 = "HM-24-28";

    public static final String M60_BY_X2 = "M60";

    public static final String P7 = "P7";

    public static final String JAMMUK_S2 = "Jammuk_S2";

    public static final String P80 = "P80";

    public static final String D210 = "D210";

    public static final String MO72329 = "MO72329";

    public static final String ET_LBL01 = "ET-LBL01";

    public static final String SB_S2_BY_S2 = "SB_S2";

    public static final String IP_D80 = "IP_D80";

    public static final String AiPrint = "AiPrint";

    public static final String DP_D80 = "DP_D80";

    public static final String DP_8028 = "DP_8028";

    public static final String GHLP = "2523/GHLP";

    /**
     * Its value does not contain LPW40, unlike the value of LPW40_BY_P50.
     */
    public static final String LPW40_BY_S2 = "UNKNOWN-UNKNOWN";

    public static final String U4 = "U4";

    /**
     * 蓝牙
     */
    public static final int CONNECT_TYPE_BLE = 2;
    /**
     * Connection type codes: classic is 1, and BLE, declared just above, is 2.
     */
    public static final int CONNECT_TYPE_CLASSICS = 1;

    /**
     * Protocol codes mix hex and decimal literals; the values run 0, 2, 3, 4, 6, 9 and then 10 to
     * 15, with no two alike.
     */
    public static final int PROTOCOL_DEFAULT = 0x0000;//默认
    public static final int PROTOCOL_S2 = 0x0002;
    public static final int PROTOCOL_P50 = 0x0003;
    public static final int PROTOCOL_P12  = 0x0004;
    public static final int PROTOCOL_P15  = 0x0006;//P系列协议
    public static final int PROTOCOL_X2 = 0x0009;//X系列协议
    public static final int PROTOCOL_X8 = 10;//X系列协议
    public static final int PROTOCOL_R15 = 11;//R系列协议
    public static final int PROTOCOL_D100 = 12;
    public static final int PROTOCOL_U4 = 13;
    public static final int PROTOCOL_AIPRINT = 14;
    public static final int PROTOCOL_S2_BY_P50 = 15;


    public static final int ENCRYPTION_WAY_ONE = 0x0001;
    public static final int ENCRYPTION_WAY_TWO = 0x0002;

    public static final int CODE_DISCONNECT_ACTIVE = 0x0001;
    public static final int CODE_DISCONNECT_NOTIFY = 0x0002;
    public static final int CODE_DISCONNECT_STATE_CHANGE= 0x0003;

    /**
     * View page codes form one series from 1 to 4 across these two blocks.
     */
    public static final int VIEW_PAGE_CONTINU = 0x0001;
    public static final int VIEW_PAGE_GAP = 0x0002;

    public static final int VIEW_PAGE_BLACK = 0x0003;
    public static final int VIEW_PAGE_BLACK_TRANSPARENT = 0x0004;

    //打印图片协议
    public static final int IMAGE_PRINT_PROTOCOL_P50 = 0x0001;
    public static final int IMAGE_PRINT_PROTOCOL_P12 = 0x0002;
    public static final int IMAGE_PRINT_PROTOCOL_X8 = 0x0003;
    public static final int IMAGE_PRINT_PROTOCOL_AIPRINT = 0x0004;
    public static final int IMAGE_PRINT_PROTOCOL_S2_BY_P50 = 0x0005;

    //PDF文本打印协议
    public static final int PDF_PRINT_PROTOCOL_P50 = 0x0001;
    /**
     * PDF codes run 1 to 4 and overlap the image codes above, so a value only has meaning
     * alongside its group.
     */
    public static final int PDF_PRINT_PROTOCOL_X2 = 0x0002;
    public static final int PDF_PRINT_PROTOCOL_AIPRINT = 0x0003;
    public static final int PDF_PRINT_PROTOCOL_S2_BY_P50 = 0x0004;

    public static final int BATTERY_PROTOCOL_P50 = 0x0001;
    public static final int BATTERY_PROTOCOL_X8 = 0x0002;
    public static final int BATTERY_PROTOCOL_S2_BY_P50 = 0x0003;

    /**
     * FIRMWARE_READ_X8 and SN_READ_X8 both hold 1.
     */
    public static final int FIRMWARE_READ_X8 = 0x0001;
    public static final int BATTERY_READ_X8 = 0x0003;
    public static final int SN_READ_X8 = 0x0001;
    public static final int SHUTDOWN_TIME_READ_X8 = 0x0002;

    public static final int SHUTDOWN_TIME_READ_P12 = 0x0001;

    /**
     * FIRMWARE_READ_S2_BY_P50 and SN_READ_S2_BY_P50 both hold 2.
     */
    public static final int FIRMWARE_READ_S2_BY_P50 = 0x0002;
    public static final int BATTERY_READ_S2_BY_P50 = 0x0004;
    public static final int SN_READ_S2_BY_P50 = 0x0002;
    public static final int SHUTDOWN_TIME_READ_S2_BY_P50 = 0x0003;

    public static final int QUERY_PRINTER_STATUS_P15 = 0x0001;

    public static final int DENSITY_LEVEL_FIVE = 0x0002;

    /**
     * These page types are 0 and 1, while VIEW_PAGE_CONTINU and VIEW_PAGE_GAP are 1 and 2, so the
     * two sets cannot be swapped for each other.
     */
    public static final int PAGE_TYPE_CONTINUOUS = 0;
    public static final int PAGE_TYPE_GAP = 1;
    /**
     * Float sizes; THIRD holds 3.0 and HALF holds 0.5.
     */
    public static final float PRINTER_HEADER_SIZE_TWO_INCH = 2.0f;
    public static final float PRINTER_HEADER_SIZE_THIRD_INCH = 3.0f;
    public static final float PRINTER_HEADER_SIZE_FOUR_INCH = 4.0f;
    public static final float PRINTER_HEADER_SIZE_HALF_INCH = 0.5f;

    public static final int ZLIB_COMPRESS_DFUNCTION = 0;
    public static final int ZLIB_COMPRESS_YXQZLIB = 1;

    public static final String LOG_TAG_DEVICE_CONNECT = "DeviceConnectContext";

    /**
     * False for a null name; only the name is trimmed, not the target, and the test is
     * case-sensitive. For example, name " D100 A" with target "D100" trims to "D100 A", which
     * starts with "D100", so it returns true; target "d100" would give false.
     */
    public static boolean trimStartWithTarget( String name, String targetName){
        return name != null && name.trim().startsWith(targetName);
    }
}
