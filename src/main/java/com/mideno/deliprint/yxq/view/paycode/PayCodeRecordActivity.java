/*
 * Lists saved pay code records in a two-column grid and either returns a tapped record to the
 * caller or lets the user select and delete records. The list is loaded from SPUtil under
 * "SP_PAY_CODE", shared by reference with PayCodeRecordAdapter, and saved back after deletions.
 * setEdit switches edit mode, which swaps the header controls, shows the adapter's check icons and
 * stops a tap from returning a record.
 */
package com.mideno.deliprint.yxq.view.paycode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class PayCodeRecordActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.img_back)
    ImageView ivBack;
    @BindView(R.id.iv_set)
    ImageView ivSet;
    @BindView(R.id.tv_check_all)
    TextView tvCheckAll;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Same instance the adapter holds, so in-place edits here change its data; non-null after
     * onCreate.
     */
    private List<PayCodeRecord> recordList;
    private PayCodeRecordAdapter adapter;

    /**
     * Off shows the back and settings icons; on shows cancel, check-all and the delete bar.
     * Leaving edit mode makes the adapter clear check flags as rows rebind.
     */
    private void setEdit(boolean isEdit) {
        if (!isEdit) {
            adapter.setEdit(false);
            ivBack.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.GONE);
            ivSet.setVisibility(View.VISIBLE);
            tvCheckAll.setVisibility(View.GONE);
            llDelete.setVisibility(View.GONE);
        } else {
            adapter.setEdit(true);
            ivBack.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            ivSet.setVisibility(View.GONE);
            tvCheckAll.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The caller gets RESULT_OK with the tapped record's extras, or RESULT_CANCELED if the user
     * backs out.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, PayCodeRecordActivity.class), requestCode);
    }

    public void deleteRecord() {
        List<PayCodeRecord> tempList = new ArrayList<>();
        // Keeps unchecked records; e.g. 5 records with 2 checked leave 3.
        for (PayCodeRecord record : recordList) {
            if (!record.isCheck()) {
                tempList.add(record);
            }
        }
        // Nothing was checked: skip saving and the toast.
        if (tempList.size() == recordList.size()) {
            return;
        }
        // tempList is a separate list, so clearing first loses nothing, and refilling in place
        // keeps the adapter's reference valid.
        recordList.clear();
        recordList.addAll(tempList);
        adapter.setNewData(recordList);
        SPUtil.saveObject("SP_PAY_CODE", recordList);
        ToastUtil.showShort(this, "删除成功");
        // The settings icon won't enter edit mode on an empty list, so leave edit mode here.
        if (recordList.isEmpty()) {
            setEdit(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_code_record);
        ButterKnife.bind(this);
        // Unchecked cast of the stored value; null becomes an empty list.
        recordList = (List<PayCodeRecord>) SPUtil.readObject("SP_PAY_CODE");
        if (recordList == null) {
            recordList = new ArrayList<>();
        }
        adapter = new PayCodeRecordAdapter(recordList);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        View empty = LayoutInflater.from(this).inflate(R.layout.empty_view_pay_code_record, null, false);
        // Shown by the adapter while its data is empty.
        adapter.setEmptyView(empty);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // While editing, taps only select, through the check icon.
        if (this.adapter.isEdit()) {
            return;
        }
        PayCodeRecord record = (PayCodeRecord) this.adapter.getData().get(position);
        Intent intent = new Intent();
        intent.putExtra("type", record.getType());
        intent.putExtra("code", record.getCode());
        intent.putExtra("name", record.getName());
        // Uses the same "type" and "name" keys as PayCodeTemplateActivity's result, plus "code".
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.img_back, R.id.iv_set, R.id.tv_check_all, R.id.tv_cancel, R.id.tv_delete})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_set:
                if (!recordList.isEmpty()) {
                    setEdit(true);
                }
                break;
            case R.id.tv_cancel:
                setEdit(false);
                break;
            case R.id.tv_delete:
                deleteRecord();
                break;
            case R.id.tv_check_all:
                // Marks every record, including rows off screen; the flags survive rebinding only
                // while in edit mode.
                for (PayCodeRecord record : recordList) {
                    record.setCheck(true);
                }
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
