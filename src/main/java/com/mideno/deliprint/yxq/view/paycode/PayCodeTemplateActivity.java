/*
 * Shows the pay code templates and returns the picked one to the caller as RESULT_OK with an
 * integer "type" from 0 to 7 and a display "name". The back icon finishes without setting a
 * result, so the caller sees RESULT_CANCELED.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;

public class PayCodeTemplateActivity extends BaseActivity {

    /**
     * The result is set before closing, since the caller receives only what was set by the time
     * the activity finishes.
     */
    private void setTemplateCheck(int type, String name) {
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("name", name);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    public static void start(Activity activity, int type, int requestCode) {
        Intent intent = new Intent(activity, PayCodeTemplateActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code_template);
        ButterKnife.bind(this);
    }


    /**
     * Each template's type here is the value PayCodeRecordAdapter switches on to choose its QR
     * view, e.g. ll_zfb gives 2.
     */
    @OnClick({R.id.img_back, R.id.ll_wx_1, R.id.ll_wx_2, R.id.ll_zfb, R.id.ll_yzf, R.id.ll_nh, R.id.ll_jhzf, R.id.ll_bd_1, R.id.ll_bd_2})
    public void onTemplateClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.ll_wx_1:
                setTemplateCheck(0, "微信收款码-A款");
                break;
            case R.id.ll_wx_2:
                setTemplateCheck(1, "微信收款码-A款");
                break;
            case R.id.ll_zfb:
                setTemplateCheck(2, "支付宝收款码-A款");
                break;
            case R.id.ll_yzf:
                setTemplateCheck(3, "支付宝收款码-B款");
                break;
            case R.id.ll_nh:
                setTemplateCheck(4, "农行收款码");
                break;
            case R.id.ll_jhzf:
                setTemplateCheck(5, "具合收款码");
                break;
            case R.id.ll_bd_1:
                setTemplateCheck(6, "白底收款码30款");
                break;
            case R.id.ll_bd_2:
                setTemplateCheck(7, "白底收款码50款");
                break;
            default:
                break;
        }
    }
}
