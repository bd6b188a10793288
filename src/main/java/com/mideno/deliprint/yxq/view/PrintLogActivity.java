/*
 * Shows saved print records: a background task reads a list of LabelDraft objects stored under
 * "SP_LABEL_LOGO" through SPUtil, and the UI thread copies it into mPrintLogo, which backs the
 * list adapter. Each row shows a scaled preview image, the label name, its size and the print
 * time. Tapping a row reopens that draft in StickerActivity in edit mode and closes this screen.
 * The delete icon asks for confirmation, then removes the entry and writes the shortened list back
 * under the same key. mPrintLogo is shared by the loader, the adapter and the delete dialog, and
 * all of them change it on the UI thread.
 */
package com.mideno.deliprint.yxq.View;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.model.LabelDraft;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.view.StickerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintLogActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.logo_listview)
    ListView logoListview;
    @BindView(R.id.empty_ly)
    LinearLayout emptyLy;
    private LabelScrapPaperAdapter mAdapter;
    /**
     * The adapter reads this list directly, so it is only cleared and refilled, never reassigned,
     * and the adapter keeps the same reference.
     */
    private List<LabelDraft> mPrintLogo = new ArrayList<>();
    @BindView(R.id.title_ly)
    RelativeLayout titleLy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printlogo);
        ButterKnife.bind(this);
        // The adapter is attached before any data arrives; with the list still empty, getCount
        // returns 0 and nothing is drawn until onPostExecute refreshes it.
        mAdapter = new LabelScrapPaperAdapter();
        logoListview.setAdapter(mAdapter);
        getData();
    }

    public  void getData() {
        new AsyncTask<String, String, String>() {
            // The loaded list is handed from doInBackground to onPostExecute through this field,
            // because the task's declared result type is String.
            private List<LabelDraft> mLoaded;

            @Override
            protected String doInBackground(String... strings) {
                // The stored object is cast unchecked to a LabelDraft list; a null result becomes
                // an empty list, so onPostExecute can addAll without a null check.
                List<LabelDraft> draftLists = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_LOGO");
                if (draftLists == null) {
                    draftLists = new ArrayList<>();
                }
                mLoaded = draftLists;
                return null;
            }

            @Override
            protected void onPostExecute(String jsonString) {
                // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices skip that
                // check; on newer devices, results that arrive after the screen is finishing or
                // destroyed are dropped instead of touching its views.
                if (PrintLogActivity.this != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                        || (!PrintLogActivity.this.isDestroyed() && !PrintLogActivity.this.isFinishing()))){
                    mPrintLogo.clear();
                    mPrintLogo.addAll(mLoaded);
                    mAdapter.notifyDataSetChanged();
                    // The empty placeholder is shown only when no records were loaded.
                    if(mPrintLogo.size()<1){
                        emptyLy.setVisibility(View.VISIBLE);
                    }else {
                        emptyLy.setVisibility(View.GONE);
                    }
                }
            }

        }.execute();
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        finish();
    }

    private class LabelScrapPaperAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mPrintLogo.size();
        }

        @Override
        public Object getItem(int position) {
            return mPrintLogo.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so the adapter offers no stable ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled: a new row is inflated and its child views are cached in a
            // ViewHolder tag, and a reused row takes its holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(PrintLogActivity.this).inflate(R.layout.item_printlogo, null);
                holder = new ViewHolder();
                holder.item_ly = (LinearLayout) convertView.findViewById(R.id.item_ly);
                holder.name = (TextView) convertView.findViewById(R.id.lable_name);
                holder.logo_time = (TextView) convertView.findViewById(R.id.logo_time);
                holder.size = (TextView) convertView.findViewById(R.id.lable_spec);
                holder.ic_draft = (ImageView) convertView.findViewById(R.id.iv_draft);
                holder.delete = (ImageView) convertView.findViewById(R.id.delete);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            if (mPrintLogo.get(position) != null) {
                // If the image file cannot be decoded, the image view is cleared, so a recycled
                // row does not keep the image it last showed.
                Bitmap bitmap = BitmapFactory.decodeFile(mPrintLogo.get(position).getPrintImg());
                if (bitmap != null) {
                    // A decoded preview goes through BitmapFlex.flex with 0.6f for both factors
                    // before it is shown.
                    holder.ic_draft.setImageBitmap(BitmapFlex.flex(bitmap, 0.6f, 0.6f));
                } else {
                    holder.ic_draft.setImageDrawable(null);
                }
                holder.name.setText(mPrintLogo.get(position).getLable_name());
                // The size is built as width*height with an "mm" suffix; for example, width 40 and
                // height 30 gives "40*30mm".
                holder.size.setText(mPrintLogo.get(position).getLable_width()+"*"+mPrintLogo.get(position).getLable_height()+"mm");

            }
            // An empty or null print time clears the text, so a recycled row does not show the
            // time of its previous item.
            if (!TextUtils.isEmpty(mPrintLogo.get(position).getPrintTime())) {
                holder.logo_time.setText("打印时间："+mPrintLogo.get(position).getPrintTime());
            } else {
                holder.logo_time.setText("");
            }
            // Listeners are set again on every bind so they capture this row's current position,
            // not the position the recycled view was built for.
            holder.item_ly.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in= new Intent(PrintLogActivity.this, StickerActivity.class);
                    // With FLAG_ACTIVITY_CLEAR_TOP, an existing StickerActivity in the task is
                    // brought forward with the activities above it cleared. This list then
                    // finishes itself.
                    in.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("LabelDraft", (Serializable) mPrintLogo.get(position));
                    in.putExtra("name",mPrintLogo.get(position).getLable_name());
                    // Besides the whole draft, the name, width and height travel as separate
                    // extras; width and height are boxed as Integer values.
                    in.putExtra("lable_width",Integer.valueOf(mPrintLogo.get(position).getLable_width()));
                    in.putExtra("lable_height",Integer.valueOf(mPrintLogo.get(position).getLable_height()));
                    in.putExtra("edit",true);
                    startActivity(in);
                    finish();
                }
            });
            holder.delete.setOnClickListener( new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    deleteDialog(position);
                }
            });
            return convertView;
        }

        public class ViewHolder {

            LinearLayout item_ly;
            TextView name;
            ImageView ic_draft;
            TextView logo_time;
            TextView size;
            ImageView delete;
        }
    }

    /**
     * The position is fixed when the dialog is built. Confirming removes that index, saves the
     * whole remaining list, refreshes the rows and updates the empty placeholder. The negative
     * button only lets the dialog close.
     */
    public void deleteDialog(final  int position){
        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("删除记录");
        normalDialog.setMessage("您确定要清除该记录吗?");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPrintLogo.remove(position);
                        // The saved list replaces what is stored under the key, so the next
                        // getData reads the shortened list.
                        SPUtil.saveObject("SP_LABEL_LOGO", mPrintLogo);
                        mAdapter.notifyDataSetChanged();
                        if(mPrintLogo.size()<1){
                            emptyLy.setVisibility(View.VISIBLE);
                        }else {
                            emptyLy.setVisibility(View.GONE);
                        }
                    }
                });
        normalDialog.setNegativeButton("关闭",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
		// 显示
        AlertDialog dialog = normalDialog.create();
        dialog.show();
    }
}
