/*
 * Binds the views of the activity_add_lable_all layout to typed fields so callers reach them
 * without their own id lookups. Both inflate overloads inflate the layout and hand its root to
 * bind. bind looks up all thirty required child views by id and passes them, with the root cast to
 * RelativeLayout, to the private constructor. Because bind throws as soon as one view is absent,
 * any instance it returns holds every field non-null, and the fields never change after
 * construction.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;

public final class ActivityAddLableAllBinding implements ViewBinding {
    /**
     * The inflated layout root, kept private and returned by getRoot; bind casts it to
     * RelativeLayout, so a layout whose root is another type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Each public field below is filled from the matching id in bind and is final, so it points to
     * the same view for the life of this binding.
     */
    @NonNull
    public final TextView btnAdd;
    @NonNull
    public final Spinner deviceSpinner;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final View lineSize;
    @NonNull
    public final LinearLayout lyDevice;
    @NonNull
    public final LinearLayout lyHand;
    @NonNull
    public final LinearLayout lyHeigh;
    @NonNull
    public final LinearLayout lyPager;
    @NonNull
    public final LinearLayout lyRotate;
    @NonNull
    public final LinearLayout lySize;
    @NonNull
    public final LinearLayout lySwitch;
    @NonNull
    public final LinearLayout lyTail;
    @NonNull
    public final LinearLayout lyTailangle;
    @NonNull
    public final LinearLayout lyWidth;
    @NonNull
    public final Spinner pagerSpinner;
    @NonNull
    public final ImageView rotate0;
    @NonNull
    public final ImageView rotate180;
    @NonNull
    public final ImageView rotate270;
    @NonNull
    public final ImageView rotate90;
    @NonNull
    public final Spinner sizeSpinner;
    @NonNull
    public final Switch switchHand;
    @NonNull
    public final Spinner tailangleSpinner;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleLy;
    @NonNull
    public final EditText tvHeight;
    @NonNull
    public final EditText tvName;
    @NonNull
    public final EditText tvTail;
    @NonNull
    public final EditText tvWidth;
    @NonNull
    public final View v1;
    @NonNull
    public final View v2;

    /**
     * Private so that bind is the only way to build an instance, which keeps the all-views-present
     * rule; it only stores the arguments and does no lookups of its own.
     */
    private ActivityAddLableAllBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView btnAdd, @NonNull Spinner deviceSpinner,
            @NonNull ImageView imgBack, @NonNull View lineSize,
            @NonNull LinearLayout lyDevice, @NonNull LinearLayout lyHand,
            @NonNull LinearLayout lyHeigh, @NonNull LinearLayout lyPager,
            @NonNull LinearLayout lyRotate, @NonNull LinearLayout lySize,
            @NonNull LinearLayout lySwitch, @NonNull LinearLayout lyTail,
            @NonNull LinearLayout lyTailangle, @NonNull LinearLayout lyWidth,
            @NonNull Spinner pagerSpinner, @NonNull ImageView rotate0,
            @NonNull ImageView rotate180, @NonNull ImageView rotate270,
            @NonNull ImageView rotate90, @NonNull Spinner sizeSpinner,
            @NonNull Switch switchHand, @NonNull Spinner tailangleSpinner,
            @NonNull TextView title, @NonNull RelativeLayout titleLy,
            @NonNull EditText tvHeight, @NonNull EditText tvName,
            @NonNull EditText tvTail, @NonNull EditText tvWidth,
            @NonNull View v1, @NonNull View v2) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.deviceSpinner = deviceSpinner;
        this.imgBack = imgBack;
        this.lineSize = lineSize;
        this.lyDevice = lyDevice;
        this.lyHand = lyHand;
        this.lyHeigh = lyHeigh;
        this.lyPager = lyPager;
        this.lyRotate = lyRotate;
        this.lySize = lySize;
        this.lySwitch = lySwitch;
        this.lyTail = lyTail;
        this.lyTailangle = lyTailangle;
        this.lyWidth = lyWidth;
        this.pagerSpinner = pagerSpinner;
        this.rotate0 = rotate0;
        this.rotate180 = rotate180;
        this.rotate270 = rotate270;
        this.rotate90 = rotate90;
        this.sizeSpinner = sizeSpinner;
        this.switchHand = switchHand;
        this.tailangleSpinner = tailangleSpinner;
        this.title = title;
        this.titleLy = titleLy;
        this.tvHeight = tvHeight;
        this.tvName = tvName;
        this.tvTail = tvTail;
        this.tvWidth = tvWidth;
        this.v1 = v1;
        this.v2 = v2;
    }

    /**
     * Returns the same root view that bind received, so adding it to a parent or window shows
     * every view held in the fields.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate with no parent and no attach, so the root is left detached and the
     * caller must add it somewhere itself; with a null parent LayoutInflater also ignores the
     * root's own layout_ attributes.
     */
    @NonNull
    public static ActivityAddLableAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAddLableAllBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that LayoutInflater returns the layout root itself
        // rather than parent; parent is still passed so the root gets layout parameters built for
        // that parent type.
        View root = inflater.inflate(R.layout.activity_add_lable_all, parent, false);
        // Attaching is done by hand after inflating; a true attachToParent needs a non-null
        // parent, since parent.addView is then called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the attach, so when bind throws for a missing view the root has
        // already been added to parent.
        return bind(root);
    }

    /**
     * Looks up each required view in a fixed order and returns a binding only when all thirty are
     * found; rootView must be the root of this layout, and the lookups search the views under
     * rootView by id.
     */
    @NonNull
    public static ActivityAddLableAllBinding bind(@NonNull View rootView) {
        // The first missing view breaks out of the block; its id is reported below.
        int id;
        missingId: {
            // id is set before every lookup so that, after a break, it still holds the id of the
            // view that was not found; the same pattern repeats for each view below.
            id = R.id.btn_add;
            // findChildViewById returns null when it finds no view with this id under rootView,
            // which is the only condition that ends the block early.
            TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.device_spinner;
            Spinner deviceSpinner = ViewBindings.findChildViewById(rootView, id);
            if (deviceSpinner == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.line_size;
            View lineSize = ViewBindings.findChildViewById(rootView, id);
            if (lineSize == null) {
                break missingId;
            }

            id = R.id.ly_device;
            LinearLayout lyDevice = ViewBindings.findChildViewById(rootView, id);
            if (lyDevice == null) {
                break missingId;
            }

            id = R.id.ly_hand;
            LinearLayout lyHand = ViewBindings.findChildViewById(rootView, id);
            if (lyHand == null) {
                break missingId;
            }

            id = R.id.ly_heigh;
            LinearLayout lyHeigh = ViewBindings.findChildViewById(rootView, id);
            if (lyHeigh == null) {
                break missingId;
            }

            id = R.id.ly_pager;
            LinearLayout lyPager = ViewBindings.findChildViewById(rootView, id);
            if (lyPager == null) {
                break missingId;
            }

            id = R.id.ly_rotate;
            LinearLayout lyRotate = ViewBindings.findChildViewById(rootView, id);
            if (lyRotate == null) {
                break missingId;
            }

            id = R.id.ly_size;
            LinearLayout lySize = ViewBindings.findChildViewById(rootView, id);
            if (lySize == null) {
                break missingId;
            }

            id = R.id.ly_switch;
            LinearLayout lySwitch = ViewBindings.findChildViewById(rootView, id);
            if (lySwitch == null) {
                break missingId;
            }

            id = R.id.ly_tail;
            LinearLayout lyTail = ViewBindings.findChildViewById(rootView, id);
            if (lyTail == null) {
                break missingId;
            }

            id = R.id.ly_tailangle;
            LinearLayout lyTailangle = ViewBindings.findChildViewById(rootView, id);
            if (lyTailangle == null) {
                break missingId;
            }

            id = R.id.ly_width;
            LinearLayout lyWidth = ViewBindings.findChildViewById(rootView, id);
            if (lyWidth == null) {
                break missingId;
            }

            id = R.id.pager_spinner;
            Spinner pagerSpinner = ViewBindings.findChildViewById(rootView, id);
            if (pagerSpinner == null) {
                break missingId;
            }

            id = R.id.rotate_0;
            ImageView rotate0 = ViewBindings.findChildViewById(rootView, id);
            if (rotate0 == null) {
                break missingId;
            }

            id = R.id.rotate_180;
            ImageView rotate180 = ViewBindings.findChildViewById(rootView, id);
            if (rotate180 == null) {
                break missingId;
            }

            id = R.id.rotate_270;
            ImageView rotate270 = ViewBindings.findChildViewById(rootView, id);
            if (rotate270 == null) {
                break missingId;
            }

            id = R.id.rotate_90;
            ImageView rotate90 = ViewBindings.findChildViewById(rootView, id);
            if (rotate90 == null) {
                break missingId;
            }

            id = R.id.size_spinner;
            Spinner sizeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sizeSpinner == null) {
                break missingId;
            }

            // The declared type of each local must match the view class in the layout; the generic
            // lookup casts to it, so a mismatch shows up as a ClassCastException here rather than
            // as a missing id.
            id = R.id.switch_hand;
            Switch switchHand = ViewBindings.findChildViewById(rootView, id);
            if (switchHand == null) {
                break missingId;
            }

            id = R.id.tailangle_spinner;
            Spinner tailangleSpinner = ViewBindings.findChildViewById(rootView, id);
            if (tailangleSpinner == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.title_ly;
            RelativeLayout titleLy = ViewBindings.findChildViewById(rootView, id);
            if (titleLy == null) {
                break missingId;
            }

            id = R.id.tv_height;
            EditText tvHeight = ViewBindings.findChildViewById(rootView, id);
            if (tvHeight == null) {
                break missingId;
            }

            id = R.id.tv_name;
            EditText tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.tv_tail;
            EditText tvTail = ViewBindings.findChildViewById(rootView, id);
            if (tvTail == null) {
                break missingId;
            }

            id = R.id.tv_width;
            EditText tvWidth = ViewBindings.findChildViewById(rootView, id);
            if (tvWidth == null) {
                break missingId;
            }

            // Checks run in the constructor's parameter order, so when several views are missing
            // the earliest in this sequence is the one reported; for example, if both btn_add and
            // v2 are absent, the error names btn_add.
            id = R.id.v1;
            View v1 = ViewBindings.findChildViewById(rootView, id);
            if (v1 == null) {
                break missingId;
            }

            id = R.id.v2;
            View v2 = ViewBindings.findChildViewById(rootView, id);
            if (v2 == null) {
                break missingId;
            }

            // Reached only when no check broke out. Many arguments share a type, such as the ten
            // LinearLayouts and four EditTexts, so their order must match the constructor's
            // parameters exactly; swapping two of the same type would still compile but put the
            // wrong views in the fields.
            return new ActivityAddLableAllBinding((RelativeLayout) rootView, btnAdd, deviceSpinner,
                    imgBack, lineSize, lyDevice, lyHand, lyHeigh, lyPager, lyRotate, lySize,
                    lySwitch, lyTail, lyTailangle, lyWidth, pagerSpinner, rotate0, rotate180,
                    rotate270, rotate90, sizeSpinner, switchHand, tailangleSpinner, title, titleLy,
                    tvHeight, tvName, tvTail, tvWidth, v1, v2);
        }
        // Only reached through a break; getResourceName turns the stored numeric id into its full
        // resource name of the form package:id/entry, so a missing tv_name is reported with a name
        // ending in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception propagates out through both inflate overloads, so neither returns a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
