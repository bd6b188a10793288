/*
 * Supplies the label paper sizes offered for the connected printer and shows them as a list.
 * getPaperSizeList reads the device type and name from DeviceManager and walks a fixed chain of
 * type checks to pick a preset list. If no check matches, it falls back to the device model
 * registry and then to a built-in switch. It returns a new list without touching the adapter's own
 * data. convert renders each entry as width and height, or width only after setPaperType has
 * switched the adapter to circle paper.
 */
package com.mideno.deliprint.yxq.editor.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.bean.PageSize;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.global.models.device.data.DefaultPageSize;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.model.local.LabelPaperData;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class PageSizeAdapter extends BaseQuickAdapter<DefaultPageSize, BaseViewHolder> {

    /**
     * Paper shape compared against LabelPaperData.CIRCLE in convert. It starts at 0 and changes
     * only through setPaperType.
     */
    private int paperType = 0;

    public PageSizeAdapter() {
        super(R.layout.item_page_size);
    }

    public List<DefaultPageSize> getPaperSizeList() {
        List<DefaultPageSize> result = new ArrayList<>();
        // Type and name are read once here, and every later check compares against these two
        // values. TextUtils.equals treats a null type as matching none of the constants.
        String deviceType = DeviceManager.getInstance().getDeviceType();
        String deviceName = DeviceManager.getInstance().getDeviceName();
        // Checks run top to bottom and the first match wins, so a type listed in any branch here
        // never reaches the model registry lookup further down.
        if (TextUtils.equals("ewtto ET",deviceType)){
            // Within this type, the device name chooses between three lists: six entries whose
            // first value is 50, eighteen entries, or twenty-three entries for any other name.
            if (GlobalDeviceTools.isTargetDevice(deviceName, "ewtto ET-Z0535")){
                result.add(new DefaultPageSize(50,15));
                result.add(new DefaultPageSize(50,30));
                result.add(new DefaultPageSize(50,40));
                result.add(new DefaultPageSize(50,50));
                result.add(new DefaultPageSize(50,60));
                result.add(new DefaultPageSize(50,80));
            } else if (GlobalDeviceTools.isTargetDevice(deviceName, "ewtto ET-Z0537")) {
                // DefaultPageSize and PageSize entries are mixed in one List<DefaultPageSize>,
                // which compiles only because PageSize is a subtype of DefaultPageSize.
                result.add(new PageSize(20,10));
                result.add(new PageSize(25,15));
                result.add(new PageSize(30,15));
                result.add(new PageSize(30,20));
                result.add(new PageSize(30,30));
                result.add(new PageSize(40,20));
                result.add(new PageSize(40,30));
                result.add(new PageSize(40,40));
                result.add(new PageSize(40,60));
                result.add(new PageSize(40,80));
                result.add(new PageSize(45,75));
                result.add(new PageSize(50,15));
                result.add(new PageSize(50,20));
                result.add(new PageSize(50,30));
                result.add(new PageSize(50,40));
                result.add(new PageSize(50,50));
                result.add(new PageSize(50,70));
                result.add(new PageSize(50,80));
            } else {
                // Twenty-three entries, identical to the default case of the switch below.
                result.add(new PageSize(20,10));
                result.add(new PageSize(25,15));
                result.add(new PageSize(30,15));
                result.add(new PageSize(30,20));
                result.add(new PageSize(30,30));
                result.add(new PageSize(40,20));
                result.add(new PageSize(40,30));
                result.add(new PageSize(40,40));
                result.add(new PageSize(40,60));
                result.add(new PageSize(40,80));
                result.add(new PageSize(45,75));
                result.add(new PageSize(50,15));
                result.add(new PageSize(50,20));
                result.add(new PageSize(50,30));
                result.add(new PageSize(50,40));
                result.add(new PageSize(50,50));
                result.add(new PageSize(50,70));
                result.add(new PageSize(50,80));
                result.add(new PageSize(60,40));
                result.add(new PageSize(60,80));
                result.add(new PageSize(70,40));
                result.add(new PageSize(70,50));
                result.add(new PageSize(70,80));
            }
        } else if (TextUtils.equals("P11", deviceType) || TextUtils.equals("P12", deviceType)
                || TextUtils.equals("P15", deviceType) || TextUtils.equals("YEW12", deviceType)
                || TextUtils.equals("A1", deviceType) || TextUtils.equals("LP90", deviceType)
                || TextUtils.equals("M1", deviceType) || TextUtils.equals("S15",deviceType)
                || TextUtils.equals("S12", deviceType) || TextUtils.equals("LP15", deviceType)
                || TextUtils.equals("P1s",deviceType) || TextUtils.equals("LPC74", deviceType)) {
            // The twelve types above share ten entries, each with a second value of 15 or less.
            result.add(new PageSize(22,12));
            result.add(new PageSize(22,14));
            result.add(new PageSize(26,15));
            result.add(new PageSize(30,12));
            result.add(new PageSize(30,14));
            result.add(new PageSize(30,15));
            result.add(new PageSize(40,12));
            result.add(new PageSize(40,14));
            result.add(new PageSize(40,15));
            result.add(new PageSize(50,15));
        } else if (TextUtils.equals("L50",deviceType) || TextUtils.equals("P50",deviceType)
                || TextUtils.equals("M57",deviceType) || TextUtils.equals("40048-050",deviceType)
                || TextUtils.equals("D50",deviceType) || TextUtils.equals("X2",deviceType)
                || TextUtils.equals("ET-Z0537",deviceType)) {

                // These seven types get the same eighteen entries as the second named device in
                // the first branch.
                result.add(new PageSize(20, 10));
                result.add(new PageSize(25, 15));
                result.add(new PageSize(30, 15));
                result.add(new PageSize(30, 20));
                result.add(new PageSize(30, 30));
                result.add(new PageSize(40, 20));
                result.add(new PageSize(40, 30));
                result.add(new PageSize(40, 40));
                result.add(new PageSize(40, 60));
                result.add(new PageSize(40, 80));
                result.add(new PageSize(45, 75));
                result.add(new PageSize(50, 15));
                result.add(new PageSize(50, 20));
                result.add(new PageSize(50, 30));
                result.add(new PageSize(50, 40));
                result.add(new PageSize(50, 50));
                result.add(new PageSize(50, 70));
                result.add(new PageSize(50, 80));
        } else if (TextUtils.equals("D100",deviceType)||TextUtils.equals("D200",deviceType)) {
            // Nineteen entries, also used by the three types in the switch's second case group.
            result.add(new PageSize(40,20));
            result.add(new PageSize(40,40));
            result.add(new PageSize(40,60));
            result.add(new PageSize(40,80));
            result.add(new PageSize(45,75));
            result.add(new PageSize(50,15));
            result.add(new PageSize(50,20));
            result.add(new PageSize(50,40));
            result.add(new PageSize(50,50));
            result.add(new PageSize(50,70));
            result.add(new PageSize(50,80));
            result.add(new PageSize(60,80));
            result.add(new PageSize(70,40));
            result.add(new PageSize(70,80));
            result.add(new PageSize(80,50));
            result.add(new PageSize(90,60));
            result.add(new PageSize(100,80));
            result.add(new PageSize(100,120));
            result.add(new PageSize(100,150));
        } else if (TextUtils.equals("LuckP_D1",deviceType)) {
            // Five entries with a first value of 50, matching the six-entry lists except that (50,
            // 80) is left out.
            result.add(new PageSize(50,15));
            result.add(new PageSize(50,30));
            result.add(new PageSize(50,40));
            result.add(new PageSize(50,50));
            result.add(new PageSize(50,60));
        } else if (TextUtils.equals("S2",deviceType) || TextUtils.equals("M50",deviceType)
                || TextUtils.equals("Jammuk_S2",deviceType) || TextUtils.equals("ET-Z0535",deviceType)) {
            // The same six DefaultPageSize entries as the first named-device list above.
            result.add(new DefaultPageSize(50,15));
            result.add(new DefaultPageSize(50,30));
            result.add(new DefaultPageSize(50,40));
            result.add(new DefaultPageSize(50,50));
            result.add(new DefaultPageSize(50,60));
            result.add(new DefaultPageSize(50,80));
        } else {
            // Types not matched above are looked up in the model registry. A hit returns that
            // model's configured sizes directly and skips the switch entirely.
            BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(deviceType);
            if (deviceModel != null) {
                return deviceModel.getCreateLabelConfigure().getDefaultPageSizes();
            }
            // A switch on a String needs a non-null deviceType at this point. The default label is
            // written first, but it still only catches types that match no case label.
            switch (deviceType) {
                default:
                    result.add(new PageSize(20,10));
                    result.add(new PageSize(25,15));
                    result.add(new PageSize(30,15));
                    result.add(new PageSize(30,20));
                    result.add(new PageSize(30,30));
                    result.add(new PageSize(40,20));
                    result.add(new PageSize(40,30));
                    result.add(new PageSize(40,40));
                    result.add(new PageSize(40,60));
                    result.add(new PageSize(40,80));
                    result.add(new PageSize(45,75));
                    result.add(new PageSize(50,15));
                    result.add(new PageSize(50,20));
                    result.add(new PageSize(50,30));
                    result.add(new PageSize(50,40));
                    result.add(new PageSize(50,50));
                    result.add(new PageSize(50,70));
                    result.add(new PageSize(50,80));
                    result.add(new PageSize(60,40));
                    result.add(new PageSize(60,80));
                    result.add(new PageSize(70,40));
                    result.add(new PageSize(70,50));
                    result.add(new PageSize(70,80));
                    break;
                // These three types get the same nineteen entries as the two-type branch above.
                case "X4":
                case "U4":
                case "L100":
                    result.add(new PageSize(40,20));
                    result.add(new PageSize(40,40));
                    result.add(new PageSize(40,60));
                    result.add(new PageSize(40,80));
                    result.add(new PageSize(45,75));
                    result.add(new PageSize(50,15));
                    result.add(new PageSize(50,20));
                    result.add(new PageSize(50,40));
                    result.add(new PageSize(50,50));
                    result.add(new PageSize(50,70));
                    result.add(new PageSize(50,80));
                    result.add(new PageSize(60,80));
                    result.add(new PageSize(70,40));
                    result.add(new PageSize(70,80));
                    result.add(new PageSize(80,50));
                    result.add(new PageSize(90,60));
                    result.add(new PageSize(100,80));
                    result.add(new PageSize(100,120));
                    result.add(new PageSize(100,150));
                    break;

            }


        }


        return result;
    }


    /**
     * Changing the shape redraws every row, because convert chooses its label format from
     * paperType.
     */
    public void setPaperType(int paperType){
        this.paperType = paperType;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, DefaultPageSize pageSize) {

        // Circle paper shows one dimension, so a width of 50 renders as 50mm. Other paper shows
        // both, so width 50 and height 30 render as 50*30mm.
        if (paperType == LabelPaperData.CIRCLE) {
            viewHolder.setText(R.id.tv_title, MessageFormat.format("{0}mm", pageSize.getWidth()));
        } else {
            viewHolder.setText(R.id.tv_title, MessageFormat.format("{0}*{1}mm", pageSize.getWidth(), pageSize.getHeight()));
        }
    }
}
