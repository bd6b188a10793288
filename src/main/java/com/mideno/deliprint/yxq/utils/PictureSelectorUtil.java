/*
 * Configures PictureSelector galleries, with optional uCrop cropping and Luban compression, and
 * supplies the engines and the permission listener those galleries use. The startPictureSelector
 * overloads each fill in defaults and forward, step by step, to the five-argument version, which
 * builds the model. buildOptions creates the crop options that both getCropBundle and the crop
 * engine use, so they share one output directory and one set of colors. getLanguage reads a stored
 * language index from shared preferences and turns it into a PictureLanguageLocaleTransformer
 * constant. Every model built here shares the single static interceptListener.
 */
package com.mideno.deliprint.yxq.utils;

import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.ENGLISH1;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.FRENCH;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.GERMAN;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.JAPANESE1;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.KOREA;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.SIMPLIFIED_CHINESE;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.SPAIN;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.SYSTEM_DEFAULT;
import static com.mideno.deliprint.yxq.utils.PictureLanguageLocaleTransformer.TRADITIONAL_CHINESE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;
import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;

/**
 * PictureSelector帮助类
 */
public class PictureSelectorUtil {

    /**
     * Holds the two media-read permission names that exist from API 33 on.
     */
    public static String[] LOCATION_ANDROID13_ACCESS_ALBUM = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};

    /**
     * Replaces the selector's own permission request. No system dialog is shown; the callback is
     * answered at once with true as its result.
     */
    public static OnPermissionsInterceptListener interceptListener = new OnPermissionsInterceptListener() {

        @Override
        public void requestPermission(Fragment fragment, String[] permissionArray, OnRequestPermissionListener call) {
            try {
                // On API 33 and above, the callback gets camera plus both media-read permissions
                // whatever permissionArray held; below that, permissionArray is passed back
                // unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    call.onCall(new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_MEDIA_IMAGES,
                                    Manifest.permission.READ_MEDIA_VIDEO
                            },
                            true);
                } else {
                    call.onCall(permissionArray, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Always returns false, so every check through this listener sees the permissions as not
        // held.
        @Override
        public boolean hasPermissions(Fragment fragment, String[] permissionArray) {
            return false;
        }
    };

    /**
     * Builds the same options the crop engine uses and returns only their bundle form.
     */
    public static Bundle getCropBundle(Context context) {
        UCrop.Options options = buildOptions(context);
        return options.getOptionBundle();
    }

    /**
     * Creates a new Options object on each call, so a caller can change the result without
     * affecting other crops.
     */
    public static UCrop.Options buildOptions(Context mContext) {
        UCrop.Options mCropOptions = new UCrop.Options();
        mCropOptions.setHideBottomControls(false);
        mCropOptions.setFreeStyleCropEnabled(true);
        mCropOptions.setShowCropFrame(true);
        mCropOptions.setShowCropGrid(true);
        mCropOptions.setCircleDimmedLayer(false);
        mCropOptions.withAspectRatio(0, 0);
        // Crop output goes to a Sandbox folder under the app's external files directory, and the
        // path ends with a separator.
        mCropOptions.setCropOutputPathDir(new File(mContext.getExternalFilesDir(""), "Sandbox").getAbsolutePath() + File.separator);
        mCropOptions.isCropDragSmoothToCenter(false);
        mCropOptions.isUseCustomLoaderBitmap(true);
        // Passes no MIME types, so this call lists nothing to skip.
        mCropOptions.setSkipCropMimeType();
        mCropOptions.isForbidCropGifWebp(false);
        mCropOptions.isForbidSkipMultipleCrop(false);
        mCropOptions.setMaxScaleMultiplier(100);
        // Colors come from the app's resources: black status bar and toolbar, white toolbar
        // widgets.
        mCropOptions.setStatusBarColor(ContextCompat.getColor(mContext, com.mideno.deliprint.yxq.R.color.black));
        mCropOptions.setToolbarColor(ContextCompat.getColor(mContext, com.mideno.deliprint.yxq.R.color.black));
        mCropOptions.setToolbarWidgetColor(ContextCompat.getColor(mContext, com.mideno.deliprint.yxq.R.color.white));
        return mCropOptions;

    }

    /**
     * Reads the int "lang" from the private "language" preferences, defaulting to 0, so a fresh
     * install yields SYSTEM_DEFAULT (-1). Indices 2 and 8 both give ENGLISH1, and 3 gives FRENCH
     * (6). Any index outside 0 to 9 gives -2, which matches no constant; passed to mapLang it
     * would fall back to 2.
     */
    public static int getLanguage(Context mContext) {
        // 获取appLocale
        SharedPreferences sp = mContext.getSharedPreferences("language", Context.MODE_PRIVATE);
        int language = sp.getInt("lang", 0);
        switch (language) {
            case 0:
                return SYSTEM_DEFAULT;
            case 1:
                return SIMPLIFIED_CHINESE;
            case 2:
                return ENGLISH1;
            case 3:
                return FRENCH;
            case 4:
                return TRADITIONAL_CHINESE;
            case 5:
                return KOREA;
            case 6:
                return JAPANESE1;
            case 7:
                return GERMAN;
            case 8:
                return ENGLISH1;
            case 9:
                return SPAIN;
            default:
                return -2;
        }
    }

    /**
     * Traced through the overloads, this call opens images only, with compression on, no crop and
     * multiple choice: (ctx) becomes (ctx, false), then (ctx, false, true, false), then (ctx,
     * false, false, true, false).
     */
    @SuppressLint("Range")
    public static PictureSelectionModel startPictureSelector(Context mContext) {
        return startPictureSelector(mContext, false);
    }

    /**
     * Keeps compression on and multiple choice; only the crop flag is taken from the caller.
     */
    public static PictureSelectionModel startPictureSelector(Context mContext, boolean isCrop) {
        return startPictureSelector(mContext, isCrop, true, false);
    }

    /**
     * Always passes false for isOnlyVideo, so this path opens ofImage and allows up to 9 items.
     */
    public static PictureSelectionModel startPictureSelector(Context mContext, boolean isCrop, boolean isCompress, boolean isSingleChoice) {
        return startPictureSelector(mContext, isCrop, false, isCompress, isSingleChoice);
    }

    /**
     * When isOnlyVideo is true, the gallery opens with ofAll and isWithSelectVideoImage is
     * enabled; when false, it opens ofImage. isSingleChoice sets both the selection mode and
     * isDirectReturnSingle. The model is returned without being started.
     */
    public static PictureSelectionModel startPictureSelector(Context context, boolean isCrop,
                                          boolean isOnlyVideo, boolean isCompress,
                                          boolean isSingleChoice) {
        // Crop and compress engines are built only when their flags are set, and null is passed
        // otherwise. isOnlyVideo also picks between 3 and 9 for setMaxSelectNum.
        return PictureSelector.create(context)
                .openGallery(isOnlyVideo ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(isCrop ? new ImageCropFileEngine(context) : null)
                .setCompressEngine(isCompress ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(null)
                .setEditMediaInterceptListener(null)
                .setInjectLayoutResourceListener(new OnInjectLayoutResourceListener() {
                    // Casts context to AppCompatActivity, so any other context type throws
                    // ClassCastException. The immersive flags are posted to the decor view, so
                    // they are applied on a later turn of the UI thread's queue rather than during
                    // this call.
                    @Override
                    public int getLayoutResourceId(Context context, int resourceSource) {
                        ((AppCompatActivity) context) .getWindow().getDecorView().post(new Runnable() {
                            @Override
                            public void run() {
                                // The decor view is fetched again inside run, from the same
                                // context the outer method captured.
                                View decorView = ((AppCompatActivity) context).getWindow().getDecorView();
                                // 沉浸式全屏并隐藏导航栏
                                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                            }
                        });
                        // The hook is used only for its side effect on the window; 0 is returned
                        // for every resourceSource.
                        return 0;
                    }
                })
                .setSelectionMode(isSingleChoice ? SelectModeConfig.SINGLE : SelectModeConfig.MULTIPLE) // 多选 or 单选
                .setOutputCameraDir("")
                .setOutputAudioDir("")
                .setQuerySandboxDir("")
                .isDisplayTimeAxis(false)

                .isMaxSelectEnabledMask(false)
                .isOriginalControl(true)
                .isOpenClickSound(true)
                .isDisplayCamera(true)
                .isOnlyObtainSandboxDir(false)
                .setSkipCropMimeType()
                .isEnableVideoSize(true)
                .setOutputCameraVideoFileName("luck.mp4")
                .isWithSelectVideoImage(isOnlyVideo)
                .isPreviewZoomEffect(true)
                .isSyncCover(false)
                .isQuickCapture(true)
                .isSelectZoomAnim(false)
                .isPreviewVideo(false)
                .isLoopAutoVideoPlay(true)
                .isDirectReturnSingle(isSingleChoice)
                .setMaxSelectNum(isOnlyVideo ? 3 : 9)
                .setRecyclerAnimationMode(-1)
                .isFilterSizeDuration(false)
                .setPermissionsInterceptListener(interceptListener)
                .setSelectedData(null);
    }

    /**
     * 内部压缩引擎
     */
    public static class ImageCompressEngine implements CompressFileEngine {
        /**
         * Hands every URI to Luban. ignoreBy(100) leaves files below Luban's 100 KB threshold
         * uncompressed. Each result goes back through call, keyed by its source string.
         */
        @Override
        public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener call) {
            Luban.with(context).load(list)
                    .ignoreBy(100)
                    .setRenameListener(new OnRenameListener() {
                        @Override
                        public String rename(String filePath) {
                            // Keeps the extension from the last dot of the path, or uses ".jpg"
                            // when there is none; for example, "/a/photo.png" becomes "CMP_" plus
                            // a generated name plus ".png".
                            int indexOf = filePath.lastIndexOf(".");
                            String postfix = indexOf != -1 ? filePath.substring(indexOf) : ".jpg";
                            return DateUtils.getCreateFileName("CMP_") + postfix;
                        }
                    }).setCompressListener(new OnNewCompressListener() {

                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile) {
                            // call may be null, and in that case compressed results are dropped
                            // without notice.
                            if (call != null) {
                                call.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e) {
                            // A failed item is still reported, with null in place of the output
                            // path.
                            if (call != null) {
                                call.onCallback(source, null);
                            }
                        }
                    }).launch();
        }
    }

    /**
     * 裁剪引擎
     */
    private static class ImageCropFileEngine implements CropFileEngine {
        /**
         * The context captured at construction; it is used only to build crop options for each
         * crop.
         */
        private Context context;

        public ImageCropFileEngine(Context context) {
            this.context = context;
        }

        /**
         * Builds fresh options for each crop and gives UCrop the source, the destination and the
         * whole dataSource list, then attaches a Glide-backed image engine before starting.
         */
        @Override
        public void onStartCrop(Fragment fragment, Uri currentUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options mCropOptions = buildOptions(context);
            UCrop uCrop = UCrop.of(currentUri, destinationUri, dataSource);
            uCrop.withOptions(mCropOptions);
            uCrop.setImageEngine(new UCropImageEngine() {

                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Preview images are requested at a fixed 180 by 180 size.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Decodes to a Bitmap bounded by maxWidth and maxHeight and delivers it
                    // through call, not into a view.
                    Glide.with(context)
                            .asBitmap()
                            .override(maxWidth, maxHeight)
                            .load(url)
                            .into(new CustomTarget<Bitmap>() {
                                // This target holds nothing of its own, so there is nothing to
                                // clear here.
                                @Override
                                public void onLoadCleared(@Nullable Drawable placeholder) {

                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    // A failed load is reported as a null bitmap.
                                    if (call != null) {
                                        call.onCall(null);
                                    }
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource,
                                                            @Nullable Transition<? super Bitmap> transition) {
                                    if (call != null) {
                                        call.onCall(resource);
                                    }
                                }
                            });
                }

            });
            // When the fragment has no activity, the crop is never started and no result follows.
            if (fragment.getActivity() != null) {
                uCrop.start(fragment.getActivity(), fragment, requestCode);
            }
        }
    }

    /**
     * 自定义文件处理引擎
     */
    private static class MeSandboxFileEngine implements SandboxFileEngine {
        /**
         * Runs for each selected item. It copies content-scheme media into the app sandbox and
         * records the copied path, then hands the same media object back with its index.
         */
        @Override
        public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> listener) {
            // The transform result is computed again below when isOriginalImage is set, so it may
            // run twice for one item.
            if (PictureMimeType.isContent(media.getAvailablePath())) {
                media.setSandboxPath(SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType()));
            }
            if (isOriginalImage) {
                String path = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
                media.setOriginalPath(path);
                // The item is marked original only when the copy produced a non-empty path, so a
                // null or empty result clears the flag.
                media.setOriginal(!TextUtils.isEmpty(path));
            }
            // The listener is called once per call, after both copy steps, whether or not either
            // copy succeeded.
            listener.onCall(media, index);
        }
    }
}
