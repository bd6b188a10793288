/*
 * Connects the PictureSelector gallery to the app's permission screen and to crop, compress and
 * sandbox-copy engines. start configures and opens the selector and installs this object as its
 * permission interceptor. When the selector needs access, requestPermission either answers at once
 * or launches PermissionActivity tagged with eventId. In that case it keeps the requested array
 * and callback in fields and registers with EventBus. onEvent later picks out the matching event,
 * unregisters, rechecks the grant for the running API level and reports granted or denied to the
 * stored callback.
 */
package com.mideno.deliprint.yxq.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.base.PermissionActivity;
import com.mideno.deliprint.yxq.eventbus.EventBusEntity;
import com.mideno.deliprint.yxq.utils.GlideEngine;
import com.mideno.deliprint.yxq.utils.PictureSelectorUtil;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.utils.DateUtils;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;
import com.renvefen.common.easypermissions.EasyPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.CropFileEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;

import com.luck.picture.lib.interfaces.OnCallbackIndexListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

/**
 * An instance holds one pending request at a time: permissions and call are overwritten by each
 * prompting request, so a second prompt before the first event arrives replaces the callback that
 * will be answered.
 */
public class AlbumPermissionTools implements OnPermissionsInterceptListener {

    /**
     * Sent to PermissionActivity instead of the legacy storage pair on API 33 and up, where image
     * access is requested as READ_MEDIA_IMAGES.
     */
    public String[] LOCATION_ANDROID13_ACCESS_ALBUM = new String[]{
            android.Manifest.permission.READ_MEDIA_IMAGES
    };

    /**
     * Serves as the Context for every permission check and as the activity that launches
     * PermissionActivity and the selector.
     */
    private final ComponentActivity context;

    /**
     * Array of the request now waiting for an answer; onEvent compares it with the storage pair
     * and with the event's data, so it must be set before the event arrives.
     */
    private String[] permissions;
    /**
     * Callback that onEvent answers once, after the matching event; it stays null until the first
     * prompting request.
     */
    private OnRequestPermissionListener call;
    /**
     * Kept from start and handed to forResult, which delivers the selected media.
     */
    private OnResultCallbackListener<LocalMedia> listener;

    public AlbumPermissionTools(ComponentActivity context) {
        this.context = context;
    }

    /**
     * 请求码
     */
    public static final int REQUEST_CODE = 102;
    /**
     * Tags each PermissionActivity launch so onEvent ignores permission events meant for other
     * instances; for example, eventId 123 means only the id "PERMISSION_EVENT_123" is handled.
     */
    private final int eventId = System.identityHashCode(this);

    // 裁剪参数
    public static UCrop.Options buildOptions(Context context) {
        // Options are rebuilt on every call from the given Context, so the colour resources and
        // output directory resolve against that Context.
        UCrop.Options options = new UCrop.Options();

        options.setHideBottomControls(false);

        options.setFreeStyleCropEnabled(true);

        options.setShowCropFrame(true);

        options.setShowCropGrid(true);

        options.setCircleDimmedLayer(false);

        // Both values are zero, so no positive ratio is forced; with free-style cropping on, the
        // user can drag the frame to any shape.
        options.withAspectRatio(0f, 0f);

        // 设置目的图片保存位置
        options.setCropOutputPathDir(new File(context.getExternalFilesDir(""), "Sandbox").getAbsolutePath() + File.separator);

        options.isCropDragSmoothToCenter(false);
        options.isUseCustomLoaderBitmap(true);
        options.setSkipCropMimeType();
        options.isForbidCropGifWebp(false);
        options.isForbidSkipMultipleCrop(false);

        options.setMaxScaleMultiplier(100);

        // Black status bar and toolbar, paired with the white toolbar widgets below so the icons
        // and title stay visible.
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.black));
        options.setToolbarColor(ContextCompat.getColor(context, R.color.black));

        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.white));

        return options;
    }

    /**
     * The fragment argument is ignored; the check always runs against the activity held in
     * context.
     */
    @Override
    public boolean hasPermissions(Fragment fragment, String[] permissions) {
        return EasyPermissions.hasPermissions(context, permissions);
    }

    /**
     * On API 34+ without READ_EXTERNAL_STORAGE or photo access, it asks for READ_MEDIA_IMAGES and returns true,
     * meaning the caller should wait for the event. Otherwise it returns false and changes no
     * state.
     */
    public boolean needPreCheck(OnRequestPermissionListener call) {
        // The prompt appears only when all three permissions are denied, so a grant of any one,
        // including partial photo access, skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") != PackageManager.PERMISSION_GRANTED) {
            // Stores the storage pair rather than what is shown so that onEvent takes its storage
            // branch, which rechecks the real media grants.
            permissions = new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
            this.call = call;
            context.startActivity(PermissionActivity.getIntent(context,
                    LOCATION_ANDROID13_ACCESS_ALBUM,
                    R.string.storage_permission_usage_instructions_fixed,
                    R.string.storage_permission_usage_instructions_detail_fixed,
                    eventId
            ));

            // Registers only after launching; onEvent unregisters on a match, so this must not run
            // again before the event, because EventBus throws when an already registered
            // subscriber registers again.
            EventBus.getDefault().register(this);
            return true;
        }
        return false;
    }

    @Override
    public void requestPermission(Fragment fragment, String[] permissions, OnRequestPermissionListener call) {
        // An already granted request is answered at once, on the calling thread, and leaves the
        // stored fields untouched.
        if (EasyPermissions.hasPermissions(context, permissions)) {
            call.onCall(permissions, true);
        } else {
            this.permissions = permissions;
            this.call = call;
            // Arrays.equals depends on order, so only READ then WRITE takes this path; a request
            // of WRITE then READ matches neither branch, and no callback is made.
            if (Arrays.equals(permissions, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {

                // On API 34 and up, access to user-selected photos counts as granted, as does
                // READ_EXTERNAL_STORAGE; only when both are missing is READ_MEDIA_IMAGES
                // requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    boolean isUserSelectedPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
                    if (isUserSelectedPermissionGranted) {//选择照片和视频
                        call.onCall(permissions, true);
                    } else if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // 先判断有没有持久权限 (所有照片/视频)
                        call.onCall(permissions, true);
                    } else {
                        context.startActivity(PermissionActivity.getIntent(context,
                                LOCATION_ANDROID13_ACCESS_ALBUM,
                                R.string.instructions_for_album_permissions_fixed,
                                R.string.instructions_for_album_permissions_detail_fixed,
                                eventId
                        ));

                        EventBus.getDefault().register(this);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        // 先判断有没有持久权限 (所有照片/视频)
                        call.onCall(permissions, true);
                    } else {
                        context.startActivity(PermissionActivity.getIntent(context,
                                LOCATION_ANDROID13_ACCESS_ALBUM,
                                R.string.instructions_for_album_permissions_fixed,
                                R.string.instructions_for_album_permissions_detail_fixed,
                                eventId
                        ));

                        EventBus.getDefault().register(this);
                    }
                } else {
                    // Below API 33 the stored storage pair itself is requested, and onEvent later
                    // compares it with the event data.
                    context.startActivity(PermissionActivity.getIntent(context,
                            this.permissions,
                            R.string.storage_permission_usage_instructions_fixed,
                            R.string.storage_permission_usage_instructions_detail_fixed,
                            eventId
                    ));

                    EventBus.getDefault().register(this);
                }
            } else if (Arrays.equals(permissions, new String[]{android.Manifest.permission.CAMERA})) {
                // A camera-only request always prompts here, because the granted case was already
                // answered above.
                context.startActivity(PermissionActivity.getIntent(context,
                        this.permissions,
                        R.string.camera_permission_tips_header,
                        R.string.camera_permission_tips_second,
                        eventId
                ));

                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * Runs on the main thread, so the stored callback is always called on the UI thread whatever
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity eventBusEntity) {
        if (Objects.equals(eventBusEntity.getId(), "PERMISSION_EVENT_" + eventId)) {
            // Unregisters before answering, so the callback can start a new request that registers
            // again without hitting a duplicate registration.
            EventBus.getDefault().unregister(this);

            // For storage the answer comes from the live permission state rather than from the
            // event data, because on API 33 and up the screen asked for READ_MEDIA_IMAGES, not the
            // stored pair.
            if (Arrays.equals(permissions, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    // A grant of partial photo access leads to true whether or not
                    // READ_EXTERNAL_STORAGE is also granted.
                    boolean isUserSelectedPermissionGranted = ContextCompat.checkSelfPermission(context, "android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
                    // 选择照片和视频
                    if (isUserSelectedPermissionGranted) {
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            if (call != null) call.onCall(permissions, true);
                        } else {
                            if (call != null) call.onCall(permissions, true);
                        }
                    } else {
                        // If neither permission was granted, the denial is reported with false.
                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            // 先判断有没有持久权限 (所有照片/视频)
                            if (call != null) call.onCall(permissions, true);
                        } else {
                            if (call != null) call.onCall(permissions, false);
                        }
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                        // 先判断有没有持久权限 (所有照片/视频)
                        if (call != null) call.onCall(permissions, true);
                    } else {
                        if (call != null) call.onCall(permissions, false);
                    }
                } else {
                    // Granted only when the event data equals the requested array exactly; for
                    // example, data of just READ against a stored READ and WRITE gives false. The
                    // cast expects the data to be a String array.
                    if (Arrays.equals((String[]) eventBusEntity.getData(), permissions)) {
                        if (call != null) call.onCall(permissions, true);
                    } else {
                        if (call != null) call.onCall(permissions, false);
                    }
                }
            } else {
                // For camera and other requests, the same exact-match rule applies to the event
                // data.
                if (Arrays.equals((String[]) eventBusEntity.getData(), permissions)) {
                    if (call != null) call.onCall(permissions, true);
                } else {
                    if (call != null) call.onCall(permissions, false);
                }
            }
        }
    }

    /**
     * cropImmediately adds the UCrop engine and isCompress adds the Luban engine. isSelectImage
     * chooses mode 1 with direct return of a single pick, otherwise mode 2. isAllFile allows
     * images and videos up to 3 items, otherwise images only up to 9. Passing this as the
     * permissions intercept listener routes the selector's permission needs through hasPermissions
     * and requestPermission.
     */
    public void start(OnResultCallbackListener<LocalMedia> listener, boolean cropImmediately, boolean isCompress, boolean isSelectImage, boolean isAllFile) {
        this.listener = listener;
        PictureSelector.create(context)
                .openGallery(isAllFile ? SelectMimeType.ofAll() : SelectMimeType.ofImage())
                .setSelectorUIStyle(new PictureSelectorStyle())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCropEngine(cropImmediately ? new ImageCropFileEngine(context) : null)
                .setCompressEngine(isCompress ? new ImageCompressEngine() : null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .setCameraInterceptListener(null)
                .setEditMediaInterceptListener(null)
                .setInjectLayoutResourceListener(null)
                .setSelectionMode(isSelectImage ? 1 : 2)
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
                .isWithSelectVideoImage(isAllFile)
                .isPreviewZoomEffect(true)
                .isSyncCover(false)
                .isQuickCapture(true)
                .isSelectZoomAnim(false)
                .isPreviewVideo(false)
                .isLoopAutoVideoPlay(true)
                .isDirectReturnSingle(isSelectImage)
                .setMaxSelectNum(isAllFile ? 3 : 9)
                .setRecyclerAnimationMode(-1)
                .isFilterSizeDuration(false)
                .setPermissionsInterceptListener(this)
                .setSelectedData(null)
                .setLanguage(PictureSelectorUtil.getLanguage(context))
                .forResult(listener);
    }

    public static class ImageCompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // Luban compresses the whole batch; ignoreBy(100) sets a 100 KB threshold below which
            // files are left as they are.
            Luban.with(context).load(source).ignoreBy(100).setRenameListener(new OnRenameListener() {
                @Override
                public String rename(String filePath) {
                    // Keeps the source extension on a time-based name; for example, "photo.png"
                    // becomes "CMP_" plus the time plus ".png", and a path without a dot gets
                    // ".jpg".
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
                    if (call != null) {
                        // Each source is answered with its own key, so the selector can pair
                        // compressed paths with inputs in any order.
                        call.onCallback(source, compressFile.getAbsolutePath());
                    }
                }

                @Override
                public void onError(String source, Throwable e) {
                    if (call != null) {
                        // A failed source still gets an answer, with null in place of a path, so
                        // every input in the batch is reported.
                        call.onCallback(source, null);
                    }
                }
            }).launch();
        }
    }

    /**
     * 图片裁剪引擎
     */
    private static class ImageCropFileEngine implements CropFileEngine {

        /**
         * Used only to build crop options, whose colours and output directory come from this
         * Context.
         */
        private Context context;

        public ImageCropFileEngine(Context context) {
            this.context = context;
        }

        @Override
        public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
            UCrop.Options options = buildOptions(context);
            // dataSource is handed on so UCrop can crop several selected images in one session.
            UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
            uCrop.withOptions(options);
            uCrop.setImageEngine(new UCropImageEngine() {
                @Override
                public void loadImage(Context context, String url, ImageView imageView) {
                    // Preview thumbnails are loaded at a fixed 180 by 180 size, whatever the
                    // view's size.
                    Glide.with(context).load(url).override(180, 180).into(imageView);
                }

                @Override
                public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, UCropImageEngine.OnCallbackListener<Bitmap> call) {
                    // Bitmaps are limited to the size UCrop asks for, so a large source is not
                    // decoded at full resolution.
                    Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed load answers with null, so the caller is always answered
                            // even when no bitmap exists.
                            if (call != null) call.onCall(null);
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (call != null) call.onCall(resource);
                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {

                        }
                    });
                }
            });
            // Without an attached activity the crop is not started, and no result comes back for
            // that request.
            if (fragment.getActivity() != null) {
                uCrop.start(fragment.getActivity(), fragment, requestCode);
            }

        }
    }

    private static class MeSandboxFileEngine implements SandboxFileEngine {

        @Override
        public void onStartSandboxFileTransform(Context context, boolean isOriginalImage, int index, LocalMedia media, OnCallbackIndexListener<LocalMedia> callback) {
            // Media reached only through a content URI is copied into app storage, and its sandbox
            // path is recorded.
            if (PictureMimeType.isContent(media.getAvailablePath())) {
                String androidQToPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
                media.setSandboxPath(androidQToPath);
            }
            if (isOriginalImage) {
                // When the original is requested, a second copy becomes the original path; the
                // original flag is true only if that copy produced a non-empty path.
                String sandboxPath = SandboxTransformUtils.copyPathToSandbox(context, media.getPath(), media.getMimeType());
                media.setOriginalPath(sandboxPath);
                media.setOriginal(!TextUtils.isEmpty(sandboxPath));
            }
            // The callback runs for every item, even if a copy failed, and returns the same index
            // so the result lands in the right slot.
            callback.onCall(media, index);
        }
    }
}
