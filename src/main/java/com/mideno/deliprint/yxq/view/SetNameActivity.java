/*
 * Lets the user edit a nickname and save it to the server. A click on save checks that the trimmed
 * text is not empty, then posts it as the "name" parameter to the changePerson endpoint. On
 * success the same trimmed text is copied into the shared MyApplication.mUser and the screen
 * closes; a failed post only hides the loading indicator and keeps the screen open.
 */
package com.mideno.deliprint.yxq.View;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class SetNameActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.edit_tv)
    EditText editTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setname);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);

    }

    @OnClick({R.id.img_back, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.save:
                // Trimming first means input made only of spaces counts as empty, so it shows the
                // prompt and sends no request.
                if (TextUtils.isEmpty(editTv.getText().toString().trim())) {
                    toast("请输入昵称");
                } else {
                    setPerson();
                }

                break;
        }
    }


    private void setPerson() {
        showLoading("正在保存");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("name", editTv.getText().toString().trim());
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.changePerson, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The local user object changes only after the server reports success, so a
                    // failed save leaves it as it was.
                    MyApplication.mUser.setName(editTv.getText().toString().trim());
                    dismissLoading();
                    finish();
                } else {
                    dismissLoading();
                }
            }
        });


    }


}
