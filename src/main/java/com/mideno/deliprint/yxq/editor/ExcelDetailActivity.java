/*
 * Loads one spreadsheet by id from the server and shows it column by column in a list, then hands
 * the columns back to the caller. getData turns rows of cells into ExcelColData objects, one per
 * header cell, and gives them to ExcelDetailAdapter. Editing a column opens a dialog that sets its
 * type and refreshes that item. The import button puts the adapter's list in the result under
 * "excel" with RESULT_OK and closes the screen.
 */
package com.mideno.deliprint.yxq.editor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.asynchttp.AsyncHelper;
import com.mideno.deliprint.yxq.asynchttp.ObjectResponseHandler;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.editor.adapter.ExcelDetailAdapter;
import com.mideno.deliprint.yxq.editor.bean.ExcelColData;
import com.mideno.deliprint.yxq.editor.view.DataConvertStickerDialog;
import com.mideno.deliprint.yxq.utils.StringUtil;
import com.mideno.deliprint.yxq.widget.HLineItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ExcelDetailActivity extends InitActivity implements ExcelDetailAdapter.Callback {
    private ExcelDetailAdapter adapter;
    /**
     * Set only from the "excelId" extra in onNewIntent and 0 until then; getData requests whatever
     * value it holds.
     */
    private long excelId;
    private DataConvertStickerDialog dataConvertStickerDialog;

    /**
     * The first row names the columns and each later row appends its cell j to column j: rows [A,
     * B], [1, null, 9], [2, 3] give A = [1, 2] and B = [3], since null cells are skipped and cells
     * past the header count are dropped. A null or empty row is skipped, and if the first row is
     * one, no columns exist and later rows add nothing.
     */
    private void getData() {
        AsyncHelper.getInstance().getExcelData(excelId, new ObjectResponseHandler<List<String[]>>() {
            @Override
            public void onSuccess(List<String[]> response) {
                List<ExcelColData> dataList = new ArrayList<>();
                //response是行集合，一个String是一行一列的数据，dataList是一行的集合，即一列的数据集合
                if (response.size() > 0) {
                    for (int i = 0; i < response.size(); i++) {
                        String[] data = response.get(i);
                        if (data != null && data.length > 0) {
                            for (int j = 0; j < data.length; j++) {
                                // A header cell that is null still creates a column, so later cells stay aligned.
                                if (i == 0) {
                                    dataList.add(new ExcelColData(StringUtil.formatNullString(data[j])));
                                } else {
                                    if (j < dataList.size() && data[j] != null) {
                                        dataList.get(j).addData(dataList.get(j).getName(), StringUtil.formatNullString(data[j]));
                                    }
                                }
                            }
                        }
                    }
                }
                // Replaces the adapter data even when no columns were built.
                adapter.setNewData(dataList);
            }

            @Override
            public void onFailure(int statusCode, String error_msg) {
                // A failure only shows the server message; the list keeps its current data.
                Toast.makeText(ExcelDetailActivity.this, error_msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the same intent as start but leaves launching it to the caller.
     */
    public static Intent getIntent(Activity activity,long excelId) {
        Intent intent = new Intent(activity, ExcelDetailActivity.class);
        intent.putExtra("excelId", excelId);
        return intent;
    }

    private void showDataConvertStickerDialog(ExcelColData data) {
        // The dialog is created once and reused; setCurrentItem below points it at the tapped
        // column each time, and its callback writes the chosen type onto the item it hands back
        // and refreshes that row.
        if (dataConvertStickerDialog == null) {
            dataConvertStickerDialog = new DataConvertStickerDialog(this);
            dataConvertStickerDialog.setCallback((data1, type) -> {
                Log.d("excel,", "showDataConvertStickerDialog，data1:" + data1);
                data1.setType(type);
                adapter.notifyItemChanged(data1);
            });
        }
        dataConvertStickerDialog.setCurrentItem(data);
        dataConvertStickerDialog.show();
    }

    public static void start(Activity activity, long excelId) {
        Intent intent = new Intent(activity, ExcelDetailActivity.class);
        intent.putExtra("excelId", excelId);
        activity.startActivity(intent);
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_import).setOnClickListener(this);
        adapter.setCallback(this);
    }

    @Override
    public void initView() {
        RecyclerView rv = findViewById(R.id.recycle_view);
        adapter = new ExcelDetailAdapter();
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        rv.addItemDecoration(new HLineItemDecoration(getResources().getDimensionPixelSize(R.dimen.dp_1), getResources().getColor(R.color.color_e5e5e5), HLineItemDecoration.LineType.Center));

        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_default, null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(int id) {
        switch (id) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_import:
                Intent intent = new Intent();
                // The cast holds only if getData returns an ArrayList of Parcelable items,
                // otherwise ClassCastException is thrown here; setResult comes before
                // onBackPressed so the result is set when the screen closes.
                intent.putParcelableArrayListExtra("excel", (ArrayList<? extends Parcelable>) adapter.getData());
                setResult(RESULT_OK, intent);
                onBackPressed();
                break;
        }
    }


    @Override
    public void onEdit(ExcelColData data) {
        showDataConvertStickerDialog(data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An intent without the extra sets excelId to 0.
            excelId = intent.getLongExtra("excelId", 0);
            Log.d("excel,", "onNewIntent，excelId:" + excelId);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_excel_detail;
    }
}
