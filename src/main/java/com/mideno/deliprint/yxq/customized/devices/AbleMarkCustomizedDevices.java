/*
 * Answers device questions for one printer family from fixed checks. Most name lookups test the
 * given name against a sequence of targets through isTargetDevice, and the first match decides the
 * answer, so the order of the checks matters. getPaperSize and initAddLabelSpinner instead read
 * the current device from the DeviceManager singleton. getPaperSize turns the current model name
 * into a series through getRealSeriesByModelName, then into a default DevicePaper.
 * initAddLabelSpinner uses the current device to choose a spinner row.
 */
package com.mideno.deliprint.yxq.customized.devices;

import android.content.Context;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Spinner;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.DevicePaper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;

/**
 * Holds no fields, so every result depends only on the arguments, DeviceManager,
 * DeviceSeriesStyleFactory, LanguageUtil and GlobalDeviceTools.
 */
public class AbleMarkCustomizedDevices implements CustomizedDevices {

    @Override
    public List<DefaultPageSize> getDefaultGapPaperSizeList() {
        return Collections.emptyList();
    }

    @Override
    public String getDefaultType() {
        return "";
    }

    @Override
    public List<String> getDeviceListByType(String deviceType) {
        List<String> typeList = new ArrayList<>();
        // Type "2" or "3" gets a four-entry list; any other type, null included because
        // "2".equals(null) is false, gets five entries. A new list is built on each call.
        if (!"2".equals(deviceType) && !"3".equals(deviceType)) {
            typeList.add("");
            typeList.add("");
            typeList.add("");
            typeList.add("");
            typeList.add("");
        } else {
            typeList.add("");
            typeList.add("");
            typeList.add("");
            typeList.add("");
        }
        return typeList;
    }

    @Override
    public String getDeviceType(String deviceName) {
        // A null name returns null, and so does a name no check below accepts, so callers must
        // handle null as well as a type string. Checks run top to bottom and the first match
        // returns.
        if (deviceName == null) {
            return null;
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        return null;
    }

    @Override
    public String getDisplayNameByDeviceName(String deviceName) {
        // There is no null check here, so a null name goes straight to isTargetDevice; an
        // unmatched name falls through to the final return.
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        return "";
    }

    @Override
    public DevicePaper getPaperSize(Context context) {

        // The current device type from DeviceManager is used as a model name, so only the exact
        // names in getRealSeriesByModelName select a series here.
        String realSeries = getRealSeriesByModelName(DeviceManager.getInstance().getDeviceType());
        if (Objects.equals(realSeries, "")) {
            return new DevicePaper(1, -1, 50, 30, Collections.emptyList());
        } else if (Objects.equals(realSeries, "")) {
            // The language id picks the values: id 0 gets 30, 15 and any other id gets 40, 12,
            // both with first argument 0.
            if (LanguageUtil.getLanguageNoDefault(context).getId() == 0) {
                return new DevicePaper(0, -1, 30, 15, Collections.emptyList());
            }
            return new DevicePaper(0, -1, 40, 12, Collections.emptyList());
        } else if (Objects.equals(realSeries, "")) {
            return new DevicePaper(0, -1, 100, 150, Collections.emptyList());
        } else if (Objects.equals(realSeries, "")) {
            // This branch also needs the current device type to match; if it does not, the
            // if-chain ends and control reaches the null return below.
            if (isTargetDevice(DeviceManager.getInstance().getDeviceType(), "")) {
                return new DevicePaper(0, -1, 50, 30, Collections.emptyList());
            }
        } else if (Objects.equals(realSeries, "")) {
            if (isTargetDevice(DeviceManager.getInstance().getDeviceType(), "")) {
                return new DevicePaper(0, -1, 50, 30, Collections.emptyList());
            }
        } else if (Objects.equals(realSeries, "")) {
            if (LanguageUtil.getLanguageNoDefault(context).getId() == 0) {
                return new DevicePaper(0, -1, 30, 15, Collections.emptyList());
            }
            return new DevicePaper(0, -1, 40, 12, Collections.emptyList());
        }

        // Null means no series branch matched or a branch's extra device check failed, so callers
        // must expect no default paper.
        return null;
    }

    @Override
    public String getRealSeriesByDeviceName(String deviceName) {
        // Same first-match order as getDeviceType, but with no null check, and an unmatched name
        // yields the final string rather than null.
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        if (isTargetDevice(deviceName, "")) {
            return "";
        }
        return "";
    }

    @Override
    public String getRealSeriesByModelName(String modelName) {
        if (modelName == null) {
            return "";
        }
        // A string switch compares with equals, so matching is exact and case-sensitive: "M50"
        // matches, while "m50" or "M50-A" reach the default return, as null does above.
        switch (modelName) {
            case "M50":
                return "";
            case "U210":
                return "";
            case "M57":
                return "";
            case "YEW12":
                return "";
            case "M60":
                return "";
            case "S15":
                return "";
            case "L100":
                return "";
        }
        return "";
    }

    @Override
    public List<String> getSizeListByDeviceType(String deviceType, Context context) {
        return Collections.emptyList();
    }

    @Override
    public void initAddLabelSpinner(List<String> modelList, String currentDeviceName, Spinner spinnerDevices, EditText etWarning) {
        // TextUtils.equals accepts null, so an unset device type takes the else branch. On a
        // match, row 2 is chosen without looking at modelList.
        if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "")) {
            spinnerDevices.setSelection(2);
        } else {
            // Sources are tried in priority order: the current series style's model name, then the
            // device name, then the device type, each only while i is still -1. Example: modelList
            // [A, B, C], no current style and device name B give i = 1; nothing found selects row
            // 0.
            int i = -1;
            DeviceSeriesStyle oldDeviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
            if (oldDeviceSeriesStyle != null) {
                i = modelList.indexOf(oldDeviceSeriesStyle.getStyle().getModelName());
            }
            if (i == -1) {
                i = modelList.indexOf(DeviceManager.getInstance().getDeviceName());
            }
            if (i == -1) {
                i = modelList.indexOf(DeviceManager.getInstance().getDeviceType());
            }
            if (i != -1) {
                spinnerDevices.setSelection(i);
            } else {
                spinnerDevices.setSelection(0);
            }
        }
    }

    @Override
    public boolean isConnectByBLE(String deviceName) {
        // Null returns false before any check; otherwise the || chain stops at the first target
        // that matches.
        if (deviceName == null) {
            return false;
        }
        return isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "");
    }

    @Override
    public boolean isConnectByCAPrinterSpp(String deviceName) {
        return false;
    }

    @Override
    public boolean isConnectBySpp(String deviceName) {
        // Same null guard and short-circuit as isConnectByBLE, over two targets.
        if (deviceName == null) {
            return false;
        }
        return isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "");
    }

    @Override
    public boolean isSupportDevices(String deviceName) {
        // Null is unsupported; otherwise any one of the nine checks accepting the name makes it
        // supported.
        if (deviceName == null) {
            return false;
        }
        return isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "")
                || isTargetDevice(deviceName, "");
    }

    @Override
    public boolean isTargetDevice(String deviceName, String targetDeviceName) {
        // Every name check in this class passes through here, so a change to the matching in
        // GlobalDeviceTools changes all lookups above at once.
        return GlobalDeviceTools.isTargetDevice(deviceName, targetDeviceName);
    }

    @Override
    public boolean supportGapPapersOnly() {
        return false;
    }
}
