// Stand-in for Umeng share's WXCallbackActivity (com.umeng.umsdk:share-wx, not served here): the screen
// WeChat calls back into. No WeChat sign-in is started here, so it just closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
