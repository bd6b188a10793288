/*
 * Shows the account tab: a header with login button, account name, id and picture, above two menu
 * lists. initView binds the views and creates both adapters, which initListener and initData then
 * use. Each menu row carries an integer id, and the click handlers dispatch on it to open the
 * matching screen. When LocalCache.isLogin is set, initData and onResume both request the user
 * info. getUserInfo passes the result to setAccount, which stores it in LocalCache and then
 * redraws the header from LocalCache.
 */
package com.mideno.deliprint.yxq.home.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.account.AccountInfo;
import com.mideno.deliprint.yxq.account.AccountInfoActivity;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.Contants;
import com.mideno.deliprint.yxq.base.InitFragment;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.customized.CustomizedFunctionConfigure;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.framework.util.ActivityManagerUtil;
import com.mideno.deliprint.yxq.home.LeftRightIconMenu;
import com.mideno.deliprint.yxq.home.LeftRightIconMenuAdapter;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.login.LoginActivity;
import com.mideno.deliprint.yxq.sys.SystemSettingActivity;
import com.mideno.deliprint.yxq.view.CloudDocumentsNewActivity;
import com.mideno.deliprint.yxq.view.CustomhelpActivity;
import com.mideno.deliprint.yxq.view.HtmlActivity;
import com.mideno.deliprint.yxq.view.PrintSetActivity;
import com.mideno.deliprint.yxq.view.pages.settings.DriverDownloadActivity;
import com.mideno.deliprint.yxq.widget.CommonDialog;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;

import java.text.MessageFormat;

/**
 * Fields are assigned in initView, so listener setup and data loading depend on initView having
 * run first.
 */
public class MineFragment extends InitFragment {

    private TextView tvLogin;
    /**
     * myAdapter backs the personal list (ids 1 and 2 are handled), and sysAdapter backs the
     * service list (ids 3 to 7).
     */
    private LeftRightIconMenuAdapter myAdapter;
    private LeftRightIconMenuAdapter sysAdapter;
    private TextView tvAccountId;
    private TextView tvAccountName;
    private ImageView ivLogo;
    private ImageView ivTitle;
    private ImageView ivSetting;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onNewIntent(Bundle bundle) {

    }

    @Override
    public void initView() {
        myAdapter = new LeftRightIconMenuAdapter();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycle_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(myAdapter);
        // Both lists get the same divider decoration, built from the color_ededed resource.
        recyclerView.addItemDecoration(new HLineItemDecoration(1, getResources().getColor(R.color.color_ededed), HLineItemDecoration.LineType.Center));

        sysAdapter = new LeftRightIconMenuAdapter();
        RecyclerView recyclerView2 = (RecyclerView) findViewById(R.id.recycle_view_2);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        recyclerView2.setLayoutManager(layoutManager2);
        recyclerView2.setAdapter(sysAdapter);
        recyclerView2.addItemDecoration(new HLineItemDecoration(1, getResources().getColor(R.color.color_ededed), HLineItemDecoration.LineType.Center));

        tvLogin = (TextView) findViewById(R.id.tv_login);
        tvAccountId = (TextView) findViewById(R.id.tv_account_id);
        tvAccountName = (TextView) findViewById(R.id.tv_account_name);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        ivSetting = (ImageView) findViewById(R.id.view_iv_setting_icon);

        // Under Contants.isHuaWei() the title background and default logo are swapped for
        // alternative drawables.
        if (Contants.isHuaWei()) {
            ivTitle.setBackgroundResource(R.drawable.bg_oval_title);
            ivLogo.setImageResource(R.drawable.icon_default_account);
        }

        // The default name is shown until setAccount replaces it with cached account data.
        tvAccountName.setText(getDefaultAccountName());

        // The settings icon always opens system settings, even when showSystemMenu() hides the id
        // 6 row.
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext, SystemSettingActivity.class));
            }
        });
    }

    private void addMyMenu() {
        // Clearing with setNewData(null) first means repeated calls rebuild the list rather than
        // appending duplicate rows.
        myAdapter.setNewData(null);
        myAdapter.addData(new LeftRightIconMenu(1, R.drawable.icon_my_files, R.string.txt_my_files));
    }

    private void addSysMenu() {
        sysAdapter.setNewData(null);
        // The customer-service row (id 3) needs both a language with id 0 and a non-null
        // customer-service configuration.
        if (LanguageUtil.getLanguageNoDefault(mContext).getId() == 0
                && CustomizedFunctionConfigure.getInstance().getWechatCustomerServiceConfigure() != null) {
            sysAdapter.addData(new LeftRightIconMenu(3, R.drawable.icon_wx_kf, R.string.txt_wx_kf));
        }
        // Rows are added in a fixed order. With all options on, the ids run 3, 4, 5, 7, 6, so
        // settings comes after driver download.
        sysAdapter.addData(new LeftRightIconMenu(4, R.drawable.icon_tel_kf, R.string.my_custom));
        sysAdapter.addData(new LeftRightIconMenu(5, R.drawable.icon_helper, R.string.my_help));

        if (CustomizedUIConfigure.showDriverMenu()) {
            sysAdapter.addData(new LeftRightIconMenu(7, R.drawable.driver_download, R.string.driver_download_fixed));
        }

        if (CustomizedUIConfigure.showSystemMenu()) {
            sysAdapter.addData(new LeftRightIconMenu(6, R.drawable.icon_setting, R.string.my_sysset));
        }
    }

    private void copyWxkf() {

        // The id is copied to the clipboard before the dialog opens, so it is already copied even
        // if the user cancels.
        String WX_KF = "example_kf01";
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", WX_KF);
        clipboard.setPrimaryClip(clip);

        // The dialog's cancel button does nothing beyond returning true. The confirm button tries
        // to launch the external app.
        new CommonDialog(mActivity)
                .hideTop()
                .hideLoading()
                .setBackgroundResource(R.drawable.shape_solid_ffffff_r_10)
                .setMessage("已复制微信号(" + WX_KF + ")，是否跳转到微信添加客服？", Color.BLACK, 16.0F)
                .setLeftText("取消", Color.parseColor("#666666"), 16, () -> {
                    return true;
                })
                .setRightText("确定", Color.parseColor("#ff5f59"), 16, () -> {
                    // Opens the WeChat launcher screen; ignored when WeChat is not installed
                    try {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        // FLAG_ACTIVITY_NEW_TASK starts the other app's launcher activity in its
                        // own task, not on top of this one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                    return true;
                }).show();
    }

    /**
     * Returns the hint string from resources. Under Contants.isHuaWei() it first replaces two
     * fixed substrings with their counterparts. Other builds get the resource text unchanged.
     */
    private String getDefaultAccountName() {
        String name = getString(R.string.txt_hint_account);
        if (Contants.isHuaWei()) {
            name = name.replace("印小签", "标记生活").replace("印小簽", "標記生活");
        }
        return name;
    }

    @Override
    public void initListener() {
        // Before the login screen opens, closeAll() is called through ActivityManagerUtil.
        tvLogin.setOnClickListener(view -> {
            ActivityManagerUtil.getInstance().closeAll();
            startActivity(new Intent(mContext, LoginActivity.class));
        });

        // The avatar opens account info when logged in, or the login screen otherwise.
        ivLogo.setOnClickListener(view -> {
            if (LocalCache.isLogin) {
                startActivity(new Intent(mContext, AccountInfoActivity.class));
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        // Dispatch goes by menu id, not by position, because optional rows shift positions. For
        // example, without the id 3 row, position 0 holds id 4 (customer help).
        sysAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            LeftRightIconMenu menu = sysAdapter.getItem(i);
            if (menu != null) {
                switch (menu.getId()) {
                    case 3:
                        copyWxkf();
                        break;
                    case 4:
                        startActivity(new Intent(mContext, CustomhelpActivity.class));
                        break;
                    case 5:
                        // The help page is opened with the user_help title and the course URL read
                        // from LocalCache.
                        HtmlActivity.start(mActivity, getString(R.string.user_help), LocalCache.getAppCourseUrl(mContext));
                        break;
                    case 6:
                        startActivity(new Intent(mContext, SystemSettingActivity.class));
                        break;
                    case 7:
                        startActivity(new Intent(mContext, DriverDownloadActivity.class));
                        break;
                }
            }
        });

        myAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            LeftRightIconMenu menu = myAdapter.getItem(i);
            if (menu != null) {
                switch (menu.getId()) {
                    case 1:
                        // My files requires login. Without it, the handler closes activities,
                        // opens the login screen and returns without starting the file list.
                        if (!LocalCache.isLogin) {
                            ActivityManagerUtil.getInstance().closeAll();
                            startActivity(new Intent(mContext, LoginActivity.class));
                            return;
                        }
                        startActivity(new Intent(mContext, CloudDocumentsNewActivity.class));
                        break;
                    case 2:
                        startActivity(new Intent(mContext, PrintSetActivity.class));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // Both menus are rebuilt here, so the visible rows follow the current language and
        // customization flags. The account request runs only when logged in.
        addMyMenu();
        addSysMenu();
        if (LocalCache.isLogin) {
            getUserInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (LocalCache.isLogin) {
            getUserInfo();
        }
    }

    private String getHelpUrl() {
        // Builds the intro-list URL by appending the device type and the language dict key without
        // URL-encoding them.
        return "http://apiscan.example/intro/intro_list?uuid=YOUR_APP_UUID&ex_file1=" + DeviceManager.getInstance().getDeviceType() + "&lang=" + LanguageUtil.getLanguageNoDefault(mContext).getDictKey();
    }

    private void getUserInfo() {
        // The request is asynchronous. A null result is ignored, and a failure leaves the header
        // as it was.
        AsyncHelper.getInstance().getUserInfo(new ObjectResponseHandler<AccountInfo>() {
            @Override
            public void onSuccess(AccountInfo accountInfo) {
                if (accountInfo != null) {
                    setAccount(accountInfo);
                }
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    private void setAccount(AccountInfo accountInfo) {
        // Account info is cached only when both it and the context are non-null. The header lines
        // below run either way.
        if (accountInfo != null && mContext != null) {
            LocalCache.setAccountInfo(mContext, accountInfo);
        }
        // Visibility comes from LocalCache.isLogin, not from the received object. Login mode hides
        // the login button and shows the id, and the opposite otherwise.
        tvLogin.setVisibility(LocalCache.isLogin ? View.GONE : View.VISIBLE);
        tvAccountId.setVisibility(LocalCache.isLogin ? View.VISIBLE : View.GONE);
        // The id line is "ID: " followed by the cached account id, formatted through
        // MessageFormat.
        tvAccountId.setText(MessageFormat.format("ID: {0}", LocalCache.getAccountId()));
        // The cached account name is used, with getDefaultAccountName() as the fallback.
        tvAccountName.setText(LocalCache.getAccountName(getDefaultAccountName()));
        // Loads the account picture, falling back to the default account icon
        Glide.with(mContext)
                .load(LocalCache.getAccountPic())
                .override(getResources().getDimensionPixelSize(R.dimen.dp_80)).circleCrop()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .placeholder(R.drawable.icon_default_account).dontAnimate()
                .error(R.drawable.icon_default_account).into(ivLogo);
    }
}
