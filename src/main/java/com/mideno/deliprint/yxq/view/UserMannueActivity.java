/*
 * Shows the user manual screen: a back button, an introduction entry that opens RuleActivity, and
 * a question list entry that opens QuesionListActivity through BaseActivity's jumpToOtherActivity.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.R;

public class UserMannueActivity extends BaseActivity {

    @BindView(R.id.introduction_ly)
    LinearLayout introductionLy;
    @BindView(R.id.questionlist_ly)
    LinearLayout questionlistLy;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usermannue);
        ButterKnife.bind(this);
    }

    /**
     * One handler serves all three bound views; it switches on the clicked view's id, and the back
     * button only finishes this activity.
     */
    @OnClick({R.id.img_back, R.id.introduction_ly, R.id.questionlist_ly})
    public void onViewClicked(View view) {
        Intent in;
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.introduction_ly:
                in = new Intent(UserMannueActivity.this, RuleActivity.class);
                // The type extra is put as the String "2", so the receiving activity has to read
                // it with getStringExtra rather than getIntExtra.
                in.putExtra("type","2");
                startActivity(in);
                break;
            case R.id.questionlist_ly:
                Intent intent = new Intent(this, QuesionListActivity.class);
                jumpToOtherActivity(intent, false);
                break;
        }
    }
}
