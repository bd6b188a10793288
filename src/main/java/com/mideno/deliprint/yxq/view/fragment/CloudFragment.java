/*
 * Shows cloud templates for the selected printer model as a horizontal strip of categories above a
 * template list, and opens a tapped template in the label editor. The device comes from the local
 * cache, a DEVICE_STATUS event on the event bus, or the device picker. Each route goes through
 * setRemoteDevice, which updates the device label and, through setType, clears both lists and
 * reloads the category menu. Loading the menu stores the first category's id in menuId and fetches
 * its templates, and tapping a category updates menuId and fetches again. menuId is shared state
 * that filters out stale template replies and is also passed to the search screen.
 */
package com.mideno.deliprint.yxq.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.HomeActivity;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.BaseSimpleFragment;
import com.mideno.deliprint.yxq.base.IntentCallBackInterface;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.customized.CustomizedDevicesImpl;
import com.mideno.deliprint.yxq.customized.CustomizedUIConfigure;
import com.mideno.deliprint.yxq.d100.Test;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.device.RemoteDevice;
import com.mideno.deliprint.yxq.device.RemoteDeviceListActivity;
import com.mideno.deliprint.yxq.editor.LabelEditorActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.template.OriginalitySearchActivity;
import com.mideno.deliprint.yxq.template.adapter.CustomizedCloudTemplateAdapter;
import com.mideno.deliprint.yxq.template.adapter.TestClassifyAdapter;
import com.mideno.deliprint.yxq.template.adapter.TestcontentAdapter;
import com.mideno.deliprint.yxq.template.bean.TemplateMenu;
import com.mideno.deliprint.yxq.tools.OnlineFontCheckTool;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.galnotra.sticker.p.a.StickerBean;
import com.galnotra.sticker.p.a.StickerBeanCompatibleMM;
import com.galnotra.sticker.p.a.StickerData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CloudFragment extends BaseSimpleFragment implements View.OnClickListener, TestcontentAdapter.Callback, CustomizedCloudTemplateAdapter.Callback {

    /**
     * Set by ButterKnife in onCreateView and released in onDestroyView; the bound view fields
     * below are null outside that window.
     */
    Unbinder unbinder;
    @BindView(R.id.bg_title)
    View bg_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_search)
    DrawableTextView tv_search;
    @BindView(R.id.tv_device)
    DrawableTextView tv_device;
    @BindView(R.id.tv_type)
    DrawableTextView tv_type;
    @BindView(R.id.rcv_group)
    RecyclerView rcv_group;
    @BindView(R.id.recycle_view)
    RecyclerView recycle_view;

    /**
     * Toggled between 0 and 1 by the tv_type button; setType checks the button when the value is
     * 0.
     */
    private int type = 0;


    private TestClassifyAdapter classifyAdapter;

    /**
     * Declared with the base adapter type so either adapter fits; setListener wires the callback
     * through instanceof checks.
     */
    private BaseQuickAdapter<Test, BaseViewHolder> contentAdapter;

    /**
     * Categories from the last menu load, indexed by the same position the classify adapter
     * reports on click; it starts empty in initView and is replaced wholesale on each successful
     * load.
     */
    private List<TemplateMenu> menuList;

    /**
     * Stays null until setRemoteDevice runs; getFoldermenuList sends nothing while it is null.
     */
    private RemoteDevice remoteDevice;

    /**
     * Position of the selected category, used as the start position of the centred smooth scroll.
     */
    private int indexPosition = 0;
    private CenterLayoutManager centerLayoutManager;

    /**
     * Id of the selected category as a string, empty until the first menu load; template replies
     * whose parent folder does not match it are dropped.
     */
    private String menuId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_templet;
    }

    @Override
    protected void initData() {
        // With no cached devices, only the menu request is attempted, and it sends nothing if no
        // device is set yet; otherwise the cached device is applied, which reloads the menu
        // through setType.
        if (LocalCache.getRemoteDeviceList(getContext()).isEmpty()) {
            getFoldermenuList(12345L);
        } else {
            setRemoteDevice(LocalCache.getRemoteDevice(getContext()));
        }


    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Flavor-specific choice of the template adapter
        if ("brandone".equals("brandtwo")) {
            contentAdapter = new CustomizedCloudTemplateAdapter();
        } else {
            contentAdapter = new TestcontentAdapter();
        }
        classifyAdapter = new TestClassifyAdapter();
        centerLayoutManager = new CenterLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rcv_group.setLayoutManager(centerLayoutManager);
        rcv_group.setAdapter(classifyAdapter);

        recycle_view.setLayoutManager(CustomizedUIConfigure.getCreativeTemplateLayoutManager(getContext()));
        recycle_view.setAdapter(contentAdapter);

        // Inflated with no parent, so the root's layout params from the XML are not applied; the
        // adapter shows it whenever its data is empty.
        View empty = LayoutInflater.from(getContext()).inflate(R.layout.empty_default, null);

        contentAdapter.setEmptyView(empty);

        menuList = new ArrayList<>();
    }

    @Override
    protected void setListener() {

        tv_search.setOnClickListener(this);
        tv_device.setOnClickListener(this);
        tv_type.setOnClickListener(this);

        classifyAdapter.setOnItemClickListener((adapter, view, position) -> {
            classifyAdapter.setSelect(position);
            // Scrolls from the previous selection to the tapped one, so indexPosition must still
            // hold the old value here and is updated only afterwards.
            centerLayoutManager.smoothScrollToPosition(rcv_group, new RecyclerView.State(), indexPosition, position);

            if (indexPosition != position) {
                indexPosition = position;
            }

            // The reply filter compares the requested folder with menuId, so a reply for an
            // earlier tap is discarded once menuId has moved on.
            getFolderFileList(menuList.get(position).getId());

            //记录当前选择的menuId
            menuId = String.valueOf(menuList.get(position).getId());

        });

        if (contentAdapter instanceof TestcontentAdapter) {
            ((TestcontentAdapter) contentAdapter).setCallback(this);
        }
        if (contentAdapter instanceof CustomizedCloudTemplateAdapter) {
            ((CustomizedCloudTemplateAdapter) contentAdapter).setCallback(this);
        }

    }

    /**
     * Fetches the templates of one category for the current device model, with a null keyword and
     * 0 as the last argument; remoteDevice must be non-null because its model name is read
     * directly.
     */
    private void getFolderFileList(long parentFolder) {
        AsyncHelper.getInstance().findTempleBykeyWord(remoteDevice.getModelName(), null, parentFolder, 0L, new ObjectResponseHandler<List<Test>>() {
            @Override
            public void onSuccess(List<Test> test) {
                for (int i = 0; i < test.size(); i++) {
                    Log.e("TAG", "111111111111MenuId==" + test.get(i).getMenuId() + "type==" + test.get(i).getTemplateType() + "id==" + test.get(i).getId());
                }
                // Replaces the whole list. An empty result shows the empty view set in initView.
                // A reply for a category that is no longer selected is ignored.
                if (String.valueOf(parentFolder).equals(menuId)) {
                    contentAdapter.setNewData(test);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // The fragment may be detached by the time the reply arrives, so the toast is
                // shown only while a context exists.
                if (getContext() != null) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Requests the category menu for the current device id in the app's language; does nothing
     * while remoteDevice is null.
     */
    private void getFoldermenuList(long folderId) {
        if (remoteDevice != null) {
            AsyncHelper.getInstance().findOriginalityTemplemenu(remoteDevice.getId(), LanguageUtil.getLanguageNoDefault(getContext()).getDictValue(), new ObjectResponseHandler<List<TemplateMenu>>() {
                @Override
                public void onFailure(int code, String message) {
                    Log.e("TAG", "55555555555555555555555==");
                    if (getContext() != null) {
                        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onSuccess(List<TemplateMenu> template) {
                    // The first category is selected and menuId is set to it before its templates
                    // are requested, so that reply passes the menuId filter. For example, a menu
                    // with ids 7 and 9 sets menuId to "7" and loads folder 7. An empty menu
                    // changes only menuList.
                    menuList = template;
                    if (menuList.size() > 0) {
                        menuId = String.valueOf(menuList.get(0).getId());
                        classifyAdapter.setNewData(menuList);
                        classifyAdapter.setSelect(0);

                        if (template.size() > 0) {
                            getFolderFileList(template.get(0).getId());
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                Intent searchIntent = new Intent(getContext(), OriginalitySearchActivity.class);
                // Passes the selected category id, which is an empty string before any menu has
                // loaded.
                searchIntent.putExtra("menuId", menuId);
                startActivity(searchIntent);
                break;
            case R.id.tv_device:
                ((HomeActivity) getActivity()).startActivityForResult(new Intent(getContext(), RemoteDeviceListActivity.class), new IntentCallBackInterface() {
                    @Override
                    public void onResultOK(Intent data) {
                        if (data != null) {
                            // The picker returns the chosen device as a serializable extra under
                            // "device".
                            RemoteDevice device = (RemoteDevice) data.getSerializableExtra("device");
                            Log.e("TAG", "1111111111111111111==" + device.getModelName());
                            setRemoteDevice(device);
                        }
                    }

                    @Override
                    public void onResultCanceled(Intent data) {

                    }
                });
                break;
            case R.id.tv_type:
                // Flips the type: 0 becomes 1, and any other value becomes 0.
                setType(type == 0 ? 1 : 0);
                break;

        }
    }

    /**
     * A null device is replaced by a new RemoteDevice of the default type, so remoteDevice is
     * non-null after this call.
     */
    private void setRemoteDevice(RemoteDevice device) {
        if (device == null) {
            remoteDevice = new RemoteDevice(CustomizedDevicesImpl.getInstance().getDefaultType());
        } else {
            remoteDevice = device;
        }

        // tv_device is null before binding and after onDestroyView; in that case only remoteDevice
        // is updated and no reload happens.
        if (tv_device != null) {
            // Label precedence: the name reported by DeviceManager if it is non-empty, otherwise
            // the chosen device's model name, each mapped to its display name.
            String defaultType = DeviceManager.getInstance().getDeviceName();
            if (!TextUtils.isEmpty(defaultType)) {
                tv_device.setText(AppContext.getInstance().getDisplayNameByDeviceName(defaultType));
            } else if (remoteDevice != null) {
                tv_device.setText(AppContext.getInstance().getDisplayNameByDeviceName(remoteDevice.getModelName()));
            } else {
                tv_device.setText(AppContext.getInstance().getCurrentDeviceType());
            }
            // Reapplies the current type, which clears both lists and reloads the menu for the new
            // device.
            setType(type);
        }
    }

    public void setType(int type) {
        // Both lists are emptied before the reload so that items from the previous device or type
        // are not shown while the request is pending.
        classifyAdapter.setNewData(null);
        contentAdapter.setNewData(null);
        this.type = type;
        tv_type.setCheck(type == 0);
        getFoldermenuList(12345L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView, so events are delivered only while the views
        // are bound.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so setRemoteDevice may update views directly; only the
     * DEVICE_STATUS id is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "DEVICE_STATUS":

                setRemoteDevice(LocalCache.getRemoteDevice(getContext()));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no cached devices, the menu is requested with whatever device is already set, and
        // then the default device is applied, which reloads again through setType; otherwise the
        // cached device is applied.
        if (LocalCache.getRemoteDeviceList(getContext()).isEmpty()) {
            getFoldermenuList(12345L);
            setRemoteDevice(null);
        } else {
            setRemoteDevice(LocalCache.getRemoteDevice(getContext()));
        }
    }

    @Override
    public void onTestClick(Test test) {//云模板的item点击
        // Builds the editor's panel data from the cloud template and opens the label editor only
        // after the online font check calls back.
        Intent intent = new Intent(mActivity, LabelEditorActivity.class);
        StickerData p = new StickerData();

        if (test.getAppVersion() == 0) {//iOS的云模板内容中都带"centerX"字段
            if (test.getContent().contains("centerX")) p.setiOS(true);
            //iOS的云模板scale不需要缩放，如果为0,则要设置为1
            if (test.getScale() <= 0F) p.setScale(1F);
        }
        // Copies the template's scale only if the panel scale is still not positive. For example,
        // appVersion 0 with scale 0 ends at 1 from the block above, so this copy is skipped.
        if (p.getScale() <= 0F) p.setScale(test.getScale());

        p.setAppVersion(test.getAppVersion());
        p.setNoNeed2Update(true);
        p.setHeight((int) test.getHeight());
        p.setWidth((int) test.getWidth());
        p.setTempleId(test.getTemplateId());
        p.setParentId(test.getMenuId());
        p.setId(test.getMenuId());
        p.setFolderName(test.getName());
        // content is parsed as a JSON array of StickerBean, and contentMm is parsed the same way
        // only when it is present.
        p.setStickerBeanList((List) (new Gson()).fromJson(test.getContent(), new TypeToken<List<StickerBean>>() {
        }.getType()));
        if (test.getContentMm() != null)
            p.setStickerBeanListMM((List) (new Gson()).fromJson(test.getContentMm(), new com.google.gson.reflect.TypeToken<List<StickerBeanCompatibleMM>>() {
            }.getType()));
        // Stops at the first sticker of type 10 and marks the panel as having a table; with no
        // stickers the flag is left unchanged.
        if (p.getStickers() != null)
            for (StickerBean sticker : p.getStickers()) {
                // sticker type 10 is a table
                if (sticker.getStickerType() == 10) {
                    p.setHasTable(true);
                    break;
                }
            }
        intent.putExtra("panelData", p);
        //创意模板与普通模板显示为同一种形式，以此来区分当前的模板是创意模板
        intent.putExtra("creativeTemplate", test);
        intent.putExtra("isDialog", "isDialog");

        // The intent is fully built before the check, and the editor is started only from its
        // callback.
        OnlineFontCheckTool.checkAndShow(getContext(), p, () -> {
            startActivity(intent);
        });
    }

    /**
     * The rename, move and delete callbacks from the adapter are accepted and ignored here.
     */
    @Override
    public void onRename(Test servermodle) {

    }

    @Override
    public void onMove(Test test) {

    }

    @Override
    public void onDelete(Test test) {

    }

}
