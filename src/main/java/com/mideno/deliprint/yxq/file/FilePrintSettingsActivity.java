/*
 * Shows one page at a time of the file whose path arrives in the "bitmap" intent extra, rendered
 * as a grayscale bitmap scaled to the saved print width, with buttons to step through pages and to
 * pass the current page to FilePrintPreview. initData posts PDF_PAGING to the handler, which reads
 * the path, counts the pages and starts the first render. Later renders come from the page
 * buttons. The index, pageCount, bitmapFile and mBitmaps fields are shared between the handler,
 * the click handler and the render thread that refreshUi starts.
 */
package com.mideno.deliprint.yxq.file;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.FilePrintUtil;
import com.mideno.deliprint.yxq.utils.SPUtil;
import com.mideno.deliprint.yxq.widget.StyleTextView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class FilePrintSettingsActivity extends InitActivity implements View.OnClickListener {

    private ImageView ivBack, ivEdit, ivBitmap, ivLeftClick, ivRightClick;
    private TextView tvIndex, tvTotal;
    private StyleTextView tvTitle;
    private Intent intent;
    private File bitmapFile;
    private Bitmap mBitmaps, bitmap;
    /**
     * Message code handled by the handler below; initData sends it once to trigger the first load.
     */
    private static final int PDF_PAGING = 1000;
    /**
     * Zero-based page being shown; the label shows index + 1, and FilePrintUtil.filePrintBitMap
     * receives the value unchanged.
     */
    private int index = 0;
    private int pageCount = 0;
    /**
     * Replaced on each render by the "printWidth" value saved through SPUtil, so the 210 here only
     * lasts until the first render reads it.
     */
    public int printWidth = 210;
    /**
     * Fixed target height, multiplied by 8 like printWidth when the page is scaled.
     */
    private int hight = 279;

    @Override
    public void initData() {
        // Loading is queued as a message rather than run directly, so it happens on a later pass
        // of the handler's looper.
        Message message = handler.obtainMessage();
        message.what = PDF_PAGING;
        handler.sendMessage(message);
    }

    @Override
    public void initListener() {
        this.ivBack.setOnClickListener(this);
        this.ivEdit.setOnClickListener(this);
        this.ivLeftClick.setOnClickListener(this);
        this.ivRightClick.setOnClickListener(this);
    }

    @Override
    public void initView() {
        this.ivBack = findViewById(R.id.iv_back);
        this.tvTitle = findViewById(R.id.tv_title);
        this.ivEdit = findViewById(R.id.iv_edit);
        this.ivBitmap = findViewById(R.id.iv_bitmap);
        this.ivLeftClick = findViewById(R.id.iv_left_click);
        this.ivRightClick = findViewById(R.id.iv_right_click);
        this.tvIndex = findViewById(R.id.tv_index);
        this.tvTotal = findViewById(R.id.tv_total);
        tvTitle.setText(R.string.my_printset);
    }


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            if (what == PDF_PAGING) {
                // The path comes from the "bitmap" extra; without it nothing loads, the labels
                // keep their layout text and pageCount stays 0.
                intent = getIntent();
                if (intent != null) {
                    if (intent.getStringExtra("bitmap") != null) {
                        bitmapFile = new File(intent.getStringExtra("bitmap"));
                        pageCount = FilePrintUtil.pagesData(FilePrintSettingsActivity.this, bitmapFile.getPath());
                        // index is still 0 here, so the first page renders and the label is set to
                        // "1" to match.
                        refreshUi();
                        tvIndex.setText("1");
                        tvTotal.setText(String.valueOf(pageCount));
                    }
                }
            }
        }
    };

    /**
     * Renders page index off the main thread into mBitmaps, then shows it and closes the loading
     * dialog on the UI thread, unless the screen is destroyed by then. Each call starts a new
     * thread.
     */
    private void refreshUi() {
        // 避免阻塞UI线程
        showLoadingDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stored object is cast to int and sets the target width: 210 gives 210 * 8 =
                // 1680 pixels wide, and the fixed 279 gives 2232 high.
                printWidth = (int) SPUtil.readObject(FilePrintSettingsActivity.this, "printWidth");
                // 根据路径解析一页PDF数据
                mBitmaps = FilePrintUtil.filePrintBitMap(FilePrintSettingsActivity.this, bitmapFile.getPath(), index);
                // 转灰度图
                mBitmaps = FilePrintUtil.bitmap2Gray(mBitmaps);
                // 缩放画布
                mBitmaps = FilePrintUtil.setPictureZoomImg(mBitmaps, printWidth * 8, hight * 8);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // After back the screen may be destroyed, and Glide refuses a load for it;
                        // onDestroy has already closed the loading dialog.
                        if (isDestroyed()) return;
                        Glide.with(FilePrintSettingsActivity.this).asBitmap().load(mBitmaps).into(ivBitmap);
                        dismissLoadingDialog();
                    }
                });
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                // A sticky post is held by EventBus, so a subscriber that registers after this
                // call, once the next screen is up, still receives this page bitmap.
                EventBusEntity eventBusEntity = new EventBusEntity("PRINT_BITMAP_DATA", mBitmaps);
                EventBus.getDefault().postSticky(eventBusEntity);

                // The preview is given the file path, the marker "file" under "openPage" and the
                // current zero-based page index.
                Intent intent = new Intent(this, FilePrintPreview.class);
                intent.putExtra("filePath", bitmapFile.getPath());
                intent.putExtra("openPage", "file");
                intent.putExtra("mIndex", index);
                startActivity(intent);
                break;
            case R.id.iv_left_click:
                // 上一页
                if (index > 0) {
                    index = index - 1;
                }
                refreshUi();
                tvIndex.setText(String.valueOf(index + 1));
                break;
            case R.id.iv_right_click:
                // 下一页
                if (index < pageCount - 1) {
                    index = index + 1;
                }
                refreshUi();
                tvIndex.setText(String.valueOf(index + 1));
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_print_settings;
    }

}
