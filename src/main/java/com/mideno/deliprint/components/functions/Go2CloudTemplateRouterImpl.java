/*
 * Shows a usage-tips dialog and opens the cloud template screen from the callback attached to the
 * dialog's "got it" button.
 */
package com.mideno.deliprint.components.functions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.dialog.MessageDialogStyleOne;
import com.mideno.deliprint.yxq.interfaces.functions.Go2CloudTemplateRouter;
import com.mideno.deliprint.yxq.template.CloudTemplateActivity;

public class Go2CloudTemplateRouterImpl implements Go2CloudTemplateRouter {

    private static final Go2CloudTemplateRouter instance = new Go2CloudTemplateRouterImpl();

    private Go2CloudTemplateRouterImpl() {

    }

    public static Go2CloudTemplateRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Context context) {
        // Navigation happens inside the listener passed with the got-it label, not right after
        // show returns. The lambda captures context, which must still be usable when the button is
        // pressed.
        new MessageDialogStyleOne(context).show(context.getString(R.string.template_usage_tips_title), context.getString(R.string.template_usage_tips_content), context.getString(R.string.got_it), view -> {
            Intent mIntent = new Intent(context, CloudTemplateActivity.class);
            context.startActivity(mIntent);
        });
    }
}
