/*
 * Holds a model's display name and three icon values. A static helper turns a Bluetooth
 * advertising name into the label used when several names share one configuration. The helper
 * first checks a few name prefixes that apply to every SPP type. It then branches on the SPP type
 * to decide whether to keep the name minus "_BLE" or collapse it to a fixed label.
 */
package com.mideno.deliprint.yxq.global.models.device;

/**
 * 显示配置
 */
public class DisplayConfigure {
    /**
     * 型号的显示名称
     */
    protected String name;
    /**
     * 首页展示图标
     */
    protected int iconInHome;
    /**
     * 默认图标
     */
    protected int iconDefault;
    /**
     * 连接图标
     */
    protected int iconConnected;

    public DisplayConfigure(String name, int iconInHome, int iconDefault, int iconConnected) {
        this.name = name;
        this.iconInHome = iconInHome;
        this.iconDefault = iconDefault;
        this.iconConnected = iconConnected;
    }

    /**
     * 处理多型号对应单一配置的情况
     *
     * @param spp        SPP 类型
     * @param deviceName 蓝牙广播名称
     * @return 型号信息
     */
    public static String filterDisplayName(int spp, String deviceName) {
        // A null name returns null before any prefix test, whatever spp is.
        if (deviceName == null) {
            return null;
        }
        // Checked before the spp switch, so names with this prefix collapse for every spp value,
        // e.g. "2523/GHLP_01" gives "2523/GHLP".
        if (deviceName.startsWith("2523/GHLP")) {
            return "2523/GHLP";
        }
        // replace removes every "_BLE" occurrence and keeps the rest, e.g. "A1_BLE" gives "A1";
        // the spp value is not consulted.
        if (deviceName.startsWith("A1")) {
            return deviceName.replace("_BLE", "");
        }
        switch (spp) {
            // With spp 0, "CLP_1784" and "R15" names keep their own text minus "_BLE", e.g.
            // "R15_BLE_7" gives "R15_7"; other names break out and reach the final null.
            case 0:
                if (deviceName.startsWith("CLP_1784")) {
                    return deviceName.replace("_BLE", "");
                }
                if (deviceName.startsWith("R15")) {
                    return deviceName.replace("_BLE", "");
                }
                deviceName.startsWith("40048-050");
                break;
            // With spp 1 or 2, the same prefixes collapse to the fixed labels "clabel" and "R15"
            // instead of keeping the name.
            case 1:
                if (deviceName.startsWith("CLP_1784")) {
                    return "clabel";
                }
                if (deviceName.startsWith("R15")) {
                    return "R15";
                }
                deviceName.startsWith("40048-050");
                break;
            case 2:
                if (deviceName.startsWith("CLP_1784")) {
                    return "clabel";
                }
                if (deviceName.startsWith("R15")) {
                    return "R15";
                }
                break;
            // Any spp other than 0, 1 or 2 (for example -1 or 3) lands here, and this is the only
            // branch that returns a label for "40048-050" names.
            default:
                if (deviceName.startsWith("CLP_1784")) {
                    return "clabel";
                }
                if (deviceName.startsWith("R15")) {
                    return "R15";
                }
                if (deviceName.startsWith("40048-050")) {
                    return "40048-050";
                }
        }
        // Names matching no rule return null, e.g. "X8_1" with spp 0, so callers need their own
        // fallback for the display name.
        return null;
    }

    public int getIconConnected() {
        return iconConnected;
    }

    public int getIconDefault() {
        return iconDefault;
    }

    public int getIconInHome() {
        return iconInHome;
    }

    public String getName() {
        return name;
    }

    public void setIconConnected(int iconConnected) {
        this.iconConnected = iconConnected;
    }

    public void setIconDefault(int iconDefault) {
        this.iconDefault = iconDefault;
    }

    public void setIconInHome(int iconInHome) {
        this.iconInHome = iconInHome;
    }

    public void setName(String name) {
        this.name = name;
    }
}
