/*
 * Hosts the material picker as a fragment that sends the chosen picture straight to a print
 * preview instead of back to a caller. Views, adapters and listeners are set up on the first
 * onResume, guarded by inited, and the category list is fetched there. DEVICE_CHANGE and
 * DEVICE_STATUS events fetch the categories again and resize the picture grid to 2 columns for A4
 * printers or 4 otherwise, building a new picture adapter when the column count changes. Picking a
 * picture runs getImageAndSelect, which reuses a cached file or downloads one, then setResult
 * chooses the preview screen from the current device's series and type.
 */
package com.mideno.deliprint.yxq.view.materials;

import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mideno.deliprint.components.functions.Go2A4ImagePrintRouterImpl;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.AdapterItemClickListener;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.ViewDataBindingInitFragment;
import com.mideno.deliprint.yxq.context.AppContext;
import com.mideno.deliprint.yxq.databinding.FragmentMaterialsListBinding;
import com.mideno.deliprint.yxq.device.DeviceManager;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.factory.DeviceSeriesStyleFactory;
import com.mideno.deliprint.yxq.factory.device.DeviceSeriesStyle;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.global.device.GlobalDeviceContextProxy;
import com.mideno.deliprint.yxq.global.tools.GlobalDeviceTools;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationBO;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemBO;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemGroupBO;
import com.mideno.deliprint.yxq.tools.BitmapUtils;
import com.mideno.deliprint.yxq.tools.MaterialsTools;
import com.mideno.deliprint.yxq.utils.FilesUtils;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.PrintPreViewActivity;
import com.mideno.deliprint.yxq.view.materials.adapter.MaterialClassificationAdapter;
import com.mideno.deliprint.yxq.view.materials.adapter.MaterialClassificationItemGroupAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.talnovik.sdk.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import com.lzy.okgo.callback.FileCallback;

public class MaterialsListFragment extends ViewDataBindingInitFragment<FragmentMaterialsListBinding> {

    public static final int ACTION_REQUEST_EDITIMAGE = 9;
    private MaterialClassificationAdapter mMaterialClassificationAdapter = new MaterialClassificationAdapter();
    /**
     * Created on the first onResume with the span count for the current printer, and replaced in
     * onEvent when that count changes. It is null before the first onResume.
     */
    private MaterialClassificationItemGroupAdapter mMaterialClassificationItemGroupAdapter = null;

    /**
     * Id of the category whose pictures were last requested; it stays -1 until refreshMaterials
     * receives categories.
     */
    private int mCurrentMaterialClassificationId = -1;
    /**
     * Set on the first onResume, so the views, the adapters and the first fetch are set up once
     * rather than on every resume.
     */
    private boolean inited = false;

    /**
     * Kept so that onEvent can change the column count in place. It stays null until the first
     * onResume, and onEvent's runnable checks for that.
     */
    private GridLayoutManager layoutManager;

    /**
     * Reuses the picture stored at LocalCache's path for its id. Otherwise it downloads the
     * picture to that path with OkGo and shows a loading dialog until onError shows a toast or
     * onSuccess passes the saved file to setResult.
     */
    private void getImageAndSelect(MaterialsClassificationItemBO data) {
        File file = new File(LocalCache.getMaterialLocalPath(mContext, data.getId()));
        if (file.exists()) {
            setResult(file.getAbsolutePath(), data.getUrl());
        } else {
            showLoadingDialog();
            OkGo.<File>get(data.getUrl())
                    .tag(this)
                    .execute(new FileCallback(file.getParent(), file.getName()) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            dismissLoadingDialog();
                            ToastUtil.showShort(getContext(), getString(R.string.material_download_fail));
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            dismissLoadingDialog();
                            setResult(response.body().getAbsolutePath(), data.getUrl());
                        }
                    });
        }
    }

    /**
     * Joins every group's pictureList in the page into one list, skipping null lists, and replaces
     * the grid contents with it. Any non-null reply is applied, whichever category it was
     * requested for.
     */
    private void getMaterialsListByClassificationId(int pageNum, int pageSize, int classId) {
        AsyncHelper.getInstance().getMaterialsListByClassificationId(pageNum, pageSize, classId, new ObjectResponseHandler<PageResponse<MaterialsClassificationItemGroupBO>>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(PageResponse<MaterialsClassificationItemGroupBO> t) {
                if (t != null) {
                    List<MaterialsClassificationItemBO> list = new ArrayList<>();
                    for (MaterialsClassificationItemGroupBO data : t.getList()) {
                        List<MaterialsClassificationItemBO> pictureList = data.getPictureList();
                        if (pictureList != null) {
                            list.addAll(pictureList);
                        }
                    }
                    mMaterialClassificationItemGroupAdapter.setNewData(list);
                }
            }
        });
    }

    /**
     * Fetches the categories for the app language and the materials group key. On success the
     * highlight is reset to index 0 before the data is replaced, so it lines up with the first
     * category, whose first 100 pictures are then loaded. A failure or a null result leaves the
     * lists unchanged.
     */
    private void refreshMaterials() {
        // 获取素材类目刷新
        AsyncHelper.getInstance().getMaterialsClassification(LanguageUtil.getLanguageNoDefault(getContext()).getDictValue(), MaterialsTools.getMaterialsGroupKey(getContext()), new ObjectResponseHandler<List<MaterialsClassificationBO>>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(List<MaterialsClassificationBO> t) {
                if (t != null) {
                    mMaterialClassificationAdapter.setSelectIndex(0);
                    mMaterialClassificationAdapter.setNewData(t);
                    if (!t.isEmpty()) {
                        mCurrentMaterialClassificationId = t.get(0).getId();

                        getMaterialsListByClassificationId(1, 100, mCurrentMaterialClassificationId);
                    }
                }
            }
        });
    }

    /**
     * Opens a print preview for the picked file instead of returning a result. It tries two gates
     * in order. First, if a DeviceSeriesStyle exists and enables materials, it decides the screen
     * and the method returns. Otherwise the global device context is asked whether the current
     * device type enables materials. If neither gate enables it, the pick does nothing.
     */
    private void setResult(String path, String trueUrl) {
        DeviceSeriesStyle deviceSeriesStyle = DeviceSeriesStyleFactory.getCurrent();
        if (deviceSeriesStyle!=null&&deviceSeriesStyle.enableMaterialsList()){
            // Most branches open PrintPreViewActivity with print_img set to true and the file
            // path. Only the A4 image router branch takes a different route.
            if (Objects.equals(deviceSeriesStyle.getStyle().getRealSeries(), "S2")) {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            } else if (GlobalDeviceTools.isTargetDeviceByType(DeviceManager.getInstance().getDeviceType(), "Jammuk_S2")) {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            } else if (Go2A4ImagePrintRouterImpl.getInstance().isCurrentDeviceSupport()) {
                // A4 route: the bitmap is decoded here and posted as a sticky PRINT_BITMAP_DATA
                // event, so FilePrintPreview can read it after it starts. filePath is sent empty,
                // and openPage marks the source as material.
                FilesUtils.genEditFile();
                Bitmap bitmap = BitmapUtils.readFromFile(path);
                EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", bitmap));
                Intent intent = new Intent(getActivity(), FilePrintPreview.class);
                intent.putExtra("filePath", "");
                intent.putExtra("openPage", "material");
                intent.putExtra("mIndex", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            }
            return;
        }
        // Fallback gate, reached only when no style exists or the style disables materials. It
        // looks up the series by device name and uses a different device-type match in its second
        // branch.
        if (GlobalDeviceContextProxy.getInstance().getEnableMaterialsList(AppContext.getInstance().getCurrentDeviceType())) {
            if (Objects.equals(AppContext.getInstance().getRealSeriesByDeviceName(AppContext.getInstance().getCurrentDeviceType()), "S2")) {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            } else if (GlobalDeviceTools.isTargetDeviceByType(AppContext.getInstance().getCurrentDeviceType(), "M50 ")) {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            } else if (Go2A4ImagePrintRouterImpl.getInstance().isCurrentDeviceSupport()) {
                FilesUtils.genEditFile();
                Bitmap bitmap = BitmapUtils.readFromFile(path);
                EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", bitmap));
                Intent intent = new Intent(getActivity(), FilePrintPreview.class);
                intent.putExtra("filePath", "");
                intent.putExtra("openPage", "material");
                intent.putExtra("mIndex", 0);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PrintPreViewActivity.class);
                intent.putExtra("print_img", true);
                intent.putExtra("path", path);
                startActivity(intent);
            }
        }
    }

    /**
     * Left empty because setup is done in the first onResume.
     */
    @Override
    protected void init() {

    }

    /**
     * Logs each event id; only DEVICE_CHANGE and DEVICE_STATUS lead to any action.
     */
    @Override
    public void onEvent(EventBusEntity event) {
        super.onEvent(event);
        LogUtils.d("收到事件:" + event.getId());
        switch (event.getId()) {
            case "DEVICE_CHANGE":
            case "DEVICE_STATUS":
                LogUtils.d("刷新素材列表");
                // Posted to the list view, so the layout change runs on the UI thread after
                // pending work on that view. Example: switching to an A4 printer gives spanCount
                // 2. The layout manager drops to 2 columns, and because the adapter was built with
                // 4, a new 2-column adapter replaces it.
                mViewBinding.viewRvMaterialsList.post(new Runnable() {
                    @Override
                    public void run() {
                        int spanCount;
                        if (DeviceManager.getInstance().isA4Printer()) {
                            spanCount = 2;
                        } else {
                            spanCount = 4;
                        }
                        if (layoutManager != null) {
                            layoutManager.setSpanCount(spanCount);
                            // A new adapter is built only when the span count differs, but
                            // setAdapter runs either way. The new adapter gets the picture click
                            // listener that onResume gave the one it replaces.
                            if (mMaterialClassificationItemGroupAdapter.getSpanCount() != spanCount) {
                                mMaterialClassificationItemGroupAdapter = new MaterialClassificationItemGroupAdapter(spanCount);
                                mMaterialClassificationItemGroupAdapter.addOnItemClickListener((position, item) -> getImageAndSelect(item));
                            }
                            mViewBinding.viewRvMaterialsList.setAdapter(mMaterialClassificationItemGroupAdapter);//更换适配器
                        }

                    }
                });
                // Categories are fetched again at once, outside the posted runnable, so the
                // selection resets to the first category for the new device.
                refreshMaterials();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume. mMaterialClassificationAdapter is created with the field, so this
        // check always passes.
        if (mMaterialClassificationAdapter != null) {
            mMaterialClassificationAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationBO>() {
                @Override
                public void onItemClick(int position, MaterialsClassificationBO item) {
                    mMaterialClassificationAdapter.onSelect(position);
                    mCurrentMaterialClassificationId = item.getId();
                    getMaterialsListByClassificationId(1, 100, mCurrentMaterialClassificationId);
                }
            });
        }

        // On the first resume the picture adapter is still null, so its listener comes from the
        // inited block below. On later resumes the current adapter gets its listener here.
        if (mMaterialClassificationItemGroupAdapter != null) {
            mMaterialClassificationItemGroupAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationItemBO>() {
                @Override
                public void onItemClick(int position, MaterialsClassificationItemBO item) {
                    getImageAndSelect(item);
                }
            });
        }

        if (!inited) {
            inited = true;
            LogUtils.d(DeviceManager.getInstance().getDeviceType());

            // Same rule as onEvent: 2 columns for an A4 printer, 4 otherwise. The adapter and the
            // GridLayoutManager are both built with this value.
            int spanCount;
            if (DeviceManager.getInstance().isA4Printer()) {
                LogUtils.d("isA4Printer");
                spanCount = 2;
            } else {
                LogUtils.d("isNotA4Printer");
                spanCount = 4;
            }
            mMaterialClassificationItemGroupAdapter = new MaterialClassificationItemGroupAdapter(spanCount);
            // 素材类目
            mViewBinding.viewRvMaterialsClassification.setLayoutManager(new LinearLayoutManager(getContext()));
            mViewBinding.viewRvMaterialsClassification.setAdapter(mMaterialClassificationAdapter);

            // 素材列表
            layoutManager = new GridLayoutManager(getContext(), spanCount);
            mViewBinding.viewRvMaterialsList.setLayoutManager(layoutManager);
            mViewBinding.viewRvMaterialsList.setAdapter(mMaterialClassificationItemGroupAdapter);

            mMaterialClassificationAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationBO>() {
                @Override
                public void onItemClick(int position, MaterialsClassificationBO item) {
                    mMaterialClassificationAdapter.onSelect(position);
                    mCurrentMaterialClassificationId = item.getId();
                    // The fragment loads up to 100 pictures per category in one page.
                    getMaterialsListByClassificationId(1, 100, mCurrentMaterialClassificationId);
                }
            });

            mMaterialClassificationItemGroupAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationItemBO>() {
                @Override
                public void onItemClick(int position, MaterialsClassificationItemBO item) {
                    getImageAndSelect(item);
                }
            });
            // First category fetch. Its reply selects category 0 and fills the grid.
            refreshMaterials();

            mViewBinding.viewTitleBar.setBackgroundColor(getResources().getColor(R.color.materialTitleBarColorPlatform));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_materials_list;
    }
}
