/*
 * Registers a new account with a phone number, an SMS verification code and a password, then opens
 * the login screen. onViewClicked routes the back, get-code, submit and rule taps to their
 * actions. getCode posts the phone number to the send-code endpoint, and on success disables the
 * get-code button and starts timer1. timer1 counts down on that button and re-enables it after 60
 * seconds, and onDestroy cancels it. register validates the inputs, hashes the password and posts
 * the form; on success it passes the phone number and password to LoginActivity.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.MD5Util;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.RuleActivity;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.btn_login)
    TextView btnLogin;
    @BindView(R.id.rule)
    TextView rule;
    @BindView(R.id.getcode)
    TextView getcode;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.edit_pwd)
    EditText editPwd;

    /**
     * Runs for 60000 ms and ticks every 1000 ms; onTick receives the remaining milliseconds, so
     * 45000 shows "45秒", and onFinish restores the enabled button and its original label.
     */
    CountDownTimer timer1 = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long l) {
            getcode.setTextColor(Color.parseColor("#666666"));
            getcode.setText(l / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            getcode.setEnabled(true);
            getcode.setTextColor(Color.parseColor("#55BFBE"));
            getcode.setText("获取验证码");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending ticks from updating the get-code view after the activity has
        // been destroyed.
        timer1.cancel();
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.getcode, R.id.btn_login,R.id.rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.getcode:
                getCode();
                break;
            case R.id.btn_login:
                register();
                break;
            case R.id.rule:
                Intent in=new Intent(this,RuleActivity.class);
                // The rule screen receives a "type" extra of "1".
                in.putExtra("type","1");
                startActivity(in);
                break;
        }
    }

    private void getCode() {

        // Only the length is checked, so any 11-character input, digits or not, goes to the
        // server.
        if (editPhone.getText().length() != 11) {
            ToastUtil.showShort(this, "请填写正确的手机号码！");
        } else {
            HashMap<String, Object> paramMap = new HashMap<>();
            paramMap.put("telephone", editPhone.getText().toString());
            paramMap.put("type", "1");
            RequestParams params = ParamUtil.requestParams(paramMap);
            MidenoService.postWithLoding(this, params, ServiceInterface.sendCode, new MidenoService.Listener() {
                @Override
                public void onFinish(boolean isSuccess, String message, String data) {
                    if (isSuccess) {
                        // The button is disabled only after the server reports success, so a
                        // failed request leaves it usable for a retry.
                        getcode.setEnabled(false);
                        timer1.start();
                    }
                }
            });
        }


    }

    public void register() {
        // The password is checked before the code, so at most one toast appears; both checks use
        // trimmed text, and a code of 4 or more characters passes.
        if (editPwd.getText().toString().trim().length() < 6) {
            ToastUtil.showShort(this, "密码不能少于6位！");
            return;
        }
        else  if (editCode.getText().toString().trim().length() < 4) {
            ToastUtil.showShort(this, "请输入正确的验证码！");
            return;
        }


        HashMap<String, Object> paramMap = new HashMap<>();
        // The phone number is not re-validated here and is sent untrimmed.
        paramMap.put("telephone", editPhone.getText().toString());
        paramMap.put("verify", editCode.getText().toString().trim());
        // The MD5 of the trimmed password is computed twice and sent as both passwd and
        // repeat_passwd, so the two values always match.
        paramMap.put("passwd", MD5Util.getMD5(editPwd.getText().toString().trim()));
        paramMap.put("repeat_passwd", MD5Util.getMD5(editPwd.getText().toString().trim()));
        paramMap.put("reg_platform", "1");
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.Login, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess){
                    // The phone number and the raw, untrimmed password are passed to the login
                    // screen, and finish removes this screen from the back stack.
                    Intent in=new Intent(RegisterActivity.this,LoginActivity.class);
                    in.putExtra("username",editPhone.getText().toString());
                    in.putExtra("pwd",editPwd.getText().toString());
                    startActivity(in);
                    finish();
                }
                else dismissLoading();
            }
        });
    }
}
