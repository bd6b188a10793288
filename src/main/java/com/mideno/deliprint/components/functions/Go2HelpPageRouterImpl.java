/*
 * Opens the user help page in an HTML screen, with its title taken from string resources.
 */
package com.mideno.deliprint.components.functions;

import android.app.Activity;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.interfaces.functions.Go2HelpPageRouter;
import com.mideno.deliprint.yxq.view.HtmlActivity;

public class Go2HelpPageRouterImpl implements Go2HelpPageRouter {

    private static final Go2HelpPageRouter instance = new Go2HelpPageRouterImpl();

    private Go2HelpPageRouterImpl() {

    }

    public static Go2HelpPageRouter getInstance() {
        return instance;
    }

    @Override
    public void start(Activity activity) {
        // The URL comes from LocalCache using the activity as context, and the title from
        // R.string.user_help; both are resolved at call time.
        HtmlActivity.start(activity, activity.getString(R.string.user_help), LocalCache.getAppCourseUrl(activity));
    }

}
