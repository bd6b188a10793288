/*
 * Lets the user pick one of two sex options and save the choice to the server. The select field
 * holds 1 or 2, and onCreate seeds it from MyApplication.mUser. The two rows switch it and swap
 * which check mark is visible, and save posts it as the "sex" parameter to the changePerson
 * endpoint. The shared user is updated only on success, with the number turned into the string
 * form the user object holds.
 */
package com.mideno.deliprint.yxq.View;

import android.os.Bundle;
import android.view.View;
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

public class SetSexActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.save)
    TextView save;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.man_select)
    ImageView manSelect;
    @BindView(R.id.man_Ly)
    RelativeLayout manLy;
    @BindView(R.id.woman_select)
    ImageView womanSelect;
    @BindView(R.id.woman_Ly)
    RelativeLayout womanLy;

    /**
     * It starts at 1, so with no user or no stored sex the first option is what gets saved.
     */
    private int select = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setsex);
        ButterKnife.bind(this);
        if (MyApplication.mUser != null) {
            if (MyApplication.mUser.getSex() != null) {
                // Only the string "2" selects the second option; any other non-null value falls
                // back to the first.
                if (MyApplication.mUser.getSex().equals("2")) {
                    select = 2;
                    manSelect.setVisibility(View.GONE);
                    womanSelect.setVisibility(View.VISIBLE);
                } else {
                    select = 1;
                    manSelect.setVisibility(View.VISIBLE);
                    womanSelect.setVisibility(View.GONE);
                }
            }
        }
    }

    @OnClick({R.id.img_back, R.id.save, R.id.man_Ly, R.id.woman_Ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.save:
                setPerson();
                break;
            case R.id.man_Ly:
                // The selection and the visible check mark always change together, so the saved
                // value matches what is shown.
                select = 1;
                manSelect.setVisibility(View.VISIBLE);
                womanSelect.setVisibility(View.GONE);
                break;
            case R.id.woman_Ly:
                select = 2;
                manSelect.setVisibility(View.GONE);
                womanSelect.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void setPerson() {
        showLoading("正在保存");
        HashMap<String, Object> paramMap = new HashMap<>();
        // The value is sent as an integer, while the local user object keeps the string form.
        paramMap.put("sex", select);
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.changePerson, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The int 1 or 2 maps back to "1" or "2", which matches the comparison made in
                    // onCreate.
                    if (select == 1) {
                        MyApplication.mUser.setSex("1");
                    } else {
                        MyApplication.mUser.setSex("2");
                    }
                    dismissLoading();
                    finish();
                } else {
                    dismissLoading();
                }
            }
        });


    }

}
