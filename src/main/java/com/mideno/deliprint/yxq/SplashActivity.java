/*
 * Runs the launch screen. It records app start and asks for privacy consent on first use, then
 * refreshes the login token and moves on to HomeActivity. Once consent is stored, it initialises
 * the AiPrint SDK, loads the cached account and sends a token refresh, with a 15-second timeout
 * posted on the root view. Success, failure and timeout all lead into navigateToHomeOnce, whose
 * flag lets only the first of them navigate. On cold starts on Android 10 and lower, the jump
 * waits until two seconds after app start.
 */
package com.mideno.deliprint.yxq;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.context.aiprint.AiPrintSdkAdapter;
import com.mideno.deliprint.yxq.login.Account;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.login.PrivacyPolicyDialog;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.RuleActivity;

public class SplashActivity extends InitActivity {
    private static final long REFRESH_TOKEN_TIMEOUT_MS = 15_000L;

    private String VISITORLOGIN = "VisitorLogin";
    private View root;
    private PrivacyPolicyDialog privacyPolicyDialog;

    /**
     * Set by whichever of success, failure or timeout comes first; the other two are then ignored.
     */
    private boolean hasNavigatedToHome;
    /**
     * A timeout is handled like a failed refresh: home opens with no account.
     */
    private final Runnable refreshTokenTimeoutRunnable = () -> navigateToHomeOnce(null);

    @Override
    public int getLayoutId() {
        if (Contants.isHuaWei()) {
            return R.layout.activity_splash_huawei;
        }
        return R.layout.activity_splash;
    }

    @Override
    public boolean canPasteClick() {
        return false;
    }

    @Override
    public void initView() {
        root = findViewById(R.id.view_root);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        AppContext.getInstance().initStart();
        // The consent flag is written by the privacy dialog and defaults to false, so first launch
        // shows the dialog.
        boolean agree = (boolean) SPUtil.get(this, "user_agree", false);
        Log.d("splash,", "agreee:" + agree);
        if (agree) {
            isLogin();
        } else {
            showPrivacyPolicyDialog();
        }
    }

    /**
     * 判断是否登录
     */
    private void isLogin() {
        AiPrintSdkAdapter.getInstance().init(this);
        LocalCache.getAccountInfo(this);
        refreshToken();
    }

    private void showPrivacyPolicyDialog() {
        // The dialog and its callback are built once and reused if the dialog is shown again.
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setCallback(new PrivacyPolicyDialog.Callback() {
                @Override
                public void onResult(boolean isAgree) {
                    // A refusal is stored as false too, so the dialog appears again on the next
                    // launch after finish().
                    SPUtil.put(SplashActivity.this, "user_agree", isAgree);
                    if (!isAgree) {
                        finish();
                    } else {
                        isLogin();
                    }
                }

                @Override
                public void onStartActivity(String type) {
                    Intent intent = new Intent(SplashActivity.this, RuleActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }
        privacyPolicyDialog.show();
    }

    /**
     * 刷新Token获取最新的个人信息
     */
    private void refreshToken() {
        showLoadingDialog();
        // Posted before the request so a callback arriving at once can still remove it in
        // navigateToHomeOnce.
        root.postDelayed(refreshTokenTimeoutRunnable, REFRESH_TOKEN_TIMEOUT_MS);
        AsyncHelper.getInstance().refreshToken(LocalCache.mRefreshToken, new ObjectResponseHandler<Account>(false) {
            @Override
            public void onFailure(int errorCode, String msg) {
                navigateToHomeOnce(null);
            }

            @Override
            public void onSuccess(Account responseObject) {
                navigateToHomeOnce(responseObject);
            }
        });
    }

    private void navigateToHomeOnce(Account account) {
        // Also skips when the activity is finishing or destroyed, for example a response that
        // arrives after the user has left.
        if (hasNavigatedToHome || isFinishing() || isDestroyed()) return;

        hasNavigatedToHome = true;
        // Removing the timeout keeps it from running later; the flag would ignore it anyway.
        root.removeCallbacks(refreshTokenTimeoutRunnable);
        dismissLoadingDialog();
        delayToHome(account);
    }

    /**
     * 跳转到登陆页面
     */
    private void toLoginActivity() {
        LocalCache.setUnLogin(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    /**
     * 跳转到主页
     *
     * @param account 通知个人页面
     */
    private void toHomeActivity(Account account) {
        // A null account clears the stored login; otherwise the refreshed token pair replaces the
        // cached one.
        if (account == null) {
            LocalCache.setUnLogin(this);
        } else {
            LocalCache.setToken(this, account.getAuthToken(), account.getRefreshToken());
        }
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * 冷启动时，Android 10 及以下闪屏至少显示2秒
     *
     * @param account 通知个人页面
     */
    private void delayToHome(final Account account) {
        long diffTime = System.currentTimeMillis() - AppContext.getInstance().getAppStartTime();
        // Example: on a cold start on Android 10, 800 ms after app start, diffTime is 800, so home
        // opens after 2000 - 800 = 1200 ms. On Android 11, or on a warm start, it opens at once.
        if (AppContext.getInstance().isColdStart() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && diffTime < 2000) {
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The activity may have closed during the wait, so the delayed jump is dropped
                    // then.
                    if (isFinishing() || isDestroyed()) return;
                    if (account != null) {
                        toHomeActivity(account);
                    } else {
                        // Without an account, the stored token is left untouched, unlike
                        // toHomeActivity(null), which clears the login state.
                        startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                        finish();
                    }
                }
            }, 2000 - diffTime);
        } else {
            if (account != null) {
                toHomeActivity(account);
            } else {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending refresh timeout so it cannot fire after the activity is gone.
        root.removeCallbacks(refreshTokenTimeoutRunnable);
        super.onDestroy();
    }
}
