/*
 * Shows the printer connection banner and a two-column grid of either saved label drafts or
 * printed history, with a pair of tabs to switch between them. onResume refreshes the banner and
 * reloads whichever list select_save points at, while a DEVICE_STATUS event refreshes only the
 * banner. Both loaders read a stored list on a background thread and then, on the main thread,
 * refill mPrintLogo, the list the adapter was built on, and notify the adapter. The adapter reads
 * select_save to decide where each card's picture comes from, so the flag and the loaded list must
 * agree. Tapping a card opens the sticker editor for that draft.
 */
package com.mideno.deliprint.yxq.View.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mideno.deliprint.yxq.Base.BaseSimpleFragment;
import com.mideno.deliprint.yxq.Base.MyApplication;
import com.mideno.deliprint.yxq.EvenBus.EventBusEntity;
import com.mideno.deliprint.yxq.Model.LabelDraft;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.Utils.FileUtil;
import com.mideno.deliprint.yxq.Utils.SPUtil;
import com.mideno.deliprint.yxq.View.AddLableActivity;
import com.mideno.deliprint.yxq.View.MyEquitmentActivity;
import com.mideno.deliprint.yxq.View.RuleActivity;
import com.mideno.deliprint.yxq.View.ScrapPaperActivity;
import com.mideno.deliprint.yxq.View.StickerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseSimpleFragment {
    @BindView(R.id.device_logo)
    ImageView deviceLogo;
    @BindView(R.id.device_name)
    TextView deviceName;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.ly_device)
    RelativeLayout lyDevice;
    @BindView(R.id.tv_svae)
    TextView tvSvae;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.ly_save)
    LinearLayout lySave;
    @BindView(R.id.tv_history)
    TextView tvHistory;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.ly_history)
    LinearLayout lyHistory;
    @BindView(R.id.ly_help)
    LinearLayout lyHelp;
    @BindView(R.id.ly_add)
    LinearLayout lyAdd;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * This one list instance is handed to the adapter in initView, and the loaders clear and
     * refill it in place, so the adapter keeps displaying the same object.
     */
    private List<LabelDraft> mPrintLogo = new ArrayList<>();
    private LableAdapter mAdapter;
    /**
     * True selects drafts (key SP_LABEL_DRAFTS) and false selects history (key SP_LABEL_LOGO). It
     * starts on drafts and keeps its value across onResume, so returning to the screen reloads the
     * last chosen tab. The more_ly click and the adapter's convert also read it.
     */
    private boolean select_save = true;
    @BindView(R.id.link_bg)
    LinearLayout linkBg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The LableAdapter constructor calls mActivity.getWindowManager(), so mActivity must
        // already be set when initView runs.
        mAdapter = new LableAdapter(mPrintLogo);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE keeps the manager from moving items between the two spans to fill the
        // gaps that the per-item heights set in convert leave behind.
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("onResume", "onResume");
        // This runs every time the fragment resumes, so drafts saved or labels printed in other
        // screens show up on return.
        judgeDeviceStatus();
        if (select_save) {
            getSaveData();
        } else {
            getHistoryData();
        }
    }

    @Override
    protected void setListener() {


    }

    /**
     * Reads the static MyApplication.isConnected to pick the icon, text and background together: a
     * connected printer shows CONNECTION_NAME, and otherwise the unlink string appears.
     */
    private void judgeDeviceStatus() {
        if (MyApplication.isConnected) {
            deviceLogo.setImageResource(R.drawable.ic_link_device);
            deviceName.setText(MyApplication.CONNECTION_NAME);
            linkBg.setBackgroundResource(R.drawable.bg_device_line);
        } else {
            deviceLogo.setImageResource(R.drawable.ic_unlink_device);
            deviceName.setText(getResources().getString(R.string.unlink));
            linkBg.setBackgroundResource(R.drawable.bg_device_unline);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.getId()) {
            case "DEVICE_STATUS":
                judgeDeviceStatus();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields once the base class has inflated the root. The unbinder is
        // released in onDestroyView, after which the bound view fields must not be used.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    /**
     * more_ly has no bound field and is handled only here.
     */
    @OnClick({R.id.ly_device, R.id.ly_save, R.id.ly_history, R.id.ly_add, R.id.ly_help, R.id.more_ly})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ly_device:
                //设备
                Intent in = new Intent(mActivity, MyEquitmentActivity.class);
                startActivity(in);
                break;
            case R.id.ly_save:
                //缓存
                select_save = true;
                line1.setVisibility(View.VISIBLE);
                line2.setVisibility(View.GONE);
                tvSvae.setTextSize(16);
                tvHistory.setTextSize(14);
                tvSvae.setTextColor(Color.parseColor("#FF5F59"));
                tvHistory.setTextColor(Color.parseColor("#333333"));
                getSaveData();
                break;
            case R.id.ly_history:
                //历史
                select_save = false;
                line1.setVisibility(View.GONE);
                line2.setVisibility(View.VISIBLE);
                tvSvae.setTextSize(14);
                tvHistory.setTextSize(16);
                tvSvae.setTextColor(Color.parseColor("#333333"));
                tvHistory.setTextColor(Color.parseColor("#FF5F59"));
                getHistoryData();
                break;
            case R.id.ly_add:
                //新建
                Intent in1 = new Intent(mActivity, AddLableActivity.class);
                startActivity(in1);
                break;
            case R.id.ly_help:
                //指南
                Intent in2 = new Intent(mActivity, RuleActivity.class);
                in2.putExtra("type", "2");
                startActivity(in2);
                break;
            // ScrapPaperActivity gets type "1" from the drafts tab and "2" from the history tab,
            // the same codes MyFragment sends from ly_table and ly_history.
            case R.id.more_ly:
                if (select_save) {
                    Intent in3 = new Intent(mActivity, ScrapPaperActivity.class);
                    in3.putExtra("type", "1");
                    startActivity(in3);
                } else {
                    Intent in4 = new Intent(mActivity, ScrapPaperActivity.class);
                    in4.putExtra("type", "2");
                    startActivity(in4);
                }
                break;
        }
    }


    /**
     * Each call starts a new AsyncTask. The stored list goes back to the main thread through the
     * field loaded rather than through the String result, and a null read becomes an empty list so
     * onPostExecute never has to deal with null.
     */
    public void getSaveData() {
        new AsyncTask<String, String, String>() {
            private List<LabelDraft> loaded;

            @Override
            protected String doInBackground(String... strings) {
                List<LabelDraft> save_data = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_DRAFTS");
                if (save_data == null) {
                    save_data = new ArrayList<>();
                }
                Log.e("size", "" + save_data.size());
                loaded = save_data;
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                // Runs on the main thread. When mActivity is null, the refill and the empty view
                // are both skipped, because the inflate below needs it as a context.
                if (mActivity != null) {
                    mPrintLogo.clear();
                    mPrintLogo.addAll(loaded);
                    mAdapter.notifyDataSetChanged();
                    // The empty view is attached only when the list comes back empty. The adapter
                    // then displays it whenever its data has no items.
                    if (mPrintLogo.size() < 1) {
                        View empty = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty);
                    }
                }
            }
        }.execute();
    }

    /**
     * Follows the same steps as getSaveData but reads the key SP_LABEL_LOGO.
     */
    public void getHistoryData() {
        new AsyncTask<String, String, String>() {
            private List<LabelDraft> loaded;

            @Override
            protected String doInBackground(String... strings) {
                List<LabelDraft> save_data = (List<LabelDraft>) SPUtil.readObject("SP_LABEL_LOGO");
                if (save_data == null) {
                    save_data = new ArrayList<>();
                }
                Log.e("size", "" + save_data.size());
                loaded = save_data;
                return null;
            }

            @Override
            protected void onPostExecute(String s) {
                if (mActivity != null) {
                    mPrintLogo.clear();
                    mPrintLogo.addAll(loaded);
                    mAdapter.notifyDataSetChanged();
                    if (mPrintLogo.size() < 1) {
                        View empty = LayoutInflater.from(mActivity).inflate(R.layout.empty_view, null, false);
                        mAdapter.setEmptyView(empty);
                    }
                }
            }
        }.execute();
    }

    /**
     * An inner, non-static class, so it can read the fragment's select_save and mActivity. Each
     * card is sized from the screen width and the label's aspect ratio.
     */
    public class LableAdapter extends BaseQuickAdapter<LabelDraft, BaseViewHolder> {
        private WindowManager wm1;

        public LableAdapter(@Nullable List<LabelDraft> data) {
            super(R.layout.item_home_lable, data);
            wm1 = mActivity.getWindowManager();
        }

        @Override
        protected void convert(BaseViewHolder helper, final LabelDraft item) {
            LinearLayout itemly = helper.getView(R.id.item_ly);
            helper.setText(R.id.lable_name, item.getLable_name());
            // For example, a label 40 wide and 30 high shows as "40*30mm".
            helper.setText(R.id.lable_spec, item.getLable_width() + "*" + item.getLable_height() + "mm");
            helper.setText(R.id.time, String.valueOf(item.getTime()));
            ImageView logo = (ImageView) helper.getView(R.id.iv_draft);
            // Drafts use the image file named by the draft's time. History items store their own
            // image path. When decoding fails, the ImageView is cleared.
            if (select_save) {
                File file = FileUtil.getStickerDraftFile(item.getTime());
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                logo.setImageBitmap(bitmap);
            } else {
                Log.e("file", item.getPrintTime());
                Bitmap bitmap = BitmapFactory.decodeFile(item.getPrintImg());
                logo.setImageBitmap(bitmap);
            }
            // The cast requires the parent of iv_draft in item_home_lable to be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) logo.getLayoutParams();
            // Each column gets half the screen width after 150 px are removed. For example, a 1080
            // px screen gives (1080 - 150) / 2 = 465.
            int width = (wm1.getDefaultDisplay().getWidth() - 150) / 2;
            layoutParams.width = width;
            // This division is done in float. A 40×30 label gives a scale of about 1.333, so the
            // height is (int)(465 / 1.333) = 348. A label height of 0 gives an infinite scale and
            // a height of 0.
            float scale = (float) item.getLable_width() / item.getLable_height();
            layoutParams.height = (int) (width / scale);
            logo.setLayoutParams(layoutParams);
            Log.e("scale", "" + scale);
            Log.e("width", "" + width);
            Log.e("height", "" + layoutParams.height);
            // Opens the editor in edit mode with the whole draft plus its width and height as
            // Integer extras. Passing item through putExtra requires LabelDraft to be Serializable
            // or Parcelable.
            itemly.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(mActivity, StickerActivity.class);
                    in.putExtra("LabelDraft", item);
                    in.putExtra("lable_width", Integer.valueOf(item.getLable_width()));
                    in.putExtra("lable_height", Integer.valueOf(item.getLable_height()));
                    in.putExtra("edit", true);
                    startActivity(in);
                }
            });
        }
    }
}
