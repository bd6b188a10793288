/*
 * Feedback form. The back button closes the screen, and the post button sends the typed text.
 * postQuestion rejects empty input with a toast, otherwise it sends the text as "content" to
 * ServiceInterface.feedback. On success it shows a toast and closes; on failure it only hides the
 * loading indicator, leaving the text in place.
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

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.eidt)
    EditText eidt;
    @BindView(R.id.btn_post)
    TextView btnPost;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img_back, R.id.btn_post})
    public void onViewClicked(View view) {
        // A single handler serves both ids listed in @OnClick and tells them apart by the clicked
        // view's id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.btn_post:
                postQuestion();
                break;
        }
    }

    private void postQuestion() {
        // TextUtils.isEmpty rejects only zero-length text, so input made only of spaces is still
        // sent.
        if(TextUtils.isEmpty(eidt.getText().toString())){
            toast("请输入意见");
            return;
        }
        showLoading("加载中");
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("content",eidt.getText().toString());
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.feedback, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String body) {
                if (b) {
                    toast("提交成功");
                    dismissLoading();
                    // The screen closes only after a successful submit, once loading is dismissed.
                    finish();
                } else {
                    dismissLoading();
                }

            }
        });

    }
}
