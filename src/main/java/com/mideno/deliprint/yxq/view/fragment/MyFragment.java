/*
 * Displays the signed-in user's name and avatar and opens a different screen for each tapped row.
 * onResume calls initData every time, so a name or avatar changed elsewhere appears on return.
 * onViewClicked maps each view id to an activity. ScrapPaperActivity receives "1" from ly_table
 * and "2" from ly_history, and RuleActivity receives "2" from ly_help.
 */
package com.mideno.deliprint.yxq.View.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.Base.BaseSimpleFragment;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.Model.UserBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.GlideRoundTransform;
import com.mideno.deliprint.yxq.View.CustomhelpActivity;
import com.mideno.deliprint.yxq.View.MyEquitmentActivity;
import com.mideno.deliprint.yxq.View.PersonActivity;
import com.mideno.deliprint.yxq.View.PrintSetActivity;
import com.mideno.deliprint.yxq.View.RuleActivity;
import com.mideno.deliprint.yxq.View.ScrapPaperActivity;
import com.mideno.deliprint.yxq.View.SystemSetActivity;
import com.yancy.imageselector.ImageConfig;

public class MyFragment extends BaseSimpleFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.ly_avatar)
    FrameLayout lyAvatar;
    @BindView(R.id.head_ly)
    LinearLayout headLy;
    Unbinder unbinder;
    @BindView(R.id.ly_device)
    LinearLayout lyDevice;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_table)
    LinearLayout lyTable;
    @BindView(R.id.ly_printset)
    LinearLayout lyPrintset;
    @BindView(R.id.ly_custom)
    LinearLayout lyCustom;
    @BindView(R.id.ly_system)
    LinearLayout lySystem;
    @BindView(R.id.nick_name)
    TextView nickName;
    private TimePickerView pvCustomTime;


    private UserBO userBean;

    private ImageConfig imageConfig;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields once the base class has inflated the root. initData, called
        // from onResume, relies on nickName and ivAvatar being bound by that point.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Both head_ly and ly_avatar lead to PersonActivity, so tapping the avatar or the header row
     * has the same effect.
     */
    @OnClick({R.id.ly_device, R.id.ly_avatar, R.id.ly_history, R.id.ly_help, R.id.head_ly, R.id.ly_custom, R.id.ly_printset, R.id.ly_table, R.id.ly_system})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_device:
                Intent in = new Intent(mActivity, MyEquitmentActivity.class);
                startActivity(in);
                break;
            case R.id.ly_history:
                // Type "2" selects the history list in ScrapPaperActivity, matching MineFragment's
                // more_ly when its history tab is active.
                Intent in1 = new Intent(mActivity, ScrapPaperActivity.class);
                in1.putExtra("type", "2");
                startActivity(in1);
                break;
            case R.id.ly_help:
                Intent intent = new Intent(mActivity, RuleActivity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
                break;
            case R.id.head_ly:
                Intent in2 = new Intent(mActivity, PersonActivity.class);
                startActivity(in2);
                break;
            case R.id.ly_avatar:
                Intent in3 = new Intent(mActivity, PersonActivity.class);
                startActivity(in3);
                break;
            case R.id.ly_table:
                // Type "1" selects the saved drafts list, the value MineFragment sends when its
                // drafts tab is active.
                Intent in4 = new Intent(mActivity, ScrapPaperActivity.class);
                in4.putExtra("type", "1");
                startActivity(in4);
                break;
            case R.id.ly_printset:
                Intent in5 = new Intent(mActivity, PrintSetActivity.class);
                startActivity(in5);
                break;
            case R.id.ly_custom:
                Intent in6 = new Intent(mActivity, CustomhelpActivity.class);
                startActivity(in6);
                break;
            case R.id.ly_system:
                Intent in7 = new Intent(mActivity, SystemSetActivity.class);
                startActivity(in7);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super, releasing the views bound in onCreateView. After this, the bound
        // fields must not be used until the view is created again.
        unbinder.unbind();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here rather than only at creation picks up login, logout or profile edits
        // made in PersonActivity or elsewhere.
        initData();
    }

    @Override
    protected void initData() {
        // With no user, the name text changes and the avatar returns to the default image.
        if (MyApplication.mUser != null) {
            nickName.setText(MyApplication.mUser.getName());
            // The choice is made on getAvator being null or empty, but the image actually loaded
            // comes from getAvator_show.
            if (TextUtils.isEmpty(MyApplication.mUser.getAvator())) {
                ivAvatar.setImageResource(R.drawable.ic_default_user);
            } else {
                // Glide.with(this) ties the request to this fragment's lifecycle. The
                // GlideRoundTransform is built with the activity as its context.
                Glide.with(this).load(MyApplication.mUser.getAvator_show()).transform(new GlideRoundTransform(mActivity)).into(ivAvatar);
            }
        } else {
            nickName.setText("未登录");
            ivAvatar.setImageResource(R.drawable.ic_default_user);
        }

    }

    @Override
    protected void setListener() {

    }
}
