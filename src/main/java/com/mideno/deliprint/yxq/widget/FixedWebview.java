/*
 * A WebView subclass whose four constructors all pass the incoming context through getFixedContext
 * before calling the matching WebView constructor. On API levels 23 and above, the caller's
 * context reaches WebView unchanged.
 */
package com.mideno.deliprint.yxq.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

import androidx.annotation.RequiresApi;

public class FixedWebview extends WebView {

    public FixedWebview(Context context) {
        super(getFixedContext(context));
    }

    /**
     * Below API 23, hands the WebView a context built from a fresh Configuration.
     */
    public static Context getFixedContext(Context context) {

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
            // Each call creates a new context object, so a WebView built below API 23 never holds
            // the caller's own context instance.
            Context fixedContext = context.createConfigurationContext(new Configuration());
            return fixedContext;
        }

        return context;
    }


    public FixedWebview(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public FixedWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    /**
     * Only this constructor is limited to API 21, which is the level where WebView gained its
     * four-argument constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FixedWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
