/*
 * Shared constants covering page-type and protocol codes, device model strings, firmware labels,
 * preference and guide keys, and storage paths. Most paths are built from the app's internal files
 * directory during class initialization. That step reads MyApplication.context, so the field must
 * be set before any constant here is first touched. The image and API hosts are also fixed once,
 * at load time, from the customized configuration classes. isHuaWei returns a constant.
 */
package com.mideno.deliprint.yxq.base;

import com.mideno.deliprint.yxq.customized.ApiConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;

import java.io.File;

public class Contants {

    /**
     * Two-value page type starting at 0. The DATA_PAGE_TYPE_ set below numbers things differently
     * (continuous is 1 there), so values from the two sets are not interchangeable.
     */
    public static final int PAGE_TYPE_CONTINUOUS = 0;
    public static final int PAGE_TYPE_GAP = 1;

    public static final String SP_LABEL_DRAFTS = "SP_LABEL_DRAFTS";
    public static final String SP_LABEL_LOGO= "SP_LABEL_LOGO";
    public static final String SP_PAY_CODE = "SP_PAY_CODE";

    /**
     * Example: with a files directory of /data/user/0/app/files, this resolves to
     * /data/user/0/app/files/deli/sticker.
     */
    public static final String PATH_STICKER = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/sticker";
    public static final String PATH_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/label";
    public static final String PATH_NET_LABEL = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/net/label";
    public static final String PATH_NET_TEMPLATE = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/net/template";
    public static final String PATH_DRAFT = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/draft";
    /**
     * Nested under PATH_DRAFT, so deleting the draft directory tree removes these images too.
     */
    public static final String PATH_DRAFT_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/draft/img";
    public static final String PATH_STICKER_LOGO = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/sticker/logo";
    public static final String PATH_STICKER_FRAME = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/sticker/frame";
    public static final String PATH_STICKER_TTF_FILE = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/sticker/ttf/file";
    /**
     * This path is not final and sits under "mideno" rather than "deli". Example: files dir +
     * "/mideno/sticker/ttf/img".
     */
    public static String PATH_STICKER_TTF_IMG = MyApplication.context.getFilesDir().getAbsolutePath() + File.separator + "mideno" + File.separator + "sticker"+ File.separator +"ttf"+ File.separator +"img";
    /**
     * Absolute external-storage path that is not derived from the context; it ends with a
     * separator so a file name can be appended directly.
     */
    public static String PATH_FIRMWARE_UPDATE_BIN = "/storage/emulated/0/Android/data/com.mideno.deliprint.yxq/files/firmware/";

    public static final String PATH_BILL = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/bill";
    public static final String PATH_WEB = MyApplication.context.getFilesDir().getAbsolutePath() + "/deli/web";
    public static final String D1 = "D1";
    public static final String LuckP_D1 = "LuckP_D1";
    public static final String LP90 = "LP90";
    public static final String LP15 = "LP15";
    public static final String HM_24_28 = "HM-24-28";

    public static final String IP_D80 = "IP_D80";
    public static final String DP_D80 = "DP_D80";
    public static final String DP_8028 = "DP_8028";
    public static final String P5OS = "P5OS";

    /**
     * Paper types as numbered in data: 1 to 4 are consecutive, while tattooing (10) and fold (20)
     * sit apart and are declared out of numeric order.
     */
    public static final int DATA_PAGE_TYPE_CONTINUOUS = 1;
    public static final int DATA_PAGE_TYPE_GAP = 2;
    public static final int DATA_PAGE_TYPE_BLACK = 3;
    public static final int DATA_PAGE_TYPE_BLACK_TRANS = 4;
    public static final int DATA_PAGE_TYPE_FOLD = 20;
    public static final int DATA_PAGE_TYPE_TATTOOING = 10;

    /**
     * Protocol ids run from 0 to 10 with no gaps; PROTOCOL_X2_BLE (8) and PROTOCOL_X2 (9) are
     * separate ids.
     */
    public static final int PROTOCOL_DEFAULT = 0;
    public static final int PROTOCOL_S8 = 1;
    public static final int PROTOCOL_S2 = 2;
    public static final int PROTOCOL_P50 = 3;
    public static final int PROTOCOL_P12 = 4;
    public static final int PROTOCOL_D210 = 5;
    public static final int PROTOCOL_P15 = 6;
    public static final int PROTOCOL_X4 = 7;
    public static final int PROTOCOL_X2_BLE = 8;
    public static final int PROTOCOL_X2 = 9;
    public static final int PROTOCOL_X8 = 10;

    public static final String Silvertec_WE_P12 = "Silvertec_WE-P12";
    public static final String ET = "ewtto ET";
    public static final String ET_LBL01 = "ET-LBL01";
    public static final String X2 = "X2";
    public static final String X4 = "X4";
    public static final String T2 = "T2";
    public static final String T3 = "T3";
    public static final String L50 = "L50";
    public static final String L80 = "L80";
    public static final String D200 = "D200";
    public static final String D210 = "D210";
    public static final String D210H = "D210H";
    public static final String D50 = "D50";
    public static final String M1 = "M1";
    public static final String ET0535 = "ET-Z0535";
    public static final String ET0537 = "ET-Z0537";
    /**
     * Full names prefix the model code with "ewtto ", giving for example "ewtto ET-Z0535".
     */
    public static final String ET0535_FULL_NAME = "ewtto " + ET0535;
    public static final String ET0537_FULL_NAME = "ewtto " + ET0537;

    public static final String iSPACE_LP15 = "iSPACE-LP15";
    public static final String BARABOGOP12 = "BARABOGOP12";
    public static final String JAMMUK_S2 = "Jammuk_S2";
    /**
     * The trailing space keeps this value unequal to JAMMUK_S2.
     */
    public static final String JAMMUK_S2_BY_P50 = "Jammuk_S2 ";
    public static final String A31 = "A31";
    public static final String A50 = "A50";
    public static final String S8 = "S8";
    public static final String S2 = "S2";
    public static final String PS50 = "PS50";
    public static final String P50 = "P50";
    public static final String P50S = "P50S";
    public static final String P11 = "P11";
    public static final String P12 = "P12";
    public static final String P15R = "P15R";
    public static final String P15 = "P15";
    /**
     * Values keep their case as written: "P15s" and "P1s" end in a lowercase s, unlike P50S and
     * P80S.
     */
    public static final String P15S = "P15s";
    public static final String P1S = "P1s";
    public static final String P7R = "P7R";
    public static final String P7 = "P7";
    public static final String U4 = "U4";
    /**
     * The name starts with an underscore because a Java identifier cannot begin with a digit; the
     * value is "210".
     */
    public static final String _210 = "210";
    public static final String D100 = "D100";
    public static final String P80 = "P80";
    public static final String P80S = "P80S";

    public static final String OUT_LPC = "LPC74";
    public static final String GD88 = "GD-88";
    public static final String J28 = "J-28";

    public static final String BASE_URL = "http://zs.label-one.example/index";
    /**
     * Both hosts are read once when the class loads, and later changes in the configure classes do
     * not reach these fields.
     */
    public static final String IMAGE_URL = CustomizedConstantsConfigure.getQiNiuResourceHost();
    public static final String FORMAL_URL = ApiConfigure.getInstance().getApiHost();

    /**
     * Bluetooth type codes are -1 for unset, 0 for BLE, 1 for classic and 3 for CAYSN; 2 is not
     * defined here.
     */
    public static final int BLUE_TOOTH_TYPE_DEFAULT = -1;
    public static final int BLUE_TOOTH_TYPE_BLE = 0;
    public static final int BLUE_TOOTH_TYPE_TRADITION = 1;
    public static final int BLUE_TOOTH_TYPE_CAYSN = 3;
    public static final String OSS_URL = " https://oss-cn-shenzhen.aliyuncs.com";
    public static final String OSS_NAME = "YOUR_OSS_BUCKET";

    /**
     * Unlike most keys here, this one, the GUIDE_ keys and VERSION_BACKUP are not final, so other
     * code could reassign them.
     */
    public static String SP_LIST_TEXTTYPE = "SP_LIST_TEXTTYPE";

    public static final int ATTRS_GROUP_DEFAULT = 0;
    public static final int ATTRS_GROUP_ONE = 1;

    public static String GUIDE_ADDDEVICE = "GUIDE_ADDDEVICE";
    public static String GUIDE_CZSM = "GUIDE_CZSM";
    public static String GUIDE_BJSM = "GUIDE_BJSM";
    public static String GUIDE_HOM = "GUIDE_HOM";
    public static String GUIDE_PAPERSIZE = "GUIDE_PAPERSIZE";
    public static String GUIDE_LABELEDITOR = "GUIDE_LABELEDITOR";

    public static String VERSION_BACKUP = "VERSION_BACKUP";

    /**
     * Firmware type labels; the encrypted variants and the 2.0 variants each have their own
     * constant.
     */
    public static final String FIRMWARE_YIN_XIANG = "凝优";
    public static final String FIRMWARE_XU_GONG = "印小签";
    public static final String FIRMWARE_ZI_YAN = "自研";
    public static final String FIRMWARE_ZI_YAN_JIAMI = "自研加密";
    public static final String FIRMWARE_ZI_YAN_JIAMI_V2 = "自研加密2.0";
    public static final String FIRMWARE_ZI_YAN_V2 = "自研2.0";
    public static final String FIRMWARE_ZI_YAN_UNENCRYPTED_PRODUCTION = "不加密出大货";

    public static final String PLATFORM_XIAOMI = "xiaomi";
    public static final String PLATFORM_ABLEMARK = "ablemark";
    public static final String PLATFORM_HUAWEI = "huawei";

    /**
     * Returns false unconditionally, without consulting PLATFORM_HUAWEI or any runtime state.
     */
    public static boolean isHuaWei() {
        return false;
    }
}
