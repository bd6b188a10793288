/*
 * Shared defaults for device series, plus the static logic that builds the home-screen menu list
 * for a printer. match rejects null and hands off to each subclass's safeMatch, and getSeriesName
 * reads the model name from the subclass style. By default there is no firmware handler and the
 * feature flags are off. getAbilities resolves a real series name through AppContext, picks menu
 * entries for that series in a switch, and always appends language-dependent entries last.
 */
package com.mideno.deliprint.yxq.factory.device.impl;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.firmware.IFirmware;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.home.HomeMenu;
import com.mideno.deliprint.yxq.language.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseDeviceSeriesStyle implements DeviceSeriesStyle {

    /**
     * Only reached through match with a non-null name, so implementations need not check for null.
     */
    public abstract boolean safeMatch(@NonNull String deviceName);

    @Override
    public String getSeriesName() {
        // Calls getStyle on every use, and the shown subclasses build a new DeviceStyle each time.
        return getStyle().getModelName();
    }

    @Override
    public boolean isConnected() {
        return DeviceManager.getInstance().isConnected();
    }

    @Override
    public boolean match(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return safeMatch(deviceName);
    }

    @Override
    public List<HomeMenu> getAbilities(Context context) {
        // Uses the currently connected device's type and name from DeviceManager, not this
        // instance's own series.
        return getAbilities(DeviceManager.getInstance().getDeviceType(), DeviceManager.getInstance().getDeviceName(), context);
    }

    @Override
    public boolean enableMaterialsList() {
        return false;
    }

    @Override
    public IFirmware getFirmware() {
        return null;
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity() {
        return false;
    }

    @Override
    public boolean useNewCtrFlowInLabelPrintActivity() {
        return false;
    }

    public static List<HomeMenu> getAbilities(String deviceType, String deviceName, Context context) {
        List<HomeMenu> homeMenus = new ArrayList<>();
        // A non-empty device name wins and is mapped to its real series. Otherwise a null type, or
        // a connection that is not new, maps the type as a model name. Otherwise the raw type is
        // used as is.
        String name = deviceType;
        if (!TextUtils.isEmpty(deviceName)) {
            name = AppContext.getInstance().getRealSeriesByDeviceName(deviceName);
        } else if (name == null || !DeviceManager.getInstance().isNewConnected()) {
            name = AppContext.getInstance().getRealSeriesByModelName(name);
        }
        // name must be non-null here; a switch on a null String throws NullPointerException.
        switch (name) {
            // These series get only the default cloud entries, then the language entries.
            case "A1":
            case "M1":
            case "P7":
            case "P11":
            case "P12":
            case "P15":
            case "P1s":
            case "LP15":
            case "LP90":
            case "P15R":
            case "P15s":
            case "LPC74":
            case "YEW12":
            case "BARABOGOP12":
                homeMenus.addAll(getDefaultAbilities(context));
                break;
            // These series do not get the default cloud entries. They get help (Huawei builds
            // only), document, image, scan and web printing, and tattoo printing unless the device
            // is 2712/GHPRESA1.
            case "IP_D80":
            case "DP_8028":
            case "DP_D80":
            case "YEW216":
            case "210":
            case "HM-24-28":
            case "GD-88":
            case "D210":
            case "A31":
            case "U8":
            case "S8":
            case "X8":
            case "2712/GHPRESA1": {
                if (Contants.isHuaWei()) {
                    homeMenus.add(new HomeMenu(HomeMenu.ID_HELP, R.drawable.img_tutorial, R.string.video_tutorials, R.string.operation_video_tutorial));
                }
                homeMenus.add(new HomeMenu(HomeMenu.DOCUMENTS_PRINTING, R.drawable.icon_docu_print, R.string.documents_printing, R.string.common_formats_print));
                homeMenus.add(new HomeMenu(HomeMenu.ID_IMAGE, R.drawable.icon_image_print, R.string.home_tpdy, R.string.txt_image_menu_hint));
                homeMenus.add(getScanPrintMenu());
                homeMenus.add(new HomeMenu(HomeMenu.WEB_PAGE_PRINTING, R.drawable.icon_web_imag, R.string.web_printing, R.string.common_formats_print));
                if (supportsTattooPrinting(deviceType, deviceName)) {
                    homeMenus.add(new HomeMenu(HomeMenu.TATTOO_PRINTING, R.drawable.icon_tattoo_printing, R.string.tattoo_printing, R.string.tattooing));
                }
                break;
            }
            // Defaults plus order list, image and PDF printing.
            case "X2 Pro":
            case "ET-LBL01":
            case "X2":
            case "Jammuk_S2":
            case "S2":
            case "S2ByP50":
            case "P50":
            case "A50":
            case "J-28":
            case "P50S":
            case "T2":
            case "AiPrint":
                homeMenus.addAll(getDefaultAbilities(context));
                homeMenus.add(new HomeMenu(HomeMenu.ID_ORDER_LIST, R.drawable.icon_order_list, R.string.home_qddy, R.string.txt_order_list_sub));
                homeMenus.add(new HomeMenu(HomeMenu.ID_IMAGE, R.drawable.icon_image_print, R.string.home_tpdy, R.string.txt_image_menu_hint));
                homeMenus.add(new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub));
                break;
            // R15 gets cloud files alone, without the defaults.
            case "R15":
                homeMenus.add(new HomeMenu(HomeMenu.ID_CLOUD_FILES, R.drawable.icon_cloud_files, R.string.txt_cloud_file, R.string.txt_cloud_file_sub));
                break;
            case "P80S":
            case "T3":
            case "P80":
                homeMenus.addAll(getDefaultAbilities(context));
                // The SKM entry appears only when the resolved language id is 0.
                if (LanguageUtil.getLanguageNoDefault(context).getId() == 0) {
                    homeMenus.add(new HomeMenu(HomeMenu.ID_SKM, R.drawable.icon_skm, R.string.txt_skm, R.string.txt_skm_hint));
                }
                homeMenus.add(new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub));
                break;
            case "X4":
            case "U4":
            case "D100":
            case "D200":
                homeMenus.addAll(getDefaultAbilities(context));
                homeMenus.add(new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub));
                break;
            case "D1":
                homeMenus.addAll(getDefaultAbilities(context));
                // The extra D1 entries need a real device name starting with "D1". A series
                // resolved from the device type alone gets only the defaults.
                if (!TextUtils.isEmpty(deviceName) && deviceName.startsWith("D1")) {
                    homeMenus.add(new HomeMenu(HomeMenu.ID_ORDER_LIST, R.drawable.icon_order_list, R.string.home_qddy, R.string.txt_order_list_sub));
                    homeMenus.add(new HomeMenu(HomeMenu.ID_IMAGE, R.drawable.icon_image_print, R.string.home_tpdy, R.string.txt_image_menu_hint));
                    homeMenus.add(new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub));
                }
                break;
            case "ewtto ET":
                homeMenus.addAll(getDefaultAbilities(context));
                homeMenus.add(new HomeMenu(HomeMenu.ID_ORDER_LIST, R.drawable.icon_order_list, R.string.home_qddy, R.string.txt_order_list_sub));
                homeMenus.add(new HomeMenu(HomeMenu.ID_IMAGE, R.drawable.icon_image_print, R.string.home_tpdy, R.string.txt_image_menu_hint));
                homeMenus.add(new HomeMenu(HomeMenu.ID_PDF_PRINTER, R.drawable.icon_pdf_printer, R.string.pdf_print, R.string.txt_pdf_print_sub));
                break;
            // An unrecognised series adds nothing here, so the result holds only the language
            // entries.
            default:
        }
        // Appended after the series entries for every series.
        homeMenus.addAll(getAbilitiesByLanguage(context));
        return homeMenus;
    }

    /**
     * getAbilitiesByLanguage()
     * 按语言追加的设备能力
     */
    protected static List<HomeMenu> getAbilitiesByLanguage(Context context) {
        List<HomeMenu> homeMenus = new ArrayList<>();
        int languageId = LanguageUtil.getLanguageNoDefault(context).getId();
        // Language ids 3 and 5 add offline files, except on A4 printers.
        if (languageId == 3 || languageId == 5) {
            if (!DeviceManager.getInstance().isA4Printer()) {
                homeMenus.add(new HomeMenu(HomeMenu.OFF_LINE_FILES, R.drawable.icon_move_file, R.string.off_line, R.string.save_offline_document_fixed));
            }
        }
        return homeMenus;
    }

    /**
     * getDefaultAbilities()
     * 默认设备能力
     */
    public static List<HomeMenu> getDefaultAbilities(Context context) {
        List<HomeMenu> homeMenus = new ArrayList<>();
        // Huawei builds get help and cloud files; other builds get cloud files and cloud
        // templates.
        if (Contants.isHuaWei()) {
            homeMenus.add(new HomeMenu(HomeMenu.ID_HELP, R.drawable.img_tutorial, R.string.video_tutorials, R.string.operation_video_tutorial));
            homeMenus.add(new HomeMenu(HomeMenu.ID_CLOUD_FILES, R.drawable.icon_cloud_files, R.string.txt_cloud_file, R.string.txt_cloud_file_sub));
        } else {
            homeMenus.add(new HomeMenu(HomeMenu.ID_CLOUD_FILES, R.drawable.icon_cloud_files, R.string.txt_cloud_file, R.string.txt_cloud_file_sub));
            if (!Contants.isHuaWei()) {
                homeMenus.add(new HomeMenu(HomeMenu.ID_CLOUD_TEMPLATE, R.drawable.icon_cloud_template, R.string.txt_cloud_template, R.string.txt_cloud_template_sub));
            }
        }
        return homeMenus;
    }

    /**
     * getScanPrintMenu()
     * 扫描打印
     */
    @NonNull
    private static HomeMenu getScanPrintMenu() {
        HomeMenu homeMenu1 = new HomeMenu(HomeMenu.SCAN_PRINTING, R.drawable.icon_scan_imag, R.string.scan_printing, R.string.one_click);
        // The scan entry is shown without its subtitle.
        homeMenu1.setHideSubTitle(true);
        return homeMenu1;
    }

    static boolean supportsTattooPrinting(String deviceType, String deviceName) {
        // Checks both the type and the name, so either one identifying as 2712/GHPRESA1 turns
        // tattoo printing off.
        boolean isUnsupportedV2712 = GlobalDeviceTools.isTargetDevice(deviceType, "2712/GHPRESA1") ||
                GlobalDeviceTools.isTargetDevice(deviceName, "2712/GHPRESA1");
        return !isUnsupportedV2712;
    }
}
