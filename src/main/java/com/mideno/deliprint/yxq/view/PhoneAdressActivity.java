/*
 * Lists phone country codes fetched from the server, grouped under letter headings, with an A to Z
 * index bar for jumping between groups. onCreate wires the bar and an outer adapter over
 * words_list_letter, then getListForA fills that list and refreshes the display. Each group row
 * hosts its own inner list of countries. Tapping a country opens LoginActivity with that country's
 * prefix number and name, then closes this screen.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.Base.BaseActivity;
import com.mideno.deliprint.yxq.Http.MidenoService;
import com.mideno.deliprint.yxq.Http.ParamUtil;
import com.mideno.deliprint.yxq.Http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.AdreesBO;
import com.mideno.deliprint.yxq.Model.PhoneAdressBO;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import qdx.indexbarlayout.IndexBar;
import qdx.indexbarlayout.IndexLayout;

public class PhoneAdressActivity extends BaseActivity {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    @BindView(R.id.parent_ly)
    LinearLayout parentLy;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_adress);
        ButterKnife.bind(this);
        initView();
        getListForA();
    }

    @BindView(R.id.index_layout)
    IndexLayout indexLayout;

    /**
     * Must run before getListForA, because that method's reply handler uses mAdapterForLetter.
     */
    private void initView() {
        List<String> letter_list = new ArrayList<>();
        letter_list.add("A");
        letter_list.add("B");
        letter_list.add("C");
        letter_list.add("D");
        letter_list.add("E");
        letter_list.add("F");
        letter_list.add("G");
        letter_list.add("H");
        letter_list.add("I");
        letter_list.add("J");
        letter_list.add("K");
        letter_list.add("L");
        letter_list.add("M");
        letter_list.add("N");
        letter_list.add("O");
        letter_list.add("P");
        letter_list.add("Q");
        letter_list.add("R");
        letter_list.add("S");
        letter_list.add("T");
        letter_list.add("U");
        letter_list.add("V");
        letter_list.add("W");
        letter_list.add("X");
        letter_list.add("Y");
        letter_list.add("Z");

        // The bar shows the full A to Z whether or not a group exists for a letter.
        indexLayout.getIndexBar().setIndexsList(letter_list);

        indexLayout.getIndexBar().setIndexChangeListener(new IndexBar.IndexChangeListener() {
            @Override
            public void indexChanged(String s) {
                // Scans every group and scrolls to the one whose key equals the tapped letter and
                // which has entries. A letter with no such group leaves the list where it is. A
                // group's index equals its adapter position because the adapter holds
                // words_list_letter itself.
                for (int i = 0; i < words_list_letter.size(); i++) {
                    if (words_list_letter.get(i).getValue_data() != null
                            && words_list_letter.get(i).getValue_data().size() > 0) {
                        if (s.equals(words_list_letter.get(i).getKey_name())) {
                            recyclerView2.scrollToPosition(i);
                        }
                    }
                }
            }
        });

        // The adapter receives the words_list_letter object itself, so later clear and addAll
        // calls on it show up after notifyDataSetChanged.
        mAdapterForLetter = new WordForLetterAdapter(words_list_letter);
        recyclerView2.setLayoutManager(new GridLayoutManager(PhoneAdressActivity.this, 1));
        recyclerView2.setAdapter(mAdapterForLetter);
    }

    WordForLetterAdapter mAdapterForLetter;
    ArrayList<PhoneAdressBO> words_list_letter = new ArrayList<>();

    /**
     * Binds one letter group per row: the letter heading plus a nested list of that group's
     * countries.
     */
    public class WordForLetterAdapter extends BaseQuickAdapter<PhoneAdressBO, BaseViewHolder> {
        private boolean edit;

        public WordForLetterAdapter(@Nullable List<PhoneAdressBO> data) {
            super(R.layout.item_phone_letterword, data);
            edit = false;
        }


        @Override
        protected void convert(final BaseViewHolder helper, PhoneAdressBO item) {

            TextView number = helper.getView(R.id.number);
            number.setText(item.getKey_name());
            RecyclerView recyclerView = helper.getView(R.id.recycle_view);

            // A fresh list is built on each bind, so the click listener below indexes this row's
            // countries.
            final ArrayList<AdreesBO> data = new ArrayList<>();

            if (item.getValue_data() != null && item.getValue_data().size() > 0) {

                number.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                data.addAll(item.getValue_data());
                WordAdapter adapter = new WordAdapter(PhoneAdressActivity.this, data);
                recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 1));
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Passes the country's prefix as num and its name as country. This screen
                        // then finishes, so pressing back from login does not return here.
                        final Intent in = new Intent(mContext, LoginActivity.class);
                        in.putExtra("num", data.get(position).getPrex_num());
                        in.putExtra("country", data.get(position).getCountry());
                        mContext.startActivity(in);

                        PhoneAdressActivity.this.finish();


                    }
                });
            } else {
                // Empty groups are hidden rather than removed, so row positions still match
                // words_list_letter for the index bar.
                recyclerView.setVisibility(View.GONE);
                number.setVisibility(View.GONE);
            }
        }

        public boolean isEdit() {
            return edit;
        }

        /**
         * Stores the flag and rebinds every row.
         */
        public void setEdit(boolean edit) {
            this.edit = edit;
            notifyDataSetChanged();
        }
    }

    public class WordAdapter extends BaseQuickAdapter<AdreesBO, BaseViewHolder> {

        public WordAdapter(Context context, @Nullable ArrayList<AdreesBO> data) {
            super(R.layout.item_address, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, final AdreesBO item) {
            TextView name = helper.getView(R.id.name);
            name.setText(item.getCountry());
        }
    }

    /**
     * Loading is dismissed before the outcome is checked, so it also closes on failure, and a
     * failure leaves the list contents as they were. On success, a null or empty parse leaves
     * words_list_letter empty and shows the empty view.
     */
    private void getListForA() {

        showLoading("请稍后");
        HashMap<String, Object> paramMap = new HashMap<>();
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(PhoneAdressActivity.this, params, ServiceInterface.get_phone_code_list, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean isSuccess, String message, String data) {
                dismissLoading();

                if (isSuccess) {
                    List<PhoneAdressBO> list = JSON.parseArray(data, PhoneAdressBO.class);
                    words_list_letter.clear();
                    if (list != null) {
                        words_list_letter.addAll(list);
                    }
                    if (words_list_letter.size() < 1) {
                        mAdapterForLetter.setEmptyView(R.layout.empty_view);
                    }

                    mAdapterForLetter.notifyDataSetChanged();
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }
}
