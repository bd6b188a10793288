/*
 * Signs a user in with a phone number and a one-time verification code. onCreate binds the views,
 * requests storage, camera and location permissions, and reads the dialing code and country name
 * from the launching intent, falling back to 86 and a fixed country label. Tapping the code button
 * posts the number to the send-code endpoint and, on success, locks that button behind a 60-second
 * countdown. Tapping login posts the number, dialing code and code, then stores the returned user
 * and opens the main screen. Both requests share the phone_code field, so both send the dialing
 * code the screen was opened with.
 */
package com.mideno.deliprint.yxq.View;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.MainActivity;
import com.mideno.deliprint.yxq.Model.UserBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.SPUtil;
import com.mideno.deliprint.yxq.Utils.ToastUtil;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.btn_weixin)
    TextView btnWeixin;
    @BindView(R.id.btn_qq)
    TextView btnQq;
    @BindView(R.id.phone_num)
    TextView phoneNum;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.phone_addres)
    TextView phoneAddres;
    @BindView(R.id.adress_name)
    TextView adressName;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.btn_rule)
    TextView btnRule;
    /**
     * Set once in onCreate and never changed afterwards in this class.
     */
    private String phone_code;
    /**
     * Runs for 60 seconds and ticks every second. It only starts after a successful send-code
     * response. The button it relabels is disabled at that point and re-enabled in onFinish, so a
     * new code cannot be requested mid-countdown.
     */
    CountDownTimer timer1 = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            getcode.setTextColor(Color.parseColor("#FF5F59"));
            // Integer division drops the fraction, so 42500 ms left shows as 42s.
            getcode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            getcode.setEnabled(true);
            getcode.setTextColor(Color.parseColor("#FF5F59"));
            getcode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Request code 101 routes the result to the annotated success and fail methods below, and
        // the screen goes on loading either way.
        PermissionGen.needPermission(LoginActivity.this, 101,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION

                }
        );
        // A missing or empty extra falls back to 86, which also sets the label shown below.
        phone_code = getIntent().getStringExtra("num");
        if (TextUtils.isEmpty(phone_code)) {
            phone_code = "86";
        }
        if (TextUtils.isEmpty(getIntent().getStringExtra("country"))) {
            adressName.setText("中国");
        } else {
            adressName.setText(getIntent().getStringExtra("country"));
        }
        phoneNum.setText("+" + phone_code);
        // Only these two language values swap the header image; any other value keeps what the
        // layout sets.
        if (MyApplication.LANG_NAME.equals("zh-cn")) {
            imgBg.setImageResource(R.drawable.login_top_bg);
        } else if (MyApplication.LANG_NAME.equals("en-us")) {
            imgBg.setImageResource(R.drawable.login_top_en_bg);
        }
    }
    @PermissionSuccess(requestCode = 101)
    private void success() {
    }

    /**
     * Only a prompt is shown, and the activity stays open without the permissions.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        toast("请手动添加应用权限");
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its callbacks no longer update the views of a destroyed screen.
        timer1.cancel();
        super.onDestroy();
    }
    @OnClick({R.id.getcode, R.id.btn_login, R.id.phone_addres, R.id.btn_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.getcode:
                getCode();
                break;
            case R.id.btn_login:
                login();
                break;
            case R.id.phone_addres:
                // Started without waiting for a result, because this screen reads the dialing code
                // and country only from its own intent in onCreate.
                Intent in = new Intent(this, PhoneAdressActivity.class);
                startActivity(in);
                break;
            case R.id.btn_rule:
                Intent i = new Intent(this, RuleActivity.class);
                i.putExtra("type", "1");
                startActivity(i);
                break;
        }
    }

    private void login() {
        // Checks only that both fields are non-empty. The 11-character rule applies to requesting
        // a code, not to login.
        if (TextUtils.isEmpty(editPhone.getText().toString())) {
            ToastUtil.showShort(LoginActivity.this, "请输入账号！");
        } else if (TextUtils.isEmpty(editCode.getText().toString())) {
            ToastUtil.showShort(LoginActivity.this, "请输入验证码！");
        } else {
            showLoading("请稍后");
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("verify", editCode.getText().toString());
            paramMap.put("phone_code", phone_code);
            paramMap.put("telephone", editPhone.getText().toString());
            paramMap.put("reg_platform", "1");
            RequestParams params = ParamUtil.requestParams(paramMap);
            MidenoService.postWithLoding(LoginActivity.this, params, ServiceInterface.Login, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean isSuccess, String message, String data) {
                    // The loading indicator is dismissed on every outcome. On failure nothing else
                    // happens here, so the user stays on the form.
                    dismissLoading();
                    if (isSuccess) {//登录成功
                        UserBO userinfo = JSON.parseObject(data, UserBO.class);
                        // The raw response JSON is saved under the key user, while the parsed copy
                        // goes into MyApplication.mUser.
                        SPUtil.put(LoginActivity.this, "user", data);
                        MyApplication.mUser = userinfo;
                        Intent in = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(in);
                        // Finishing removes the login screen, so pressing back from the main
                        // screen does not return here.
                        finish();
                    }
                }
            });
        }
    }

    private void getCode() {
        // Length counts every character, so any 11-character entry passes whatever the dialing
        // code is, and other lengths are rejected even for codes other than 86.
        if (editPhone.getText().length() != 11) {
            ToastUtil.showShort(this, "请填写正确的手机号码！");
        } else {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("telephone", editPhone.getText().toString());
            paramMap.put("phone_code", phone_code);
            paramMap.put("type", "3");
            RequestParams params = ParamUtil.requestParams(paramMap);
            MidenoService.postWithLoding(LoginActivity.this, params, ServiceInterface.sendCode, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean isSuccess, String message, String data) {
                    if (isSuccess) {
                        // Disabled only once the server reports success, so a failed request
                        // leaves the button usable for a retry.
                        getcode.setEnabled(false);
                        timer1.start();
                    }
                }
            });
        }
    }
}
