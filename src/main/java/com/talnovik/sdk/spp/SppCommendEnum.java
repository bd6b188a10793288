package com.talnovik.sdk.spp;

/**
 * Spp 命令
 */
public enum SppCommendEnum {

    /**
     * The only command kind; handlers receive every response tagged RAW.
     */
    RAW,
    ;
}
