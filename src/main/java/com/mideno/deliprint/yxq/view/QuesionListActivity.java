/*
 * Fetches the question list from the server and shows each question's title. getList sends an
 * empty parameter map to ServiceInterface.getqueslist and parses the response body into
 * QuestionListBO objects. It attaches the adapter only after a successful response. Tapping a row
 * opens QuestionDetailActivity with that question's title and content. A loading indicator is
 * shown before the request and dismissed in both outcomes.
 */
package com.mideno.deliprint.yxq.View;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.http.MidenoService;
import com.mideno.deliprint.yxq.http.ParamUtil;
import com.mideno.deliprint.yxq.http.ServiceInterface;
import com.mideno.deliprint.yxq.Model.QuestionListBO;
import com.mideno.deliprint.yxq.R;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuesionListActivity extends BaseActivity {

    @BindView(R.id.title_ly)
    RelativeLayout titleLy;
    ListAdapter mAdatper;
    @BindView(R.id.quetsion_list)
    ListView quetsionListView;
    @BindView(R.id.img_back)
    ImageView imgBack;
    /**
     * On success this reference is replaced with the parsed list rather than filled in place, and
     * the adapter reads whichever list it holds.
     */
    List<QuestionListBO> qustionlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionlist);
        ButterKnife.bind(this);
        // The adapter is created here but set on the ListView only after data arrives, so the list
        // stays blank if the request fails.
        mAdatper = new ListAdapter();
        getList();
    }

    private void getList() {
        showLoading("加载中");
        HashMap<String, Object> paramMap = new HashMap<>();
        // The request carries an empty parameter map, built into RequestParams by ParamUtil.
        RequestParams params = ParamUtil.requestParams(paramMap);
        MidenoService.postWithLoding(this, params, ServiceInterface.getqueslist, new MidenoService.Listener() {
            @Override
            public void onFinish(boolean b, String s, String body) {
                if (b) {
                    // fastjson parses the body as a JSON array of QuestionListBO; setting the
                    // adapter right after makes the list draw the new data.
                    qustionlist = JSON.parseArray(body,QuestionListBO.class);
                    quetsionListView.setAdapter(mAdatper);
                    dismissLoading();
                } else {
                    // Loading is dismissed on failure too, so the indicator never stays up; no
                    // error is shown to the user.
                    dismissLoading();
                }

            }
        });
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private class ListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return qustionlist.size();
        }

        @Override
        public Object getItem(int position) {
            return qustionlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so no stable ids are offered.
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder = null;
            if(view==null){
                view = LayoutInflater.from(QuesionListActivity.this).inflate(R.layout.item_question,null);
                holder = new ViewHolder();
                holder.item_ly = (RelativeLayout) view.findViewById(R.id.item_ly);
                holder.name = (TextView) view.findViewById(R.id.name);
                view.setTag(holder);
            }else {
                holder = (ViewHolder) view.getTag();
            }
            holder.name.setText(qustionlist.get(position).getTitle());
            // The click listener is rebound on each getView so it captures this row's current
            // position.
            holder.item_ly.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(QuesionListActivity.this,QuestionDetailActivity.class);
                    // Only the title and content strings are passed; the detail screen renders the
                    // content as HTML.
                    in.putExtra("title",qustionlist.get(position).getTitle());
                    in.putExtra("content",qustionlist.get(position).getContent());
                    startActivity(in);

                }
            });
            return view;
        }

        public class ViewHolder{
            RelativeLayout item_ly;
            TextView name;
        }
    }
}
