/*
 * Lets the user pick a material image and returns it to the calling activity as a result. init
 * sets up a vertical category list and a four-column picture grid, then fetches the categories for
 * the current language and materials group key, and the first category's pictures load
 * automatically. Tapping a category selects it, stores its id in mCurrentMaterialClassificationId
 * and loads its first page. Tapping a picture runs getImageAndSelect, which reuses a cached file
 * or downloads one, then setResult puts the local path and the remote URL into the result intent
 * and closes the screen.
 */
package com.mideno.deliprint.yxq.view.materials;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.asynchttp.PageResponse;
import com.mideno.deliprint.yxq.base.AdapterItemClickListener;
import com.mideno.deliprint.yxq.base.LocalCache;
import com.mideno.deliprint.yxq.base.ViewBindingInitActivity;
import com.mideno.deliprint.yxq.databinding.ActivityMaterialsListBinding;
import com.mideno.deliprint.yxq.language.LanguageUtil;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationBO;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemBO;
import com.mideno.deliprint.yxq.model.bo.materials.MaterialsClassificationItemGroupBO;
import com.mideno.deliprint.yxq.tools.MaterialsTools;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.materials.adapter.MaterialClassificationAdapter;
import com.mideno.deliprint.yxq.view.materials.adapter.MaterialClassificationItemGroupAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lzy.okgo.callback.FileCallback;

public class MaterialsListActivity extends ViewBindingInitActivity<ActivityMaterialsListBinding> {

    private MaterialClassificationAdapter mMaterialClassificationAdapter = new MaterialClassificationAdapter();
    /**
     * The 4 passed here matches the GridLayoutManager span set in init, so the adapter and the
     * layout agree on the number of columns.
     */
    private MaterialClassificationItemGroupAdapter mMaterialClassificationItemGroupAdapter = new MaterialClassificationItemGroupAdapter(4);

    /**
     * Id of the category whose pictures should be shown; it stays -1 until the category list
     * arrives. getMaterialsListByClassificationId compares each reply's class id against it.
     */
    private int mCurrentMaterialClassificationId = -1;

    /**
     * On a cache hit the result is returned at once. Otherwise the picture is downloaded to the
     * same path LocalCache gives for its id, so a later tap on that picture finds the file and
     * skips the network.
     */
    private void getImageAndSelect(MaterialsClassificationItemBO data) {
        File file = new File(LocalCache.getMaterialLocalPath(mContext, data.getId()));
        if (file.exists()) {
            setResult(file.getAbsolutePath(), data.getUrl());
        } else {
            showLoadingDialog();
            // The download is tagged with this activity. The loading dialog stays up until onError
            // or onSuccess dismisses it.
            OkGo.<File>get(data.getUrl())
                    .tag(this)
                    .execute(new FileCallback(file.getParent(), file.getName()) {
                        @Override
                        public void onError(Response<File> response) {
                            super.onError(response);
                            dismissLoadingDialog();
                            ToastUtil.showShort(MaterialsListActivity.this, MaterialsListActivity.this.getString(R.string.material_download_fail));
                        }

                        @Override
                        public void onSuccess(Response<File> response) {
                            dismissLoadingDialog();
                            // The response body is the file written into the parent directory and
                            // name of file, so it is the cache path built at the start of this
                            // method.
                            setResult(response.body().getAbsolutePath(), data.getUrl());
                        }
                    });
        }
    }

    private void getMaterialsListByClassificationId(int pageNum, int pageSize, int classId) {
        AsyncHelper.getInstance().getMaterialsListByClassificationId(pageNum, pageSize, classId, new ObjectResponseHandler<PageResponse<MaterialsClassificationItemGroupBO>>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(PageResponse<MaterialsClassificationItemGroupBO> t) {
                // Only the reply for the category still selected is applied. Example: tap category
                // 3, then 5; if the reply for 3 arrives last, classId 3 differs from the current 5
                // and it is ignored.
                if (t != null && classId == mCurrentMaterialClassificationId) {
                    // The groups in the page are flattened into one picture list. A group with a
                    // null pictureList adds nothing, and a page with no pictures clears the grid.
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
     * Overload of the framework setResult. It puts the local file path under "path" and the source
     * URL under "truepath", reports RESULT_OK and finishes, so the caller receives both values.
     */
    private void setResult(String path, String trueUrl) {
        Intent intent = new Intent();
        intent.putExtra("path", path);
        intent.putExtra("truepath", trueUrl);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void init() {
        // 素材类目
        mViewBinding.viewRvMaterialsClassification.setLayoutManager(new LinearLayoutManager(this));
        mViewBinding.viewRvMaterialsClassification.setAdapter(mMaterialClassificationAdapter);
        // 素材列表
        mViewBinding.viewRvMaterialsList.setLayoutManager(new GridLayoutManager(this, 4));
        mViewBinding.viewRvMaterialsList.setAdapter(mMaterialClassificationItemGroupAdapter);

        // A category tap moves the selection highlight, then loads page 1, with 10 items, of that
        // category.
        mMaterialClassificationAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationBO>() {
            @Override
            public void onItemClick(int position, MaterialsClassificationBO item) {
                mMaterialClassificationAdapter.onSelect(position);
                mCurrentMaterialClassificationId = item.getId();
                getMaterialsListByClassificationId(1, 10, mCurrentMaterialClassificationId);
            }
        });

        mMaterialClassificationItemGroupAdapter.addOnItemClickListener(new AdapterItemClickListener<MaterialsClassificationItemBO>() {
            @Override
            public void onItemClick(int position, MaterialsClassificationItemBO item) {
                getImageAndSelect(item);
            }
        });

        // 获取素材类目
        AsyncHelper.getInstance().getMaterialsClassification(LanguageUtil.getLanguageNoDefault(this).getDictValue(), MaterialsTools.getMaterialsGroupKey(this), new ObjectResponseHandler<List<MaterialsClassificationBO>>() {
            @Override
            public void onFailure(int code, String msg) {
            }

            @Override
            public void onSuccess(List<MaterialsClassificationBO> t) {
                // A failure or a null list leaves both lists empty. A non-empty list makes its
                // first entry current and loads that entry's pictures, which is the same call a
                // tap would make.
                if (t != null) {
                    mMaterialClassificationAdapter.setNewData(t);
                    if (!t.isEmpty()) {
                        mCurrentMaterialClassificationId = t.get(0).getId();
                        getMaterialsListByClassificationId(1, 10, mCurrentMaterialClassificationId);
                    }
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_materials_list;
    }

    @Override
    public void setStatusBar() {
        setStatusBarColor(getResources().getColor(R.color.colorPrimary), false);
    }
}
