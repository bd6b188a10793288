/*
 * Picks one of two platform constants for the running build, each with a flavor key and a header
 * string. get() returns BIAO_JI_SHENG_HUO when the Contants channel check passes and YIN_XIAO_QIAN
 * otherwise, and getPlatformHeader() exposes the chosen header.
 */
package com.mideno.deliprint.yxq.constants;

import com.mideno.deliprint.yxq.base.Contants;

public enum PlatformEnum {
    BIAO_JI_SHENG_HUO("huawei","liyinprinter"),
    YIN_XIAO_QIAN("xiaomi","yinxiaoqian");

    private String flavorsKey;
    private String platformHeader;

    PlatformEnum(String flavorsKey,String platformHeader){
        this.flavorsKey = flavorsKey;
        this.platformHeader = platformHeader;
    }

    public static PlatformEnum get(){
        if(Contants.isHuaWei()){
            return BIAO_JI_SHENG_HUO;
        }
        return YIN_XIAO_QIAN;
    }

    public String getPlatformHeader() {
        return platformHeader;
    }
}
