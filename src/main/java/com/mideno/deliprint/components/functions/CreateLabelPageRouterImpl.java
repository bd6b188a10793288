/*
 * Opens the label-creation screen, choosing the activity and the "pager_type" extra from the
 * connected device. When directlyCreate is false it goes to the paper picker. Otherwise it tries
 * these sources in order: the device series style's continuous direction, then the device model's
 * default continuous type, then a fixed list of device types, and finally the label editor with
 * type 2. The class keeps no state and is reached through getInstance.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.editor.LabelPaperActivity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.interfaces.functions.CreateLabelPageRouter;
import com.mideno.deliprint.yxq.view.AddLableAllActivity;
import com.mideno.deliprint.yxq.view.HContinuousPaperActivity;

public class CreateLabelPageRouterImpl implements CreateLabelPageRouter {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final CreateLabelPageRouter instance = new CreateLabelPageRouterImpl();

    private CreateLabelPageRouterImpl() {

    }

    public static CreateLabelPageRouter getInstance() {
        return instance;
    }


    @Override
    public void start(Context context, boolean directlyCreate,int pageType) {
        if (!directlyCreate) {
            // When not creating directly, the user first picks paper in LabelPaperActivity.
            LabelPaperActivity.start(context, null);
        } else {
            DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.get(DeviceManager.getInstance().getDeviceName());
            // This branch runs only for a non-null style whose default paper opts into the newer
            // continuous-direction setting. A null style, such as for an unrecognised device name,
            // falls through to the model lookup below.
            if (deviceSeriesStyle!=null && deviceSeriesStyle.getStyle().getDefaultPaper().userNewContinuousDirection()) {
                int type = deviceSeriesStyle.getStyle().getDefaultPaper().getContinuousDirection();
                // Only directions 2 and 3 start an activity; any other value leaves this branch
                // without opening a screen.
                switch (type) {
                    case 2:  {
                        Intent intent = new Intent(context, AddLableAllActivity.class);
                        intent.putExtra("pager_type", String.valueOf(2));
                        context.startActivity(intent);
                        break;
                    }
                    case 3:{
                        Intent intent = new Intent(context, HContinuousPaperActivity.class);
                        intent.putExtra("pager_type", String.valueOf(3));
                        context.startActivity(intent);
                        break;
                    }
                }
            } else {
                BaseDeviceModel deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
                // -1 marks a model with no default continuous type. Any other value, such as 3, is
                // sent as the text "3" to the horizontal continuous-paper screen.
                if (deviceModel!=null && deviceModel.getCreateLabelConfigure().getDefaultContinuousType()!=-1) {
                    Intent i = new Intent(context, HContinuousPaperActivity.class);
                    i.putExtra("pager_type", deviceModel.getCreateLabelConfigure().getDefaultContinuousType()+"");
                    context.startActivity(i);
                } else {
                    // TextUtils.equals accepts null, so a null device type fails all three checks
                    // and reaches the default below.
                    if (TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "P12") ||
                            TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "YEW12") ||
                            TextUtils.equals(DeviceManager.getInstance().getDeviceType(), "LP90")) {
                        Intent i=new Intent(context, HContinuousPaperActivity.class);
                        i.putExtra("pager_type", "3");
                        context.startActivity(i);
                    } else {
                        // This is the last fallback: the label editor with pager type "2", the
                        // same screen and value that direction 2 gives above.
                        Intent intent = new Intent(context, AddLableAllActivity.class);
                        intent.putExtra("pager_type", 2+"");
                        context.startActivity(intent);
                    }
                }
            }
        }
    }
}
