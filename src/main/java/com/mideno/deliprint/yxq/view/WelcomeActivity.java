/*
 * Splash screen that waits two seconds, then sends the user to login or to the main screen, but
 * only after they accept a user agreement. On create it applies the stored language choice, unless
 * the intent carries a true "restart" extra. The delayed task reads the "user_agree" flag. If it
 * is set, jump opens LoginActivity when no saved "user" string exists; otherwise it parses that
 * string into MyApplication.mUser and opens MainActivity. If it is not set, showPopView shows the
 * agreement dialog. The is_find and pop_pending fields, updated in onResume and onPause, hold the
 * dialog back until the activity is resumed.
 */
package com.mideno.deliprint.yxq.View;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.MainActivity;
import com.mideno.deliprint.yxq.Model.UserBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.ACache;
import com.mideno.deliprint.yxq.Utils.SPUtil;

import java.util.Locale;

public class WelcomeActivity extends BaseActivity {

    ACache mCache;

    private AlertDialog.Builder userDialogBuild;
    AlertDialog userDialog;
    private boolean is_find;
    private boolean pop_pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // When the "restart" extra is true the current resource configuration is left untouched.
        if(!getIntent().getBooleanExtra("restart",false)){
            setLanguage();
        }
        mCache = ACache.get(this);


        // The runnable is never removed in this class, so it fires even if the activity was paused
        // meanwhile; showPopView covers that case through pop_pending.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
               // The stored value comes back as an Object and is cast to boolean; the false
               // default means a first launch always gets the dialog.
               boolean user_agreee =  (boolean)SPUtil.get(WelcomeActivity.this,"user_agree",false);
                if(user_agreee){
                    jump();
                }else{
                    showPopView();
                }




            }
        }, 2000);



    }

    @Override
    protected void onResume() {
        super.onResume();
        is_find = true;
        // A dialog whose delay ended while paused is shown here; the flag is cleared first so it
        // appears once.
        if (pop_pending) {
            pop_pending = false;
            showPopView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        is_find = false;
    }

    private void  jump(){
        // An empty default means a missing "user" entry is treated like an empty one and leads to
        // login.
        String data =   SPUtil.get(WelcomeActivity.this,"user","").toString();
        if(TextUtils.isEmpty(data)){
            Intent in = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(in);
            finish();
        }
        else{
            Log.e("data",data);
            // The saved JSON string is parsed into a UserBO and stored in a static field before
            // MainActivity starts.
            MyApplication.mUser  = JSON.parseObject(data,UserBO.class);
            Intent in = new Intent(WelcomeActivity.this, MainActivity.class);
            startActivity(in);
            finish();
        }
    }


    private void setLanguage() {
        SharedPreferences sharedPre = getSharedPreferences("language", MODE_PRIVATE);
        // "lang" 0 follows the system locale, 1 forces Chinese and 2 forces English; any other
        // value leaves the locale as it is.
        int language = sharedPre.getInt("lang", 0);
        Resources resources = this.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // The locale is read before setLocale runs, so in case 0 LANG_NAME comes from the current
        // configuration, e.g. "zh" gives "zh-cn". A system language other than zh or en leaves
        // LANG_NAME unchanged.
        Locale locale =getResources().getConfiguration().locale;
        Log.e("locale.getLanguage()",locale.getLanguage());
        switch (language) {
            case 0:
                Log.e("setLocale", "getDefault");
                config.setLocale(Locale.getDefault());

                if(locale.getLanguage().equals("zh")){
                    MyApplication.LANG_NAME = "zh-cn";
                }else if (locale.getLanguage().equals("en")){
                    MyApplication.LANG_NAME = "en-us";
                }
                break;
            case 1:
                Log.e("setLocale", "CHINESE");
                config.setLocale(Locale.CHINESE);
                MyApplication.LANG_NAME = "zh-cn";
                break;
            case 2:
                Log.e("setLocale", "ENGLISH");
                config.setLocale(Locale.ENGLISH);
                MyApplication.LANG_NAME = "en-us";
                break;
            default:
                break;
        }


        resources.updateConfiguration(config, dm);

    }


    /**
     * 用户协议 弹框
     */
    private void showPopView() {
        View layout = (View) getLayoutInflater().inflate(R.layout.pop_user_register, null);
        userDialogBuild = new AlertDialog.Builder(this);
        TextView comfrim = (TextView) layout.findViewById(R.id.comfirm);
        TextView cancle = (TextView) layout.findViewById(R.id.cancle);
        TextView protocol = (TextView) layout.findViewById(R.id.protocol);
        protocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(WelcomeActivity.this,RuleActivity.class);
                in.putExtra("type","1");
                startActivity(in);
            }
        });
        comfrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog != null) {
                    userDialog.dismiss();
                }
                // Persisting agreement lets the next launch go straight to jump.
                SPUtil.put(WelcomeActivity.this,"user_agree",true);
                jump();


            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userDialog != null) {
                    userDialog.dismiss();
                }
                // Refusal is stored and the splash closes without routing anywhere, so the dialog
                // returns on the next launch.
                SPUtil.put(WelcomeActivity.this,"user_agree",false);
                finish();

            }
        });

        userDialogBuild.setView(layout);
        // Back presses and outside taps cannot dismiss the dialog, so only confirm or cancel close
        // it.
        userDialogBuild.setCancelable(false);
        // Shown only between onResume and onPause; if the activity is paused when the delay ends,
        // the dialog is shown on the next onResume.
        if(is_find){
            userDialog=userDialogBuild.show();
        }else{
            pop_pending = true;
        }

    }

}
