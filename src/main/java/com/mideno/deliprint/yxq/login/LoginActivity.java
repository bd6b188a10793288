/*
 * Runs the sign-in screen. A user logs in with a phone number or email plus a one-time code,
 * through Facebook, WeChat, QQ or Google, or goes on as a guest, and every login route ends in
 * toHomeActivity, which stores tokens or marks the session logged out. Clicks are routed through
 * onClick, where every login route first requires the agreement box to be checked and otherwise
 * opens the privacy dialog. The third-party routes share one AuthUser instance: each provider
 * callback fills it and then calls authLogin. Provider results come back through onActivityResult,
 * which passes them to the Facebook, share-library and Google handlers in that order.
 */
package com.mideno.deliprint.yxq.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.NewObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.customized.CustomizedConstantsConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedSDKConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.local.KeyPairs;
import com.mideno.deliprint.yxq.utils.HTagHandler;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.utils.Util;
import com.mideno.deliprint.yxq.view.RuleActivity;
import com.mideno.deliprint.yxq.widget.DrawableEditTextView;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Views are bound in initView and listeners in initListener, and the screen state is set up in
 * initData. initData reads views that only initView assigns, so it must run after initView.
 */
public class LoginActivity extends InitActivity {

    private ImageView ivFacebookLogin;
    private TextView viewNotLogin;
    private ImageView ivGooglePlay;
    private TextView tvAuthCode;
    private String VISITORLOGIN = "VisitorLogin";
    /**
     * Countdown for the code button. It is null before the first code request and after
     * releaseCountDownTimer; otherwise showCountDownTimer reuses it.
     */
    private CountDownTimer timer;
    private DrawableTextView tvCheckAgreement;
    private TextView tvAgreement;
    private TextView tvTips;
    private View viewThirdPartyLogin;
    private View viewThirdPartyLoginTitle;
    private DrawableEditTextView etAccount;
    private DrawableEditTextView etPsw;
    private TextView tvLoginTypeChange;
    /**
     * Created on first need by showPrivacyPolicyDialog and kept for later shows, so its callback
     * is registered only once.
     */
    private PrivacyPolicyDialog privacyPolicyDialog;
    /**
     * Shared by the Facebook, WeChat/QQ and Google routes: each one fills the fields and then
     * calls authLogin, which sends them to the server.
     */
    private final AuthUser authUser = new AuthUser();
    /**
     * Created only in initFacebook, so it stays null when no Facebook configuration exists;
     * onActivityResult checks that same condition before using it.
     */
    private CallbackManager mCallbackManager;
    /**
     * Chooses between the SMS and email flows for both the login button and the code button; it is
     * changed only through setIsMobileLogin.
     */
    private boolean isMobileLogin = true;
    private ImageView ivBack;

    /**
     * Source-retained holder of the int login modes stored in loginType; the annotation itself
     * does not survive compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginType {
        int LOGIN_MOBIEL = 0;
        int LOGIN_EMAIL = 1;
        int LOGIN_WECHAT = 2;
        int LOGIN_QQ = 3;
        int LOGIN_FACEBOOK = 4;
    }

    /**
     * Set by setIsMobileLogin and again just before each Facebook, WeChat or QQ login starts.
     */
    @LoginType
    private int loginType = LoginType.LOGIN_MOBIEL;

    @Override
    public void initData() {
        tvLoginTypeChange.setTypeface(null, Typeface.ITALIC);
        tvLoginTypeChange.getPaint().setUnderlineText(true);

        // The login tips are HTML; each tagged link opens RuleActivity with the link text as its
        // type extra, the same extra the privacy dialog passes.
        tvAgreement.setText(HTagHandler.fromHtml(CustomizedConstantsConfigure.getLoginTips(this), text -> {
            Intent intent = new Intent(mContext, RuleActivity.class);
            intent.putExtra("type", text);
            startActivity(intent);
        }));

        // Without a LinkMovementMethod the spans from fromHtml would be drawn but would not
        // respond to taps.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // Phone login is the starting mode only when the language id is 0 and the configuration
        // allows mobile login. Any other language id, such as 1, opens the screen in email mode.
        setIsMobileLogin(LanguageUtil.getLanguageNoDefault(mContext).getId() == 0 && CustomizedUIConfigure.supportMobileLogin());

        // Skipping initFacebook leaves mCallbackManager null, which is why onActivityResult
        // repeats this exact check.
        if (CustomizedSDKConfigure.getInstance().getFaceBookConfigure() != null) {
            initFacebook();
        }

    }

    //设置状态栏
    @Override
    public void setStatusBar() {
        // Full-screen layouts skip the base status bar handling and set the root view to fit
        // system windows instead.
        if (!fullScreen()) {
            super.setStatusBar();
        } else {
            setRootViewFitsSystemWindows(true, true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Profile fields gathered from a third-party provider. Every route that fills them sets
     * userGender to "0".
     */
    public static final class AuthUser {
        String authUserId;
        String userIcon;
        String userGender;
        String nickName;
    }

    @Override
    public void initListener() {
        // This activity is the listener for each of these views, and onClick(int) dispatches on
        // their ids, so the ids here must match the cases there.
        findViewById(R.id.tv_no_login).setOnClickListener(this);
        findViewById(R.id.iv_facebook_login).setOnClickListener(this);
        findViewById(R.id.iv_wechat_login).setOnClickListener(this);
        findViewById(R.id.iv_qq_login).setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        findViewById(R.id.tv_auth_code).setOnClickListener(this);
        findViewById(R.id.tv_check_agreement).setOnClickListener(this);
        findViewById(R.id.tv_login_type_change).setOnClickListener(this);
        findViewById(R.id.iv_google_play).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

    }

    @Override
    public void initView() {
        tvCheckAgreement = findViewById(R.id.tv_check_agreement);
        viewThirdPartyLogin = findViewById(R.id.view_third_party_login);
        viewThirdPartyLoginTitle = findViewById(R.id.view_third_party_login_title);
        viewNotLogin = findViewById(R.id.tv_no_login);
        tvAgreement = findViewById(R.id.tv_agreement);
        tvAuthCode = findViewById(R.id.tv_auth_code);
        etPsw = findViewById(R.id.et_psw);
        etAccount = findViewById(R.id.et_account);
        tvLoginTypeChange = findViewById(R.id.tv_login_type_change);
        tvTips = findViewById(R.id.tv_tips);
        ivFacebookLogin = findViewById(R.id.iv_facebook_login);
        ivGooglePlay = findViewById(R.id.iv_google_play);
        ivBack = findViewById(R.id.iv_back);

        // Builds the Google client here so that it exists before any click can reach signIn.
        loginGooglePlay();

        // Restores the account text typed on the last login attempt, which the login button saves
        // under the same key.
        String etAccountValue = (String) SPUtil.get(this, "et_account", "");
        if (etAccountValue != null && !etAccountValue.isEmpty()) {
            etAccount.setText(etAccountValue);
        }
    }

    /**
     * Registers the WeChat and QQ app keys with the share library when they are configured, loads
     * the cached account info and ticks the agreement box. It runs before each WeChat, QQ and
     * Google login, and after the user agrees in the privacy dialog.
     */
    private void initSDK() {

        KeyPairs<String, String> weixinConfigure = CustomizedSDKConfigure.getInstance().getWeixinConfigure();
        if (weixinConfigure != null) {
            PlatformConfig.setWeixin(weixinConfigure.getValue1(), weixinConfigure.getValue2());
        }

        KeyPairs<String, String> qqConfigure = CustomizedSDKConfigure.getInstance().getQQConfigure();
        if (qqConfigure != null) {
            PlatformConfig.setQQZone(qqConfigure.getValue1(), qqConfigure.getValue2());
        }

        LocalCache.getAccountInfo(mContext);
        tvCheckAgreement.setCheck(true);

    }

    private Boolean isGooglePlayInstalled() {
        try {
            getPackageManager().getPackageInfo("com.android.vending", 0);
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.FALSE;
        }
    }

    /**
     * Checks only that both fields are non-empty, in that order, so an empty phone is reported
     * before an empty code. The phone format is checked only in getSmsCode.
     */
    private void smsLogin() {
        String phone = Objects.requireNonNull(etAccount.getText()).toString();
        String authCode = Objects.requireNonNull(etPsw.getText()).toString();

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.login_phone));
            return;
        } else if (TextUtils.isEmpty(authCode)) {
            showToast(getString(R.string.login_code));
            return;
        }
        // Both callbacks dismiss the dialog, so every response clears it before the next step.
        showLoadingDialog();
        AsyncHelper.getInstance().smsCodeLogin(phone, authCode, new NewObjectResponseHandler<Account>() {
            @Override
            public void onSuccess(Account object) {
                dismissLoadingDialog();
                toHomeActivity(object);
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                dismissLoadingDialog();
                // Every failure shows the wrong-code message; statusCode and responseMessage are
                // not used.
                showToast(getString(R.string.incorrect_verification_code_please_re_enter_fixed));
            }
        });
    }

    /**
     * Sends whatever the provider callback last wrote into authUser, so it must be called only
     * after those fields are set.
     */
    private void authLogin() {
        showLoadingDialog();
        AsyncHelper.getInstance().authLogin(authUser.authUserId, authUser.nickName, authUser.userIcon, authUser.userGender, new ObjectResponseHandler<Account>() {
            @Override
            public void onFailure(int statusCode, String responseMessage) {
                dismissLoadingDialog();
                showToast(getString(R.string.txt_login_error));
            }


            @Override
            public void onSuccess(Account data) {
                dismissLoadingDialog();
                toHomeActivity(data);
            }
        });
    }

    /**
     * A null account means guest, so the session is marked logged out; otherwise both tokens are
     * stored. HomeActivity opens only when the launching intent has no type extra. When the extra
     * is present, finishing simply returns to the screen that opened login.
     */
    private void toHomeActivity(Account account) {
        if (account == null) {
            LocalCache.setUnLogin(mContext);
        } else {
            LocalCache.setToken(mContext, account.getAuthToken(), account.getRefreshToken());
        }

        if (getIntent().getStringExtra("type") == null) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        finish();
    }

    private void emailLogin() {
        Pattern p = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        String account = Objects.requireNonNull(etAccount.getText()).toString();
        String authCode = Objects.requireNonNull(etPsw.getText()).toString();

        // The checks run in order (empty address, empty code, then format), and only the first
        // failure's toast is shown.
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.login_email));
            return;
        } else if (TextUtils.isEmpty(authCode)) {
            showToast(getString(R.string.login_code));
            return;
        } else if (!p.matcher(account).matches()) {
            showToast(getString(R.string.feed_email));
            return;
        }

        showLoadingDialog();
        AsyncHelper.getInstance().emailCodeLogin(account, authCode, new NewObjectResponseHandler<Account>() {
            @Override
            public void onSuccess(Account object) {
                dismissLoadingDialog();
                toHomeActivity(object);
            }

            @Override
            public void onFailure(int statusCode, String responseMessage) {
                dismissLoadingDialog();
                showToast(getString(R.string.incorrect_verification_code_please_re_enter_fixed));
            }
        });
    }

    private void getSmsCode() {
        String phone = Objects.requireNonNull(etAccount.getText()).toString();

        // Unlike smsLogin, this checks the phone format with Util.isMobilePhone before calling the
        // server, and an invalid number shows the enter-phone hint.
        if (Util.isMobilePhone(phone)) {
            showLoadingDialog();
            AsyncHelper.getInstance().getSmsCode("SMS_LOGIN_USER_CODE", phone, new ObjectResponseHandler<String>() {
                @Override
                public void onFailure(int statusCode, String responseMessage) {
                    dismissLoadingDialog();
                    showToast(getString(R.string.txt_get_sms_code_error));
                }

                @Override
                public void onSuccess(String data) {
                    dismissLoadingDialog();
                    // The countdown starts only after the server accepts the request, so a failed
                    // request leaves the button enabled for another try.
                    showCountDownTimer();
                }
            });
        } else {
            showToast(getString(R.string.login_phone));
        }
    }

    private void getEmailCode() {
        String email = Objects.requireNonNull(etAccount.getText()).toString();
        Pattern p = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        // An address must pass both Util.isEmail and the local pattern. Failing the first shows
        // the enter-email hint; passing it but failing the second shows the format message.
        if (Util.isEmail(email)) {
            if (!p.matcher(email).matches()) {
                showToast(getString(R.string.feed_email));
            } else {
                showLoadingDialog();
                AsyncHelper.getInstance().getEmailCode(email, new ObjectResponseHandler<String>() {
                    @Override
                    public void onFailure(int statusCode, String responseMessage) {
                        dismissLoadingDialog();
                        showToast(getString(R.string.txt_get_sms_code_error));
                    }

                    @Override
                    public void onSuccess(String data) {
                        dismissLoadingDialog();
                        showCountDownTimer();

                    }
                });
            }
        } else {
            showToast(getString(R.string.login_email));
        }
    }

    /**
     * Switches the account field between phone and email entry by changing its hint, the tip text
     * and the keyboard type. The switch label names the other mode. The text already typed in the
     * field is not cleared.
     */
    private void setIsMobileLogin(boolean isMobileLogin) {
        this.isMobileLogin = isMobileLogin;
        if (!this.isMobileLogin) {
            loginType = LoginType.LOGIN_EMAIL;
            tvLoginTypeChange.setText(R.string.txt_mobile_login);

            etAccount.setHint(R.string.login_email);
            tvTips.setText(R.string.hint_register_email);
            etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            loginType = LoginType.LOGIN_MOBIEL;
            tvLoginTypeChange.setText(R.string.txt_email_login);
            etAccount.setHint(R.string.login_phone);
            tvTips.setText(R.string.hint_register_mobile_phone);
            etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        }

        // Visibility is only ever set to GONE here, so these checks can safely repeat on every
        // mode switch.
        if (!CustomizedUIConfigure.supportThirdPartyLogin()) {
            viewThirdPartyLogin.setVisibility(View.GONE);
            viewThirdPartyLoginTitle.setVisibility(View.GONE);
        }

        if (!CustomizedUIConfigure.supportTouristLogin()) {
            viewNotLogin.setVisibility(View.GONE);
        }

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        // Each login case first requires the agreement box. Without it the privacy dialog opens
        // and the action is dropped, so the user must tap again after agreeing.
        switch (id) {
            case R.id.tv_no_login: {
                if (tvCheckAgreement.isCheck()) {
                    // A null account makes toHomeActivity treat this as a guest session.
                    toHomeActivity(null);
                } else {
                    showPrivacyPolicyDialog();
                }
            }
            break;
            case R.id.iv_facebook_login: {
                if (!tvCheckAgreement.isCheck()) {
                    showPrivacyPolicyDialog();
                    return;
                }
                loginType = LoginType.LOGIN_FACEBOOK;
                // Logging out first clears any current Facebook session so that a new login
                // starts. The result reaches the callback registered in initFacebook, through
                // onActivityResult.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile"));
            }
            break;
            case R.id.iv_wechat_login:
                if (!tvCheckAgreement.isCheck()) {
                    showPrivacyPolicyDialog();
                    return;
                }
                // initSDK must run before loginUMShareAPI so the platform keys are registered
                // before the authorization starts.
                initSDK();
                loginType = LoginType.LOGIN_WECHAT;
                loginUMShareAPI(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.iv_qq_login:
                if (!tvCheckAgreement.isCheck()) {
                    showPrivacyPolicyDialog();
                    return;
                }
                initSDK();
                loginType = LoginType.LOGIN_QQ;
                loginUMShareAPI(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_login:
                if (tvCheckAgreement.isCheck()) {
                    Log.d("login,", "etAccount:" + etAccount.getText().toString());
                    // The account text is saved before validation, so even a rejected entry is
                    // restored on the next visit.
                    SPUtil.put(mContext, "et_account", etAccount.getText().toString());
                    if (isMobileLogin) {
                        smsLogin();
                    } else {
                        emailLogin();
                    }
                } else {
                    showPrivacyPolicyDialog();
                }
                break;
            case R.id.tv_auth_code:
                // The code button is not gated by the agreement box; only the login actions are.
                if (isMobileLogin) {
                    getSmsCode();
                } else {
                    getEmailCode();
                }
                break;
            case R.id.tv_check_agreement:
                if (!tvCheckAgreement.isCheck()) {
                    // Plain toggle; the login cases read the box's state at click time.
                    tvCheckAgreement.setCheck(true);
                } else {
                    tvCheckAgreement.setCheck(false);
                }
                break;
            case R.id.tv_login_type_change:
                setIsMobileLogin(!isMobileLogin);
                break;
            case R.id.iv_google_play:
                if (tvCheckAgreement.isCheck()) {
                    initSDK();
                    // The Google result arrives in onActivityResult under RC_SIGN_IN; initSDK here
                    // also ticks the agreement box.
                    signIn();
                } else {
                    showPrivacyPolicyDialog();
                }
                break;
            case R.id.iv_back:
                // The back icon always opens HomeActivity, even when the launching intent carries
                // a type extra that toHomeActivity would honour.
                startActivity(new Intent(this, HomeActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    private void loginGooglePlay() {
        // Requests the account id, the email and an ID token issued for serverClientId; the client
        // is only built here and is used later by signIn.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestId().requestEmail()
                .requestIdToken(serverClientId).build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    private static final String serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    /**
     * Request code that onActivityResult compares against to pick out the Google sign-in result.
     */
    private static final int RC_SIGN_IN = 9001;

    private GoogleSignInClient mGoogleSignInClient;

    private void signIn() {
        // Launches the Google account picker; nothing further happens here until onActivityResult.
        startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
    }


    /**
     * A successful login goes on to fetch the profile, while cancel and error both end with the
     * same auth-error toast. The dismiss calls clear any loading dialog that is still showing.
     */
    private void initFacebook() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                getFacebookInfo(loginResult.getAccessToken());
            }

            @Override
            public void onCancel() {
                dismissLoadingDialog();
                showToast(getString(R.string.txt_auth_error));
            }

            @Override
            public void onError(FacebookException error) {
                Log.d("facebook,", "error:" + error.getMessage());
                error.printStackTrace();
                dismissLoadingDialog();
                showToast(getString(R.string.txt_auth_error));
            }
        });
    }


    private static final String EMAIL = "email";


    private void getFacebookInfo(AccessToken token) {
        showLoadingDialog();
        // Runs when the Graph request completes and always ends in authLogin. It uses the full
        // profile when the response carries an object, and otherwise only the token's user id with
        // empty name and icon.
        GraphRequest request = GraphRequest.newMeRequest(token, (object, response) -> {
            dismissLoadingDialog();
            if (object != null) {
                // The picture URL sits at picture.data.url. If either level is missing, userIcon
                // is not assigned here and keeps its current value.
                JSONObject picture = object.optJSONObject("picture");

                if (picture != null) {
                    JSONObject data = picture.optJSONObject("data");
                    if (data != null) {
                        authUser.userIcon = data.optString("url");
                    }
                }

                authUser.nickName = object.optString("name");
                String gender = object.optString("gender");

                authUser.userGender = "0";

                authUser.authUserId = object.optString("id");
            } else {
                authUser.authUserId = token.getUserId();
                authUser.userGender = "0";
                authUser.userIcon = "";
                authUser.nickName = "";
            }

            authLogin();
        });

        Bundle parameters = new Bundle();
        // Fields requested from the profile endpoint; the callback reads only id, name and
        // picture.
        parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
        request.setParameters(parameters);
        request.executeAsync();
    }


    /**
     * Shared by the WeChat and QQ routes: onStart shows the loading dialog that the other three
     * callbacks dismiss.
     */
    private final UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            showLoadingDialog();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            dismissLoadingDialog();
            // Reads the uid, iconurl and name keys from the library's profile map. A missing key
            // leaves its field null, since Map.get returns null.
            authUser.authUserId = data.get("uid");

            authUser.userGender = "0";

            authUser.userIcon = data.get("iconurl");
            authUser.nickName = data.get("name");

            authLogin();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            dismissLoadingDialog();
            showToast(getString(R.string.txt_auth_error));
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            dismissLoadingDialog();
            showToast(getString(R.string.txt_auth_error));
        }
    };

    /**
     * When the app is installed and already authorized, the old grant is deleted first and the
     * profile is fetched only in that call's onComplete, which forces a fresh authorization.
     * Without a prior grant the profile is fetched at once. If the app is not installed, a
     * per-platform toast is shown, and any exception is only logged.
     */
    private void loginUMShareAPI(SHARE_MEDIA shareMedia) {
        try {
            if (UMShareAPI.get(getApplicationContext()).isInstall(this, shareMedia)) {

                if (UMShareAPI.get(this).isAuthorize(this, shareMedia)) {
                    UMShareAPI.get(this).deleteOauth(this, shareMedia, new UMAuthListener() {
                        @Override
                        public void onStart(SHARE_MEDIA platform) {

                        }

                        @Override
                        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                            UMShareAPI.get(mContext).getPlatformInfo(mActivity, shareMedia, umAuthListener);
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                            // A failed delete is only logged, so no profile fetch follows and no
                            // toast is shown.
                            throwable.printStackTrace();
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform, int action) {

                        }
                    });
                } else {
                    UMShareAPI.get(mContext).getPlatformInfo(mActivity, shareMedia, umAuthListener);
                }
            } else {
                if (shareMedia == SHARE_MEDIA.WEIXIN) {
                    showToast(getString(R.string.txt_install_wechat));
                }

                if (shareMedia == SHARE_MEDIA.QQ) {
                    showToast(getString(R.string.txt_install_qq));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // This single callback receives the results for all providers, so each result goes to the
        // Facebook manager (when it exists) and to the share library before the Google check
        // below.
        if (CustomizedSDKConfigure.getInstance().getFaceBookConfigure() != null) {
            mCallbackManager.onActivityResult(requestCode, resultCode, data);
        }

        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            try {
                // getResult throws ApiException when sign-in fails; the catch below handles it.
                GoogleSignInAccount account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException.class);
                Log.d("login,", "account:" + account.getEmail());
                authUser.authUserId = account.getId();

                authUser.userGender = "0";

                Uri photoUrl = account.getPhotoUrl();
                authUser.userIcon = photoUrl != null ? photoUrl.toString() : "";
                authUser.nickName = account.getDisplayName();

                authLogin();
            } catch (Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;

                    // Only SIGN_IN_FAILED shows a message; any other status, and any other
                    // exception, ends silently with no login.
                    if (apiException.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_FAILED) {
                        ToastUtil.showLong(this, getString(R.string.app_not_install));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels a running countdown so its ticks stop updating the button once the activity is
        // destroyed.
        releaseCountDownTimer();
        super.onDestroy();
    }

    private void releaseCountDownTimer() {
        if (timer != null) {
            timer.cancel();
        }

        // Also resets the button to its enabled, idle label, so a later timer starts from a fresh
        // object.
        timer = null;
        tvAuthCode.setEnabled(true);
        tvAuthCode.setText(getString(R.string.login_getcode));
    }

    private void showCountDownTimer() {
        if (timer == null) {
            // Runs for 60 seconds with 1-second ticks, and the label shows whole seconds by
            // integer division. For example, 42,700 ms left shows 42s.
            timer = new CountDownTimer(60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvAuthCode.setText(MessageFormat.format("{0}s", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    tvAuthCode.setEnabled(true);
                    tvAuthCode.setText(getString(R.string.login_getcode));
                }
            };
        }

        // Restarts the reused timer from the full 60 seconds.
        timer.start();

        // The button stays disabled until onFinish enables it again, which blocks repeat code
        // requests during the countdown.
        tvAuthCode.setEnabled(false);
    }

    private void showPrivacyPolicyDialog() {
        if (privacyPolicyDialog == null) {
            privacyPolicyDialog = new PrivacyPolicyDialog(this);
            privacyPolicyDialog.setCallback(new PrivacyPolicyDialog.Callback() {
                @Override
                public void onResult(boolean isResult) {
                    // The choice is stored either way; only agreeing runs initSDK, which also
                    // ticks the agreement box on screen.
                    SPUtil.put(mContext, "user_agree", isResult);
                    if (isResult) {
                        initSDK();
                    }
                }

                @Override
                public void onStartActivity(String type) {
                    Intent intent = new Intent(mContext, RuleActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
            });
        }

        privacyPolicyDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (MotionEvent.ACTION_DOWN == ev.getActionMasked()) {
            // Hide the keyboard only when the touch is outside both input fields
            boolean isTouch = false;
            // The same Rect is reused, so the second getGlobalVisibleRect overwrites the first
            // bounds. For example, a touch on the password field clears the account focus but
            // resets isTouch to false. A touch on the account field never sets it, so only a touch
            // outside both leaves it true.
            Rect rect = new Rect();
            etAccount.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                etAccount.clearFocus();
                isTouch = true;
            }
            etPsw.getGlobalVisibleRect(rect);
            if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                etPsw.clearFocus();
            } else {
                isTouch = false;
            }
            if (isTouch) {
                KeyBoardUtils.hideKeyboard(etAccount);
                KeyBoardUtils.hideKeyboard(etPsw);
            }
        }

        // The event is always passed on, so the touched view still receives it after the focus
        // changes.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // Back opens HomeActivity rather than returning to whatever launched the login screen.
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }
}
