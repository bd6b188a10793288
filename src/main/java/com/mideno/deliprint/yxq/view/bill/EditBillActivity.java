/*
 * Lets the user compose a bill from the chosen template: a header image, a list of text lines
 * drawn over the middle image, and a tail image, all inside a scrolling canvas. Typed text is
 * appended as a new line or, after a line is tapped, replaces that line; a long press deletes a
 * line. Printing needs a connected printer; otherwise it walks through enabling Bluetooth, a
 * location permission prompt and a scan-and-connect dialog. Once connected, it captures the canvas
 * to a file and opens the print preview.
 */
package com.mideno.deliprint.yxq.view.bill;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;


import cn.com.heaton.blelibraryv1.ble.Ble;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.bluetooth.BleRssiDevice;
import com.mideno.deliprint.yxq.device.DeviceDetailActivity;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.LocalDevice;
import com.mideno.deliprint.yxq.framework.util.KeyBoardUtils;
import com.mideno.deliprint.yxq.model.Bill;
import com.mideno.deliprint.yxq.utils.ClickUtils;
import com.mideno.deliprint.yxq.utils.DensityUtils;
import com.mideno.deliprint.yxq.utils.FastClickUtil;
import com.mideno.deliprint.yxq.utils.BitmapUtil;
import com.mideno.deliprint.yxq.utils.FileUtil;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.ScanAndConnectDialog;
import com.mideno.deliprint.yxq.widget.LocationPermissionDialog;
import com.renvefen.common.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

import flying.sticker.BitmapFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditBillActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_print)
    ImageView ivPrint;
    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.tv_content)
    EditText mEtContent;
    @BindView(R.id.tv_send)
    RelativeLayout tvSend;
    @BindView(R.id.bottom_img)
    ImageView bottomImg;
    @BindView(R.id.rv_content)
    RecyclerView mRvContent;
    @BindView(R.id.rl_content)
    RelativeLayout mRlCanvas;
    @BindView(R.id.ll_canvas)
    LinearLayout mLlCanvas;
    @BindView(R.id.sv_canvas)
    ScrollView mSvCanvas;
    /**
     * Runs the delayed scroll after a line is added. Its pending tasks are cleared in onDestroy.
     */
    private Handler handler = new Handler();

    private Bill bill;
    private boolean is_save = false;
    private BillContentAdapter mAdapter;
    /**
     * Shared with mAdapter. Every edit changes this list in place and then notifies the adapter.
     */
    private List<String> mContents;

    private WindowManager windowManager;
    /**
     * -1 means new text is appended; any other value is the index of the line being edited, kept
     * in step with deletions.
     */
    private int select = -1;
    /**
     * Callback waiting for the result of the pending system permission request; null when no
     * request is pending.
     */
    private EasyPermissions.Callback callbacks;
    public static final int LOCATION_REQUEST_CODE = 1001;
    public static String[] LOCATION_PERMISSION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private Ble<BleRssiDevice> ble  = Ble.getInstance();
    private LocationPermissionDialog locationPermissionDialog;
    private BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

    private static final int REQUEST_ENABLE_BT = 1;
    private ScanAndConnectDialog scanAndConnectDialog;

    /**
     * On the UI thread, when location permission is missing, shows an explanation dialog that is
     * built once and reused, and confirming it goes on to the real request. When permission is
     * already held, it goes straight to requestLocationPermissions, whose callback opens the scan
     * dialog.
     */
    private void hasLocationPermissions(){
            runOnUiThread(()->{
                if (!hasPermissions(LOCATION_PERMISSION)) {
                    if (locationPermissionDialog == null) {
                        locationPermissionDialog = new LocationPermissionDialog(this,
                                new LocationPermissionDialog.Callback() {
                                    @Override
                                    public void onCancel() {
                                        // Cancelling requests nothing; it only warns when system
                                        // location is switched off.
                                        if(!isLocationEnabled()){
                                            showToast(getResources().getString(R.string.local_notice));
                                        }
                                    }

                                    @Override
                                    public void onConfirm() {
                                        requestLocationPermissions();
                                    }
                                });
                        locationPermissionDialog.setTextData(getResources().getString(R.string.pemission_location));
                    }
                    locationPermissionDialog.show();
                } else {
                    requestLocationPermissions();
                }
            });

    }
    private void initView() {

        // The template arrives under the key data from BillActivity.
        bill = (Bill) getIntent().getSerializableExtra("data");

        boolean islocal = getIntent().getBooleanExtra("local",false);

        // With local set to true, the saved content list is edited in place. Otherwise editing
        // starts with a single empty line, which the first send removes before appending.
        if (islocal){
            mContents = bill.getContent();
        } else {
            mContents = new ArrayList<>();
            mContents.add("");
        }

        mAdapter = new BillContentAdapter(this,bill,mContents);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mContents.get(position) == null || mContents.size() <= 0) {
                    return;
                }
                // Tapping a line switches to edit mode: its text is loaded into the input with the
                // cursor at the end, and the next send replaces that line.
                select = position;
                mEtContent.setText(mContents.get(position));
                mEtContent.setSelection(mContents.get(position).length());

                KeyBoardUtils.showInput(EditBillActivity.this,mEtContent);
            }
        });

        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                mContents.remove(position);
                if (position < select) {
                    select--;
                } else if (position == select) {
                    select = -1;
                }
                mAdapter.notifyDataSetChanged();
                return false;
            }
        });

        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.setAdapter(mAdapter);

        Glide.with(this)
                .asBitmap()
                .load(bill.getHead_img())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The header is the screen width minus 32 dp, with a 2.84:1 proportion; a
                        // width of 984 px gives a height of (int)(984 / 2.84) = 346 px.
                        int width = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(EditBillActivity.this,32);
                        params.width = width;
                        params.height = (int) (width / 2.84);

                        Log.e("head_size",params.width+","+params.height);
                        headImg.setLayoutParams(params);
                        headImg.setImageBitmap(bitmap);
                    }
                });

        Glide.with(this)
                .asBitmap()
                .load(bill.getTail_img())
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(new SimpleTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // The tail uses the same width with a 2.338:1 proportion; a width of 984
                        // px gives a height of (int)(984 / 2.338) = 420 px.
                        int width = windowManager.getDefaultDisplay().getWidth() - DensityUtils.dip2px(EditBillActivity.this,32);
                        params.width = width;
                        params.height = (int) (width / 2.338);

                        Log.e("bottom_size",params.width+","+params.height);
                        bottomImg.setLayoutParams(params);

                        bottomImg.setImageBitmap(bitmap);
                    }
                });

        mSvCanvas.setVerticalScrollBarEnabled(false);
        mSvCanvas.setHorizontalScrollBarEnabled(false);
    }

    /**
     * Overload that passes the location request code and both location permissions to
     * requestPermission.
     */
    public void hasLocationPermissions(EasyPermissions.Callback callbacks){
        requestPermission(callbacks, LOCATION_REQUEST_CODE, LOCATION_PERMISSION);
    }

    public boolean hasPermissions(@NonNull String... permissions) {
        return EasyPermissions.hasPermissions(this, permissions);
    }

    /**
     * Any earlier pending callback is dropped first. If every permission is already held, the
     * callback is answered at once with all of them; otherwise it is stored, the system dialog is
     * requested, and the answer arrives in onRequestPermissionsResult.
     */
    public void requestPermission(EasyPermissions.Callback callbacks, int requestCode, @NonNull String... permissions) {
        this.callbacks = null;
        if (EasyPermissions.hasPermissions(this, permissions)) {
            if (callbacks != null)
                callbacks.onGranted(requestCode, Arrays.asList(permissions));
        } else {
            this.callbacks = callbacks;
            PermissionHelper.newInstance(this)
                    .directRequestPermissions(requestCode, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results that arrive with nothing pending are ignored.
        if (callbacks == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // The loop stops at the shorter array, so a result with empty arrays yields two empty
        // lists.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // The field is cleared before the callback runs, so a new request started from inside the
        // callback is not wiped out.
        EasyPermissions.Callback cb = callbacks;
        callbacks = null;
        // The request counts as granted only when at least one permission came back and none was
        // denied. An empty result goes to onDenied with an empty list.
        if (!granted.isEmpty() && denied.isEmpty()) {
            cb.onGranted(requestCode, granted);
        } else {
            cb.onDenied(requestCode, denied);
        }
    }

    /**
     * Both outcomes open the scan dialog; a grant also warns when system location is off.
     */
    private void requestLocationPermissions(){
        hasLocationPermissions(new EasyPermissions.Callback() {
            @Override
            public void onDenied(int requestCode, @NonNull List<String> perms) {
                showDeviceScanAndConnectDialog();
            }

            @Override
            public void onGranted(int requestCode, @NonNull List<String> perms) {
                if(!isLocationEnabled()){
                    showToast(getResources().getString(R.string.local_notice));
                }
                showDeviceScanAndConnectDialog();
            }
        });

    }

    /**
     * 搜索并连接设备
     */
    private void scanAndconnect() {
        // Rapid repeated taps are ignored. Without BLE support it stops with a toast, and with
        // Bluetooth missing or off it asks the system to enable it. Only with Bluetooth on does it
        // go on to the location permission step.
        if (FastClickUtil.isFastClick())
            return;
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, "设备不支持BLE!", Toast.LENGTH_SHORT)
                    .show();
            return;

        }
        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            //未打开蓝牙
            Intent enableBtIntent = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT);
        } else {
            hasLocationPermissions();
        }

    }

    /**
     * 搜索并连接
     */
    private void showDeviceScanAndConnectDialog(){
        // A new dialog is built on each call, using the shared Ble instance. The device detail
        // screen opens only when the result asks for it.
        scanAndConnectDialog = new ScanAndConnectDialog(this, ble);
        scanAndConnectDialog.setCallback(new ScanAndConnectDialog.Callback(){

            @Override
            public void onResult(boolean isconnect, LocalDevice localDevice, boolean isToDeviceDitailActivity) {
                if (isToDeviceDitailActivity) {
                    Intent intent = new Intent(EditBillActivity.this, DeviceDetailActivity.class);
                    startActivity(intent);
                }
            }
        });
        scanAndConnectDialog.show();
    }

    @OnClick({R.id.iv_back, R.id.iv_print, R.id.tv_send})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_print:
                // Without a connected printer, the print button starts the connect flow and stops
                // here.
                if(!DeviceManager.getInstance().getPrinterP850().isConnected()){
                    toast(getString(R.string.please_link_print));
                    scanAndconnect();
                    return;
                }

                // A time of zero means the bill has never been stamped, so the current time is set
                // once and kept on later prints.
                if (bill.getTime() == 0){
                    bill.setTime(System.currentTimeMillis());
                }

                // The bill takes the current line list before the canvas is captured.
                bill.setContent(mContents);
                File billFile = FileUtil.getBillFile();

                // A null capture stops here before anything is written. Otherwise the canvas
                // bitmap is saved to the bill file, and its path is handed to the preview screen.
                if (BitmapUtil.captureView(mLlCanvas) == null){
                    toast("打印失败，请重试！");
                    return;
                }
                BitmapFileUtils.saveBitmap(billFile,BitmapUtil.captureView(mLlCanvas));

                Intent intent = new Intent(EditBillActivity.this, PrintPreViewActivity.class);
                intent.putExtra("print_img",true);
                intent.putExtra("qdmb",true);
                intent.putExtra("path",billFile.getPath());
                startActivity(intent);

                break;
            case R.id.tv_send:
                // Sending goes ahead only when ClickUtils.isCanClick() returns true.
                if(!ClickUtils.isCanClick()){
                    break;
                }
                // In append mode the placeholder empty line is dropped once. Non-empty text is
                // then added at the end, and the canvas scrolls after a short delay so the new row
                // has been laid out.
                if (select == -1) {
                    if (mContents.size() == 1 && mContents.get(0).equals("")){
                        mContents.remove(0);
                    }
                    if (!TextUtils.isEmpty(mEtContent.getText().toString())){
                        mContents.add(mEtContent.getText().toString());
                        mAdapter.notifyDataSetChanged();
                        mRvContent.scrollToPosition(mContents.size());

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Scrolls so the end of the text area, just above the tail image,
                                // sits at the bottom of the viewport. For example, a 3000 px
                                // canvas, a 420 px tail and a 1500 px viewport give a scroll of
                                // 1080 px.
                                mSvCanvas.scrollTo(0,mLlCanvas.getHeight()-bottomImg.getHeight()-mSvCanvas.getHeight());
                            }
                        },100);
                    }

                } else {
                    Log.e("select",select+"");
                    // In edit mode the line at select is replaced in place, even when the new text
                    // is empty.
                    if (mContents != null && select > -1 && mContents.size() > select) {
                        mContents.remove(select);
                        mContents.add(select,mEtContent.getText().toString());
                        mAdapter.notifyDataSetChanged();
                    }

                    // Scrolls back from the end of the text by one row height for each line after
                    // the edited one. For example, with 5 lines and select at 1, three lines lie
                    // below, so the offset shrinks by 3 × viewHeight.
                    mSvCanvas.scrollTo(0,mLlCanvas.getHeight()-bottomImg.getHeight()-mSvCanvas.getHeight() - (mContents.size() - select - 1) * mAdapter.viewHeight);
                }
                // Every send ends in append mode, with an empty, focused input.
                select = -1;
                mEtContent.setText("");
                mEtContent.setFocusable(true);
                mEtContent.setFocusableInTouchMode(true);
                mEtContent.requestFocus();

                break;
        }
    }

    @Override
    public void onBackPressed() {
            finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboard stays hidden on entry and is shown only when a line is tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_edit_bill);
        setTouchHideInput(false);
        // Set before initView, because the image callbacks started there read it.
        windowManager = getWindowManager();
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops the pending delayed scroll so it cannot run after the views are gone.
        handler.removeCallbacksAndMessages(null);

    }

    /**
     * Empty messages are skipped. Others are shown on the UI thread, so callers on any thread can
     * use this.
     */
    public void showToast(String msg){
        if(!TextUtils.isEmpty(msg)) {
            runOnUiThread(() -> {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
            });
        }
    }

    /**
     * Reads the system location mode. If the setting cannot be found, location counts as off.
     */
    public boolean isLocationEnabled() {
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return locationMode != Settings.Secure.LOCATION_MODE_OFF;
    }
}
