/*
 * Lists label printers over Bluetooth in two sections, those saved from earlier connections and
 * those found by a repeating discovery scan, and connects to the one the user taps. Saved devices
 * are a JSON array of MyDeviceBO kept under the "equitment" key through SPUtil; they are loaded
 * into menuList when the view is set up and rewritten after a connect or a delete. Discovery
 * results arrive through mReceiver and are filtered by model name and deduplicated by address into
 * new_menuList. Names containing L11 connect through ConnectAiyin and MainActivity.printerPort,
 * L50 or L80 names through PrintfManager.openPrinter and its success callback. Both paths set the
 * MyApplication connection globals, save the device and close the screen.
 */
package com.mideno.deliprint.yxq.View;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.MainActivity;
import com.mideno.deliprint.yxq.Manage.PrintfManager;
import com.mideno.deliprint.yxq.Model.LabelSize;
import com.mideno.deliprint.yxq.Model.MyDeviceBO;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.ComDialog;
import com.mideno.deliprint.yxq.Utils.GifMovieView;
import com.mideno.deliprint.yxq.Utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

/***
 * description 我的设备
 */
public class MyEquitmentActivity extends BaseActivity {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.tv_mydevice)
    TextView tvMydevice;
    @BindView(R.id.equitment_recycle_view)
    RecyclerView myRecycleView;
    @BindView(R.id.btn_reresh)
    GifMovieView btnReresh;
    @BindView(R.id.new_recycle_view)
    RecyclerView newRecycleView;
    /**
     * Shared printer manager for L50 and L80 devices; its connect-success callback is installed in
     * initView and decides what happens after openPrinter succeeds.
     */
    private PrintfManager printfManager;
    private List<LabelSize> sizes;
    private MyDeviceAdapter myAdapter;
    /**
     * Saved devices shown in the upper list; the adapter is built on this same list object, so it
     * is filled from SPUtil in initView and shrunk in showMakeDialog without being replaced.
     */
    private List<MyDeviceBO> menuList = new ArrayList<>();
    private BluetoothAdapter mBtAdapter;//蓝牙适配器
    private NewDeviceAdapter newAdapter;//新设备
    /**
     * Devices found during discovery on this visit; cleared in onResume and appended by mReceiver,
     * and stored through SPUtil only after a connect to one of them succeeds.
     */
    private List<MyDeviceBO> new_menuList = new ArrayList<>();
    /**
     * Request code for the system prompt that asks the user to turn Bluetooth on.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private ComDialog makeSureDialog;
    @BindView(R.id.tv_searching)
    TextView tvSearching;
    /**
     * Drives the rescan loop: each message schedules a runnable 10 seconds later that restarts
     * discovery and sends another message, so one message keeps a scan repeating every 10 seconds
     * until callbacks are removed in onResume or onDestroy.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("refresh", "doDiscovery");
                    doDiscovery();//再次搜索
                    mHandler.sendEmptyMessage(0);
                }
            }, 10000);  // 10秒执行一次
            // Returning false lets the Handler's own handleMessage run afterwards, which does
            // nothing here; the repeat is carried by the delayed runnable.
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_equitment);
        ButterKnife.bind(this);
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // initView must run after ButterKnife.bind because it uses the bound RecyclerViews and
        // TextViews, and before the receiver is registered so newAdapter exists when broadcasts
        // arrive.
        initView();
        //定位开关未开启时给用户提示信息
        if (!isLocationEnabled()) {
            toast(getResources().getString(R.string.local_notice));
        }
        // Register for broadcasts when a device is discovered
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        // One receiver handles both the found and the discovery-finished broadcasts; it is
        // unregistered in onDestroy.
        this.registerReceiver(mReceiver, filter);

        // Register for broadcasts when discovery has finished
        filter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(mReceiver, filter);
        // When Bluetooth is off, only the system prompt is shown here; the scans started from
        // onResume cannot find devices until the user turns Bluetooth on.
        if (!mBtAdapter.isEnabled()) {
            Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing found devices on each resume rebuilds the list from fresh ACTION_FOUND
        // broadcasts; the adapter redraws only when the next broadcast arrives.
        new_menuList.clear();
        doDiscovery();
        // Removing pending callbacks before sending the message keeps at most one rescan loop
        // alive, since every resume starts a new one.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessage(0);
    }

    //重新搜索蓝牙
    private void doDiscovery() {
        // Cancelling a running scan before startDiscovery restarts it, so each 10-second tick
        // begins a fresh inquiry.
        if (mBtAdapter.isDiscovering()) mBtAdapter.cancelDiscovery();
        // Request discover from BluetoothAdapter
        mBtAdapter.startDiscovery();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止定时搜索
        mHandler.removeCallbacksAndMessages(null);
        if (makeSureDialog != null) makeSureDialog.dismiss();
        // Make sure we're not doing discovery anymore
        if (mBtAdapter != null) mBtAdapter.cancelDiscovery();
        // Unregister broadcast listeners
        this.unregisterReceiver(mReceiver);
    }

    // 接收蓝牙搜索结果
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                //已在列表中的设备不重复添加
                MyDeviceBO equitmentBean = new MyDeviceBO();
                //不为空且包含为L型号的才展示
                boolean is_show = false;
                // Only named devices whose name contains L50, L80 or L11 are kept; is_show becomes
                // true when the address is already in menuList or new_menuList, so a saved printer
                // is not listed again as new and repeated broadcasts for one device add it once.
                if (!TextUtils.isEmpty(device.getName()))
                    if (device.getName().contains("L50") || device.getName().contains("L80") || device.getName().contains("L11")) {
                        for (int i = 0; i < menuList.size(); i++) {
                            if (menuList.get(i).getAddress().equals(device.getAddress())) is_show = true;
                        }
                        for (int i = 0; i < new_menuList.size(); i++) {
                            if (new_menuList.get(i).getAddress().equals(device.getAddress()))
                                is_show = true;
                        }
                        if (!is_show) {
                            equitmentBean.setName(device.getName());
                            equitmentBean.setAddress(device.getAddress());
                            new_menuList.add(equitmentBean);
                        }
                    }
                // Visibility is recomputed on every found broadcast, including filtered ones: the
                // searching hint stays until the first matching device is added, then the list
                // replaces it.
                if (new_menuList.size() > 0) {
                    tvSearching.setVisibility(View.GONE);
                    newRecycleView.setVisibility(View.VISIBLE);
                } else {
                    tvSearching.setVisibility(View.VISIBLE);
                    newRecycleView.setVisibility(View.GONE);
                }

            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

            }
            // Runs for both actions, including discovery finished, and passes the adapter the same
            // list object it already holds, which redraws the rows.
            newAdapter.setNewData(new_menuList);
        }
    };


    /**
     * 初始化视图
     */
    private void initView() {
        printfManager = PrintfManager.getInstance(this);
        // Runs after an L50 or L80 connection opened through openPrinter; it reads
        // MyApplication.CONNECTION_NAME and CONNECTION_ADDRESS, which this class does not set on
        // this path, to choose the device type and the entry to save.
        printfManager.setConnectSuccess(new PrintfManager.ConnectSuccess() {
            @Override
            public void success() {
                //保存设备
                MyApplication.isConnected = true;
                // Only a name exactly equal to "L50" yields type L50; every other name, including
                // longer ones that contain L50, yields L80.
                if (MyApplication.CONNECTION_NAME.equals("L50")) {
                    MyApplication.DEVICE_TYPE = "L50";
                } else if (MyApplication.CONNECTION_NAME.equals("L50")) {
                    MyApplication.DEVICE_TYPE = "L80";
                } else {
                    MyApplication.DEVICE_TYPE = "L80";
                }
                //获取已经存储持久化的数据
                List<MyDeviceBO> list;
                // An empty stored string means nothing has been saved yet, so a fresh list is used
                // instead of parsing.
                if (!TextUtils.isEmpty(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString())) {
                    list = JSON.parseArray(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString(), MyDeviceBO.class);
                } else {
                    list = new ArrayList<>();
                }
                //添加或者更新
                boolean is_new = true;
                // Matching is by address only: a known address leaves storage untouched, while a
                // new one is appended and the whole list is re-serialized under "equitment".
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getAddress().equals(MyApplication.CONNECTION_ADDRESS))
                        is_new = false;
                }
                if (is_new) {
                    MyDeviceBO info = new MyDeviceBO();
                    info.setName(MyApplication.CONNECTION_NAME);
                    info.setAddress(MyApplication.CONNECTION_ADDRESS);
                    list.add(info);
                    SPUtil.put(MyEquitmentActivity.this, "equitment", JSON.toJSONString(list));
                }
                toast(getResources().getString(R.string.connection_success));
                dismissLoading();
                finish();
            }
        });

        myRecycleView.setLayoutManager(new LinearLayoutManager(this));
        myRecycleView.setNestedScrollingEnabled(false);                                                                     //设置此属性滚动会顺畅
        myRecycleView.setItemAnimator(new DefaultItemAnimator());
        //已连接过的设备
        myAdapter = new MyDeviceAdapter(R.layout.item_equitment, menuList);
        myRecycleView.setAdapter(myAdapter);
        // Taps on saved devices: with Bluetooth off the enable prompt is shown; if MyApplication
        // already flags a connection the tap does nothing; otherwise L11 names go through
        // ConnectAiyin and L80 or L50 names through PrintfManager, and any other name is ignored.
        myAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    //没有连接成功才能连接
                    if (!MyApplication.isConnected) {
                        //连接蓝牙
                        if (menuList.get(position).getName().contains("L11")) {
                            //爱印蓝牙
                            ConnectAiyin(menuList.get(position).getAddress(), menuList.get(position).getName());
                        } else if (menuList.get(position).getName().contains("L80") || menuList.get(position).getName().contains("L50")) {
                            //star蓝牙
                            try {
                                showLoading(getResources().getString(R.string.connections));
                                // getRemoteDevice builds the device from the stored address
                                // string; an address it rejects throws, and the exception is
                                // caught and logged below.
                                BluetoothDevice mDevice = mBtAdapter.getRemoteDevice(menuList.get(position).getAddress());
                                printfManager.openPrinter(mDevice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        myAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showMakeDialog(position);
                // Returning true consumes the long press so it is not also delivered as a click.
                return true;
            }
        });
        //获取本地缓存数据
        if (!TextUtils.isEmpty(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString())) {
            // Adding to menuList and passing that same list to setNewData keeps a single list
            // shared by this class and the adapter, which showMakeDialog relies on when it removes
            // by position.
            final List<MyDeviceBO> list = JSON.parseArray(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString(), MyDeviceBO.class);
            menuList.addAll(list);
            myAdapter.setNewData(menuList);
            // Hides the saved section when the stored array parses to nothing, for example the
            // "[]" that showMakeDialog writes after the last device is deleted.
            if (menuList == null || menuList.size() <= 0) {
                tvMydevice.setVisibility(View.GONE);
                myRecycleView.setVisibility(View.GONE);
            }
        } else {
            tvMydevice.setVisibility(View.GONE);
            myRecycleView.setVisibility(View.GONE);
        }


        newRecycleView.setLayoutManager(new LinearLayoutManager(this));
        newRecycleView.setNestedScrollingEnabled(false);                                                                     //设置此属性滚动会顺畅
        newRecycleView.setItemAnimator(new DefaultItemAnimator());
        //新发现的设备
        newAdapter = new NewDeviceAdapter(R.layout.item_new_equitment, new_menuList);
        newRecycleView.setAdapter(newAdapter);
        // Same enable and already-connected checks as the saved list, with the tapped position
        // looked up in new_menuList.
        newAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!mBtAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    if (!MyApplication.isConnected) {
                        //连接蓝牙
                        if (new_menuList.get(position).getName().contains("L11")) {
                            //爱印蓝牙
                            ConnectAiyin(new_menuList.get(position).getAddress(), new_menuList.get(position).getName());
                        } else if (new_menuList.get(position).getName().contains("L80") || new_menuList.get(position).getName().contains("L50")) {
                            //star蓝牙
                            try {
                                showLoading(getResources().getString(R.string.connections));
                                BluetoothDevice mDevice = mBtAdapter.getRemoteDevice(new_menuList.get(position).getAddress());
                                printfManager.openPrinter(mDevice);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
        // new_menuList is still empty at this point because the receiver is registered only after
        // initView, so the searching hint always starts visible.
        if (new_menuList == null || new_menuList.size() <= 0) {
            tvSearching.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.img_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }

    /**
     * 长按删除该设备
     *
     * @param position 设备在列表中的位置
     */
    private void showMakeDialog(final int position) {
        // A new dialog is created for each long press and kept in makeSureDialog so onDestroy can
        // dismiss it.
        makeSureDialog = new ComDialog();
        makeSureDialog.setContent("确定删除该设备吗？");
        makeSureDialog.setDialogClickListener(new ComDialog.onDialogClickListener() {
            @Override
            public void onSureClick() {
                makeSureDialog.dismiss();
                // The position was captured when the dialog opened; the remaining list is written
                // back below, replacing the stored array so the deletion persists.
                MyDeviceBO removed = menuList.remove(position);
                myAdapter.setNewData(menuList);
                // Deleting the connected entry clears isConnected and
                // CONNECTION_ADDRESS.
                if (MyApplication.isConnected && TextUtils.equals(MyApplication.CONNECTION_ADDRESS, removed.getAddress())) {
                    MyApplication.isConnected = false;
                    MyApplication.CONNECTION_ADDRESS = "";
                }
                // Only the header is hidden when the list empties; the RecyclerView stays visible
                // with no rows.
                if (menuList.size() <= 0) {
                    tvMydevice.setVisibility(View.GONE);
                }
                SPUtil.put(MyEquitmentActivity.this, "equitment", JSON.toJSONString(menuList));
            }

            @Override
            public void onCancelClick() {
                makeSureDialog.dismiss();
            }
        });
        makeSureDialog.show(getSupportFragmentManager(), "");
    }


    //我的设备适配器
    private class MyDeviceAdapter extends BaseQuickAdapter<MyDeviceBO, BaseViewHolder> {
        public MyDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<MyDeviceBO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDeviceBO item) {
            ImageView logo = helper.getView(R.id.logo);
            TextView view = helper.getView(R.id.status);
            TextView link_tv = helper.getView(R.id.link_tv);
            if (!TextUtils.isEmpty(item.getAddress())) {
                // A saved row shows as linked only when a connection is flagged and its address
                // equals CONNECTION_ADDRESS exactly; rows with an empty address always show as
                // unlinked.
                if (MyApplication.isConnected && !TextUtils.isEmpty(MyApplication.CONNECTION_ADDRESS) && (MyApplication.CONNECTION_ADDRESS).equals(item.getAddress())) {
                    Log.e("link.getAddress()", item.getAddress());
                    link_tv.setTextColor(getResources().getColor(R.color.green));
                    link_tv.setText(getString(R.string.connection_success));
                    logo.setImageResource(R.drawable.ic_my_device_link);
                } else {
                    link_tv.setTextColor(getResources().getColor(R.color.theme));
                    link_tv.setText(getString(R.string.unlink));
                    logo.setImageResource(R.drawable.ic_my_device_unlink);
                }
            } else {
                link_tv.setTextColor(getResources().getColor(R.color.theme));
                link_tv.setText(getString(R.string.unlink));
                logo.setImageResource(R.drawable.ic_my_device_unlink);
            }
            helper.setText(R.id.equipment_name, item.getName());
        }
    }

    //新设备发现适配器
    private class NewDeviceAdapter extends BaseQuickAdapter<MyDeviceBO, BaseViewHolder> {
        public NewDeviceAdapter(@LayoutRes int layoutResId, @Nullable List<MyDeviceBO> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MyDeviceBO item) {
            ImageView logo = helper.getView(R.id.logo);
            // New-device rows always use the unlinked icon and set only the name, with no status
            // text.
            logo.setImageResource(R.drawable.ic_my_device_unlink);
            TextView name = helper.getView(R.id.equipment_name);
            name.setText(item.getName());
        }
    }

    /**
     * 手机打开了定位开关
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        String locationProviders;
        // From KitKat the LOCATION_MODE setting decides, and a missing setting counts as off;
        // older releases count location as on when any provider is listed in
        // LOCATION_PROVIDERS_ALLOWED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                locationMode = Settings.Secure.getInt(this.getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            locationProviders = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }


    /**
     * 连接打印机
     */
    public void ConnectAiyin(final String address, final String name) {

        //a.连接打印机
        if (mBtAdapter.isDiscovering()) {
            // Discovery is stopped before connecting, but the handler loop can restart it at its
            // next 10-second tick.
            mBtAdapter.cancelDiscovery();
        }
        // Keeps the last 17 characters, the length of a MAC written as six two-digit hex pairs
        // joined by five colons; a 17-character address is kept whole, and a result with no colon
        // is rejected with a toast.
        final String toothAddress = address.substring(address.length() - 17);
        if (!toothAddress.contains(":")) {
            toast("蓝牙设备MAC地址有误!");
        } else {
            new AsyncTask<Integer, Integer, String>() {
                @Override
                protected void onPreExecute() {
                    showLoading("请稍后");
                }

                @Override
                protected String doInBackground(Integer... integers) {
                    // Runs off the UI thread: with a printer port present and no flagged
                    // connection it calls connect and returns "0", otherwise "", which
                    // onPostExecute treats as failure; CONNECTION_ADDRESS is set to the full
                    // address whenever the port exists.
                    if (MainActivity.printerPort != null) {
                        MyApplication.CONNECTION_ADDRESS = address;
                        if (!MyApplication.isConnected) {
                            MainActivity.printerPort.connect(name, address);
                            return "0";
                        }
                    }
                    return "";
                }

                @Override
                protected void onPostExecute(String words) {
                    // On "0" the globals take the trimmed address and type L11, and the device is
                    // saved as in the PrintfManager callback, appending only an address not
                    // already stored.
                    if (words.equals("0")) {
                        MyApplication.isConnected = true;
                        MyApplication.DEVICE_TYPE = "L11";
                        MyApplication.CONNECTION_NAME = name;
                        MyApplication.CONNECTION_ADDRESS = toothAddress;
                        List<MyDeviceBO> list;
                        if (!TextUtils.isEmpty(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString())) {
                            list = JSON.parseArray(SPUtil.get(MyEquitmentActivity.this, "equitment", "").toString(), MyDeviceBO.class);
                        } else {
                            list = new ArrayList<>();
                        }
                        //添加或者更新
                        boolean is_new = true;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getAddress().equals(MyApplication.CONNECTION_ADDRESS))
                                is_new = false;
                        }
                        if (is_new) {
                            MyDeviceBO info = new MyDeviceBO();
                            info.setName(MyApplication.CONNECTION_NAME);
                            info.setAddress(MyApplication.CONNECTION_ADDRESS);
                            list.add(info);
                            SPUtil.put(MyEquitmentActivity.this, "equitment", JSON.toJSONString(list));
                        }
                        toast("连接成功");
                        dismissLoading();
                        finish();
                    } else {
                        dismissLoading();
                        toast("连接失败");
                    }
                }
            }.execute();
        }
    }


}
