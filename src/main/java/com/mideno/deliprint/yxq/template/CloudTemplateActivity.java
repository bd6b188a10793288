/*
 * Lists cloud label templates for one remote printer model, grouped by label. Startup picks a
 * model from the local cache or, when the cached list is empty, from the server's model list.
 * setRemoteDevice then shows the model's name and calls setType, which clears both lists and asks
 * for the labels of the current type and model. The first label returned is selected and its
 * templates are loaded, and a later label tap loads that label's templates. The type toggle and
 * the model picker re-enter this flow, while the search button and a template tap open other
 * pages.
 */
package com.mideno.deliprint.yxq.template;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.template.adapter.TemplateCloudAdapter;
import com.mideno.deliprint.yxq.template.adapter.TemplateLabelAdapter;
import com.mideno.deliprint.yxq.template.bean.Template;
import com.mideno.deliprint.yxq.template.bean.TemplateLabel;
import com.mideno.deliprint.yxq.widget.DrawableTextView;

import java.util.List;

import com.mideno.deliprint.yxq.utils.DensityUtils;

/**
 *  云模板页面
 */
public class CloudTemplateActivity extends InitActivity {

    private TemplateCloudAdapter templateCloudAdapter;
    private TemplateLabelAdapter templateLabelAdapter;
    private static final String TAG = "CloudTemplateActivity";

    /**
     * Template type sent with the label request; the toggle flips it between 0 and 1, and tvType
     * is shown checked while it is 0.
     */
    private int type=0;
    private DrawableTextView tvType,tvDevice;
    /**
     * Model whose id filters the label request; getCloudTemplateLabel dereferences it, so
     * setRemoteDevice must assign it before setType runs.
     */
    private RemoteDevice remoteDevice;
    private long labelId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cloud_template;
    }

    /**
     * Replaces the template list with the templates of label id; on failure the list keeps
     * whatever it held, which is empty right after setType. A reply for a label that is no longer
     * the last one asked for is ignored.
     */
    private void getCloudTemplate(long id){
        labelId = id;
        AsyncHelper.getInstance().findTemplate(id, new ObjectResponseHandler<List<Template>>() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<Template> templates) {
                if (id == labelId) {
                    templateCloudAdapter.setNewData(templates);
                }
            }
        });
    }

    private void getCloudTemplateLabel(){
        // Language code for the label names, taken from the dictionary value of the app's chosen
        // language.
        String language= LanguageUtil.getLanguageNoDefault(mContext).getDictValue();
        AsyncHelper.getInstance().findTempleLabel(type, remoteDevice.getId(), language, new ObjectResponseHandler<List<TemplateLabel>>() {
            @Override
            public void onFailure(int code, String msg) {
                showToast(msg);
            }

            @Override
            public void onSuccess(List<TemplateLabel> templateLabels) {
                templateLabelAdapter.setNewData(templateLabels);
                // An empty or null reply leaves both lists empty, since setType cleared them
                // before this request.
                if (templateLabels != null && templateLabels.size() > 0) {
                    templateLabelAdapter.setSelect(0);
                    getCloudTemplate(templateLabels.get(0).getId());
                }
            }
        });
    }

    /**
     * A null device, as from a failed model list request or a picker result with no "device"
     * extra, falls back to a new RemoteDevice built from "P11". The shown name prefers the
     * DeviceManager's current series style over the device's own model name, and setType then
     * reloads labels for the type already chosen.
     */
    private void setRemoteDevice(RemoteDevice device){
        if (device == null) {
            remoteDevice = new RemoteDevice("P11");
        } else {
            remoteDevice = device;
        }
        DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
        if (deviceSeriesStyle != null) {
            tvDevice.setText(deviceSeriesStyle.getStyle().getModelName());
        } else {
            tvDevice.setText(remoteDevice.getModelName());
        }
        setType(type);
    }

    /**
     * 获取云端远程型号列表
     */
    public void getRemoteDeviceList() {
        Log.e("TAG", "getRemoteDeviceList:" );
        AsyncHelper.getInstance().getRemoteDeviceList(new ObjectResponseHandler<List<RemoteDevice>>() {
            @Override
            public void onFailure(int code, String msg) {
                setRemoteDevice(null);
            }

            @Override
            public void onSuccess(List<RemoteDevice> type) {
                // An empty or null list sets no device, so no labels are requested.
                if (type != null && type.size() > 0) {
                    setRemoteDevice(type.get(0));
                }
            }
        });
    }

    @Override
    public void initData() {
        // With models cached, the device is looked up by the current series style's model name
        // when one exists; otherwise the cache's stored device is used.
        if (LocalCache.getRemoteDeviceList(mContext).isEmpty()){
            getRemoteDeviceList();
        } else {
            DeviceSeriesStyle deviceSeriesStyle = DeviceManager.getInstance().getDeviceSeriesStyle();
            if (deviceSeriesStyle != null) {
                setRemoteDevice(LocalCache.getRemoteDevice(deviceSeriesStyle.getStyle().getModelName()));
            } else {
                setRemoteDevice(LocalCache.getRemoteDevice(mContext));
            }
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_type).setOnClickListener(this);
        findViewById(R.id.tv_device).setOnClickListener(this);
        findViewById(R.id.tv_search).setOnClickListener(this);
        // Marks the tapped label selected, then loads its templates; getCloudTemplate's id guard
        // discards a slower reply for a label tapped earlier.
        templateLabelAdapter.setOnItemClickListener((adapter, view, position) -> {
            templateLabelAdapter.setSelect(position);
            getCloudTemplate(templateLabelAdapter.getData().get(position).getId());
        });
        templateCloudAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only the template id is passed; the detail page fetches the full template itself.
            CloudTemplateDetailActivity.start(mActivity, templateCloudAdapter.getData().get(position).getId());
        });
    }

    @Override
    public void initView() {
        tvType = findViewById(R.id.tv_type);
        tvDevice = findViewById(R.id.tv_device);
        RecyclerView rcv_group= findViewById(R.id.rcv_group);
        RecyclerView recycle_view = findViewById(R.id.recycle_view);
        templateCloudAdapter=new TemplateCloudAdapter();
        // Item size in px is screen width less dp_176, by dp_76; e.g. a 1080 px screen with dp_176
        // at 528 px gives 552 wide.
        templateCloudAdapter.setSize(DensityUtils.getScreenWidth(this)-getResources().getDimensionPixelSize(R.dimen.dp_176),
                getResources().getDimensionPixelSize(R.dimen.dp_76));
        templateLabelAdapter = new TemplateLabelAdapter();
        rcv_group.setLayoutManager(new LinearLayoutManager(mContext));
        rcv_group.setAdapter(templateLabelAdapter);
        recycle_view.setLayoutManager(new LinearLayoutManager(mContext));
        recycle_view.setAdapter(templateCloudAdapter);
        // Shown by the template adapter whenever it holds no templates, including right after
        // setType clears it.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        templateCloudAdapter.setEmptyView(emptyView);

    }
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
                
            case R.id.tv_device:
                // Picks a model in RemoteDeviceListActivity; the result's "device" extra goes
                // through setRemoteDevice, which reloads labels, while cancelling changes nothing.
                startActivityForResult(new Intent(mContext, RemoteDeviceListActivity.class),new IntentCallBackInterface(){
                    @Override
                    public void onResultOK(Intent data) {
                        if (data!=null){
                            RemoteDevice device=(RemoteDevice)data.getSerializableExtra("device");
                            setRemoteDevice(device);
                        }

                    }
                    @Override
                    public void onResultCanceled(Intent data) {
                    }
                });
                break;

            case R.id.tv_search:
                startActivity(new Intent(mContext, CloudTemplateSearchActivity.class));
                break;

            case R.id.tv_type:
                // Flips between type 0 and 1 and reloads labels for the same model.
                setType(type==0?1:0);
                break;
        }
    }

    public void setType(int type) {
        // Both lists are cleared before the request so the old type's labels and templates are not
        // shown while loading or after a failure.
        templateLabelAdapter.setNewData(null);
        templateCloudAdapter.setNewData(null);
        this.type = type;
        tvType.setCheck(type==0);
        getCloudTemplateLabel();
    }
}
