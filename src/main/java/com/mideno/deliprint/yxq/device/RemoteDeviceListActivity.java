/*
 * Lists the remote printer models fetched from the server and returns the one the user picks.
 * initView builds the adapter and list, initListener wires clicks onto that adapter, and initData
 * requests the list through AsyncHelper. A successful response is cached in LocalCache, and a
 * failed request falls back to the last cached list. A pick is persisted, pushed to DeviceManager,
 * announced on EventBus and returned as the activity result. If the picked model differs from the
 * current one while a connection is live, a confirmation dialog disconnects first.
 */
package com.mideno.deliprint.yxq.device;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.adapter.RemoteDeviceAdapter;
import com.mideno.deliprint.yxq.dialog.ConfirmMenuDialog;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;

import java.util.List;
import java.util.Objects;

public class RemoteDeviceListActivity extends InitActivity implements BaseQuickAdapter.OnItemClickListener {

    private RemoteDeviceAdapter adapter;
    private RecyclerView recyclerView;
    private ConfirmMenuDialog menuDialog;

    /**
     * setResult must come before finish so the caller receives the chosen device with RESULT_OK.
     */
    private void changeDevice(RemoteDevice device) {
        LocalCache.setRemoteDevice(mContext, device);

        final DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.setDefaultDeviceType(device.getModelName());
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusEntity("CHANGED_DEVICE_SELECT"));

        Intent resultIntent = new Intent();
        resultIntent.putExtra("device", device);
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public void getRemoteDeviceList() {
        AsyncHelper.getInstance().getRemoteDeviceList(new ObjectResponseHandler<List<RemoteDevice>>() {
            @Override
            public void onFailure(int statusCode, String msg) {
                // The cached list may be null; RemoteDeviceAdapter.setNewData treats null as an
                // empty list, so the empty view appears.
                adapter.setNewData(LocalCache.getRemoteDeviceList(mContext));
            }

            @Override
            public void onSuccess(List<RemoteDevice> data) {
                // The full list is cached unfiltered, and the adapter drops devices not flagged
                // for the client at display time.
                LocalCache.setRemoteDeviceList(RemoteDeviceListActivity.this, data);
                adapter.setNewData(data);
            }
        });
    }

    @Override
    public void initData() {
        getRemoteDeviceList();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // This relies on initView having already created the adapter; otherwise it throws a
        // NullPointerException.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {
        adapter = new RemoteDeviceAdapter();
        recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        // The empty view also shows when a list arrives but no device in it passes the adapter's
        // client filter.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed here.
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RemoteDevice data = this.adapter.getItem(position);
        // The confirm listener is built only once, so it reads the clicked device from this tag
        // rather than from a captured variable. Without the tag, later clicks would switch to the
        // first device ever clicked.
        recyclerView.setTag(data);
		if (data == null) {
			return;
		}
		final String oldModelName = DeviceManager.getInstance().getDeviceType();
		// Example: current type "A", click on "B" while connected opens the dialog, but a click on
		// "A", or on any model while disconnected, switches at once.
		if (!Objects.equals(data.getModelName(), oldModelName) && DeviceManager.getInstance().isNewConnected()) {
			if (menuDialog == null) {
				menuDialog = new ConfirmMenuDialog(this);
				menuDialog.initDialog(R.string.confirm, 0, R.string.cancel_fixed, 0);

				menuDialog.setOnConfirmListener(v -> {
					// The connection is checked again because it may have dropped while the dialog
					// was open.
					if (DeviceManager.getInstance().isNewConnected()) {
						DeviceManager.getInstance().activeDisconnect();
					}
					RemoteDevice device = (RemoteDevice) recyclerView.getTag();

					changeDevice(device);
				});
				menuDialog.setOnCancelListener((View.OnClickListener) v -> {
					menuDialog.dismiss();
				});
			}
			menuDialog.show(getString(R.string.confirm_switching_printer_to_disconnect_the_current_connection),
					getString(R.string.switch_printer));
		} else {
			changeDevice(data);
		}
    }

    @Override
    public void setStatusBar() {
        setStatusBarViewFitsSystemWindows(false, R.id.iv_title, R.id.bg_title_bar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remote_device_list;
    }
}
