package com.mideno.deliprint.yxq.customized;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.model.local.YXQTuple;

/**
 * Look and optional screens of this build.
 */
public class CustomizedUIConfigure {

    /**
     * Outline colour of the selected element in the label editor.
     */
    private static final int GRAPHIC_RENDERING_CHECK_COLOR = 0xFF2196F3;

    public static boolean showPaperDirectionIcon() {
        return true;
    }

    /**
     * Thumb and progress colours of the print setting seek bars as (thumb, progress); null keeps
     * the colours of the layout.
     */
    public static YXQTuple<Integer, Integer> getThumbColor() {
        return null;
    }

    /**
     * Whether the first-use guide of a page is shown (0 home, 1 label editor, 3 paper size).
     */
    public static boolean showGuideView(int page) {
        return true;
    }

    /**
     * Whether pages draw under a transparent status bar.
     */
    public static boolean isFullScreen() {
        return false;
    }

    public static int getGraphicRenderingCheckColor() {
        return GRAPHIC_RENDERING_CHECK_COLOR;
    }

    /**
     * The driver download entry is shown only when the build lists drivers.
     */
    public static boolean showDriverMenu() {
        return !CustomizedConstantsConfigure.getDrivers().isEmpty();
    }

    public static boolean showSystemMenu() {
        return true;
    }

    public static boolean supportMobileLogin() {
        return true;
    }

    /**
     * Third-party sign-in needs SDK keys, which this build does not carry.
     */
    public static boolean supportThirdPartyLogin() {
        return CustomizedSDKConfigure.getInstance().getWeixinConfigure() != null
                || CustomizedSDKConfigure.getInstance().getQQConfigure() != null
                || CustomizedSDKConfigure.getInstance().getFaceBookConfigure() != null;
    }

    public static boolean supportTouristLogin() {
        return true;
    }

    /**
     * Creative templates are laid out two a row.
     */
    public static RecyclerView.LayoutManager getCreativeTemplateLayoutManager(Context context) {
        return new GridLayoutManager(context, 2);
    }
}
