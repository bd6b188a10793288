/*
 * Main screen that hosts three tab pages in a pager kept in step with a tab bar, and that builds
 * the shared printer port on creation. onCreate registers a Bluetooth receiver, loads the tab
 * titles, builds the tabs and printer port, then sends server requests for update info and user
 * info. The receiver clears the connection state kept in MyApplication and posts a DEVICE_STATUS
 * event so other listeners can refresh. A forced update hides the cancel button, and pressing back
 * twice within two seconds closes the activity.
 */
package com.mideno.deliprint.yxq;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.example.sdk.PrintPort;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.Contants;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.EvenBus.EventBusEntity;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.TabEntity;
import com.mideno.deliprint.yxq.Model.UpdateBean;
import com.mideno.deliprint.yxq.Model.UserBO;
import com.mideno.deliprint.yxq.Model.VersionBO;
import com.mideno.deliprint.yxq.Utils.ACache;
import com.mideno.deliprint.yxq.Utils.CustomViewPager;
import com.mideno.deliprint.yxq.Utils.DownloadAppUtils;
import com.mideno.deliprint.yxq.Utils.SPUtil;
import com.mideno.deliprint.yxq.Utils.ToastUtil;
import com.mideno.deliprint.yxq.Utils.UpdateManager;
import com.mideno.deliprint.yxq.View.fragment.CloudFragment;
import com.mideno.deliprint.yxq.View.fragment.MineFragment;
import com.mideno.deliprint.yxq.View.fragment.MyFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MainActivity extends BaseActivity {

    /**
     * Both views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.apartment_main_tab_layout)
    CommonTabLayout apartmentMainTabLayout;
    @BindView(R.id.apartment_main_view_pager)
    CustomViewPager apartmentMainViewPager;

    /**
     * Loaded in onCreate before initTab, whose loop and the adapter's getPageTitle both index it
     * by tab position.
     */
    private String[] mTitles;
    /**
     * Matched to mTitles by index, so the title array may hold at most three entries; a fourth
     * title would throw ArrayIndexOutOfBoundsException in initTab.
     */
    private int[] mIconUnselectIds = {R.drawable.tab_home_unselect, R.drawable.tab_cloud_unselect, R.drawable.tab_my_unselect,};
    private int[] mIconSelectIds = {R.drawable.tab_home_select, R.drawable.tab_cloud_select, R.drawable.tab_my_select,};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Static, so it can be read without a reference to this activity; each onCreate replaces it
     * with a new port.
     */
    public static PrintPort printerPort;

    /**
     * List order is page order: index 0 is MineFragment, 1 CloudFragment, 2 MyFragment, matching
     * the icon order above.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private final BroadcastReceiver mLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            Log.e("action", action);
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Any adapter state change clears the connection, whatever the new state is, but an
            // ACL disconnect does so only for the stored address, compared case-insensitively. For
            // example, with "AA:BB" stored, a disconnect from "aa:bb" clears it, while one from
            // another device is ignored.
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action) || ("android.bluetooth.device.action.ACL_DISCONNECTED".equals(action) && device != null && device.getAddress().equalsIgnoreCase(MyApplication.CONNECTION_ADDRESS))) {
                MyApplication.isConnected = false;
                MyApplication.CONNECTION_ADDRESS = "";
                EventBus.getDefault().post(new EventBusEntity("DEVICE_STATUS", ""));
            }
        }
    };
    /**
     * Kept as a field so the button listeners built in showPopView can dismiss the dialog after it
     * is shown.
     */
    AlertDialog updataDialog;
    private AlertDialog.Builder updataDialogBuild;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The filter holds only the two actions that mLinkReceiver checks, so the receiver sees no
        // other broadcasts.
        final IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Paired with unregisterReceiver in onDestroy; without it the receiver would outlive this
        // activity.
        registerReceiver(mLinkReceiver, intent);
        // Must run before initTab, which reads mTitles.length to build the tabs.
        mTitles = getResources().getStringArray(R.array.main_activity);

        initTab();
        initAiyinPrint();
        getVersoon();
        getData();

        Log.e("lang", MyApplication.LANG_NAME);
    }

    private enum OPERTETYPE {
        OPETATE_PRINT, //打印
        OPETATE_PRINT_LABEL, //打印标签到标签机
        OPETATE_STATUS,  //查询打印机状态
        OPETATE_BATVOL,  //查询打印机电量
        OPETATE_PRINTERSN, //获取打印机SN
        OPETATE_PRINTERMODEL, //获取打印机型号
        OPETATE_PRINTERVER, //获取打印机软件版本
        OPETATE_BTMAC,       //获取打印机Mac
        OPETATE_BTVER,       //获取打印机蓝牙版本
        OPETATE_BTNAME,      //获取打印机蓝牙名称
        ;
    }

    private void initAiyinPrint() {
        // Anonymous subclass whose receive, connect and disconnect callbacks are empty, so this
        // activity takes no action on those port events.
        printerPort = new PrintPort(this) {
            @Override
            public void onReceive(byte[] buffer) {
            }

            @Override
            public void onConnected() {
            }

            @Override
            public void ondisConnected() {
            }
        };

    }

    private void initTab() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        MineFragment deviceFragment = new MineFragment();
        CloudFragment materialFragment = new CloudFragment();
        MyFragment myFragment = new MyFragment();
        mFragments.add(deviceFragment);
        mFragments.add(materialFragment);
        mFragments.add(myFragment);
        apartmentMainViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        apartmentMainViewPager.setLocked(true);
        // A limit of 3 is more than the two neighbours any of the three pages can have, so every
        // page's fragment stays alive while switching tabs.
        apartmentMainViewPager.setOffscreenPageLimit(3);

        apartmentMainTabLayout.setTabData(mTabEntities);
        // Tab taps move the pager, and the page listener below moves the tab bar; setting the same
        // position again in either direction has no further effect.
        apartmentMainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                apartmentMainViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        apartmentMainViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                apartmentMainTabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /*
       获取版本更新
        */
    private void getVersoon() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        // The response data is parsed with fastjson into UpdateBean, and the dialog appears only
        // when the android part is present and UpdateManager reports a newer version.
        MidenoService.postWithLoding(this, params, ServiceInterface.getnewversion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    UpdateBean info = JSON.parseObject(data, UpdateBean.class);

                    if (info != null && info.getAndroid() != null) {
                        UpdateManager updateManager = UpdateManager.getInstance(MainActivity.this, info);
                        boolean b = updateManager.hasNewVersion();
                        if (b) {
                            showPopView(info);
                        }
                    }
                }
            }
        });
    }

    /*
    获取用户信息
     */
    private void getData() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.post(this, params, ServiceInterface.get_member_info, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    // The raw JSON string is saved under the "user" key and the parsed object in
                    // MyApplication.mUser; neither is written when parsing yields null.
                    UserBO info = JSON.parseObject(data, UserBO.class);
                    if (info != null) {
                        SPUtil.put(MainActivity.this, "user", data);
                        MyApplication.mUser = info;
                    }
                }
            }
        });

    }

    //app升级弹框提示
    private void showPopView(UpdateBean updateBean) {
        View mView = getLayoutInflater().inflate(R.layout.pop_update_equitment, null);
        updataDialogBuild = new AlertDialog.Builder(this);
        final TextView weixinBtn = mView.findViewById(R.id.comfirm);
        TextView cancle = mView.findViewById(R.id.cancle);
        TextView mContent = mView.findViewById(R.id.content);
        ImageView mImageView = mView.findViewById(R.id.img_updata);
        mContent.setText(updateBean != null ? Html.fromHtml(updateBean.getAndroid().getContent()) : "未知");
        // An is_force value of "1" hides the cancel button, and with setCancelable(false) below,
        // the dialog cannot be dismissed except through the confirm button.
        if ("1".equals(updateBean.getAndroid().getIs_force())) {
            cancle.setVisibility(View.GONE);
        } else {
            cancle.setVisibility(View.VISIBLE);
        }
        // Languages other than these two keep the image set in the layout.
        if (MyApplication.LANG_NAME.equals("zh-cn")) {
            mImageView.setImageResource(R.drawable.bg_version_update);
        } else if (MyApplication.LANG_NAME.equals("en-us")) {
            mImageView.setImageResource(R.drawable.bg_version_update_en);
        }
        TextView version = mView.findViewById(R.id.version);
        version.setText("V" + updateBean.getAndroid().getVersion_name());
        weixinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the download with the package URL and a title that joins the new_version
                // string with the version name, then closes the dialog.
                DownloadAppUtils.downloadForAutoInstall(MainActivity.this, updateBean.getAndroid().getUrl(), getString(R.string.updata_bao), getString(R.string.new_version) + updateBean.getAndroid().getVersion_name());
                updataDialog.dismiss();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updataDialog.dismiss();
                if ("1".equals(updateBean.getAndroid().getIs_force())) {
                    finish();
                }
            }
        });
        updataDialogBuild.setView(mView);
        updataDialogBuild.setCancelable(false);
        updataDialog = updataDialogBuild.show();
    }


    /**
     * Serves pages straight from mFragments; getPageTitle indexes mTitles, so the title count must
     * cover every fragment position.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLinkReceiver);
    }

    /**
     * 获取版本信息并缓存
     */
    public void getVersion() {
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.getVersion, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                if (isSuccess) {
                    VersionBO info = JSON.parseObject(data, VersionBO.class);
                    PackageManager pm = getPackageManager();
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = pm.getPackageInfo(getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                    if (info != null && info.getAndroid() != null) {
                        ACache.get(MainActivity.this).put(Contants.APP_VERSION, info);
                        if (info.getAndroid().getVersion_num() > packageInfo.versionCode) {
                            if (info.getAndroid().getIs_force() != null && info.getAndroid().getIs_force().equals("1")) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * True only during the two seconds after a first back press; the delayed runnable resets it.
     */
    private Boolean isExit = false;

    @Override
    public void onBackPressed() {
        // A first press sets the flag and shows the toast; a second press while the flag is still
        // set finishes the activity. For example, presses at 0 s and 1.5 s exit, while presses at
        // 0 s and 2.5 s just show the toast again.
        if (!isExit) {
            isExit = true;
            ToastUtil.showShort(this, "再按一次退出程序");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);

        } else {
            finish();
        }
    }


}
