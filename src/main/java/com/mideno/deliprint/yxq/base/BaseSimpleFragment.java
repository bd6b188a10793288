/*
 * Abstract fragment base that builds each screen in a fixed order: onCreateView inflates
 * getLayoutId(), binds ButterKnife to it, then calls initView, initData and setListener, and
 * onDestroyView releases that binding. The host activity cached in onAttach serves the navigation
 * helper, which can finish it and applies the slide transition. showLoading and dismissLoading add
 * and remove one reused overlay on the activity's content FrameLayout. Permission results go to
 * PermissionGen, and toasts pass a ClickUtils check first.
 */
package com.mideno.deliprint.yxq.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import kr.co.namee.permissiongen.PermissionGen;

public abstract class BaseSimpleFragment extends Fragment {
    /**
     * Set in onAttach; the cast throws ClassCastException if the host is not an AppCompatActivity.
     */
    protected AppCompatActivity mActivity;

    View view = null;
    Unbinder unbinder;
    /**
     * Inflated on the first showLoading call and reused afterwards, so there is at most one
     * overlay per fragment.
     */
    private View mLoadingView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this expects that method to have run.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (AppCompatActivity)activity;
    }

    //声明方法
    protected abstract int getLayoutId();// 加载布局

    protected abstract void initData();// 初始化数据

    protected abstract void initView(View view, Bundle savedInstanceState);// 初始化视图

    protected abstract void setListener();// 設置监听

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes before the three hooks so that fields bound by ButterKnife are already set
        // when initView, initData and setListener run.
        unbinder= ButterKnife.bind(this,view = inflater.inflate(getLayoutId(),container,false));
        initView(view,savedInstanceState);
        initData();
        setListener();
        return view;
    }

    protected Activity getHoldingActivity() {
        return mActivity;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is handed to PermissionGen before the default Fragment handling.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    protected void showLoading(String msg) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        View content = getActivity().findViewById(android.R.id.content);
        // If the content view is not a FrameLayout, nothing is shown.
        if ((content instanceof FrameLayout)) {
            if (mLoadingView == null) {
                mLoadingView = View.inflate(getContext(), R.layout.common_loading_view, null);
            }
            TextView txMsg = mLoadingView.findViewById(R.id.loading_msg);
            if (msg == null) {
                txMsg.setText("");
            } else {
                txMsg.setText(msg);
            }
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mLoadingView.setLayoutParams(layoutParams);
            // Detaching the overlay from any earlier parent lets a repeated call re-add the same
            // view, because addView rejects a view that already has a parent.
            ViewParent parent = mLoadingView.getParent();
            if (parent != null) {
                ((FrameLayout) parent).removeView(mLoadingView);
            }
            ((FrameLayout) content).addView(mLoadingView);
        }

    }

    protected void dismissLoading() {
        if (getActivity() == null) {
            return;
        }

        if (getActivity().findViewById(android.R.id.content) == null) {
            return;
        }

        View view = getActivity().findViewById(android.R.id.content);
        // Does nothing when showLoading never inflated the overlay.
        if ((view instanceof FrameLayout) && mLoadingView != null) {
            ((FrameLayout) view).removeView(mLoadingView);
        }
    }

    public void toast(String msg){
        // The toast appears only when ClickUtils.isFastClickToast() returns true.
        if (ClickUtils.isFastClickToast()) {
            ToastUtil.showShort(getContext(), msg);
        }
    }

    public void jumpToOtherActivity(Intent intent, boolean close) {
        // With close set, the current activity is finished before the new one starts; both
        // branches use the same translate_in/translate_out transition.
        if (close) {
            mActivity.finish();
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        } else {
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.translate_in, R.anim.translate_out);
        }
    }
}
