/*
 * Reuses Umeng's WeChat callback activity unchanged, adding no behaviour.
 */
package com.mideno.deliprint.mark.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
