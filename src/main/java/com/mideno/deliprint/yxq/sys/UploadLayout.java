package com.mideno.deliprint.yxq.sys;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.flexbox.FlexboxLayout;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import androidx.core.content.ContextCompat;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 上传图片的layout <br/>
 */
public class UploadLayout extends FlexboxLayout {

    //按钮选择相册
    private TextView uploadPhotoTextView;

    /**
     * Callback gets the source path and the generated file name for each added picture.
     */
    private Callback callback;
    /**
     * Generated file names, in the order pictures were added.
     */
    private List<String> listPath;
    /**
     * -1 means no limit.
     */
    private Integer maxImage = -1;
    private int SELECT_REQUEST_CODE = 101;

    /**
     * Number of thumbnails currently shown. It goes up in addPicture and down when one is deleted.
     */
    private int addViewCallCount = 0;

    public UploadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UploadLayout);
        // Styleable attribute index 0. It defaults to -1, meaning no limit.
        maxImage = ta.getInteger(0, -1);
        ta.recycle();
        init();
    }

    public UploadLayout(Context context) {
        super(context);
        init();
    }

    /**
     * Builds the 80dp square add button. It uses the same 10px right and bottom margins as the
     * thumbnails.
     */
    private void init() {
        uploadPhotoTextView = new TextView(getContext());
        listPath = new ArrayList<>();
        int w = AutoSeekBar.dp2px(getContext(), 80);

        uploadPhotoTextView.setId(View.generateViewId());
        uploadPhotoTextView.setWidth(w);
        uploadPhotoTextView.setHeight(w);
        uploadPhotoTextView.setGravity(Gravity.CENTER);
        uploadPhotoTextView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.upload_image));
        uploadPhotoTextView.setTextSize(30);
        uploadPhotoTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                uploadPhoto(view);
            }
        });

        MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(w, w);
        layoutParams.setMargins(0, 0, 10, 10);
        uploadPhotoTextView.setLayoutParams(layoutParams);

        addView(uploadPhotoTextView);
    }

    public void addPicture(String path) {

        // Null or empty paths are ignored and do not count toward the limit.
        if (path == null || path.isEmpty()) {
            return;
        }
        if (maxImage!=-1&&addViewCallCount >= maxImage) {
            Toast.makeText(getContext(), "图片上传已达上限", Toast.LENGTH_SHORT).show();
            return;
        }
        // Counted before the thumbnail is built, so the limit check sees it at once.
        addViewCallCount++;

        // Only ".mp4" paths keep that extension. Anything else is named as png, e.g. "a.jpg"
        // becomes "image_<uuid>.png".
        String fileName = null;
        if (path.endsWith(".mp4")) {
            fileName = MessageFormat.format("image_{0}.mp4", UUID.randomUUID());
        } else {
            fileName = MessageFormat.format("image_{0}.png", UUID.randomUUID());
        }
        if (callback != null) {
            callback.onPictures(path, fileName);
        }
        listPath.add(fileName);
        final String addedFileName = fileName;
        Log.d("upload,", "listPath:" + listPath.size());

        final RelativeLayout layout = new RelativeLayout(getContext());

        ImageView imageView = new ImageView(getContext());
        int index = indexOfChild(uploadPhotoTextView);

        int imageWH = AutoSeekBar.dp2px(getContext(), 80);
        int iconCloseWH = AutoSeekBar.dp2px(getContext(), 20);
        final FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(imageWH, imageWH);
        params.setMargins(0, 0, 10, 10);
        params.setOrder(index);
        layout.setLayoutParams(params);
        layout.addView(imageView);

        // decodeFile returns null for an unreadable file. Glide then loads the same path into the
        // view.
        Bitmap imageBitmap = BitmapFactory.decodeFile(path);
        imageView.setImageBitmap(imageBitmap);

        final View viewClose = new View(getContext());
        viewClose.setBackgroundResource(R.drawable.ic_close);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(iconCloseWH, iconCloseWH);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        viewClose.setLayoutParams(lp);
        layout.addView(viewClose);

        Glide.with(this).load(path).apply(RequestOptions.circleCropTransform()).into(imageView);

        imageView.setOnClickListener(view -> {
            Dialog builder = new Dialog(getContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            builder.setContentView(R.layout.dialog_image_preview);
            PhotoView photoView = builder.findViewById(R.id.photoView);
            Glide.with(UploadLayout.this).load(path).into(photoView);
            photoView.setOnClickListener(view13 -> {
                builder.dismiss();
            });
            builder.show();
        });

        // Deletion needs confirmation, and the dialog cannot be dismissed by tapping outside.
        viewClose.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
            builder.setView(R.layout.dialog_delete_img);
            // 设置点击外部不可取消
            builder.setCancelable(false);
            AlertDialog materialDialog = builder.create();
            materialDialog.show();

            View btnCancel = materialDialog.findViewById(R.id.delete_img_cancel);
            View btnSure = materialDialog.findViewById(R.id.delete_img_commit);

            btnCancel.setOnClickListener(view1 -> {
                materialDialog.dismiss();
            });

            btnSure.setOnClickListener(view1 -> {
                // The close button's parent is the thumbnail container, so the right picture is
                // removed. The counter drops only if it still had a parent.
                RelativeLayout pr = (RelativeLayout) viewClose.getParent();
                if (pr != null) {
                    removeView(pr);
                    addViewCallCount--;
                    listPath.remove(addedFileName);
                }
                materialDialog.dismiss();
            });

        });

        addView(layout);
    }

    public UploadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public List<String> getPathList() {
        return listPath;
    }

    /**
     * 处理回调
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles only request code 101 with non-null data. Selected media are added only while
        // there are fewer than three thumbnails, whatever maxImage is. addPicture's own maxImage
        // check still applies.
        if (requestCode == SELECT_REQUEST_CODE && data != null) {
            String path = data.getStringExtra("path");
            if (path == null || path.isEmpty()) {
                ArrayList<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                Log.d("upload,", "addViewCallCount:" + addViewCallCount);
                if (selectList.size() != 0 && addViewCallCount < 3) {
                    for (int i = 0; i < selectList.size(); i++) {
                        Log.d("upload,", "addViewCallCount1111:" + addViewCallCount);
                        if (addViewCallCount < 3) {
                            LocalMedia media = selectList.get(i);
                            path = media.getRealPath();
                            // For media where N() is true, the path from C() is used instead of
                            // B().
                            if (media.isToSandboxPath()) {
                                path = media.getSandboxPath();
                            }
                            addPicture(path);
                        }

                    }
                }
            }

        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onSelectPhoto(View view);

        void onPictures(String path, String fileName);
    }

    /**
     * Counts RelativeLayout children, which are the thumbnails. Selection is blocked once the
     * count equals maxImage, and a limit of -1 never matches.
     */
    public void uploadPhoto(View view) {
        Activity activity = (Activity) view.getContext();
        Log.d("upload,", "childCount:" + getChildCount());
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RelativeLayout) {
                count++;
            }
        }
        if (count==maxImage) {
            Toast.makeText(getContext(), "图片上传已达上限", Toast.LENGTH_SHORT).show();
            return;
        }
        if (callback != null) {
            callback.onSelectPhoto(view);
        }
    }

}
