/*
 * Drives the scan-to-print screen: the user loads one image from a picker, a multi-image taker or
 * the system camera, and each path decodes it, passes it through BitmapFlex.convertToBMW with 127
 * and stores it in the shared bitmap field shown in ivImage. Once an image is loaded the editing
 * controls appear, and the crop and eraser tools or the print preview are launched with that
 * bitmap. The crop and eraser tools send the result back as a sticky CROPPING_PRINTING_BITMAP
 * event, which is accepted only while strState records that one of them was opened.
 */
package com.mideno.deliprint.yxq.file;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.album.AlbumTaker;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.editor.view.DialogScanPrinting;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.gallery.editimage.view.PicTextView;
import com.mideno.deliprint.yxq.tools.ImageTaker;
import com.mideno.deliprint.yxq.utils.BitMapBinder;
import com.mideno.deliprint.yxq.utils.BitmapFlex;
import com.mideno.deliprint.yxq.utils.ToastUtil;
import com.mideno.deliprint.yxq.view.CroppingActivity;
import com.mideno.deliprint.yxq.view.EraserActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionSuccess;

public class ScanPrintingActivity extends InitActivity implements View.OnClickListener {

    //相册选择
    private static int RC_CHOOSE_PHOTO = 1000;
    /**
     * Request code for the camera intent built in showDialog and matched in onActivityResult.
     */
    private static int RC_TAKE_PHOTO = 1001;
    /**
     * The current working image, shared by every load path, the edit tools and the print preview;
     * each load or accepted sticky event replaces it and onDestroy recycles it.
     */
    private Bitmap bitmap;
    /**
     * Fixed camera output target (scan_to_print/temp.jpg), reused so every capture overwrites the
     * previous one.
     */
    private File photoFile;
    private ImageView ivBack;
    private TextView tvTitle, tvPrompt;
    private ImageView ivImage;
    private ImageView ivEdit;
    private PicTextView ptvCropping, ptvEraser, ptvChangeOne;
    private LinearLayout llEdit;
    private ImageView ivMask;
    /**
     * Holds "initState", "croppingState" or "eraserState"; onStickyEvent uses it to decide whether
     * an incoming bitmap is kept.
     */
    private String strState;//当前页面状态

    private final ImageTaker imageTaker = new ImageTaker(this);
    private AlbumTaker taker = new AlbumTaker(ScanPrintingActivity.this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_printing;
    }

    @Override
    public void initData() {
        tvTitle.setText(getResources().getText(R.string.scan_printing));
        strState = "initState";
        // Asks for the camera permission only when it is not yet granted; the outcome is not
        // checked here before the camera can be launched.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            PermissionActivity.requestPermission(this, new String[]{ android.Manifest.permission.CAMERA},
                    R.string.camera_permission_tips_header, R.string.camera_permission_tips_second, -1);
        }
    }

    @Override
    public void initListener() {
        ivBack.setOnClickListener(this);
        ivImage.setOnClickListener(this);
        ptvCropping.setOnClickListener(this);
        ptvEraser.setOnClickListener(this);
        ptvChangeOne.setOnClickListener(this);
        ivEdit.setOnClickListener(this);
    }

    @Override
    public void initView() {
        ivMask = findViewById(R.id.view_iv_mask);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = findViewById(R.id.tv_title);
        ivImage = findViewById(R.id.iv_image);
        tvPrompt = findViewById(R.id.tv_prompt);
        ivEdit = findViewById(R.id.iv_edit);
        llEdit = findViewById(R.id.ll_edit);
        ptvCropping = findViewById(R.id.ptv_cropping);
        ptvEraser = findViewById(R.id.ptv_eraser);
        ptvChangeOne = findViewById(R.id.ptv_change_one);
        // The directory and an empty temp.jpg are created up front under the app's external files
        // dir, so the FileProvider URI in showDialog names an existing file; an IOException aborts
        // startup as a RuntimeException.
        final File fileDir = getExternalFilesDir(null);
        final File paths = new File(fileDir, "scan_to_print");
        if (!paths.exists()) {
            paths.mkdirs();
        }
        photoFile = new File(paths.getAbsolutePath(), "temp.jpg");
        if (!photoFile.exists()) {
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed results are ignored, so the previously shown image and UI state stay
        // as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == RC_CHOOSE_PHOTO) {
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = getContentResolver();
                    // The stream is closed by try-with-resources; if decoding returns null,
                    // toString throws, the catch swallows it and the UI is left unchanged.
                    try (InputStream in = cr.openInputStream(uri)) {
                        Bitmap decoded = BitmapFactory.decodeStream(in);
                        Log.e("scan,", "bitmap:" + decoded.toString());
                        bitmap = BitmapFlex.convertToBMW(decoded, 127);
                        tvTitle.setText(getResources().getText(R.string.print_editing));
                        tvPrompt.setVisibility(View.GONE);
                        llEdit.setVisibility(View.VISIBLE);
                        ivImage.setImageBitmap(bitmap);
                        ivMask.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == RC_TAKE_PHOTO) {
                // Stays 0 for the preview-bitmap branch and whenever EXIF cannot be read.
                int rotation = 0;
                if (data != null && data.getExtras() != null && data.getExtras().get("data") != null) {
                    // A result with a "data" extra carries only the camera's small preview bitmap in the
                    // "data" extra; no EXIF rotation is applied to it.
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else if (photoFile != null) {
                    // Reads the full-size photo the camera wrote to photoFile through
                    // EXTRA_OUTPUT; a failed decode leaves bitmap null and falls to the prompt
                    // branch below.
                    bitmap = BitmapFactory.decodeFile(photoFile.getAbsolutePath());
                    try {
                        ExifInterface exif = new ExifInterface(photoFile.getAbsolutePath());
                        // Only the three plain rotations are mapped; mirrored or undefined
                        // orientations keep rotation at 0.
                        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            rotation = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            rotation = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            rotation = 270;
                        }
                    } catch (Exception ignored) {
                    }
                }
                if (bitmap != null) {
                    ivMask.setVisibility(View.VISIBLE);
                    tvTitle.setText(getResources().getText(R.string.print_editing));
                    tvPrompt.setVisibility(View.GONE);
                    llEdit.setVisibility(View.VISIBLE);
                    // Scales to 3000 px wide and rotates in one step, e.g. a 4000x3000 photo with
                    // ORIENTATION_ROTATE_90 becomes 2250x3000; a small preview bitmap is scaled up
                    // to 3000 px wide.
                    bitmap = ResizeBitmap(bitmap, 3000, rotation);
                    bitmap = BitmapFlex.convertToBMW(bitmap, 127);
                    ivImage.setImageBitmap(bitmap);
                } else {
                    tvPrompt.setVisibility(View.VISIBLE);
                    llEdit.setVisibility(View.GONE);
                }
            }
        }
        // Request codes 10011 and 10022 have no branch above; the edited bitmap from those screens
        // comes back through onStickyEvent instead.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 调整图片大小
     *
     * @param photoSrc      图片
     * @param dstWidth      目标宽度值
     * @param rotationAngle Rotation angle of the bitmap
     */
    public static Bitmap ResizeBitmap(Bitmap photoSrc, int dstWidth, int rotationAngle) {
        int srcWidth = photoSrc.getWidth();
        int srcHeight = photoSrc.getHeight();
        float widthScale = (float) dstWidth / srcWidth;
        // Height keeps the aspect ratio, e.g. 4000x3000 to width 3000 gives widthScale 0.75,
        // dstHeight 2250 and heightScale 0.75.
        int dstHeight = (int) ((float) srcHeight / srcWidth * dstWidth);
        float heightScale = (float) dstHeight / srcHeight;

        Matrix matrix = new Matrix();
        matrix.postScale(widthScale, heightScale);
        if (rotationAngle != 0) {
            matrix.postRotate(rotationAngle);
        }
        Bitmap newBM = Bitmap.createBitmap(photoSrc, 0, 0, srcWidth, srcHeight, matrix, true);
        // The source is recycled, so callers must drop their reference and use only the returned
        // bitmap, as onActivityResult does by reassigning bitmap.
        photoSrc.recycle();
        return newBM;
    }


    /**
     * PermissionGen callback for request code 101: a failure only shows a short toast, and success
     * does nothing.
     */
    @PermissionFail(requestCode = 101)
    private void fail() {
        ToastUtil.showShort(this, "授权失败");
    }

    @PermissionSuccess(requestCode = 101)
    private void success() {
    }

    private void startAlbum() {
        // The callback receives one image file; a null file is ignored, and a failed decode makes
        // toString throw, which the catch absorbs without changing the UI.
        imageTaker.takeImage(new ImageTaker.ImageCallBack() {
            @Override
            public void onImageCallBack(File imageFile) {
                if (imageFile != null) {
                    try {
                        bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                        Log.e("scan,", "bitmap:" + bitmap.toString());
                        bitmap = BitmapFlex.convertToBMW(bitmap, 127);
                        tvTitle.setText(getResources().getText(R.string.print_editing));
                        tvPrompt.setVisibility(View.GONE);
                        llEdit.setVisibility(View.VISIBLE);
                        ivImage.setImageBitmap(bitmap);
                        ivMask.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    private void takePhoto() {
        // Only the first returned path is used; a null or empty list returns without touching the
        // current image.
        taker.takePhoto(this, new YCallBack<List<String>>() {
            @Override
            public void call(List<String> imageFile) {
                if (imageFile == null || imageFile.isEmpty()) {
                    return;
                }
                try {
                    Bitmap decoded = BitmapFactory.decodeFile(imageFile.get(0));
                    Log.e("scan,", "bitmap:" + decoded.toString());
                    bitmap = BitmapFlex.convertToBMW(decoded, 127);

                    tvTitle.setText(getResources().getText(R.string.print_editing));
                    tvPrompt.setVisibility(View.GONE);
                    llEdit.setVisibility(View.VISIBLE);
                    ivImage.setImageBitmap(bitmap);
                    ivMask.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 1);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size, drawn through a colour matrix with
     * saturation 0; the source is neither modified nor recycled.
     */
    public Bitmap bitmap2Gray(Bitmap bmSrc) {
        // 得到图片的长和宽
        int width = bmSrc.getWidth();
        int height = bmSrc.getHeight();
        // 创建目标灰度图像
        Bitmap bmpGray = null;
        bmpGray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 创建画布
        Canvas c = new Canvas(bmpGray);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmSrc, 0, 0, paint);
        return bmpGray;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_edit:
                Log.d("scan,", "bitmap,iv_edit:" + bitmap);
                // The bitmap is posted on the event bus before the preview starts; the preview
                // gets an empty filePath and openPage "scan".
                EventBus.getDefault().post(new EventBusEntity("PRINT_BITMAP_DATA", bitmap));
                Intent intent = new Intent(ScanPrintingActivity.this, FilePrintPreview.class);
                intent.putExtra("filePath", "");
                intent.putExtra("openPage", "scan");
                intent.putExtra("mIndex", 0);
                startActivity(intent);
                break;
            case R.id.iv_image:
                // Tapping the image opens the picker only while nothing is loaded; after that the
                // image is replaced through ptv_change_one.
                if (bitmap == null) {
                    startAlbum();
                }
                break;
            case R.id.ptv_cropping:
                // The current bitmap goes out by event, and strState is set so the sticky result
                // from the crop screen is accepted.
                EventBus.getDefault().post(new EventBusEntity("SCAN_PRINTING_BITMAP", bitmap));
                Intent croppingIntent = new Intent(ScanPrintingActivity.this, CroppingActivity.class);
                croppingIntent.putExtra("PathState", "ScanPrinting");
                startActivityForResult(croppingIntent, 10011);
                strState = "croppingState";
                break;
            case R.id.ptv_eraser:
                Intent eraserIntent = new Intent(ScanPrintingActivity.this, EraserActivity.class);
                // The eraser gets the bitmap wrapped in a BitMapBinder under the "bitMap" key
                // rather than by event, but its result still arrives as CROPPING_PRINTING_BITMAP.
                BitMapBinder bitmapBinder = new BitMapBinder(bitmap);
                Bundle mBundle = new Bundle();
                //将Binder中的数据放到Bundle中去
                mBundle.putBinder("bitMap", bitmapBinder);
                eraserIntent.putExtras(mBundle);
                //第二个参数请求码的意义：请求码与返回码与intent一起使用，可以是请求码被多个菜单项监听，
                // 在onActivityResult回调方法中，再根据requestCode 和resultCode来判断哪个菜单项被触发和处理
                startActivityForResult(eraserIntent, 10022);
                strState = "eraserState";
                break;
            case R.id.ptv_change_one:
                takePhoto();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Recycling the shared bitmap here means no other holder of the same instance may draw it
        // after this screen is destroyed.
        if (null != bitmap) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    @Override
    public void onStickyEvent(EventBusEntity entity) {
        switch (entity.getId()) {
            case "CROPPING_PRINTING_BITMAP":
                bitmap = (Bitmap) entity.getData();
                Log.d("scan,", "bitmap:" + bitmap);
                // A bitmap arriving when neither tool was opened, or a null one, leaves bitmap
                // null, so the next tap on the image opens the picker again.
                if (null != bitmap && (strState.equals("croppingState") || strState.equals("eraserState"))) {
                    Log.d("scan,", "设置成功！");
                    ivImage.setImageBitmap(bitmap);
                } else {
                    bitmap = null;
                }
                break;
        }
    }

    public void showDialog() {
        final DialogScanPrinting dip = new DialogScanPrinting(this);
        // Choice 0 runs takePhoto; choice 1 launches the system camera writing to photoFile
        // through the packageName + ".fileprovider" authority, and its result returns as
        // RC_TAKE_PHOTO; other values do nothing.
        dip.setCallback((which) -> {
            if (which == 0) {
                takePhoto();
            } else if (which == 1) {
                try {
                    Uri uri = FileProvider.getUriForFile(ScanPrintingActivity.this, getPackageName() + ".fileprovider", photoFile);
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(openCameraIntent, RC_TAKE_PHOTO);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dip.show();
    }


}
