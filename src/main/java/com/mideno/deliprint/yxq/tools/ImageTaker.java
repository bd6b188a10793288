/*
 * Lets an activity pick one or several images from the system picker, copies each picked URI into
 * an app file under "imageCaches", and rewrites the copy so its EXIF orientation is baked into the
 * pixels before handing the file to a callback. The constructor registers the result launchers:
 * the photo picker contracts on Android 13 and newer, the document contracts before that.
 * takeImage stores the callback and crop options in fields and launches the picker; onImageTake
 * reads those fields when the result arrives and can pass the file through CropTools. takeImages
 * follows the same pattern through handleMultiResult for several images.
 */
package com.mideno.deliprint.yxq.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickMultipleVisualMedia;
import androidx.activity.result.PickVisualMedia;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.exifinterface.media.ExifInterface;

import com.mideno.deliprint.yxq.base.BaseActivity;
import com.mideno.deliprint.yxq.base.InitActivity;
import com.mideno.deliprint.yxq.base.YCallBack;
import com.mideno.deliprint.yxq.utils.FilesUtils;
import com.mideno.deliprint.yxq.widget.YXQLoading;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImageTaker {

    private final ComponentActivity mActivity;
    /**
     * Set by onImageTake to the picked URI, then read and cleared by the takeImageWithOriginalUri
     * wrapper, so the URI reaches only the pick that produced it.
     */
    private Uri originalImageUri;

    public ImageTaker(ComponentActivity activity) {
        // Default multi-select limit of 9, which is also the largest value the other constructor
        // accepts.
        this(activity, 9);
    }

    /**
     * Gives the name the normalized JPEG is written under, in the same folder: "photo.JPEG" is
     * kept, "photo.png" becomes "photo.jpg", and "photo" becomes "photo.jpg". Only the last dot
     * counts, so "a.tar.gz" becomes "a.tar.jpg".
     */
    private static File ensureJpegFile(File source) {
        String fileName = source.getName();
        int dotIndex = fileName.lastIndexOf(".");
        String extension = dotIndex != -1 ? fileName.substring(dotIndex).toLowerCase() : "";
        if (".jpg".equals(extension) || ".jpeg".equals(extension)) {
            return source;
        }
        String baseName = dotIndex != -1 ? fileName.substring(0, dotIndex) : fileName;
        return new File(source.getParentFile(), baseName + ".jpg");
    }

    /**
     * Returns null when no transform is needed, including unknown tag values. postScale applies the
     * mirror after the rotation, so TRANSPOSE is a 90 degree turn followed by a horizontal
     * mirror.
     */
    private static Matrix getExifOrientationMatrix(int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_NORMAL:
            case ExifInterface.ORIENTATION_UNDEFINED:
                return null;
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                // While the matrix is still identity, preScale and postScale act the same; (-1, 1)
                // mirrors left to right and (1, -1) below mirrors top to bottom.
                matrix.preScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.postRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.preScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.postRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.postRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                // TRANSVERSE is a 270 degree turn followed by a horizontal mirror, in the same
                // order as TRANSPOSE above.
                matrix.postRotate(270);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.postRotate(270);
                break;
            default:
                return null;
        }
        return matrix;
    }

    /**
     * Result handler for both multi-select launchers. A cancelled picker gives an empty list,
     * which returns without calling the callback. Each URI is copied and normalized in turn; one
     * that fails with an IOException is logged and left out, so the list handed on can be shorter
     * than the selection.
     */
    private void handleMultiResult(List<Uri> uris) {
        if (uris == null || uris.isEmpty() || multiCallBack == null) {
            return;
        }
        List<File> files = new ArrayList<>();
        YXQLoading.nloading(mActivity);
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            // OpenMultipleDocuments sets no item limit, so the cap is applied here: with a limit
            // of 3 and 5 picked images, the loop stops once 3 files are kept.
            if (files.size() >= multiMaxCount) {
                break;
            }
            try {
                File file = normalizeExifOrientation(FilesUtils.copyUriToFilesDir(mActivity, uri, "imageCaches"));
                files.add(file);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        multiCallBack.onImageCallBack(files);
        YXQLoading.endNLoading();
    }

    /**
     * Returns the file unchanged when the orientation tag is missing, normal or unknown, or when
     * the image cannot be decoded. Otherwise it returns a JPEG with upright pixels, possibly under
     * a new .jpg name with the source deleted. The whole image is decoded at full size in memory.
     */
    private static File normalizeExifOrientation(File file) throws IOException {
        Matrix matrix = getExifOrientationMatrix(new ExifInterface(file.getAbsolutePath()).getAttributeInt(
                ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        if (matrix == null || matrix.isIdentity()) {
            return file;
        }
        Bitmap originBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (originBitmap == null) {
            return file;
        }

        File targetFile = ensureJpegFile(file);
        // The JPEG goes to a side file first, so the existing target is deleted only after the new
        // data has been fully written.
        File tempFile = new File(targetFile.getParentFile(), targetFile.getName() + ".tmp");
        Bitmap normalizedBitmap = null;
        try {
            // With filtering on, createBitmap applies the orientation matrix; for the 90 and 270
            // degree cases width and height swap, e.g. 4000x3000 becomes 3000x4000.
            normalizedBitmap = Bitmap.createBitmap(
                    originBitmap,
                    0,
                    0,
                    originBitmap.getWidth(),
                    originBitmap.getHeight(),
                    matrix,
                    true
            );
            try (FileOutputStream outputStream = new FileOutputStream(tempFile)) {
                normalizedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            }
            if (targetFile.exists() && !targetFile.delete()) {
                throw new IOException("Cannot delete old image file: " + targetFile);
            }
            if (!tempFile.renameTo(targetFile)) {
                throw new IOException("Cannot replace image file: " + targetFile);
            }

            // The tag is set to NORMAL on the rewritten file so viewers do not rotate the already
            // upright pixels a second time.
            ExifInterface normalizedExif = new ExifInterface(targetFile.getAbsolutePath());
            normalizedExif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
            normalizedExif.saveAttributes();

            // When the name changed, e.g. from photo.png to photo.jpg, the source copy is removed
            // so only the normalized file remains.
            if (!targetFile.equals(file) && file.exists()) {
                file.delete();
            }
        } finally {
            // createBitmap can return the source bitmap itself, so that case is recycled only
            // once, through originBitmap.
            if (normalizedBitmap != null && normalizedBitmap != originBitmap) {
                normalizedBitmap.recycle();
            }
            originBitmap.recycle();
            // The side file is still there only when a step failed before the rename; it is
            // removed here.
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        return targetFile;
    }

    /**
     * Result handler for the single-pick launcher, and callable directly with a URI. A null URI
     * (picker cancelled) or no callback returns without doing anything. Copy or normalize failures
     * are rethrown unchecked.
     */
    public void onImageTake(Uri uri) {
        if (uri == null || callBack == null) {
            return;
        }
        this.originalImageUri = uri;
        try {
            YXQLoading.nloading(mActivity);
            File file = normalizeExifOrientation(FilesUtils.copyUriToFilesDir(mActivity, uri, "imageCaches"));
            if (needCrop) {
                // canClearCropResult is passed both to the output file lookup and to the crop
                // call.
                File cropImageFile = CropTools.getCropOutputFile(mActivity, file.getName(), canClearCropResult);
                // InitActivity is tested before BaseActivity, so an activity matching both takes
                // the first branch; any other activity type skips cropping and gets the uncropped
                // file.
                if (mActivity instanceof InitActivity) {
                    CropTools.crop((InitActivity) mActivity, file, cropImageFile, new YCallBack<File>() {
                        @Override
                        public void call(File file) {
                            callBack.onImageCallBack(file);
                        }
                    }, true, canClearCropResult);
                } else if (mActivity instanceof BaseActivity) {
                    CropTools.crop((BaseActivity) mActivity, file, cropImageFile, new YCallBack<File>() {
                        @Override
                        public void call(File file) {
                            callBack.onImageCallBack(file);
                        }
                    }, true, canClearCropResult);
                } else {
                    callBack.onImageCallBack(file);
                }
            } else {
                callBack.onImageCallBack(file);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Runs even when an exception is rethrown, so the loading indicator shown above ends
            // whenever this method leaves.
            YXQLoading.endNLoading();
        }
    }

    /**
     * Single pick with cropping on and canClearCropResult off.
     */
    public void takeImage(ImageCallBack callBack) {
        takeImage(callBack, true);
    }

    /**
     * Runs the cropping single pick and hands over the picked URI along with the file. The field
     * is cleared after reading so a later pick cannot see a stale URI.
     */
    public void takeImageWithOriginalUri(ImageWithOriginalUriCallBack callBack) {
        takeImage(file -> {
            Uri uri = originalImageUri;
            originalImageUri = null;
            callBack.onImageCallBack(uri, file);
        });
    }

    /**
     * With a limit of 1 the single-pick path is used, cropping included, and its file is wrapped
     * in a list. Otherwise the multi-select launcher for the running Android version is opened
     * with an image-only filter.
     */
    public void takeImages(MultiImageCallBack callBack) {
        this.multiCallBack = callBack;
        if (multiMaxCount == 1) {
            takeImage(file -> {
                List<File> files = new ArrayList<>();
                if (file != null) {
                    files.add(file);
                }
                if (multiCallBack != null) {
                    multiCallBack.onImageCallBack(files);
                }
            });
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pickMultipleLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            openMultipleLauncher.launch(new String[]{"image/*"});
        }
    }

    /**
     * Document-based multi picker, registered only below Android 13 and null otherwise.
     */
    private final ActivityResultLauncher<String[]> openMultipleLauncher;
    /**
     * Largest number of images kept from one multi-select, clamped to 1..9.
     */
    private final int multiMaxCount;
    /**
     * Photo-picker multi launcher, registered only on Android 13 and newer when the limit is above
     * 1; null otherwise.
     */
    private final ActivityResultLauncher<PickVisualMediaRequest> pickMultipleLauncher;
    private MultiImageCallBack multiCallBack;
    /**
     * needCrop, canClearCropResult and callBack are written by takeImage just before launching and
     * read by onImageTake when the result comes back, so a second takeImage before the first
     * result arrives replaces them.
     */
    private boolean needCrop;
    private boolean canClearCropResult;
    private ImageCallBack callBack;
    /**
     * Raw type because its input differs by version: a PickVisualMediaRequest on Android 13 and
     * newer, a MIME type array before that.
     */
    private final ActivityResultLauncher activityResultLauncher;

    /**
     * Must run while the activity is being created, because AndroidX rejects
     * registerForActivityResult once the lifecycle has reached STARTED. The clamp turns 0 into 1
     * and 20 into 9.
     */
    public ImageTaker(ComponentActivity activity, int maxCount) {
        mActivity = activity;
        multiMaxCount = Math.max(1, Math.min(maxCount, 9));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityResultLauncher = mActivity.registerForActivityResult(
                    new PickVisualMedia(),
                    this::onImageTake
            );
            pickMultipleLauncher = multiMaxCount > 1 ? mActivity.registerForActivityResult(
                    new PickMultipleVisualMedia(multiMaxCount),
                    this::handleMultiResult
            ) : null;
            openMultipleLauncher = null;
        } else {
            activityResultLauncher = mActivity.registerForActivityResult(
                    new ActivityResultContracts.OpenDocument(),
                    this::onImageTake
            );
            openMultipleLauncher = mActivity.registerForActivityResult(
                    new ActivityResultContracts.OpenMultipleDocuments(),
                    this::handleMultiResult
            );
            pickMultipleLauncher = null;
        }
    }

    public void takeImage(ImageCallBack callBack, boolean clip) {
        takeImage(callBack, clip, false);
    }

    public void takeImage(ImageCallBack callBack, boolean clip, boolean canClearCropResult) {
        this.callBack = callBack;
        this.needCrop = clip;
        this.canClearCropResult = canClearCropResult;
        // The branch must match the contract chosen in the constructor, since the raw launcher
        // cannot check the input type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityResultLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        } else {
            activityResultLauncher.launch(new String[]{"image/*"});
        }
    }

    public interface ImageCallBack {
        void onImageCallBack(File file);
    }

    public interface ImageWithOriginalUriCallBack {
        void onImageCallBack(Uri originalUri, File file);
    }

    public interface MultiImageCallBack {
        void onImageCallBack(List<File> files);
    }
}
