/*
 * Maps printer names, as they are advertised, to device types, display names and hardware series,
 * and answers which names are supported and which transport each uses (BLE, SPP or the CAPrinter
 * SPP path). Most lookups first ask DeviceModelFactory for a registered model and read its
 * configuration. If none is registered, they run a chain of startsWith prefix tests where the
 * first matching branch wins. Names still unmatched go to the AbleMarkCustomizedDevices delegate.
 * The label-creation helpers read the current device type from the DeviceManager singleton to pick
 * preset sizes and preselect a spinner entry.
 */
package com.mideno.deliprint.yxq.customized.devices;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.DevicePaper;
import com.talnovik.sdk.SDKDeviceTools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;


public class YXQCustomizedDevices implements CustomizedDevices {

    /**
     * Last resort for the type, display name, series, support and transport lookups when none of
     * this class's own rules match a name.
     */
    private AbleMarkCustomizedDevices ableMarkCustomizedDevices = new AbleMarkCustomizedDevices();

    /**
     * Returns the shared immutable empty list from Collections, so callers must not try to add to
     * it.
     */
    @Override
    public List<DefaultPageSize> getDefaultGapPaperSizeList() {
        return Collections.emptyList();
    }

    /**
     * Returns a fresh, mutable list of model names for a type code on each call, in the order
     * shown. Codes "2" and "3" get the shorter list, which includes T2. Any other code, including
     * null, gets the longer list: it drops T2 and adds nine names such as MO72329, P11, P12, LP90
     * and iSPACE-LP25.
     */
    @Override
    public List<String> getDeviceListByType(String type) {
        if ("xiaomi".equals("ablemark")) {
            return ableMarkCustomizedDevices.getDeviceListByType(type);
        }

        List<String> list = new ArrayList<>();
        // The same "2" and "3" codes also select the alternate width handling for savePrintType in
        // initAddLabelSpinner.
        if ("2".equals(type) || "3".equals(type)) {
            list.add("P50");
            list.add("X2");
            list.add("P80");
            list.add("P80S");
            list.add("L50");
            list.add("L80");
            list.add("S8");
            list.add("D50");
            list.add("S2");
            list.add("LuckP_D1");
            list.add("D210");
            list.add("IP_D80");
            list.add("GD-88");
            list.add("210");
            list.add("DP_D80");
            list.add("DP_8028");
            list.add("HM-24-28");
            list.add("A31");
            list.add("A50");
            list.add("T3");
            list.add("ET-Z0535");
            list.add("ET-Z0537");
            list.add("T2");
            list.add("Jammuk_S2");
            list.add("SB_S2");
            list.add("UNKNOWN-UNKNOWN");
            list.add("LPW40");
            list.add("40048-050");
            list.add("M57");
            list.add("J-28");
            list.add("ET-LBL01");
            list.add("LBP180");
            list.add("U4");
        } else {
            list.add("MO72329");
            list.add("DGP-PMP02");
            list.add("X1");
            list.add("P11");
            list.add("P12");
            list.add("P50");
            list.add("X2");
            list.add("P80");
            list.add("P80S");
            list.add("L50");
            list.add("L80");
            list.add("S8");
            list.add("D50");
            list.add("S2");
            list.add("LuckP_D1");
            list.add("LP90");
            list.add("D210");
            list.add("IP_D80");
            list.add("GD-88");
            list.add("210");
            list.add("DP_D80");
            list.add("DP_8028");
            list.add("HM-24-28");
            list.add("A31");
            list.add("A50");
            list.add("T3");
            list.add("ET-Z0535");
            list.add("ET-Z0537");
            list.add("Jammuk_S2");
            list.add("SB_S2");
            list.add("UNKNOWN-UNKNOWN");
            list.add("LPW40");
            list.add("40048-050");
            list.add("M57");
            list.add("iSPACE-LP25");
            list.add("2523/GHLP");
            list.add("CLP_1784");
            list.add("J-28");
            list.add("ET-LBL01");
            list.add("LBP180");
            list.add("U4");
        }
        return list;
    }

    /**
     * Resolves a device type from an advertised name, and null or empty names give null. SB_S2 is
     * matched through SDKDeviceTools before the model factory is asked, so a registered model
     * cannot change that answer. Otherwise a registered model supplies the type from its core
     * configuration. Failing that, the prefix chain runs top to bottom, the first match wins, and
     * names matching nothing go to the delegate.
     */
    @Override
    public String getDeviceType(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            if (SDKDeviceTools.isTargetDevice(deviceName, "SB_S2")) {
                return "SB_S2";
            }


            // Registered models take priority over every prefix rule below, so registering a model
            // in the factory changes the answer for the names it covers.
            BaseDeviceModel target = DeviceModelFactory.getByDeviceName(deviceName);
            if (target != null) {
                return target.getCoreConfigure().getDeviceType();
            }

            // Several prefixes fold into another type: "P7..." gives "P15", "P5OS..." and
            // "PS50..." give "P50", and the Silvertec and BARABOGO P12 names give "P12". For
            // example, "P7-1234" fails the iSPACE test and returns "P15" at the next branch.
            if (deviceName.startsWith("iSPACE-LP15")) {
                return "LP15";
            } else if (deviceName.startsWith("P7")) {
                return "P15";
            } else if (deviceName.startsWith("Jammuk_S2")) {
                return "Jammuk_S2";
            } else if (deviceName.startsWith("P5OS") || deviceName.startsWith("PS50")) {
                return "P50";
            } else if (deviceName.startsWith("P11")) {
                return "P11";
            } else if (deviceName.startsWith("P12")) {
                return "P12";
            } else if (deviceName.startsWith("Silvertec_WE-P12")) {
                return "P12";
            } else if (deviceName.startsWith("BARABOGOP12")) {
                return "P12";
            } else if (deviceName.startsWith("P15")) {
                return "P15";
            } else if (deviceName.startsWith("A1")) {
                return "A1";
            } else if (deviceName.startsWith("P50")) {
                return "P50";
            } else if (deviceName.startsWith("ewtto ET")) {
                return "ewtto ET";
            } else if (deviceName.startsWith("P80")) {
                return "P80";
            } else if (deviceName.startsWith("L80")) {
                return "L80";
            } else if (deviceName.startsWith("L50")) {
                return "L50";
            } else if (deviceName.startsWith("D100")) {
                return "D100";
            } else if (deviceName.startsWith("S8")) {
                return "S8";
            } else if (deviceName.startsWith("D50")) {
                return "D50";
            } else if (deviceName.startsWith("S2")) {
                return "S2";
            } else if (deviceName.startsWith("LuckP_D1")) {
                return "LuckP_D1";
            } else if (deviceName.startsWith("LP90")) {
                return "LP90";
            } else if (deviceName.startsWith("M1")) {
                return "M1";
            } else if (deviceName.startsWith("D200")) {
                return "D200";
            } else if (deviceName.startsWith("D210")
                    || deviceName.startsWith("IP_D80") || deviceName.startsWith("GD-88") || deviceName.startsWith("210")
                    || deviceName.startsWith("DP_D80") || deviceName.startsWith("HM-24-28") || deviceName.startsWith("A31") || deviceName.startsWith("DP_8028")) {
                // Eight prefixes share the D210 type, such as "GD-88 x" or "HM-24-28 y". The bare
                // "210" prefix sends any name beginning with those three characters here, for
                // example "2105-A".
                return "D210";
            } else if (deviceName.startsWith("A50")) {
                return "A50";
            } else if (deviceName.startsWith("P1s")) {
                return "P1s";
            } else if (deviceName.startsWith("T3")) {
                return "T3";
            } else if (deviceName.startsWith("LPC74")) {
                return "LPC74";
            } else if (deviceName.startsWith("T2")) {
                return "T2";
            } else if (deviceName.startsWith("X2")) {
                // "X2 Pro" has to be tested inside the X2 branch because the outer "X2" prefix
                // already matches it: "X2 Pro 01" gives "X2 Pro", while "X2-01" gives "X2".
                if(deviceName.startsWith("X2 Pro")){
                    return "X2 Pro";
                }else{
                    return "X2";
                }
            } else if (deviceName.startsWith("X4")) {
                return "X4";
            } else if (deviceName.startsWith("U4")) {
                return "U4";
            }else if(GlobalDeviceTools.isTargetDevice(deviceName,"J-28")){
                // J-28 and ET-LBL01 go through GlobalDeviceTools.isTargetDevice rather than a
                // plain prefix test, so that helper's matching rule decides these two.
                return "J-28";
            }else if(GlobalDeviceTools.isTargetDevice(deviceName,"ET-LBL01")){
                return "ET-LBL01";
            } else {
                // Only names that fail every test above reach the delegate.
                return ableMarkCustomizedDevices.getDeviceType(deviceName);
            }
        }
        // Reached only for null or empty names.
        return null;
    }

    /**
     * Turns an advertised name into the name shown to the user. A registered model supplies its
     * configured display name; otherwise prefixes are tested in order and the first match wins.
     * The result can differ from getDeviceType for the same name: "P7x" shows "P7" but has type
     * "P15", and "BARABOGOP12..." shows "BARABOGOP12" but has type "P12". deviceName must be
     * non-null whenever the factory finds no model, since startsWith is called on it.
     */
    @Override
    public String getDisplayNameByDeviceName(String deviceName) {
        BaseDeviceModel target = DeviceModelFactory.getByDeviceName(deviceName);
        if (target != null) {
            return target.getDisplayConfigure().getName();
        }
        if (deviceName.startsWith("P11")) {
            return "P11";
        } else if (deviceName.startsWith("P12") || deviceName.startsWith("Silvertec_WE-P12")) {
            return "P12";
        } else if (deviceName.startsWith("LP90")) {
            return "LP90";
        } else if (deviceName.startsWith("BARABOGOP12")) {
            return "BARABOGOP12";
        } else if (deviceName.startsWith("P15")) {
            // The P15 sub-variants are tested inside the P15 branch because "P15R..." and
            // "P15s..." also start with "P15": "P15s-02" gives "P15s", and "P15-02" gives "P15".
            if (deviceName.startsWith("P15R")) {
                return "P15R";
            } else if (deviceName.startsWith("P15s")) {
                return "P15s";
            }
            return "P15";
        } else if (deviceName.startsWith("A1")) {
            return "A1";
        } else if (deviceName.startsWith("P7")) {
                return "P7";
        } else if (deviceName.startsWith("P1s")) {
            return "P1s";
        } else if (deviceName.startsWith("LP15")|| deviceName.startsWith("iSPACE-LP15")) {
            return "LP15";
        } else if (deviceName.startsWith("LPC74")) {
            return "LPC74";
        } else if (deviceName.startsWith("M1")) {
            return "M1";
        } else if (deviceName.startsWith("S2")) {
            return "S2";
        } else if (deviceName.startsWith("Jammuk_S2")) {
            return "Jammuk_S2";
        } else if (deviceName.startsWith("ewtto ET-Z0535")) {
            return "ET-Z0535";
        } else if (deviceName.startsWith("P50") || deviceName.startsWith("PS50") || deviceName.startsWith("P5OS") || deviceName.startsWith("P50S")) {
            return "P50";
        } else if (deviceName.startsWith("ewtto ET-Z0537")) {
            return "ET-Z0537";
        } else if (deviceName.startsWith("X2")) {
            if(GlobalDeviceTools.isTargetDevice(deviceName, "X2 Pro")){
                return "X2 Pro";
            }else{
                return "X2";
            }
        } else if (deviceName.startsWith("T2")) {
            return "T2";
        } else if (deviceName.startsWith("A50")) {
            return "A50";
        } else if (deviceName.startsWith("P80")||deviceName.startsWith("P80S")) {
            return "P80";
        } else if (deviceName.startsWith("T3")) {
            return "T3";
        } else if (deviceName.startsWith("D100")) {
            return "D100";
        } else if (deviceName.startsWith("D200")) {
            return "D200";
        } else if (deviceName.startsWith("X4")) {
            return "X4";
        } else if (deviceName.startsWith("U4")) {
            return "U4";
        } else if (deviceName.startsWith("D1") && !deviceName.startsWith("D100") || deviceName.startsWith("LuckP_D1")) {
            return "D1";
        } else if (deviceName.startsWith("S8")) {
            return "S8";
        } else if ( deviceName.startsWith("D210")
                ||deviceName.startsWith("IP_D80") || deviceName.startsWith("GD-88") || deviceName.startsWith("DP_D80") || deviceName.startsWith("210") ||
                deviceName.startsWith("DP_8028")) {
            return "D210";
        } else if (deviceName.startsWith("HM-24-28")) {
            return "HM-24-28";
        } else if (deviceName.startsWith("A31")) {
            return "A31";
        } else {
            // Unmatched names take the delegate's display name, and an "S15" answer from it is
            // replaced by the fixed choice between "S15" and "P15" made below.
            String displayName = ableMarkCustomizedDevices.getDisplayNameByDeviceName(deviceName);
            if (Objects.equals(displayName, "S15")) {
                if ("xiaomi".equals("ablemark")) {
                    return "S15";
                } else {
                    return "P15";
                }
            }
            return displayName;
        }
    }

    /**
     * True only when the device type held by DeviceManager is S15, S12 or L100. TextUtils.equals
     * treats a null type as unequal to all three, so null gives false.
     */
    @Override
    public boolean supportGapPapersOnly() {
        return TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S15")
                || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L100");
    }

    /**
     * Callers must be ready for a null paper result.
     */
    @Override
    public DevicePaper getPaperSize(Context context) {
        if ("xiaomi".equals("ablemark")) {
            return ableMarkCustomizedDevices.getPaperSize(context);
        } else {
            return null;
        }
    }


    /**
     * Maps an advertised name to its hardware series. A registered model supplies its configured
     * series, and a null name falls back to "P15", the same value getDefaultType returns. Prefix
     * groups then collapse many names into one series: "LPC74-1" and "A1-x" give "P15", and "X2
     * Pro 3" gives "P50".
     */
    @Override
    public String getRealSeriesByDeviceName(String deviceName) {
        BaseDeviceModel target = DeviceModelFactory.getByDeviceName(deviceName);
        if (target != null) {
            return target.getDeviceHardwareConfigure().getRealSeries();
        }

        if (deviceName == null) {
            return "P15";
        }

        if (deviceName.startsWith("AiPrint")) {
            return "AiPrint";
        } else if (deviceName.startsWith("P11")) {
            return "P11";
        } else if (deviceName.startsWith("P12") || deviceName.startsWith("LP90") ||
                deviceName.startsWith("Silvertec_WE-P12") ||
                deviceName.startsWith("BARABOGOP12")) {
            // LP90 names fall into the P12 series here, although getDisplayNameByDeviceName shows
            // them as "LP90".
            return "P12";
        } else if (deviceName.startsWith("P15") || deviceName.startsWith("P15s") || deviceName.startsWith("P7") || deviceName.startsWith("P1s")||
                deviceName.startsWith("LP15")
                || deviceName.startsWith("iSPACE-LP15")
                || deviceName.startsWith("LPC74")
                || deviceName.startsWith("M1")
                || deviceName.startsWith("A1")
                || deviceName.startsWith("P15R")) {
            return "P15";
        } else if (deviceName.startsWith("S2") || deviceName.startsWith("ewtto ET-Z0535") || deviceName.startsWith("ET-Z0535")
                || deviceName.startsWith("Jammuk_S2")) {
            // ET-Z0535 names are accepted here with or without the "ewtto " prefix, unlike
            // getDisplayNameByDeviceName, which needs it.
            return "S2";
        } else if (deviceName.startsWith("P50") || deviceName.startsWith("PS50")
                || deviceName.startsWith("ewtto ET-Z0537") || deviceName.startsWith("ET-Z0537")
                || deviceName.startsWith("X2")
                || deviceName.startsWith("T2")
                || deviceName.startsWith("P5OS")
                || deviceName.startsWith("P50S")
        ) {
            return "P50";
        } else if (deviceName.startsWith("A50")) {
            return "A50";
        } else if (deviceName.startsWith("P80") || deviceName.startsWith("P80S") || deviceName.startsWith("T3")) {
            return "P80";
        } else if (deviceName.startsWith("D200") || deviceName.startsWith("D100")) {
            // This check sits before the D1 test, so "D100-5" gives "X4" here and never reaches
            // the D1 branch.
            return "X4";
        } else if (deviceName.startsWith("D1") && !deviceName.startsWith("D100") || deviceName.startsWith("LuckP_D1")) {
            return "D1";
        } else if (deviceName.startsWith("X4")) {
            return "X4";
        } else if (deviceName.startsWith("U4")) {
            return "U4";
        } else if (deviceName.startsWith("S8")) {
            return "S8";
        } else if (deviceName.startsWith("D210")
                || deviceName.startsWith("IP_D80") || deviceName.startsWith("GD-88") || deviceName.startsWith("210")
                || deviceName.startsWith("DP_D80") || deviceName.startsWith("HM-24-28") || deviceName.startsWith("A31") || deviceName.startsWith("DP_8028")) {
            return "D210";
        } else {
            return ableMarkCustomizedDevices.getRealSeriesByDeviceName(deviceName);
        }
    }

    /**
     * Maps a model or type name, matched whole rather than by prefix, to its series. Null gives
     * "P15" before the factory is asked. A type registered in DeviceModelFactory uses its
     * configured series. Otherwise the switch compares the exact, case-sensitive string, and
     * anything it does not list goes to the delegate. For example, "ET-Z0537" gives "P50" and
     * "HM-24-28" gives "D210".
     */
    @Override
    public String getRealSeriesByModelName(String modelName) {
        if(modelName == null){
            return "P15";
        }

        BaseDeviceModel target = DeviceModelFactory.getByDeviceType(modelName);
        if (target != null) {
            return target.getDeviceHardwareConfigure().getRealSeries();
        }


        switch (modelName) {
            case "P12":
            case "LP90":
                return "P12";
            case "M1":
            case "P7":
            case "P1s":
            case "P15":
            case "LP15":
            case "LPC74":
                return "P15";
            case "P50":
            case "X2 Pro":
            case "X2":
            case "T2":
            case "ET-Z0537":
                return "P50";
            case "D210":
            case "HM-24-28":
            case "A31":
                return "D210";
            case "S8":
                return "S8";
            case "S2":
            case "Jammuk_S2":
            case "ET-Z0535":
                return "S2";
            case "D1":
                return "D1";
            case "D100":
            case "D200":
                return "D100";
            case "X4":
                return "X4";
            case "U4":
                return "U4";
            case "T3":
            case "P80S":
            case "P80":
                return "P80";
            case "P11":
                return "P11";
            case "AiPrint":
                return "AiPrint";
            default:
                return ableMarkCustomizedDevices.getRealSeriesByModelName(modelName);
        }
    }

    /**
     * Builds the preset label sizes offered for a device type as strings such as "40 * 30mm",
     * returning a new list on each call; deviceType must be non-null because equals is called on
     * it. P11, P12, YEW12 and LP90 get small sizes of 12 to 15 mm plus a localized last entry. The
     * P50-like types get fifteen sizes and LuckP_D1 gets a 50 mm set. Any other type gets its
     * registered model's continuous default sizes or, if none is registered, a 19-entry generic
     * list.
     */
    @Override
    public List<String> getSizeListByDeviceType(String deviceType, Context context) {
        List<String> list = new ArrayList<>();
        if (deviceType.equals("P11") || deviceType.equals("P12") || deviceType.equals("YEW12") || deviceType.equals("LP90")) {

            list.add("30 * 12mm");
            list.add("40 * 12mm");
            list.add("22 * 12mm");
            list.add("22 * 14mm");
            list.add("26 * 15mm");
            list.add("30 * 14mm");
            list.add("30 * 15mm");
            list.add("40 * 15mm");
            list.add("50 * 15mm");
            // Appended after the nine numeric sizes, so it is always the tenth and last entry for
            // these four types.
            list.add(context.getString(R.string.tyxl));

        } else if (deviceType.equals("L50") || deviceType.equals("P50") || deviceType.equals("AiPrint") || deviceType.equals("M57") ||
                deviceType.equals("M60") || deviceType.equals("X2") || deviceType.equals("ewtto ET")
                ||deviceType.equals("D50")
        ) {
            list.add("40 * 30mm");
            list.add("20 * 10mm");
            list.add("25 * 15mm");
            list.add("30 * 15mm");
            list.add("30 * 20mm");
            list.add("40 * 20mm");
            list.add("40 * 40mm");
            list.add("40 * 60mm");
            list.add("40 * 80mm");
            list.add("45 * 75mm");
            list.add("50 * 20mm");
            list.add("50 * 30mm");
            list.add("50 * 50mm");
            list.add("50 * 70mm");
            list.add("50 * 80mm");
        } else if (deviceType.equals(("LuckP_D1"))) {
            list.add("50 * 15mm");
            list.add("50 * 30mm");
            list.add("50 * 40mm");
            list.add("50 * 50mm");
            list.add("50 * 60mm");
        } else {
            BaseDeviceModel target = DeviceModelFactory.getByDeviceType(deviceType);
            if (target != null) {
                list.addAll(target.getCreateLabelConfigure().getContinuousDefaultSize());
                // A registered model gets the same localized entry only when its ext continuous
                // default size type equals 1; any other value leaves just the model's own sizes.
                if(target.getCreateLabelConfigure().getExtContinuousDefaultSizeType() == 1){
                    list.add(context.getString(R.string.tyxl));
                }
            } else {
                // The generic list repeats the fifteen sizes used for the P50-like types and adds
                // four larger ones, 60 * 40 through 70 * 80 mm.
                list.add("40 * 30mm");
                list.add("20 * 10mm");
                list.add("25 * 15mm");
                list.add("30 * 15mm");
                list.add("30 * 20mm");
                list.add("40 * 20mm");
                list.add("40 * 40mm");
                list.add("40 * 60mm");
                list.add("40 * 80mm");
                list.add("45 * 75mm");
                list.add("50 * 20mm");
                list.add("50 * 30mm");
                list.add("50 * 50mm");
                list.add("50 * 70mm");
                list.add("50 * 80mm");
                list.add("60 * 40mm");
                list.add("60 * 80mm");
                list.add("70 * 40mm");
                list.add("70 * 80mm");
            }
        }
        return list;
    }

    /**
     * "P15" is also what both real-series methods return for a null name.
     */
    @Override
    public String getDefaultType() {
        return "P15";
    }

    /**
     * Preselects the spec spinner, and sometimes fills the width field, based on the device type
     * DeviceManager currently holds. Known types get fixed indexes chosen without reading
     * listContent, so the spinner's entry order decides which entry each index lands on. For
     * example, "P11" gets index 0 and "P12" or "LP90" gets index 1. Other types are located in
     * listContent by search, falling back to index 0.
     */
    @Override
    public void initAddLabelSpinner(List<String> listContent, String savePrintType, Spinner spSpecs, EditText edWidth) {
        if ("xiaomi".equals("ablemark")) {
            ableMarkCustomizedDevices.initAddLabelSpinner(listContent, savePrintType, spSpecs, edWidth);
        } else {
            if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11")) {
                spSpecs.setSelection(0);
            } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")) {
                spSpecs.setSelection(1);
            } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P50")
                    || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "AiPrint")
                    || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "X2")
                    || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D50")
                    || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")
                    || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A50")) {
                spSpecs.setSelection(2);
                // The second setSelection overrides the first. So for save types "2" and "3", a
                // P50-family device ends on index 0 with width "50", and the cursor is moved to
                // the end of that text.
                if ("2".equals(savePrintType) || "3".equals(savePrintType)) {
                    spSpecs.setSelection(0);
                    edWidth.setText("50");
                    edWidth.setSelection(edWidth.getText().length());
                }
            } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P80")) {
                spSpecs.setSelection(3);
                // P80 always gets width "80", but only save types "2" and "3" move the index to 1
                // and put the cursor at the end of the text.
                edWidth.setText("80");
                if ("2".equals(savePrintType) || "3".equals(savePrintType)) {
                    spSpecs.setSelection(1);
                    edWidth.setSelection(edWidth.getText().length());
                }
            }else if(TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L50")) {
                // L50 and L80 keep indexes 4 and 5 whatever the save type; for "2" or "3" only the
                // width changes, to "57" or "80" respectively.
                spSpecs.setSelection(4);
                if("2".equals(savePrintType) || "3".equals(savePrintType)){
                    edWidth.setText("57");
                    edWidth.setSelection(edWidth.getText().length());
                }
            }else if(TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "L80")) {
                spSpecs.setSelection(5);
                if("2".equals(savePrintType) || "3".equals(savePrintType)){
                    edWidth.setText("80");
                    edWidth.setSelection(edWidth.getText().length());
                }
            }else if(TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S8")||TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D210")) {
                spSpecs.setSelection(6);
            }else {
                // Each lookup runs only while the previous one returned -1. So a style model name
                // found in listContent wins over the device name, and the device name wins over
                // the device type; with no current style, the first lookup is skipped.
                DeviceSeriesStyle current = DeviceSeriesStyleFactory.getCurrent();
                int indexForm = -1;
                if (current != null) {
                    indexForm = listContent.indexOf(current.getStyle().getModelName());
                }
                if (indexForm == -1) {
                    indexForm = listContent.indexOf(DeviceManager.getInstance().getDeviceName());
                }
                if (indexForm == -1) {
                    indexForm = listContent.indexOf(DeviceManager.getInstance().getDeviceType());
                }
                if (indexForm != -1) {
                    spSpecs.setSelection(indexForm);
                } else {
                    spSpecs.setSelection(0);
                }
            }
        }
    }

    /**
     * Prefix test for names that connect over BLE, and null gives false. The delegate is asked
     * only after every prefix here fails, since || stops at the first true term.
     */
    @Override
    public boolean isConnectByBLE(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return deviceName.startsWith("P11")
                || deviceName.startsWith("P12")
                || deviceName.startsWith("Silvertec_WE-P12")
                || deviceName.startsWith("P15")
                || deviceName.startsWith("A1")
                || deviceName.startsWith("P7")
                || deviceName.startsWith("M1")
                || deviceName.startsWith("P50")
                || deviceName.startsWith("M57")
                || deviceName.startsWith("D50")
                || deviceName.startsWith("LP15")
                || deviceName.startsWith("LuckP_D1")
                || deviceName.startsWith("LP90")
                || deviceName.startsWith("S2")
                || deviceName.startsWith("LBP180")
                || deviceName.startsWith("P1s")
                || deviceName.startsWith("ewtto ET")
                || deviceName.startsWith("LPC74")
                || ableMarkCustomizedDevices.isConnectByBLE(deviceName);
    }

    /**
     * Names starting with D100 or D200 also pass isConnectBySpp, so a caller that checks both gets
     * two true answers for them. P80 and T3 names pass only here, and this check never consults
     * the delegate.
     */
    @Override
    public boolean isConnectByCAPrinterSpp(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return deviceName.startsWith("D100")
                || deviceName.startsWith("P80")
                || deviceName.startsWith("D200")
                || deviceName.startsWith("T3");
    }

    /**
     * Prefix test for the plain SPP group, and null gives false. The delegate is asked only when
     * no prefix matches, and the "210" prefix catches any name beginning with those three
     * characters.
     */
    @Override
    public boolean isConnectBySpp(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return deviceName.startsWith("S8")
                || deviceName.startsWith("D210")
                || deviceName.startsWith("IP_D80")
                || deviceName.startsWith("GD-88")
                || deviceName.startsWith("210")
                || deviceName.startsWith("X4")
                || deviceName.startsWith("U4")
                || deviceName.startsWith("D100")
                || deviceName.startsWith("D200")
                || deviceName.startsWith("DP_D80")
                || deviceName.startsWith("DP_8028")
                || deviceName.startsWith("HM-24-28")
                || deviceName.startsWith("A31")
                || deviceName.startsWith("A50")
                ||ableMarkCustomizedDevices.isConnectBySpp(deviceName);
    }

    /**
     * True for names with a prefix in the supported set, or that the delegate accepts; null gives
     * false. AiPrint names count only while AiPrintSdkAdapter reports a successful init, so the
     * answer for such a name follows that init state.
     */
    @Override
    public boolean isSupportDevices(String deviceName) {
        if (deviceName == null) {
            return false;
        }
        return deviceName.startsWith("P11")
                || deviceName.startsWith("P12")
                || deviceName.startsWith("2523/GHLP")
                || deviceName.startsWith("DGP-PMP02")
                || deviceName.startsWith("MO72329")
                || deviceName.startsWith("X1")
                || deviceName.startsWith("R15")
                || deviceName.startsWith("CLP_1784")
                || deviceName.startsWith("BARABOGOP12")
                || deviceName.startsWith("Silvertec_WE-P12")
                || deviceName.startsWith("P15")
                || deviceName.startsWith("A1")
                || (deviceName.startsWith("AiPrint") && AiPrintSdkAdapter.getInstance().isInitSuccess())
                || deviceName.startsWith("iSPACE-LP15")
                || deviceName.startsWith("P7")
                || deviceName.startsWith("P50")
                || deviceName.startsWith("P80")
                || deviceName.startsWith("P80S")
                || deviceName.startsWith("L50")
                || deviceName.startsWith("L80")
                || deviceName.startsWith("D100")
                || deviceName.startsWith("S8")
                || deviceName.startsWith("D50")
                || deviceName.startsWith("S2")
                || deviceName.startsWith("LBP180")
                || deviceName.startsWith("M57")
                || deviceName.startsWith("SB_S2")
                || deviceName.startsWith("UNKNOWN-UNKNOWN")
                || deviceName.startsWith("LPW40")
                || deviceName.startsWith("40048-050")
                || deviceName.startsWith("iSPACE-LP25")
                || deviceName.startsWith("LuckP_D1")
                || deviceName.startsWith("LP90")
                || deviceName.startsWith("M1")
                || deviceName.startsWith("D200")
                || deviceName.startsWith("D210")
                || deviceName.startsWith("X8")
                || deviceName.startsWith("U8")
                || deviceName.startsWith("2712/GHPRESA1")
                || deviceName.startsWith("IP_D80")
                || deviceName.startsWith("GD-88")
                || deviceName.startsWith("210")
                || deviceName.startsWith("DP_D80")
                || deviceName.startsWith("DP_8028")
                || deviceName.startsWith("A50")
                || deviceName.startsWith("LP15")
                || deviceName.startsWith("P1s")
                || deviceName.startsWith("T3")
                || deviceName.startsWith("ewtto ET")
                || deviceName.startsWith("LPC74")
                || deviceName.startsWith("T2")
                || deviceName.startsWith("Jammuk_S2")
                || deviceName.startsWith("X2")
                || deviceName.startsWith("J-28")
                || deviceName.startsWith("ET-LBL01")
                || deviceName.startsWith("X4")
                || deviceName.startsWith("U4")
                || deviceName.startsWith("HM-24-28")
                || deviceName.startsWith("A31")
                || deviceName.startsWith("P5OS")
                || deviceName.startsWith("PS50")
                || ableMarkCustomizedDevices.isSupportDevices(deviceName);
    }

    /**
     * Leaves name matching entirely to GlobalDeviceTools, the same helper getDeviceType uses for
     * J-28 and ET-LBL01.
     */
    @Override
    public boolean isTargetDevice(String deviceName, String targetName) {
        return GlobalDeviceTools.isTargetDevice(deviceName, targetName);
    }
}
