/*
 * Answers per-device questions for the printers the app drives: connection type, print protocol,
 * resolution and width, icons, paper options and flow control. Many methods first ask
 * DeviceModelFactory for a BaseDeviceModel by name or type and return its configured value, and
 * fall back to hard-coded name-prefix or type tables only when no model exists. Methods without an
 * argument read the connected device's name or type from the DeviceManager singleton, so their
 * answers follow whatever device is current. The class keeps no state of its own. Some answers
 * build on others: getDefaultDensityGear uses getPrintProtocol, and getPrintImageWidth uses
 * getPrintDotPerMM.
 */
package com.mideno.deliprint.yxq.context.proxy;

import android.content.Context;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.MyApplication;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.DeviceSeriesContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.d100.KB16Tools;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.factory.device.impl.X2;
import com.mideno.deliprint.yxq.global.device.GlobalConstant;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContext;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceHardwareConfigure;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.tools.DeviceNameTools;
import com.talnovik.sdk.SDKDeviceTools;

import java.util.Objects;


public class GlobalDeviceContextImpl implements GlobalDeviceContext {

    /**
     * Resolves a possibly null name into a non-null one. A null argument is replaced by the
     * connected device's name, and if no device name is known the result is "", so callers can use
     * startsWith on it without a null check. A non-null argument, even an empty one, is returned
     * unchanged.
     */
    private String getDeviceNameNotNull(String deviceName) {
        if (deviceName == null) {
            deviceName = DeviceManager.getInstance().getDeviceName();
            if (deviceName == null) {
                deviceName = "";
            }
        }
        return deviceName;
    }

    @Override
    public Context attachBaseContext(Context context) {
        // Language handling is delegated entirely to LanguageUtil, so the wrapped Context carries
        // its locale setting.
        return LanguageUtil.attachBaseContext(context);
    }

    @Override
    public String filterDisplayName(int position, String deviceType) {
        // P15 + P7 = P7
        if (Objects.equals(deviceType, "P15") && GlobalDeviceTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "P7")) {
            return "P7";
        }

        // Without a model, or a model whose display configuration or name is null, the raw type
        // string itself is shown.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
        if (baseDeviceModel != null && baseDeviceModel.getDisplayConfigure() != null && baseDeviceModel.getDisplayConfigure().getName() != null) {
            return baseDeviceModel.getDisplayConfigure().getName();
        }
        return deviceType;
    }

    @Override
    public int[] getA4Padding() {
        // A model's A4 padding wins only when its print configuration supplies a non-null array.
        // Otherwise the four-value defaults below apply.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        if (baseDeviceModel != null && baseDeviceModel.getPrintConfigure().getA4Padding() != null) {
            return baseDeviceModel.getPrintConfigure().getA4Padding();
        }

        // Default padding for A4 printing. A connected device whose name matches D210H swaps in
        // the larger array on the next lines instead.
        int[] padding = new int[]{20, 20, 40, 0};
        if (DeviceNameTools.isTargetDevice(DeviceManager.getInstance().getDeviceName(), "D210H")) {
            padding = new int[]{32, 32, 90, 30};
        }
        return padding;
    }

    @Override
    public int getConnectType(String deviceName) {
        // A null name means "the connected device", so the prefix checks below always run on a
        // real string.
        String deviceNameNotNull = getDeviceNameNotNull(deviceName);

        // A model's Bluetooth type takes priority over every name rule. The chain below is checked
        // in order, so a name is classified by the first rule it matches.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceNameNotNull);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getBluetoothConfigure().getBluetoothType();
        }
        // X2 takes its code from the X2 style class rather than a literal.
        if (DeviceNameTools.isTargetDevice(deviceNameNotNull, "X2")) {
            return X2.BLUETOOTH_TYPE;
        } else if (DeviceNameTools.isTargetDevice(deviceNameNotNull, "SB_S2")) {
            return 2;
        } else if (deviceNameNotNull.startsWith("M60") || GlobalDeviceTools.isTargetDevice(deviceNameNotNull, "HM-24-28") || GlobalDeviceTools.isTargetDevice(deviceNameNotNull, "A31") || KB16Tools.isX4(deviceNameNotNull)) {
            return 1;
        } else if (deviceNameNotNull.startsWith("iSPACE-LP15") || deviceNameNotNull.startsWith("Jammuk_S2") || deviceNameNotNull.startsWith("P15R") || deviceNameNotNull.startsWith("A1") || deviceNameNotNull.startsWith("M57")) {
            return 2;
        } else {
            if ("ablemark".equals("xiaomi")) {
                int connectType = -1;
                if (CustomizedDevicesImpl.getInstance().isConnectByBLE(deviceName)) {
                    connectType = 2;
                }

                if (CustomizedDevicesImpl.getInstance().isConnectBySpp(deviceName)) {
                    connectType = 1;
                }
                return connectType;
            }

            // -1 is returned for any name no rule recognises.
            return -1;
        }
    }

    @Override
    public long getDataPacketDelay() {
        // 30 is the delay for any device not listed below, including when no device name is known.
        long delay = 30;
        final String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName != null) {
            // The S2 check comes first, so any name starting with "S2" is settled here. The "pro"
            // match is case-sensitive: "S2pro" gets 10, while "S2Pro" gets 30.
            if (deviceName.startsWith("S2")) {
                // 是否是proser
                boolean isProSer = deviceName.contains("pro");
                delay = isProSer ? 10 : 30;
            } else if (deviceName.startsWith("P15R") || deviceName.startsWith("A1") || deviceName.startsWith("S12") || DeviceNameTools.isTargetDevice(deviceName, "P7R") || DeviceSeriesContext.getInstance().isR15Series(deviceName)) {
                // These devices keep the default of 30. They are listed separately so that they
                // are matched before the X2/M60 branch.
                delay = 30;
            } else if (deviceName.startsWith("X2") || deviceName.startsWith("M60")) {
                // X2 and M60 prefixes get the shortest delay, 1.
                delay = 1;
            }
        }
        return delay;
    }

    @Override
    public int getDefaultDensityGear() {
        String deviceType = DeviceManager.getInstance().getDeviceType();

        // Gear 2 is the default. Protocol 14, or the X2, M60, J-28 and ET-LBL01 types, raise it to
        // 3.
        int defDensityGear = 2;
        // The protocol is taken from the connected device's name. A null name gives protocol 0 and
        // so never triggers this branch by itself.
        if (getPrintProtocol(DeviceManager.getInstance().getDeviceName()) == 14 || SDKDeviceTools.isTargetDeviceByType(deviceType, "X2") || SDKDeviceTools.isTargetDeviceByType(deviceType, "M60") ||
                GlobalDeviceTools.isTargetDeviceByType(deviceType, "J-28") || GlobalDeviceTools.isTargetDeviceByType(deviceType, "ET-LBL01")) {
            defDensityGear = 3;
        }
        return defDensityGear;
    }

    @Override
    @Deprecated
    public int getDefaultPaperType(String deviceName) {
        int paperType = -1;
        // The series must be non-null because the switch below dereferences it; a Java switch on a
        // null String throws NullPointerException.
        String deviceSeries = AppContext.getInstance().getRealSeriesByDeviceName(deviceName);
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceName);
        if (baseDeviceModel != null) {
            // A model's default paper type is returned before the series is examined.
            return baseDeviceModel.getCreateLabelConfigure().getDefaultPaperType();
        }
        switch (deviceSeries) {
            case "S2":
                // Within the S2 series, names starting with Jammuk_S2, M50, ET-Z0535 or "ewtto
                // ET-Z0535" get paper type 1. Every other S2 name gets 0.
                if (GlobalConstant.trimStartWithTarget(deviceName, "Jammuk_S2") ||
                        GlobalConstant.trimStartWithTarget(deviceName, "M50") ||
                        GlobalConstant.trimStartWithTarget(deviceName, "ET-Z0535") ||
                        GlobalConstant.trimStartWithTarget(deviceName, "ewtto ET-Z0535")) {
                    paperType = 1;
                } else {
                    paperType = 0;
                }
                break;
            case "X4":
            case "U4":
            case "L100":
                // X4, U4 and L100 series default to paper type 1. Any other series keeps -1.
                paperType = 1;
                break;
            default:
                break;
        }
        return paperType;
    }

    @Override
    public int getDeviceHomePageIcon(String deviceName) {
        // With no known type for the name, the disconnected icon is shown before any model lookup.
        String deviceType = DeviceManager.getInstance().getDeviceType(deviceName);
        if (deviceType == null) return R.mipmap.icon_device_home_disconnect;


        // A model's home-page icon overrides the type table below.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getDisplayConfigure().getIconInHome();
        }

        switch (deviceType) {
            case "Jammuk_S2":
                return R.mipmap.icon_device_home_jammuk_s2;
            case "P11":
                return R.mipmap.icon_device_home_p11;
            case "P12":
            case "YEW12":
                return R.mipmap.icon_device_home_p12;
            case "P15":
            case "S12":
                // P15 and S12 share a type, so the trimmed name decides: for example " P7-xxx"
                // trims to "P7-xxx" and shows the P7 icon, and anything else shows the P15 icon.
                if (deviceName.trim().startsWith("P7")) {
                    return R.mipmap.icon_device_home_p7;
                } else {
                    return R.mipmap.icon_device_home_p15;
                }
            case "A1":
                return R.mipmap.icon_device_a1_home;
            case "X2":
            case "M60":
            case "X2 Pro":
                return R.mipmap.icon_device_home_x2;
            case "M57":
            case "T2":
            case "P50":
                return R.mipmap.icon_device_home_p50;
            case "P80":
                // Within the P80 type, a name starting with P80S picks its own icon. This check
                // does not trim, so a leading space makes it fall through to the P80 icon.
                if (deviceName.startsWith("P80S")) {
                    return R.mipmap.icon_device_home_p80s;
                }
                return R.mipmap.icon_device_home_p80;
            case "D100":
                return R.mipmap.icon_device_home_d100;
            case "X4":
            case "U4":
            case "L100":
                return R.mipmap.icon_device_home_x4;
            case "D200":
                return R.mipmap.icon_device_home_d200;
            case "S8":
                return R.mipmap.icon_device_home_s8;
            case "M50":
            case "S2":
                return R.mipmap.icon_device_home_s2;
            case "LuckP_D1":
                return R.mipmap.icon_device_home_d1;
            case "LP90":
                return R.mipmap.icon_device_home_lp90;
            case "M1":
            case "S15":
                return R.mipmap.icon_device_home_m1;
            case "U210":
            case "D210":
                // U210 and D210 types show the HM-24-28 icon when the name starts with HM-24-28.
                // Every other name, A31 included, shows the D210 icon.
                if (deviceName.startsWith("HM-24-28")) {
                    return R.mipmap.icon_device_home_hm2428;
                } else if (deviceName.startsWith("A31")) {
                    return R.mipmap.icon_device_home_d210;
                }
                return R.mipmap.icon_device_home_d210;
            case "HM-24-28":
                return R.mipmap.icon_device_home_hm2428;
            case "A31":
                return R.mipmap.icon_device_home_d210;
            case "P1s":
                return R.mipmap.icon_device_home_p1s;
            case "T3":
                return R.mipmap.icon_device_home_t3;
            case "ewtto ET": {
                // For the "ewtto ET" type, only the Z0537 and Z0535 name prefixes have icons. Any
                // other name breaks out to the disconnected icon.
                if (deviceName.trim().startsWith("ewtto ET-Z0537")) {
                    return R.mipmap.icon_device_home_et_z0537;
                } else if (deviceName.trim().startsWith("ewtto ET-Z0535")) {
                    return R.mipmap.icon_device_home_et_z0535;
                }
                break;
            }
            case "LPC74":
                return R.mipmap.icon_device_home_lpc74;
            case "LP15":
                return R.mipmap.icon_device_home_lp15;
            case "A50":
                return R.mipmap.icon_device_home_a50;
            case "D50":
            // D50 has no icon of its own, so it ends, like unknown types, on the disconnected
            // icon.
            default:
                break;
        }
        return R.mipmap.icon_device_home_disconnect;
    }

    @Override
    public int getDeviceIcons(String deviceNameOrType) {
        // -1 is returned when neither a model nor any rule below matches.
        int deviceIcon = -1;
        // A null argument becomes the connected device's name, or "". The isTargetDevice calls
        // below, however, still receive the original argument.
        String deviceNameNotNull = getDeviceNameNotNull(deviceNameOrType);

        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceNameNotNull);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getDisplayConfigure().getIconDefault();
        }

        // Rules are tried in order, and the first match sets the icon. For example, "X4-abc" gets
        // the X4 icon before any later rule is looked at.
        if (deviceNameNotNull.startsWith("X4") || deviceNameNotNull.startsWith("U4")) {
            deviceIcon = R.drawable.device_icon_x4;
        } else if (deviceNameNotNull.startsWith("iSPACE-LP15")) {
            deviceIcon = R.drawable.device_icon_p15;
        } else if (deviceNameNotNull.startsWith("HM-24-28")) {
            deviceIcon = R.drawable.device_icon_hm2428;
        } else if (isTargetDevice(deviceNameOrType, "A31")) {
            deviceIcon = R.drawable.device_icon_d210;
        } else if (deviceNameNotNull.startsWith("X2") || isTargetDevice(deviceNameOrType, "M60")) {
            deviceIcon = R.drawable.device_icon_x2;
        } else if (isTargetDevice(deviceNameOrType, "L100")) {
            deviceIcon = R.drawable.device_icon_x4;
        } else if (isTargetDevice(deviceNameOrType, "M50")) {
            deviceIcon = R.drawable.device_icon_s2;
        } else if (isTargetDevice(deviceNameOrType, "YEW12")) {
            deviceIcon = R.drawable.p12_normal;
        } else if (isTargetDevice(deviceNameOrType, "U210")) {
            deviceIcon = R.drawable.device_icon_d210;
        } else if (isTargetDevice(deviceNameOrType, "S15")) {
            deviceIcon = R.drawable.m1_device;
        } else if (isTargetDevice(deviceNameOrType, "S12")) {
            deviceIcon = R.drawable.device_icon_p15;
        } else if (isTargetDevice(deviceNameOrType, "M57")) {
            deviceIcon = R.drawable.device_icon_p50;
        }

        return deviceIcon;
    }

    @Override
    public String getDeviceRealSeries() {

        // The active series style, when there is one, decides the series. Otherwise the series is
        // derived from the connected device's name.
        DeviceSeriesStyle currentDeciceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (currentDeciceSeriesStyle != null) {
            return currentDeciceSeriesStyle.realSeries();
        } else {
            return AppContext.getInstance().getRealSeriesByDeviceName(DeviceManager.getInstance().getDeviceName());
        }
    }

    @Override
    public boolean getEnableMaterialsList(String deviceNameOrType) {
        // Only the listed series enable the materials list; any other series returns false. The
        // series returned here must be non-null for the switch.
        String deviceSeries = AppContext.getInstance().getRealSeriesByDeviceName(deviceNameOrType);
        switch (deviceSeries) {
            case "U8":
            case "U210":
            case "D210":
            case "A31":
            case "HM-24-28":
            case "S8":
            case "S2":
            case "YEW216":
            case "2712/GHPRESA1":
            case "X8":
            case "S2ByP50":
                return true;
            default:
                return false;
        }
    }

    @Override
    public int getPaperDirection(String deviceNameOrType) {
        // A null argument falls back to the connected device's name before its type is looked up.
        deviceNameOrType = getDeviceNameNotNull(deviceNameOrType);
        String deviceType = DeviceManager.getInstance().getDeviceType(deviceNameOrType);
        int direction = -1;
        // An unknown type returns -1, the same value as a known type without a special direction.
        if (deviceType == null) return direction;

        switch (deviceType) {
            case "X4":
            case "U4":
            case "L100":
                // X4, U4 and L100 use direction 3. All other types stay at -1.
                direction = 3;
                break;
            default:
                break;
        }
        return direction;
    }

    @Override
    public float getPrintDotPerMM() {
        // 8 dots per millimetre is the base resolution, and it is also returned when no device
        // name is known.
        float dotPerMM = 8f;

        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName == null) return dotPerMM;
        // 是否是proser
        boolean isProSer = deviceName.startsWith("S2") && deviceName.contains("pro");
        // The two "pro" checks differ in case: S2 names must contain lowercase "pro" and X2 names
        // uppercase "Pro". For example "X2 Pro" gives 11.8 and "X2 pro" gives 8.
        boolean isProX2 = deviceName.startsWith("X2") && deviceName.contains("Pro");

        dotPerMM = isProSer || isProX2 ? 11.8f : 8f;

        // D210H is checked last, so its value of 12 replaces whatever was set above.
        if (DeviceNameTools.isTargetDevice(deviceName, "D210H")) {
            dotPerMM = 12f;
        }
        return dotPerMM;
    }

    @Override
    public int getPrintImageWidth() {
        // 384 dots is 48 mm at 8 dots per millimetre, the width used when no other rule applies.
        int printWidth = 384;
        final String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName != null) {
            // 是否是proser
            boolean isProSer = deviceName.startsWith("S2") && deviceName.contains("pro");
            if (isProSer) {
                // Rounds 48 mm to a whole number of bytes of dots. At 11.8 dots per millimetre:
                // 11.8 × 48 = 566.4, divided by 8 is 70.8, which rounds to 71, and 71 × 8 gives
                // 568.
                printWidth = Math.round(getPrintDotPerMM() * 48f / 8) * 8;
            }
            boolean isProX2 = deviceName.startsWith("X2") && deviceName.contains("Pro");
            if (isProX2) {
                printWidth = Math.round(getPrintDotPerMM() * 48f / 8) * 8;
            }
        }

        // When a model exists, its own printer width times its dots per millimetre replaces every
        // value above. For example, 48 and 8 give 384.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        if (baseDeviceModel != null) {
            DeviceHardwareConfigure deviceHardwareConfigure = baseDeviceModel.getDeviceHardwareConfigure();
            printWidth = Math.round(deviceHardwareConfigure.getPrinterWidth() * deviceHardwareConfigure.getDotsPerMM());
        }
        return printWidth;
    }

    @Override
    public int getPrintProtocol(String deviceName) {
        int protocolType = 0;
        // Only a null argument returns 0 immediately. Unlike other methods, it does not fall back
        // to the connected device here.
        if (deviceName == null) return protocolType;

        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceName);
        // A model found by name supplies the protocol first.
        if (baseDeviceModel != null) {
            return baseDeviceModel.getPrintConfigure().getProtocol();
        }

        // The style checked here belongs to the device DeviceManager currently holds, not
        // necessarily to the name passed in. When such a style exists, it decides the protocol for
        // any name that has no model.
        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
        if (deviceSeriesStyle != null) {
            return deviceSeriesStyle.getStyle().getProtocolType();
        }

        deviceName = getDeviceNameNotNull(deviceName);
        // The prefix table is checked in order, and U4 is tested before the X4/L100 rule. Names
        // that match nothing keep protocol 0.
        if (deviceName.startsWith("U4")) {
            protocolType = 13;
        } else if (deviceName.startsWith("X4") || isTargetDevice(deviceName, "L100")) {
            protocolType = 7;
        } else if (isTargetDevice(deviceName, "D100") || isTargetDevice(deviceName, "D200")) {
            protocolType = 12;
        } else if (deviceName.startsWith("iSPACE-LP15")) {
            protocolType = 6;
        } else if (deviceName.startsWith("HM-24-28") || deviceName.startsWith("A31") || deviceName.startsWith("U210")) {
            protocolType = 5;
        } else if (deviceName.startsWith("M50")) {
            protocolType = 2;
        } else if (deviceName.startsWith("M57")) {
            protocolType = 3;
        } else if (deviceName.startsWith("M60")) {
            protocolType = 9;
        } else if (deviceName.startsWith("YEW12")) {
            protocolType = 4;
        }
        return protocolType;
    }

    @Override
    public float getPrinterHeaderSize() {
        final String deviceType = DeviceManager.getInstance().getDeviceType();
        float size = 0;

        // A model's printer size is returned before either table below is consulted.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getDeviceHardwareConfigure().getPrinterSize();
        }

        // The first table works on the connected type. It leaves size at 0 for a null or unlisted
        // type.
        if (deviceType != null) {
            switch (deviceType) {
                case "M50":
                case "M57":
                case "M60":
                    size = 2f;
                    break;
                case "A1":
                case "M1":
                case "P7":
                case "P11":
                case "P12":
                case "P15":
                case "P1s":
                case "S12":
                case "S15":
                case "LP15":
                case "LP90":
                case "P15R":
                case "P15s":
                case "LPC74":
                case "YEW12":
                case "BARABOGOP12":
                    size = 0.5f;
                    break;
                case "X4":
                case "U4":
                case "L100":
                case "D100":
                case "D200":
                    size = 4;
                    break;
                default:
                    break;
            }
        }

        // A size of 0 means the type table had no entry, so the app's display name is tried next.
        // For example, type "T3" is absent above and gets 3 here. Names in neither table return 0.
        if (size == 0) {
            String deviceSeries = AppContext.getInstance().getDisplayName(MyApplication.getInstance());
            // The display name must be non-null for this switch.
            switch (deviceSeries) {
                case "S2":
                case "SB_S2":
                case "Jammuk_S2":
                case "T2":
                case "A50":
                case "X2":
                case "X2 Pro":
                case "ET-Z0537":
                case "ET-Z0535":
                case "P50":
                case "D1":
                    size = 2;
                    break;
                case "P80":
                case "T3":
                    size = 3f;
                    break;
                case "X4":
                case "U4":
                case "D100":
                case "D200":
                    size = 4f;
                    break;
                default:
                    break;
            }
        }
        return size;
    }

    @Override
    public int getZLibCompressVersion() {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        //压缩算法
        boolean isProSer = deviceName != null && deviceName.startsWith("S2") && deviceName.contains("pro");
        return isProSer ? 1 : 0;
    }

    @Override
    public boolean isSupportFilePreviewOperation() {
        // File preview is offered exactly when the connected device is an A4 printer.
        return DeviceManager.getInstance().isA4Printer();
    }

    @Override
    public boolean isSupportGapPaper() {

        // Gap-paper support comes only from a device model. Devices without a model always report
        // false.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        if (baseDeviceModel != null) {
            return baseDeviceModel.getCreateLabelConfigure().isSupportGapLabel();
        }
        return false;
    }

    @Override
    public boolean isSupportHorizontalPaper() {
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        // Horizontal paper needs a model that supports continuous labels and whose default
        // continuous type is 2. Without a model the answer is false.
        return baseDeviceModel != null && baseDeviceModel.getCreateLabelConfigure().isSupportContinuousLabel() && baseDeviceModel.getCreateLabelConfigure().getDefaultContinuousType() == 2;
    }

    @Override
    public boolean isSupportRedBlack() {
        String deviceType = DeviceManager.getInstance().getDeviceType();
        if (deviceType == null) return false;
        //todo 红黑打印最好有个标识去判断，而不是直接写死在这里型号
        if (GlobalDeviceTools.isTargetDeviceByType(deviceType, "X2 Pro")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean isSupportSppPortContext(String deviceNameOrType) {
        if (deviceNameOrType == null) return false;
        // X2 and M60 prefixes are accepted before any model lookup, so a model for such a name
        // cannot turn this off.
        if (deviceNameOrType.startsWith("X2") || deviceNameOrType.startsWith("M60")) {
            return true;
        }
        // Other names depend on their model's Bluetooth setting and default to false when no model
        // exists.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceName(deviceNameOrType);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getBluetoothConfigure().isSupportSppContext();
        }
        return false;
    }

    @Override
    public boolean isTargetDevice(String deviceName, String target) {
        // Name matching is delegated to GlobalDeviceTools, and the methods of this class use it
        // for many of their device checks.
        return GlobalDeviceTools.isTargetDevice(deviceName, target);
    }

    @Override
    public boolean isTargetDeviceByType(String deviceType, String targetType) {
        // Type matching is likewise delegated to GlobalDeviceTools.
        return GlobalDeviceTools.isTargetDeviceByType(deviceType, targetType);
    }

    @Override
    public boolean needCrop2FitPrinterWidth() {

        final String deviceType = DeviceManager.getInstance().getDeviceType();
        final String displayDeviceName = DeviceManager.getInstance().getDeviceName();

        // A model's crop setting overrides every rule below.
        BaseDeviceModel baseDeviceModel = DeviceModelFactory.getByDeviceType(deviceType);
        if (baseDeviceModel != null) {
            return baseDeviceModel.getPrintConfigure().isNeedCrop2FitPrinterWidth();
        }
        if (GlobalDeviceTools.isTargetDeviceByType(deviceType, "S2")) {
            return true;
        }

        if (GlobalDeviceTools.isTargetDeviceByType(deviceType, "Jammuk_S2")) {
            return true;
        }

        // ET-Z0535 is matched either by type or by the "ewtto ET-Z0535" form of the connected
        // name.
        if (GlobalDeviceTools.isTargetDeviceByType(deviceType, "ET-Z0535")
                || GlobalDeviceTools.isTargetDevice(displayDeviceName, "ewtto ET-Z0535")) {
            return true;
        }

        // The remaining rules test raw name prefixes, so they need the null guard and use no type
        // lookup.
        if (displayDeviceName != null && (displayDeviceName.startsWith("X2")
                || displayDeviceName.startsWith("J-28")
                || displayDeviceName.startsWith("ET-LBL01"))) {
            return true;
        }

        return false;
    }

    @Override
    public boolean needWaitPagePrintFinishCommand() {
        final String deviceType = DeviceManager.getInstance().getDeviceType();
        // Only the X4 and U4 types wait for a page-finish command after printing.
        return isTargetDeviceByType(deviceType, "X4") || isTargetDeviceByType(deviceType, "U4");
    }

    @Override
    public boolean newFlowControl() {
        boolean newFlowControl = false;
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName != null) {
            // As with the packet delay, the S2 prefix is decided first: only names containing
            // lowercase "pro" use the new flow control.
            if (deviceName.startsWith("S2")) {
                // 是否是proser
                boolean isProSer = deviceName.contains("pro");
                newFlowControl = isProSer;
            } else if (KB16Tools.isX4(deviceName)
                    || isTargetDevice(deviceName, "L100")
                    || deviceName.startsWith("P15R")
                    || deviceName.startsWith("A1")
                    || deviceName.startsWith("S12")
                    || DeviceNameTools.isTargetDevice(deviceName, "P7R")) {
                newFlowControl = true;
            }
        }
        return newFlowControl;
    }

    @Override
    public int readSppPortPrintFinishType() {
        String deviceName = DeviceManager.getInstance().getDeviceName();
        if (deviceName == null) return 0;

        // T3 is the only prefix that reads print-finish type 1. A null name gives 0.
        return deviceName.startsWith("T3") ? 1 : 0;
    }

    @Override
    public void setLanguage(Context context) {
        // Language changes are delegated to LanguageUtil, the same helper that attachBaseContext
        // uses.
        LanguageUtil.setLanguage(context);
    }

    @Override
    public boolean supportFirmwareUpdate(String deviceNameOrType) {
        // The checks are plain prefixes on the raw string, so a type string such as "A31" matches
        // as well as a full device name.
        if (deviceNameOrType == null) return false;
        // HM-24-28设备支持固件更新
        if (deviceNameOrType.startsWith("HM-24-28")) {
            return true;
        } else if (deviceNameOrType.startsWith("A31")) {
            return true;
        } else if (deviceNameOrType.startsWith("U210")) {
            return true;
        }
        return false;
    }

    @Override
    public boolean useNewCtrFlowInFilePrintPreviewActivity(String deviceName) {
        // Only the D210 series uses the new control flow in the file print preview. The series
        // must be non-null for the switch.
        String deviceSeries = AppContext.getInstance().getRealSeriesByDeviceName(deviceName);
        switch (deviceSeries) {
            case "D210":
                return true;
            default:
                return false;
        }
    }

    @Override
    public Context getContext() {
        // This class holds no Context, so it returns null and gives callers nothing to use.
        return null;
    }

}
