/*
 * Model code strings whose constant names each pair a code with a second model; DEFAULT resolves
 * to "S15".
 */
package com.mideno.deliprint.yxq.base;

public class AbleMarkConstants {
    public static final String S15_BY_M1 = "S15";
    public static final String S12_BY_P15R = "S12";
    public static final String U210_BY_D210 = "U210";
    public static final String M60_BY_X2 = "M60";
    public static final String M57_BY_P50S = "M57";
    public static final String YEW12_BY_P12 = "YEW12";
    public static final String M50_BY_S2 = "M50";
    /**
     * The trailing space keeps this value unequal to the "M50" of M50_BY_S2.
     */
    public static final String M50_BY_P50 = "M50 ";
    public static final String L110_BY_X4 = "L100";
    public static final String DEFAULT = S15_BY_M1;
}
