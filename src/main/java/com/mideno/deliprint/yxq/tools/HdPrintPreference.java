/*
 * Stores the HD print choice as a boolean preference; isChecked defaults to true and writes the
 * value back, so the first read persists true.
 */
package com.mideno.deliprint.yxq.tools;

public final class HdPrintPreference {

    private static final String KEY_HD_PRINT_CHECKED = "hd_print_checked";

    private HdPrintPreference() {

    }

    public static boolean isChecked() {
        boolean hdPrint = YXQSPTools.getInstance().getBoolean(KEY_HD_PRINT_CHECKED, true);
        YXQSPTools.getInstance().setBoolean(KEY_HD_PRINT_CHECKED, hdPrint);
        return hdPrint;
    }

    public static void setChecked(boolean isChecked) {
        YXQSPTools.getInstance().setBoolean(KEY_HD_PRINT_CHECKED, isChecked);
    }
}
