/*
 * Base fragment that inflates a layout chosen by the subclass and runs a fixed start-up sequence
 * in onViewCreated: it captures the context and activity, picks the device model for the current
 * device type, then calls initView, onNewIntent with the arguments, initData and initListener in
 * that order before registering with EventBus. onDestroyView undoes this by dismissing dialogs,
 * unregistering and clearing the context and activity. The dialog and toast helpers post to the UI
 * thread through the activity and do nothing once it is gone or destroyed. One activity-result
 * launcher, registered at construction, hands each result to the callback stored by the latest
 * startActivityForResult call.
 */
package com.mideno.deliprint.yxq.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.ColorInt;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.dialog.ConfirmMessageDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.global.models.device.BaseDeviceModel;
import com.mideno.deliprint.yxq.global.models.device.DeviceModelFactory;
import com.mideno.deliprint.yxq.utils.statusbar.StatusBarUtil;
import com.mideno.deliprint.yxq.widget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class InitFragment extends Fragment implements View.OnClickListener {
    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private final ActivityResultLauncher<Intent> startActivityForResultLaunCher =
            registerForActivityResult(new IntentActivityResultContract(), new ActivityResultCallback<Intent>() {
                @Override
                public void onActivityResult(Intent data) {
                    // Results that arrive with no stored callback are dropped; whether an Intent
                    // came back is the only thing that separates OK from canceled here.
                    if (null != intentCallBack) {
                        if (null != data) {
                            intentCallBack.onResultOK(data);
                        } else {
                            intentCallBack.onResultCanceled(null);
                        }
                    }
                }
            });


    /**
     * Set in onCreateView; findViewById depends on it, so calling that earlier throws a
     * NullPointerException.
     */
    protected View view;
    /**
     * Both are set in onViewCreated and cleared in onDestroyView; every UI helper below checks
     * them first.
     */
    public Context mContext;
    public FragmentActivity mActivity;

    protected BaseDeviceModel deviceModel;

    /**
     * Created on first use and reused, so repeated show calls reuse one dialog instead of stacking
     * new ones.
     */
    private LoadingDialog loadingDialog;

    private ConfirmMessageDialog messageDialog;

    /**
     * Holds only the most recent caller's callback; a second startActivityForResult before the
     * first returns replaces it, and that later caller receives the result.
     */
    private IntentCallBackInterface intentCallBack;

    public void dismissConfirmMessageDialog() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != messageDialog) {
                        messageDialog.dismiss();
                    }
                }
            });
        }
    }

    public void dismissLoadingDialog() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(() -> {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            });
        }
    }

    public <T extends View> T findViewById(@IdRes int viewId) {
        return view.findViewById(viewId);
    }

    @LayoutRes
    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initListener();

    public abstract void initView();

    /**
     * Receives getArguments(), which is null when the fragment was created without arguments.
     */
    public abstract void onNewIntent(Bundle intent);

    /**
     * Override point for clicks; subclasses set this fragment as a view's listener, and
     * onClick(View) passes on just the view id.
     */
    public void onClick(int viewId) {
    }

    @Override
    public void onClick(View v) {
        onClick(v.getId());
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.view = inflater.inflate(getLayoutId(), container, false);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Must run before mActivity is cleared, since the dismiss helpers do nothing without an
        // activity.
        dismissLoadingDialog();
        dismissConfirmMessageDialog();
        // Paired with the register call at the end of onViewCreated, so a recreated view can
        // register again without EventBus rejecting a second registration.
        EventBus.getDefault().unregister(this);
        this.mContext = null;
        this.mActivity = null;
        super.onDestroyView();
    }

    /**
     * Delivered on the main thread only while registered, that is, between onViewCreated and
     * onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity mEventBusEntity) {
        if ("CHANGED_LANGUAGE".equals(mEventBusEntity.getId())) {
        }
    }

    /**
     * Hook that onResume calls each time the fragment resumes, so subclasses can reapply
     * status-bar styling.
     */
    public void setStatusBar() {
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBar();
    }

    /**
     * As a sticky subscriber, it receives the last sticky EventBusEntity immediately on
     * registration, which happens after initialization has finished.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onStickyEvent(EventBusEntity mEventBusEntity) {
        switch (mEventBusEntity.getId()) {
            case "DEVICE_STATUS":
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured before initView so that helpers called during initialization already have a
        // context and activity.
        mContext = getContext();
        mActivity = getActivity();
        // Resolved again each time the view is created, so a device-type change shows up when the
        // view is recreated.
        deviceModel = DeviceModelFactory.getByDeviceType(DeviceManager.getInstance().getDeviceType());
        initView();
        // Runs after initView so argument values can be written into views that already exist.
        onNewIntent(getArguments());
        initData();
        initListener();
        // Registered last so no event, sticky ones included, is handled before the views and data
        // are set up.
        EventBus.getDefault().register(this);
    }

    /**
     * The root view fits system windows only when isTranslucent is false; if the dark-text request
     * returns false, a fixed fallback color is set instead.
     */
    protected void setRootViewFitsSystemWindows(boolean showStatusTextDarkTheme, boolean isTranslucent) {
        StatusBarUtil.setRootViewFitsSystemWindows(mActivity, !isTranslucent);
        StatusBarUtil.setTranslucentStatus(mActivity);
        if (!StatusBarUtil.setStatusBarDarkTheme(mActivity, showStatusTextDarkTheme)) {
            StatusBarUtil.setStatusBarColor(mActivity, 0x55000000);
        }
    }

    /**
     * The given color applies only when the dark-theme call succeeds; for example, requesting
     * white with dark text on a bar where that call returns false gets the fixed fallback color
     * instead.
     */
    public void setStatusBarColor(@ColorInt int color, boolean showStatusTextDarkTheme) {
        if (!StatusBarUtil.setStatusBarDarkTheme(mActivity, showStatusTextDarkTheme)) {
            StatusBarUtil.setStatusBarColor(mActivity, 0x55000000);
        } else {
            StatusBarUtil.setStatusBarColor(mActivity, color);
        }
    }

    protected void setStatusBarViewFitsSystemWindows(boolean showStatusTextDarkTheme, @IdRes int layoutId, @IdRes int statusBarId) {
        StatusBarUtil.setViewFitsSystemWindows(mActivity, layoutId, statusBarId);
        StatusBarUtil.setTranslucentStatus(mActivity);
        if (!StatusBarUtil.setStatusBarDarkTheme(mActivity, showStatusTextDarkTheme)) {
            StatusBarUtil.setStatusBarColor(mActivity, 0x55000000);
        }
    }

    public void showConfirmMessageDialog(String message, String confirmText) {
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again inside the runnable because onDestroyView may clear mContext
                    // between posting and running.
                    if (null == mContext) {
                        return;
                    }
                    if (null == messageDialog) {
                        messageDialog = new ConfirmMessageDialog(mContext);
                    }
                    messageDialog.show(message, confirmText);
                }
            });
        }
    }

    public void showLoadingDialog() {
        if (mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(() -> {
                if (null == mContext) {
                    return;
                }
                if (null == loadingDialog) {
                    loadingDialog = new LoadingDialog(mContext);
                }
                loadingDialog.show();
            });
        }
    }

    public void showToast(String message) {
        // TextUtils.isEmpty covers null too, so null or empty messages never produce a toast.
        if (!TextUtils.isEmpty(message) && mActivity != null && !mActivity.isDestroyed()) {
            mActivity.runOnUiThread(() -> {
                if (null != mContext) {
                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void startActivity(Class cls) {
        Intent intent = new Intent(mContext, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Intent intent, IntentCallBackInterface intentCallBack) {
        // Stored before launching so the launcher's callback can find it when the result arrives.
        this.intentCallBack = intentCallBack;
        startActivityForResultLaunCher.launch(intent);
    }

    /**
     * Empty hooks for subclasses; nothing here calls them.
     */
    public void onActivityResume() {

    }

    public void onActivityPause() {

    }
}
