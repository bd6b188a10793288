/*
 * Records a tracking event for going from home to tattoo print, then sets the print type and opens
 * the tattoo prepare screen with the given image path. Tracking runs first inside its own try
 * block, so any exception there is swallowed and navigation still happens.
 */
package com.mideno.deliprint.components.functions;

import android.app.Activity;
import android.content.Intent;

import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.events.EventEnum;
import com.mideno.deliprint.yxq.context.events.EventTrackingContext;
import com.mideno.deliprint.yxq.interfaces.functions.Go2TattoPrintRouter;
import com.mideno.deliprint.yxq.model.bo.events.EditEventBO;
import com.mideno.deliprint.yxq.pages.tattoo.TattooPrintPrepareActivity;
import com.mideno.deliprint.yxq.utils.DensityUtils;

public class Go2TattoPrintRouterImpl implements Go2TattoPrintRouter {

    private static final Go2TattoPrintRouter instance = new Go2TattoPrintRouterImpl();

    private Go2TattoPrintRouterImpl() {

    }


    public static Go2TattoPrintRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Activity sourceActivity, String currentPage) {
        try {
            //带上事件
            EditEventBO editEventBO = EventTrackingContext.getInstance().getDefaultEditEventBO(EventEnum.HOME_GO_TO_TATTOO_PRINT);
            // The display name read from the activity is passed through getDisplayNameByDeviceName
            // before being stored as the event's device name.
            editEventBO.setDeviceName(AppContext.getInstance().getDisplayNameByDeviceName(AppContext.getInstance().getDisplayName(sourceActivity)));
            int[] sizes = DensityUtils.getScreenSize(sourceActivity);
            // Screen size is stored as "first*second" text; for example, sizes {1080, 2340}
            // becomes "1080*2340".
            editEventBO.setSearchKeyAmbiguousOne(sizes[0] + "*" + sizes[1]);
            EventTrackingContext.getInstance().addEvent(editEventBO);
        } catch (Exception e) {
            //事件异常不影响后续的逻辑
        }
        // This sits outside the try, so the print type is "tattoo" before the activity starts even
        // when tracking failed.
        AppContext.getInstance().setCurrentPrintType("tattoo");
        Intent intent = new Intent(sourceActivity, TattooPrintPrepareActivity.class);
        // The currentPage argument travels under the "imagePath" key and is put into the intent
        // unchanged.
        intent.putExtra("imagePath", currentPage);
        sourceActivity.startActivity(intent);
    }
}
