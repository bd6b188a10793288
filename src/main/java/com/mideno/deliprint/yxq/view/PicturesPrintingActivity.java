/*
 * Shows an image whose path comes from start, decoded in the background to about half the screen
 * size. From there the user can send it to print preview, cropping, or the tone panel. The decoded
 * image lives in mainBitmap. LoadImageTask fills it, sticky EventBus events hand it to
 * FilePrintPreview and CroppingActivity, and it is the source for every tone adjustment. The tone
 * panel comes from PaletteView and is attached to toneView the first time adjust is tapped.
 */
package com.mideno.deliprint.yxq.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.file.FilePrintPreview;
import com.mideno.deliprint.yxq.gallery.editimage.utils.BitmapUtils;
import com.mideno.deliprint.yxq.utils.PaletteView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class PicturesPrintingActivity extends InitActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    /**
     * Intent extra keys that start writes and initData reads back.
     */
    public static final String FILE_PATH = "pictures_file_path";
    public static final String EXTRA_OUTPUT = "pictures_extra_output";
    private ImageView ivPringImg;
    private LinearLayout llAdjust;
    private LinearLayout inClude;
    private LinearLayout llCharacters;
    private LinearLayout llSticker;
    private PaletteView mToneLayer;
    private LinearLayout toneView;
    private View parentView;
    private View mParentView = null;
    private LinearLayout llRotate;
    public String filePath;
    public String saveFilePath;
    private ImageView imgBack;
    private LinearLayout llCropping;
    private LinearLayout llFilter;
    private ImageView ivPicture;
    private LoadImageTask mLoadImageTask;
    private int imageWidth, imageHeight;
    private Bitmap mainBitmap;
    private String strState;

    /**
     * A null or empty path only shows a toast; otherwise the activity is launched for a result
     * under the caller's request code.
     */
    public static void start(Activity context, String filePath,String savePath, int editImagActivityRequestCode) {
        if (TextUtils.isEmpty(filePath)) {
            Toast.makeText(context, R.string.no_choose, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent it = new Intent(context, PicturesPrintingActivity.class);
        it.putExtra(FILE_PATH, filePath);
        it.putExtra(EXTRA_OUTPUT, savePath);
        context.startActivityForResult(it, editImagActivityRequestCode);
    }

    public void changeMainBitmap(Bitmap newBit, boolean showInitView) {

        // A null result from decoding is ignored, so the previously shown image stays.
        if (newBit == null) {
            return;
        }
        // The view is updated only for a different bitmap instance, which avoids resetting the
        // same image.
        if (mainBitmap == null || mainBitmap != newBit) {
            this.mainBitmap = newBit;
            ivPicture.setImageBitmap(mainBitmap);
        }
    }

    @Override
    public void initData() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Decode size is half the screen in each direction, for example 1080x2340 gives 540x1170,
        // and is passed to getSampledBitmap as the requested size.
        imageWidth = dm.widthPixels / 2;
        imageHeight = dm.heightPixels / 2;
        filePath = getIntent().getStringExtra(FILE_PATH);
        saveFilePath = getIntent().getStringExtra(EXTRA_OUTPUT);
        mToneLayer = new PaletteView(this);
        // Captured once here; initToning compares it with mParentView to attach the panel only
        // once.
        parentView = mToneLayer.getParentView();
        loadImage(filePath);
        strState = "initState";
    }

    @Override
    public void initListener() {
        imgBack.setOnClickListener(this);
        ivPringImg.setOnClickListener(this);
        llCropping.setOnClickListener(this);
        llAdjust.setOnClickListener(this);
        llRotate.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        llCharacters.setOnClickListener(this);
        llSticker.setOnClickListener(this);
    }

    public void initToning() {
        if (mToneLayer != null) {
            // Without this guard a second adjust tap would add the same view again, which Android
            // rejects because the view already has a parent, and it would register the listeners
            // twice.
            if (!parentView.equals(mParentView)) {
                mParentView = parentView;
                toneView.addView(mParentView);
                ArrayList<SeekBar> seekBars = mToneLayer.getSeekBars();
                int size = seekBars.size();
                for (int i = 0; i < size; i++) {
                    SeekBar seekBar = seekBars.get(i);
                    seekBar.setOnSeekBarChangeListener(this);
                }
            }
        }
    }

    @Override
    public void initView() {
        imgBack = (ImageView) findViewById(R.id.img_back);
        ivPicture = findViewById(R.id.iv_picture);
        ivPringImg = findViewById(R.id.iv_print_img);
        llCropping = findViewById(R.id.ll_cropping);
        llAdjust = findViewById(R.id.ll_adjust);
        llRotate = findViewById(R.id.ll_rotate);
        llFilter = findViewById(R.id.ll_filter);
        llCharacters = findViewById(R.id.ll_characters);
        llSticker = findViewById(R.id.ll_sticker);
        toneView = findViewById(R.id.tone_view);
        inClude = findViewById(R.id.in_clude);
    }

    public void loadImage(String filePath) {
        // Cancelling the earlier task keeps its onPostExecute from running, so a slower, stale
        // decode cannot overwrite a newer image.
        if (null != mLoadImageTask) {
            mLoadImageTask.cancel(true);
        }
        mLoadImageTask = new LoadImageTask();
        mLoadImageTask.execute(filePath);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (null != data) {
                data.getData();
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.iv_print_img:
                // Posted sticky so FilePrintPreview can still receive the bitmap when it
                // subscribes after starting.
                EventBus.getDefault().postSticky(new EventBusEntity("PRINT_BITMAP_DATA", mainBitmap));
                Intent intent = new Intent(this, FilePrintPreview.class);
                intent.putExtra("filePath", "");
                intent.putExtra("openPage", "image");
                intent.putExtra("mIndex", 0);
                startActivity(intent);
                break;
            case R.id.ll_cropping:
                // Cropping starts only once an image has loaded, but the tone panel is hidden in
                // either case.
                if(mainBitmap != null){
                    EventBus.getDefault().postSticky(new EventBusEntity("SCAN_PRINTING_BITMAP", mainBitmap));
                    Intent intentBitmap = new Intent(this, CroppingActivity.class);
                    intentBitmap.putExtra("PathState", "webPrinting");
                    startActivityForResult(intentBitmap, 10011);
                    strState = "cropPicturesState";
                }
                toneView.setVisibility(View.GONE);
                break;
            case R.id.ll_adjust:
                initToning();
                toneView.setVisibility(View.VISIBLE);
                break;
        }
    }


    private final class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs off the main thread; strings[0] is the path passed to loadImage.
            return BitmapUtils.getSampledBitmap(strings[0], imageWidth, imageHeight);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            changeMainBitmap(bitmap, false);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each seek bar must carry an Integer tag: 0 drives saturation, 1 lum and 2 hue. Any other
        // tag skips the setters but still reprocesses the image.
        int flag = (int) seekBar.getTag();
        switch (flag) {
            case 0:
                mToneLayer.setSaturation(progress);
                break;
            case 1:
                mToneLayer.setLum(progress);
                break;
            case 2:
                mToneLayer.setHue(progress);
                break;
        }
        // Processing always starts from mainBitmap, so moves do not stack on earlier output. The
        // adjusted bitmap is only displayed; mainBitmap, which print and crop use, stays
        // unchanged.
        Bitmap mBitmapOut = mToneLayer.handleImage(mainBitmap, flag);
        ivPicture.setImageBitmap(mBitmapOut);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pictures_printing;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
