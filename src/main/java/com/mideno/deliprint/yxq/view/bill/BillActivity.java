/*
 * Shows a three-column grid of bill templates fetched from the server, and opens the template
 * editor for the one tapped. onCreate binds the views, creates the shared list mMores and its
 * adapter, then calls getMoreBills. The request callback replaces the list's contents and
 * refreshes the adapter, so the adapter and the click handler always read the same list instance.
 */
package com.mideno.deliprint.yxq.view.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.model.Bill;
import com.mideno.deliprint.yxq.utils.ClickUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    /**
     * Backing list shared with mMoreAdapter. It is created once in onCreate and afterwards only
     * cleared and refilled, never reassigned, so the adapter keeps seeing it.
     */
    private List<Bill> mMores;
    private BillAdapter mMoreAdapter;

    /**
     * Posts an empty parameter map to the sticky endpoint. On success the parsed JSON array
     * replaces the whole grid; on failure the list is left as it was.
     */
    public void getMoreBills() {
        HashMap<String, Object> params = new HashMap<>();
        MidenoService.post(this, ParamUtil.requestParams(params), ServiceInterface.sticky, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String msg, String jsonStr) {
                if (isSuccess) {
                    List<Bill> bills = JSON.parseArray(jsonStr, Bill.class);
                    // Clearing before adding makes repeated calls replace the grid rather than
                    // append to it.
                    mMores.clear();
                    mMores.addAll(bills);
                    mMoreAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick({R.id.img_back})
    public void onClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        // Must exist before the adapter is built and before getMoreBills runs, since both use this
        // list.
        mMores = new ArrayList<>();

        mMoreAdapter = new BillAdapter(mMores);
        mMoreAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The editor opens only when ClickUtils.isCanClick() returns true.
                if(ClickUtils.isCanClick()) {
                    Intent intent = new Intent(BillActivity.this, EditBillActivity.class);
                    // The tapped Bill is passed whole under the key data, which EditBillActivity
                    // reads back in initView. No local extra is sent, so the editor starts with a
                    // single empty line.
                    intent.putExtra("data",(Serializable)mMores.get(position));
                    startActivity(intent);

                }
            }
        });
        recycleView.setAdapter(mMoreAdapter);
        recycleView.setLayoutManager(new GridLayoutManager(this,3));

        // Loading starts only after the adapter is attached, so notifyDataSetChanged has a view to
        // refresh.
        getMoreBills();
    }
}
