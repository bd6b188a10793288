/*
 * Binds the activity_ai_print_device_language layout to typed fields: a LinearLayout root holding
 * a FrameLayout, an ImageView, a RecyclerView and a StyleTextView. inflate inflates the layout and
 * passes its root to bind. bind finds each of the four views by id and throws a
 * NullPointerException naming the first one it cannot find, so a returned binding has no null
 * fields.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityAiPrintDeviceLanguageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout bgTitle;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final RecyclerView recycleView;
    @NonNull
    public final StyleTextView tvTitle;

    /**
     * Private, so every instance comes from bind with all four views present.
     */
    private ActivityAiPrintDeviceLanguageBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bgTitle, @NonNull ImageView ivBack,
            @NonNull RecyclerView recycleView, @NonNull StyleTextView tvTitle) {
        this.rootView = rootView;
        this.bgTitle = bgTitle;
        this.ivBack = ivBack;
        this.recycleView = recycleView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAiPrintDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is false so the inflater returns the layout root; parent, if given, only
     * supplies layout parameters, and a true attachToParent requires a non-null parent for
     * addView.
     */
    @NonNull
    public static ActivityAiPrintDeviceLanguageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_ai_print_device_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiPrintDeviceLanguageBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block; its id is reported below.
        int id;
        missingId: {
            // id is updated before each lookup so it names the missing view when the block is left
            // early; the lookup order bg_title, iv_back, recycle_view, tv_title decides which one
            // is reported if several are absent.
            id = R.id.bg_title;
            FrameLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgTitle == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all four lookups succeed; the cast needs the layout root to be a
            // LinearLayout.
            return new ActivityAiPrintDeviceLanguageBinding((LinearLayout) rootView, bgTitle, ivBack,
                    recycleView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
