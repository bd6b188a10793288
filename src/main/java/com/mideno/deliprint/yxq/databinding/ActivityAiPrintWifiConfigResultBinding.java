/*
 * Binds the views of the activity_ai_print_wifi_config_result layout to typed final fields, so
 * callers reach them without their own lookups. Both inflate overloads end in bind, which finds
 * each of the thirteen required children by ID in a fixed order and builds the instance only when
 * all are present. Otherwise bind throws, naming the first ID not found. The root must be a
 * LinearLayout, and the object keeps no state beyond these references.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityAiPrintWifiConfigResultBinding implements ViewBinding {
    /**
     * Top of the inflated tree; unlike the other fields it is not found by ID but is the view
     * passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout bgTitle;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutHelp;

    @NonNull
    public final LinearLayout layoutReason;

    @NonNull
    public final TextView tvCustomerService;

    @NonNull
    public final TextView tvHelp;

    @NonNull
    public final TextView tvHome;

    @NonNull
    public final TextView tvPrimary;

    @NonNull
    public final StyleTextView tvResultTitle;

    /**
     * Holds an ImageView despite its tv prefix, so only image calls apply to it.
     */
    @NonNull
    public final ImageView tvStatusIcon;

    @NonNull
    public final TextView tvSuccessTips;

    @NonNull
    public final StyleTextView tvTitle;

    /**
     * Private so every instance passes through bind's checks; each argument has already been
     * verified non-null there.
     */
    private ActivityAiPrintWifiConfigResultBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout bgTitle, @NonNull ImageView ivBack,
            @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutHelp,
            @NonNull LinearLayout layoutReason, @NonNull TextView tvCustomerService,
            @NonNull TextView tvHelp, @NonNull TextView tvHome, @NonNull TextView tvPrimary,
            @NonNull StyleTextView tvResultTitle, @NonNull ImageView tvStatusIcon,
            @NonNull TextView tvSuccessTips, @NonNull StyleTextView tvTitle) {
        this.rootView = rootView;
        this.bgTitle = bgTitle;
        this.ivBack = ivBack;
        this.layoutContent = layoutContent;
        this.layoutHelp = layoutHelp;
        this.layoutReason = layoutReason;
        this.tvCustomerService = tvCustomerService;
        this.tvHelp = tvHelp;
        this.tvHome = tvHome;
        this.tvPrimary = tvPrimary;
        this.tvResultTitle = tvResultTitle;
        this.tvStatusIcon = tvStatusIcon;
        this.tvSuccessTips = tvSuccessTips;
        this.tvTitle = tvTitle;
    }

    /**
     * The covariant return type lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's layout_ attributes have no ViewGroup to build LayoutParams from,
     * and the returned view is left detached for the caller to add.
     */
    @NonNull
    public static ActivityAiPrintWifiConfigResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiPrintWifiConfigResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when attachToParent is true. The parent
        // still supplies LayoutParams, and the inflater returns the layout's own root instead of
        // the parent, which bind needs.
        View root = inflater.inflate(R.layout.activity_ai_print_wifi_config_result, parent, false);
        // If attachToParent is true and parent is null, the addView call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAiPrintWifiConfigResultBinding bind(@NonNull View rootView) {
        // Any missing view breaks out of the block and is reported by its ID.
        int id;
        // Lookups run in declaration order, so when several views are missing the first in this
        // order is the one reported, for example bg_title ahead of iv_back.
        missingId: {
            id = R.id.bg_title;
            // findChildViewById searches the root's descendants, so an ID carried only by the root
            // itself would not be found here.
            FrameLayout bgTitle = ViewBindings.findChildViewById(rootView, id);
            if (bgTitle == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.layout_content;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }
            id = R.id.layout_help;
            LinearLayout layoutHelp = ViewBindings.findChildViewById(rootView, id);
            if (layoutHelp == null) {
                break missingId;
            }
            id = R.id.layout_reason;
            LinearLayout layoutReason = ViewBindings.findChildViewById(rootView, id);
            if (layoutReason == null) {
                break missingId;
            }
            id = R.id.tv_customer_service;
            TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
            if (tvCustomerService == null) {
                break missingId;
            }
            id = R.id.tv_help;
            TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
            if (tvHelp == null) {
                break missingId;
            }
            id = R.id.tv_home;
            TextView tvHome = ViewBindings.findChildViewById(rootView, id);
            if (tvHome == null) {
                break missingId;
            }
            id = R.id.tv_primary;
            TextView tvPrimary = ViewBindings.findChildViewById(rootView, id);
            if (tvPrimary == null) {
                break missingId;
            }
            id = R.id.tv_result_title;
            StyleTextView tvResultTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvResultTitle == null) {
                break missingId;
            }
            id = R.id.tv_status_icon;
            ImageView tvStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusIcon == null) {
                break missingId;
            }
            id = R.id.tv_success_tips;
            TextView tvSuccessTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSuccessTips == null) {
                break missingId;
            }
            id = R.id.tv_title;
            StyleTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a LinearLayout; any other root type
            // throws ClassCastException after all lookups succeed.
            return new ActivityAiPrintWifiConfigResultBinding((LinearLayout) rootView, bgTitle,
                    ivBack, layoutContent, layoutHelp, layoutReason, tvCustomerService, tvHelp,
                    tvHome, tvPrimary, tvResultTitle, tvStatusIcon, tvSuccessTips, tvTitle);
        }
        // Reached only by a break, so id still holds the ID whose lookup returned null;
        // getResourceName turns it into a readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Failing here means callers never receive a binding with a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
