/*
 * Binds the activity_baidu_accurate_ocr_test layout to typed fields: three Buttons, two
 * ImageViews, a ProgressBar, four TextViews and an OcrBoxOverlayView. Both inflate overloads
 * inflate the layout detached and then call bind. bind looks up each of the eleven required
 * children by ID in a fixed order and builds the instance only if all are found. Otherwise it
 * throws with the first missing ID's resource name. The root must be a LinearLayout, held apart
 * from the looked-up views.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.test.OcrBoxOverlayView;

public final class ActivityBaiduAccurateOcrTestBinding implements ViewBinding {
    /**
     * Not found by ID; it is the view handed to bind, cast to LinearLayout, and is what getRoot
     * returns.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnClear;

    @NonNull
    public final Button btnRecognize;

    @NonNull
    public final Button btnSelectImage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ProgressBar progressRecognize;

    @NonNull
    public final TextView tvAuthStatus;

    @NonNull
    public final TextView tvImageInfo;

    @NonNull
    public final TextView tvJsonResult;

    @NonNull
    public final TextView tvWordResult;

    /**
     * Looked up last, so it is reported missing only when every earlier view exists.
     */
    @NonNull
    public final OcrBoxOverlayView viewOcrBoxes;

    /**
     * Private, so instances exist only after bind has confirmed all eleven views and no field is
     * ever null.
     */
    private ActivityBaiduAccurateOcrTestBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnClear, @NonNull Button btnRecognize, @NonNull Button btnSelectImage,
            @NonNull ImageView ivBack, @NonNull ImageView ivPreview,
            @NonNull ProgressBar progressRecognize, @NonNull TextView tvAuthStatus,
            @NonNull TextView tvImageInfo, @NonNull TextView tvJsonResult,
            @NonNull TextView tvWordResult, @NonNull OcrBoxOverlayView viewOcrBoxes) {
        this.rootView = rootView;
        this.btnClear = btnClear;
        this.btnRecognize = btnRecognize;
        this.btnSelectImage = btnSelectImage;
        this.ivBack = ivBack;
        this.ivPreview = ivPreview;
        this.progressRecognize = progressRecognize;
        this.tvAuthStatus = tvAuthStatus;
        this.tvImageInfo = tvImageInfo;
        this.tvJsonResult = tvJsonResult;
        this.tvWordResult = tvWordResult;
        this.viewOcrBoxes = viewOcrBoxes;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBaiduAccurateOcrTestBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build LayoutParams for the root, so
        // its layout_ attributes are dropped and the caller must attach the returned view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBaiduAccurateOcrTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so that inflate returns the layout's own root rather than
        // the parent, which bind requires; a given parent still shapes the root's LayoutParams.
        View root = inflater.inflate(R.layout.activity_baidu_accurate_ocr_test, parent, false);
        if (attachToParent) {
            // Adding the view by hand has the same effect as attaching in the inflater; a true
            // flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBaiduAccurateOcrTestBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its ID.
        int id;
        // The order of lookups decides which ID appears in the error when more than one view is
        // missing; for example, btn_clear is reported ahead of iv_preview.
        missingId: {
            id = R.id.btn_clear;
            // Only descendants of rootView are searched, not rootView itself.
            Button btnClear = ViewBindings.findChildViewById(rootView, id);
            if (btnClear == null) {
                break missingId;
            }
            id = R.id.btn_recognize;
            Button btnRecognize = ViewBindings.findChildViewById(rootView, id);
            if (btnRecognize == null) {
                break missingId;
            }
            id = R.id.btn_select_image;
            Button btnSelectImage = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectImage == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }
            id = R.id.progress_recognize;
            ProgressBar progressRecognize = ViewBindings.findChildViewById(rootView, id);
            if (progressRecognize == null) {
                break missingId;
            }
            id = R.id.tv_auth_status;
            TextView tvAuthStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthStatus == null) {
                break missingId;
            }
            id = R.id.tv_image_info;
            TextView tvImageInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvImageInfo == null) {
                break missingId;
            }
            id = R.id.tv_json_result;
            TextView tvJsonResult = ViewBindings.findChildViewById(rootView, id);
            if (tvJsonResult == null) {
                break missingId;
            }
            id = R.id.tv_word_result;
            TextView tvWordResult = ViewBindings.findChildViewById(rootView, id);
            if (tvWordResult == null) {
                break missingId;
            }
            id = R.id.view_ocr_boxes;
            OcrBoxOverlayView viewOcrBoxes = ViewBindings.findChildViewById(rootView, id);
            if (viewOcrBoxes == null) {
                break missingId;
            }
            // The LinearLayout cast happens after every lookup, so a root of another type throws
            // ClassCastException instead of the missing-view error.
            return new ActivityBaiduAccurateOcrTestBinding((LinearLayout) rootView, btnClear,
                    btnRecognize, btnSelectImage, ivBack, ivPreview, progressRecognize,
                    tvAuthStatus, tvImageInfo, tvJsonResult, tvWordResult, viewOcrBoxes);
        }
        // id keeps the value assigned just before the failed lookup, so the message names exactly
        // that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
