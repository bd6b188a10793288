/*
 * Validates the label width and height typed into EditText fields against per-device limits, and
 * works out the default label size used when a value is rejected. The unit is read once from
 * SPUtil in the constructor. It decides whether limits are compared as integer millimetres or as
 * float inches converted with Util.mm2Inch. On every call, limitHeight and limitWidth pull the
 * min, max and default from the getters; when the text is out of range or unparsable they rewrite
 * the field with the default and post a toast on the Activity's UI thread. Defaults come from a
 * chain of sources keyed on DeviceManager's current device type.
 */
package com.mideno.deliprint.yxq.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.DevicePaper;

public class LabelSizeUtils {
    /**
     * Preference key for the stored unit text; the constructor reads it through SPUtil.readObject
     * and casts the result to String.
     */
    static String IN_UNIT_TEXT = "unitText";
    private Activity context;
    /**
     * Only the exact value "in" switches the checks to inches. A null or empty stored value
     * becomes "mm", and any other string also takes the millimetre path. The value is read once,
     * so a unit change saved later is not seen by an existing instance.
     */
    private String unitText;

    public LabelSizeUtils(Activity context) {
        this.context = context;
        unitText = (String) SPUtil.readObject(IN_UNIT_TEXT);
        if (unitText == null || unitText.isEmpty()) {
            unitText = "mm";
        }
    }

    /**
     * 校验高度范围，超出则特殊处理
     */
    public boolean limitHeight(EditText etHeight) {
        // Limits and the default are fetched fresh on each call, so they follow the current device
        // type, and both bounds are inclusive. Returns false when the text is out of range or
        // fails to parse, and in both cases overwrites the field with the default height and shows
        // a toast with the allowed range. Example: in millimetre mode with device type "U4" the
        // max is 160, so typing 170 returns false, resets the field and shows the range
        // 10mm-160mm.
        int minHeightLimitByMM = getMinHeight();
        int maxHeightLimitByMM = getMaxHeight();
        int defaultHeight = getDefaultHeight();
        boolean inRange;
        if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
            // The mm limits go through mm2Inch's string form and back through Util.parseFloat, so
            // the comparison uses the precision of that string rather than the raw millimetre
            // value.
            float minHeightLimitByIN = Util.parseFloat(Util.mm2Inch(context, minHeightLimitByMM));
            float maxHeightLimitByIN = Util.parseFloat(Util.mm2Inch(context, maxHeightLimitByMM));
            try {
                float value = Util.parseFloat(etHeight.getText().toString());
                inRange = (value >= minHeightLimitByIN) && (value <= maxHeightLimitByIN);
                if (!inRange) {
                    // The default is held in millimetres, so it is converted to inch text before
                    // being written back to the field.
                    etHeight.setText(Util.mm2Inch(context, defaultHeight));
                    // runOnUiThread lets the toast be posted even when the check runs off the UI
                    // thread. The message shows both limits to two decimals, each followed by an
                    // inch mark.
                    context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%.2f\"-%.2f\""
                            , context.getString(R.string.height_range_fixed), minHeightLimitByIN, maxHeightLimitByIN)));
                }
            } catch (NumberFormatException exception) {
                etHeight.setText(Util.mm2Inch(context, defaultHeight));
                context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%.2f\"-%.2f\""
                        , context.getString(R.string.height_range_fixed), minHeightLimitByIN, maxHeightLimitByIN)));
                // A parse failure, such as an empty field, returns at once and never reaches the
                // inRange result below.
                return false;
            }
        } else {
            try {
                // Millimetre mode accepts whole numbers only: text such as "12.5" throws
                // NumberFormatException and is reset to the default like any other invalid input.
                int value = Integer.parseInt(etHeight.getText().toString());
                inRange = (value >= minHeightLimitByMM) && (value <= maxHeightLimitByMM);
                if (!inRange) {
                    etHeight.setText(String.valueOf(defaultHeight));
                    context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%dmm-%dmm"
                            , context.getString(R.string.height_range_fixed), minHeightLimitByMM, maxHeightLimitByMM)));
                }
            } catch (NumberFormatException exception) {
                etHeight.setText(String.valueOf(defaultHeight));
                context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%dmm-%dmm"
                        , context.getString(R.string.height_range_fixed), minHeightLimitByMM, maxHeightLimitByMM)));
                return false;
            }
        }
        return inRange;
    }

    /**
     * 校验宽度范围，超过则特殊处理
     */
    public boolean limitWidth(EditText etWidth) {
        // Follows the same flow as limitHeight, but uses getMinWidth, getMaxWidth, getDefaultWidth
        // and the width toast text. Example: in inch mode, a value above the converted 200 mm
        // maximum resets the field to the inch form of the default width and returns false.
        int minWidthLimitByMM = getMinWidth();
        int maxWidthLimitByMM = getMaxWidth();
        int defaultWidth = getDefaultWidth();

        boolean inRange;
        if (!TextUtils.isEmpty(unitText) && unitText.equals("in")) {
            float minWidthLimitByIN = Util.parseFloat(Util.mm2Inch(context, minWidthLimitByMM));
            float maxWidthLimitByIN = Util.parseFloat(Util.mm2Inch(context, maxWidthLimitByMM));
            try {
                float value = Util.parseFloat(etWidth.getText().toString());
                inRange = (value >= minWidthLimitByIN) && (value <= maxWidthLimitByIN);
                if (!inRange) {
                    etWidth.setText(Util.mm2Inch(context, defaultWidth));
                    context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%.2f\"-%.2f\""
                            , context.getString(R.string.width_range_fixed), minWidthLimitByIN, maxWidthLimitByIN)));
                }
            } catch (NumberFormatException exception) {
                etWidth.setText(Util.mm2Inch(context, defaultWidth));
                context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%.2f\"-%.2f\""
                        , context.getString(R.string.width_range_fixed), minWidthLimitByIN, maxWidthLimitByIN)));
                return false;
            }
        } else {
            try {
                int value = Integer.parseInt(etWidth.getText().toString());
                inRange = (value >= minWidthLimitByMM) && (value <= maxWidthLimitByMM);
                if (!inRange) {
                    etWidth.setText(String.valueOf(defaultWidth));
                    context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%dmm-%dmm"
                            , context.getString(R.string.width_range_fixed), minWidthLimitByMM, maxWidthLimitByMM)));
                }
            } catch (NumberFormatException exception) {
                etWidth.setText(String.valueOf(defaultWidth));
                context.runOnUiThread(() -> ToastUtil.showShort(context, String.format("%s:%dmm-%dmm"
                        , context.getString(R.string.width_range_fixed), minWidthLimitByMM, maxWidthLimitByMM)));
                return false;
            }
        }

        return inRange;
    }


    /**
     * Upper bound in millimetres is 200 for every device type except "U4", which is capped at 160;
     * U4's width cap is different (108).
     */
    public int getMaxHeight() {
        int maxHeight = 200;
        //特殊处理
        switch (DeviceManager.getInstance().getDeviceType()) {
            case "U4":
                maxHeight = 160;
                break;
        }
        return maxHeight;
    }

    /**
     * Maximum width in mm is 200 by default and 108 for "U4".
     */
    public int getMaxWidth() {
        int maxWidth = 200;
        //特殊处理
        switch (DeviceManager.getInstance().getDeviceType()) {
            case "U4":
                maxWidth = 108;
                break;
        }
        return maxWidth;
    }

    /**
     * The minimum of 10 mm applies to every device type; in inch mode it is converted before
     * comparison.
     */
    public int getMinWidth() {
        int minWidth = 10;
        return minWidth;
    }

    /**
     * Minimum height is likewise a flat 10 mm.
     */
    public int getMinHeight() {
        int minHeight = 10;
        return minHeight;
    }

    /**
     * Resolves the default width in millimetres from the first source that applies. The order is:
     * a model from DeviceModelFactory for the device type, then the series style's default paper
     * when present and enabled, then the customized paper size, then a hard-coded table by device
     * type. Example: type "D200" with no model, no enabled series paper and no customized paper
     * gives 100.
     */
    public int getDefaultWidth() {
        String deviceType=DeviceManager.getInstance().getDeviceType();
        BaseDeviceModel deviceModel=DeviceModelFactory.getByDeviceType(deviceType);
        int labelWidth;
        if(deviceModel!=null){
            // The model's default size is updated for the current language id before it is read,
            // so the returned width depends on the app language.
            deviceModel.updateDefaultLabelSizeByLanguage(LanguageUtil.getLanguageNoDefault(context).getId());
            labelWidth=deviceModel.getCreateLabelConfigure().getLabelDefaultSize().getWidth();
        }else{
            DeviceSeriesStyle deviceSeriesStyle=DeviceManager.getInstance().getDeviceSeriesStyle();
            if(deviceSeriesStyle!=null&&deviceSeriesStyle.getStyle().getDefaultPaper().isEnable()){
                labelWidth= deviceSeriesStyle.getStyle().getDefaultPaper().getWidth();
            }else{
                DevicePaper paperSize = CustomizedDevicesImpl.getInstance().getPaperSize(context);

                if (paperSize != null) {
                    labelWidth = paperSize.getWidth();
                } else {
                    // In the fallback table, exact names are checked first, then the "LP15" and
                    // "S2" prefixes, with 40 as the catch-all. For the listed types the width is
                    // 40 when the language id is non-zero and 30 when it is 0.
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")
                    ) {
                        //中文英文宽度分开处理；
                        labelWidth = LanguageUtil.getLanguageNoDefault(context).getId() != 0 ? 40 : 30;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")) {
                        labelWidth = 100;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")) {
                        labelWidth = 50;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("LP15")) {
                        labelWidth = 30;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("S2")) {
                        labelWidth = 50;
                    } else {
                        labelWidth = 40;
                    }
                }
            }

            // Runs after every non-model source, so "U4"/"X4" always end at 100 and "X2" at 40,
            // even if the series style or customized paper gave another value. Only a model from
            // the factory skips this override.
            switch (DeviceManager.getInstance().getDeviceType()) {
                case "U4":
                case "X4":
                    labelWidth = 100;
                    break;
                case "X2":
                    labelWidth = 40;
                    break;
            }
        }

        return labelWidth;
    }

    /**
     * Mirrors getDefaultWidth's order of sources and its final "U4"/"X4"/"X2" override, and
     * returns the height in millimetres. Example: type "P12" with no model or paper source gives
     * 12 when the language id is non-zero and 15 when it is 0.
     */
    public int getDefaultHeight() {
        int defaultHeight;
        String deviceType=DeviceManager.getInstance().getDeviceType();
        BaseDeviceModel deviceModel=DeviceModelFactory.getByDeviceType(deviceType);
        if(deviceModel!=null){
            deviceModel.updateDefaultLabelSizeByLanguage(LanguageUtil.getLanguageNoDefault(context).getId());
            defaultHeight=deviceModel.getCreateLabelConfigure().getLabelDefaultSize().getHeight();
        }else
        {
            DeviceSeriesStyle deviceSeriesStyle=DeviceManager.getInstance().getDeviceSeriesStyle();
            if(deviceSeriesStyle!=null&&deviceSeriesStyle.getStyle().getDefaultPaper().isEnable()){
                defaultHeight=deviceSeriesStyle.getStyle().getDefaultPaper().getHeight();
            }else{
                DevicePaper paperSize = CustomizedDevicesImpl.getInstance().getPaperSize(context);

                if (paperSize != null) {
                    defaultHeight = paperSize.getHeight();
                } else {
                    Log.d("label,", "deviceType:" + deviceType);
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P11")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P15")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "A1")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "S12")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "M1")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P1s")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LPC74")
                    ) {
                        //中英文 高度处理；
                        defaultHeight = LanguageUtil.getLanguageNoDefault(context).getId() != 0 ? 12 : 15;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D100")
                            || TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "D200")) {
                        defaultHeight = 150;
                    } else if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LuckP_D1")) {
                        defaultHeight = 15;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("LP15")) {
                        defaultHeight = 12;
                    } else if (DeviceManager.getInstance().getDeviceType().startsWith("S2")) {
                        // The "S2" prefix branch yields 30, the same value as the catch-all below.
                        defaultHeight = 30;
                    } else {
                        defaultHeight = 30;
                    }
                }
            }

            // Overrides every non-model result: 150 for "U4" and "X4", 30 for "X2". For U4 this
            // keeps the default height under its 160 mm maximum, just as the default width of 100
            // stays under 108.
            switch (DeviceManager.getInstance().getDeviceType()) {
                case "U4":
                case "X4":
                    defaultHeight = 150;
                    break;
                case "X2":
                    defaultHeight = 30;
                    break;
            }
        }


        return defaultHeight;
    }

}
