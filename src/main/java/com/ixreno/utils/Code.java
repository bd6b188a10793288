/*
 * Holds constants shared across the package as public static fields: mostly string keys, plus int
 * and string codes for paper and print types. None of the fields is final, so any class can
 * reassign one and every later reader sees the new value; keys match only when their text is
 * equal.
 */
package com.ixreno.utils;

public class Code {
    /**
     * Log tag string, separate from the final TAG constant in BlePacketUtil.
     */
    public static String TAG = "tidePrinter"; //打印标签
    public static String CANPRINT = "canPrint";
    public static String DEVTYPELIST = "devTypeList";
    public static String version = "1";
    public static String active = "active";
    public static String lzo = "LZO";
    public static String SOUTIHTTP = "souti_http";
    public static String USERRIGHT = "userRight";
    public static String devInfo = "devInfo"; //设备信息
    /**
     * The plural port keys here differ in text from the singular ones further down, so the two
     * sets never compare equal.
     */
    public static String devInfoPorts = "devInfoPorts";
    public static String wrongInfoPorts = "wrongInfoPorts";
    public static String learningEmotionPorts = "learningEmotionPorts";
    public static String payPorts = "payPorts";
    public static String userInfoPorts = "userInfoPorts";
    public static String printSourcePorts = "printSourcePorts";
    public static String eSchoolBagPorts = "eSchoolBagPorts";
    public static String chuJianPorts = "chuJianPorts";
    public static String bleSdk = "bleSdk_n";
    /**
     * Paper types are ints 0 and 1, whereas the EIGHT_* codes below encode their variants as the
     * strings "0" to "2", so the two sets can't be compared directly.
     */
    public static int A4_Paper = 0;
    public static int Normal_Paper = 1;
    public static String COMPRESS = "compress";
    public static String EIGHTPAPER = "eight_paper";
    public static String KeyDict = "keyDict";
    public static String verifyMd5 = "Md5";
    /**
     * Print-type codes are text 0, image 1 and HD 2; TEXT_PRINT_TYPE is declared last but has the
     * lowest value.
     */
    public static int IMG_PRINT_TYPE = 1;
    public static int HD_PRINT_TYPE = 2;
    public static int TEXT_PRINT_TYPE = 0;
    public static String EIGHT_A4 = "0";
    public static String EIGHT_JUAN = "1";
    public static String EIGHT_BLACK_TYPE = "2";
    public static String DEV_CONCENTRATION = "dev_con";
    public static String LY01_DEF_ENERAGY = "ly01_def_eneragys";
    public static String SOUTi = "BleSDksouti";

    public static String LABEL_DEFNUM = "label_defNum";
    public static String bleUserId = "bleSdkUserId";
    /**
     * These three values end in an underscore, unlike the other keys; the underscore is part of
     * the value and must stay for stored text to match.
     */
    public static String MODEL_LIST_SOURCE = "BleSdkModelListSource_";
    public static String MODEL_LIST_INITIALIZED = "BleSdkModelListInitialized_";
    public static String MODEL_LIST_INDEX = "BleSdkModelListIndex_";

    /*
     * 默认蓝牙设备
     */
    public static String DEF_DEVICE_ADDRESS = "BleSdkdefDeviceAddress";
    public static String DEFACTIVATEID = "BleSdkdefActivateID";
    public static String DEFDIVICENAME = "BleSddefDeviceName";

    public static String TEMPORARY_ADDRESS = "temporary_address";
    /**
     * 返回的DEVICEID和DEVICETYPE
     */
    public static String DEVICEID = "BleSdkdeviceID";
    public static String DEVICETYPE = "BleSdkdeviceType";

    public static String devInfoPort = "devInfoPort"; //设备信息
    public static String wrongInfoPort = "wrongInfoPort"; //错题记录
    public static String learningEmotionPort = "learningEmotionPort"; //学习情绪
    public static String payPort = "payPort"; //支付设置
    public static String userInfoPort = "userInfoPort";
    public static String printSourcePort = "printSourcePort"; //稿件上传
    public static String chuJianPort = "chuJianPort";// 出剪
    public static String eSchoolBagPort = "eSchoolBagPort";

    /**
     * 扫题笔参数
     */
    public static String imageHighValue = "imageHighValue";
    public static String numberOfZero = "numberOfZero";
    public static String imageLowValue = "imageLowValue";
    public static String grayLowValue = "grayLowValue";
    public static String grayHighValue = "grayHighValue";
    public static String thresholdScale = "thresholdScale";
    public static String highThreshold = "highThreshold";
    public static String lowThreshold = "lowThreshold";
    public static String imageSharpness = "imageSharpness";
}
