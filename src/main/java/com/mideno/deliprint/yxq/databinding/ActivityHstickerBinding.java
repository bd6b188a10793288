/*
 * Binds the activity_hsticker layout to typed view references. inflate builds the view tree and
 * passes its root to bind. bind looks up each required child by resource ID and hands them all to
 * the private constructor. Every field is final and set once. A successful bind means every
 * @NonNull field holds a view; if any lookup fails, bind throws and no instance is created.
 * parentLy and the value from getRoot are the same FrameLayout, because parentLy is taken from the
 * root instead of being looked up by ID.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomSeekBar;
import com.google.android.material.tabs.TabLayout;

import flying.exsticker.HorizontalExSticker;

/**
 * Implements ViewBinding so generic code can call getRoot. The class holds no state beyond the
 * view references captured in bind, and it never registers listeners on those views or changes
 * them.
 */
public final class ActivityHstickerBinding implements ViewBinding {
    /**
     * The top of the inflated tree, returned by getRoot. bind casts the incoming view to
     * FrameLayout, so a root of any other class fails with ClassCastException before an instance
     * exists.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * This field and the ten add-prefixed LinearLayout fields after it are looked up first in
     * bind, in declaration order. If several are missing, the exception names only the earliest
     * one in that order.
     */
    @NonNull
    public final LinearLayout addBk;

    @NonNull
    public final LinearLayout addCode;

    @NonNull
    public final LinearLayout addEmojy;

    @NonNull
    public final LinearLayout addExcel;

    @NonNull
    public final LinearLayout addImg;

    @NonNull
    public final LinearLayout addLine;

    @NonNull
    public final LinearLayout addNumber;

    @NonNull
    public final LinearLayout addOcr;

    @NonNull
    public final LinearLayout addText;

    @NonNull
    public final LinearLayout addTime;

    @NonNull
    public final LinearLayout addTy;

    /**
     * Each field keeps the exact widget class the layout declares for its ID. btnCopy, btnDelete
     * and btnRotate are ImageView, while btnPost and btnPrint are TextView, so any listener or
     * text setter a caller uses must suit those types.
     */
    @NonNull
    public final ImageView btnCopy;

    @NonNull
    public final ImageView btnDelete;

    @NonNull
    public final TextView btnPost;

    @NonNull
    public final TextView btnPrint;

    @NonNull
    public final ImageView btnRotate;

    /**
     * Declared as RelativeLayout. Child views added from code can use RelativeLayout.LayoutParams
     * with it. If the layout declared another class under canvas_ly, bind would throw
     * ClassCastException.
     */
    @NonNull
    public final RelativeLayout canvasLy;

    @NonNull
    public final ImageView confirm;

    @NonNull
    public final LinearLayout excelLy;

    @NonNull
    public final TextView excelNum;

    /**
     * A view class from the flying.exsticker package. bind resolves it like any other child, so
     * the layout must create this class, or a subclass, under the horizontal_exsticker ID.
     */
    @NonNull
    public final HorizontalExSticker horizontalExsticker;

    @NonNull
    public final ImageView icStickerDown;

    @NonNull
    public final ImageView icStickerUp;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgDev;

    /**
     * Starts the run of iv-prefixed ImageView fields, all non-null after a successful bind. Each
     * field name is the camelCase form of its layout ID, for example iv_align_center becomes
     * ivAlignCenter.
     */
    @NonNull
    public final ImageView ivAlignCenter;

    @NonNull
    public final ImageView ivAlignLeft;

    @NonNull
    public final ImageView ivAlignRight;

    @NonNull
    public final ImageView ivBold;

    @NonNull
    public final ImageView ivDown;

    @NonNull
    public final ImageView ivDq;

    @NonNull
    public final ImageView ivEdit;

    @NonNull
    public final ImageView ivFontAdd;

    @NonNull
    public final ImageView ivFontReduce;

    @NonNull
    public final ImageView ivItalic;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivOrientationHor;

    @NonNull
    public final ImageView ivOrientationVer;

    @NonNull
    public final ImageView ivRight;

    @NonNull
    public final ImageView ivUnderline;

    @NonNull
    public final ImageView ivUpward;

    @NonNull
    public final ImageView ivZt;

    /**
     * Typed only as View, like line1, line2 and line3. Callers can change visibility, background
     * or click handling directly, but need a cast for anything class-specific.
     */
    @NonNull
    public final View lableBack;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    /**
     * Both tab rows are Material TabLayout instances. The Material components library must
     * therefore be present at runtime for this class to load.
     */
    @NonNull
    public final TabLayout lineTab;

    @NonNull
    public final TabLayout listTab;

    /**
     * Its type is ScrollView. The declared type, not the ll prefix, decides what the assignment in
     * bind accepts.
     */
    @NonNull
    public final ScrollView llAlign;

    @NonNull
    public final LinearLayout llFont;

    /**
     * android.widget.Switch exactly, or a subclass. A layout using an unrelated switch class under
     * lock_frame would make bind throw ClassCastException.
     */
    @NonNull
    public final Switch lockFrame;

    @NonNull
    public final TextView lxPagerLength;

    @NonNull
    public final LinearLayout lyCopy;

    @NonNull
    public final LinearLayout lyDelete;

    @NonNull
    public final LinearLayout lyDown;

    /**
     * lyDraft and lySave are TextView, and lyGuideCzsm is ImageView, even though most ly-prefixed
     * fields around them are LinearLayout. Go by these declared types when wiring them.
     */
    @NonNull
    public final TextView lyDraft;

    @NonNull
    public final LinearLayout lyFunction;

    @NonNull
    public final ImageView lyGuideCzsm;

    @NonNull
    public final LinearLayout lyLeft;

    @NonNull
    public final LinearLayout lyRight;

    @NonNull
    public final LinearLayout lyRotate;

    @NonNull
    public final TextView lySave;

    @NonNull
    public final LinearLayout lyUpward;

    @NonNull
    public final LinearLayout moveToolLy;

    @NonNull
    public final LinearLayout otherToolLy;

    /**
     * Not looked up by ID. bind assigns the root itself here, so parentLy and getRoot() refer to
     * the same FrameLayout, and a change made through one is seen through the other.
     */
    @NonNull
    public final FrameLayout parentLy;

    /**
     * bind only finds this RecyclerView. Nothing in this class sets an adapter on it; the caller
     * must do that before it can show items.
     */
    @NonNull
    public final RecyclerView rvTypeface;

    /**
     * A project class from the utils package. bind requires the sb_font view to be this class or a
     * subclass of it.
     */
    @NonNull
    public final CustomSeekBar sbFont;

    @NonNull
    public final LinearLayout stickerMoveUpLy;

    /**
     * The only EditText in the binding. Reading or writing its text is left entirely to the
     * caller.
     */
    @NonNull
    public final EditText textEdit;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final LinearLayout texteditLy;

    @NonNull
    public final TextView title;

    @NonNull
    public final RelativeLayout titleLy;

    @NonNull
    public final TextView tvUnlink;

    @NonNull
    public final LinearLayout userActionLy;

    /**
     * Private, so only bind creates instances, and only after every argument has been checked for
     * null. The parameter order must match the argument order in bind exactly. Many parameters
     * share a type, so swapping two would still compile but wire the wrong view to a field.
     */
    private ActivityHstickerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout addBk,
            @NonNull LinearLayout addCode, @NonNull LinearLayout addEmojy,
            @NonNull LinearLayout addExcel, @NonNull LinearLayout addImg,
            @NonNull LinearLayout addLine, @NonNull LinearLayout addNumber,
            @NonNull LinearLayout addOcr, @NonNull LinearLayout addText,
            @NonNull LinearLayout addTime, @NonNull LinearLayout addTy, @NonNull ImageView btnCopy,
            @NonNull ImageView btnDelete, @NonNull TextView btnPost, @NonNull TextView btnPrint,
            @NonNull ImageView btnRotate, @NonNull RelativeLayout canvasLy,
            @NonNull ImageView confirm, @NonNull LinearLayout excelLy, @NonNull TextView excelNum,
            @NonNull HorizontalExSticker horizontalExsticker, @NonNull ImageView icStickerDown,
            @NonNull ImageView icStickerUp, @NonNull ImageView imageView2,
            @NonNull ImageView imgBack, @NonNull ImageView imgDev, @NonNull ImageView ivAlignCenter,
            @NonNull ImageView ivAlignLeft, @NonNull ImageView ivAlignRight,
            @NonNull ImageView ivBold, @NonNull ImageView ivDown, @NonNull ImageView ivDq,
            @NonNull ImageView ivEdit, @NonNull ImageView ivFontAdd,
            @NonNull ImageView ivFontReduce, @NonNull ImageView ivItalic, @NonNull ImageView ivLeft,
            @NonNull ImageView ivOrientationHor, @NonNull ImageView ivOrientationVer,
            @NonNull ImageView ivRight, @NonNull ImageView ivUnderline,
            @NonNull ImageView ivUpward, @NonNull ImageView ivZt, @NonNull View lableBack,
            @NonNull View line1, @NonNull View line2, @NonNull View line3,
            @NonNull TabLayout lineTab, @NonNull TabLayout listTab, @NonNull ScrollView llAlign,
            @NonNull LinearLayout llFont, @NonNull Switch lockFrame,
            @NonNull TextView lxPagerLength, @NonNull LinearLayout lyCopy,
            @NonNull LinearLayout lyDelete, @NonNull LinearLayout lyDown, @NonNull TextView lyDraft,
            @NonNull LinearLayout lyFunction, @NonNull ImageView lyGuideCzsm,
            @NonNull LinearLayout lyLeft, @NonNull LinearLayout lyRight,
            @NonNull LinearLayout lyRotate, @NonNull TextView lySave,
            @NonNull LinearLayout lyUpward, @NonNull LinearLayout moveToolLy,
            @NonNull LinearLayout otherToolLy, @NonNull FrameLayout parentLy,
            @NonNull RecyclerView rvTypeface, @NonNull CustomSeekBar sbFont,
            @NonNull LinearLayout stickerMoveUpLy, @NonNull EditText textEdit,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull LinearLayout texteditLy, @NonNull TextView title,
            @NonNull RelativeLayout titleLy, @NonNull TextView tvUnlink,
            @NonNull LinearLayout userActionLy) {
        // Plain one-to-one assignments with no copying or checks. Each field refers to the live
        // view object inside the inflated tree.
        this.rootView = rootView;
        this.addBk = addBk;
        this.addCode = addCode;
        this.addEmojy = addEmojy;
        this.addExcel = addExcel;
        this.addImg = addImg;
        this.addLine = addLine;
        this.addNumber = addNumber;
        this.addOcr = addOcr;
        this.addText = addText;
        this.addTime = addTime;
        this.addTy = addTy;
        this.btnCopy = btnCopy;
        this.btnDelete = btnDelete;
        this.btnPost = btnPost;
        this.btnPrint = btnPrint;
        this.btnRotate = btnRotate;
        this.canvasLy = canvasLy;
        this.confirm = confirm;
        this.excelLy = excelLy;
        this.excelNum = excelNum;
        this.horizontalExsticker = horizontalExsticker;
        this.icStickerDown = icStickerDown;
        this.icStickerUp = icStickerUp;
        this.imageView2 = imageView2;
        this.imgBack = imgBack;
        this.imgDev = imgDev;
        this.ivAlignCenter = ivAlignCenter;
        this.ivAlignLeft = ivAlignLeft;
        this.ivAlignRight = ivAlignRight;
        this.ivBold = ivBold;
        this.ivDown = ivDown;
        this.ivDq = ivDq;
        this.ivEdit = ivEdit;
        this.ivFontAdd = ivFontAdd;
        this.ivFontReduce = ivFontReduce;
        this.ivItalic = ivItalic;
        this.ivLeft = ivLeft;
        this.ivOrientationHor = ivOrientationHor;
        this.ivOrientationVer = ivOrientationVer;
        this.ivRight = ivRight;
        this.ivUnderline = ivUnderline;
        this.ivUpward = ivUpward;
        this.ivZt = ivZt;
        this.lableBack = lableBack;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.lineTab = lineTab;
        this.listTab = listTab;
        this.llAlign = llAlign;
        this.llFont = llFont;
        this.lockFrame = lockFrame;
        this.lxPagerLength = lxPagerLength;
        this.lyCopy = lyCopy;
        this.lyDelete = lyDelete;
        this.lyDown = lyDown;
        this.lyDraft = lyDraft;
        this.lyFunction = lyFunction;
        this.lyGuideCzsm = lyGuideCzsm;
        this.lyLeft = lyLeft;
        this.lyRight = lyRight;
        this.lyRotate = lyRotate;
        this.lySave = lySave;
        this.lyUpward = lyUpward;
        this.moveToolLy = moveToolLy;
        this.otherToolLy = otherToolLy;
        this.parentLy = parentLy;
        this.rvTypeface = rvTypeface;
        this.sbFont = sbFont;
        this.stickerMoveUpLy = stickerMoveUpLy;
        this.textEdit = textEdit;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.texteditLy = texteditLy;
        this.title = title;
        this.titleLy = titleLy;
        this.tvUnlink = tvUnlink;
        this.userActionLy = userActionLy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root captured at bind time; the same object is also exposed as parentLy.
        return rootView;
    }

    /**
     * Convenience overload that inflates with no parent and no attachment. With a null parent,
     * LayoutInflater cannot turn the root's layout_ attributes into LayoutParams. That suits an
     * activity that passes getRoot() to setContentView.
     */
    @NonNull
    public static ActivityHstickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates activity_hsticker and then binds it. Passing a parent lets the inflater build the
     * root's LayoutParams for that parent's type, even when attachToParent is false.
     */
    @NonNull
    public static ActivityHstickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and attaching is done by hand below. That way the
        // returned view is the inflated FrameLayout itself. With true, LayoutInflater would return
        // the parent instead, and bind would then run on the wrong tree.
        View root = inflater.inflate(R.layout.activity_hsticker, parent, false);
        // When attachToParent is true, the parent must be non-null because addView is called on it
        // directly. A null parent in that case ends in NullPointerException after inflation has
        // already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching. If a required view is missing, bind still throws, but the
        // root has already been added to the parent.
        return bind(root);
    }

    /**
     * Accepts any already inflated view, such as one from setContentView or a fragment. The view
     * must be a FrameLayout whose children include all 77 IDs looked up below.
     */
    @NonNull
    public static ActivityHstickerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first one missing breaks out with its ID.
        int id;
        // The labeled block avoids deeply nested ifs. break missingId skips the return and lands
        // on the error path after the block.
        missingId: {
            // id is set before each lookup, not after. That way it already names the failing view
            // when the break happens. Moving an assignment after its lookup would report the
            // previous view's ID instead.
            id = R.id.add_bk;
            // findChildViewById is generic, so the result is cast to the declared local type on
            // assignment. A view with this ID but of an unrelated class throws ClassCastException
            // here instead of yielding null.
            LinearLayout addBk = ViewBindings.findChildViewById(rootView, id);
            if (addBk == null) {
                break missingId;
            }

            id = R.id.add_code;
            LinearLayout addCode = ViewBindings.findChildViewById(rootView, id);
            if (addCode == null) {
                break missingId;
            }

            id = R.id.add_emojy;
            LinearLayout addEmojy = ViewBindings.findChildViewById(rootView, id);
            if (addEmojy == null) {
                break missingId;
            }

            id = R.id.add_excel;
            LinearLayout addExcel = ViewBindings.findChildViewById(rootView, id);
            if (addExcel == null) {
                break missingId;
            }

            id = R.id.add_img;
            LinearLayout addImg = ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = R.id.add_line;
            LinearLayout addLine = ViewBindings.findChildViewById(rootView, id);
            if (addLine == null) {
                break missingId;
            }

            id = R.id.add_number;
            LinearLayout addNumber = ViewBindings.findChildViewById(rootView, id);
            if (addNumber == null) {
                break missingId;
            }

            id = R.id.add_ocr;
            LinearLayout addOcr = ViewBindings.findChildViewById(rootView, id);
            if (addOcr == null) {
                break missingId;
            }

            id = R.id.add_text;
            LinearLayout addText = ViewBindings.findChildViewById(rootView, id);
            if (addText == null) {
                break missingId;
            }

            id = R.id.add_time;
            LinearLayout addTime = ViewBindings.findChildViewById(rootView, id);
            if (addTime == null) {
                break missingId;
            }

            id = R.id.add_ty;
            LinearLayout addTy = ViewBindings.findChildViewById(rootView, id);
            if (addTy == null) {
                break missingId;
            }

            // Example failure: if btn_copy is absent, the eleven add_ views have already been
            // found and id holds R.id.btn_copy. The break then skips the return, and the exception
            // text ends with btn_copy's resource name.
            id = R.id.btn_copy;
            ImageView btnCopy = ViewBindings.findChildViewById(rootView, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_delete;
            ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnDelete == null) {
                break missingId;
            }

            id = R.id.btn_post;
            TextView btnPost = ViewBindings.findChildViewById(rootView, id);
            if (btnPost == null) {
                break missingId;
            }

            id = R.id.btn_print;
            TextView btnPrint = ViewBindings.findChildViewById(rootView, id);
            if (btnPrint == null) {
                break missingId;
            }

            id = R.id.btn_rotate;
            ImageView btnRotate = ViewBindings.findChildViewById(rootView, id);
            if (btnRotate == null) {
                break missingId;
            }

            id = R.id.canvas_ly;
            RelativeLayout canvasLy = ViewBindings.findChildViewById(rootView, id);
            if (canvasLy == null) {
                break missingId;
            }

            id = R.id.confirm;
            ImageView confirm = ViewBindings.findChildViewById(rootView, id);
            if (confirm == null) {
                break missingId;
            }

            id = R.id.excel_ly;
            LinearLayout excelLy = ViewBindings.findChildViewById(rootView, id);
            if (excelLy == null) {
                break missingId;
            }

            id = R.id.excel_num;
            TextView excelNum = ViewBindings.findChildViewById(rootView, id);
            if (excelNum == null) {
                break missingId;
            }

            id = R.id.horizontal_exsticker;
            HorizontalExSticker horizontalExsticker = ViewBindings.findChildViewById(rootView, id);
            if (horizontalExsticker == null) {
                break missingId;
            }

            id = R.id.ic_sticker_down;
            ImageView icStickerDown = ViewBindings.findChildViewById(rootView, id);
            if (icStickerDown == null) {
                break missingId;
            }

            id = R.id.ic_sticker_up;
            ImageView icStickerUp = ViewBindings.findChildViewById(rootView, id);
            if (icStickerUp == null) {
                break missingId;
            }

            // IDs already written in camelCase, such as imageView2 and textView2, keep the same
            // spelling in the ID and the field.
            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_dev;
            ImageView imgDev = ViewBindings.findChildViewById(rootView, id);
            if (imgDev == null) {
                break missingId;
            }

            id = R.id.iv_align_center;
            ImageView ivAlignCenter = ViewBindings.findChildViewById(rootView, id);
            if (ivAlignCenter == null) {
                break missingId;
            }

            id = R.id.iv_align_left;
            ImageView ivAlignLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAlignLeft == null) {
                break missingId;
            }

            id = R.id.iv_align_right;
            ImageView ivAlignRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAlignRight == null) {
                break missingId;
            }

            id = R.id.iv_bold;
            ImageView ivBold = ViewBindings.findChildViewById(rootView, id);
            if (ivBold == null) {
                break missingId;
            }

            id = R.id.iv_down;
            ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
            if (ivDown == null) {
                break missingId;
            }

            id = R.id.iv_dq;
            ImageView ivDq = ViewBindings.findChildViewById(rootView, id);
            if (ivDq == null) {
                break missingId;
            }

            id = R.id.iv_edit;
            ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
            if (ivEdit == null) {
                break missingId;
            }

            id = R.id.iv_font_add;
            ImageView ivFontAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivFontAdd == null) {
                break missingId;
            }

            id = R.id.iv_font_reduce;
            ImageView ivFontReduce = ViewBindings.findChildViewById(rootView, id);
            if (ivFontReduce == null) {
                break missingId;
            }

            id = R.id.iv_italic;
            ImageView ivItalic = ViewBindings.findChildViewById(rootView, id);
            if (ivItalic == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_orientation_hor;
            ImageView ivOrientationHor = ViewBindings.findChildViewById(rootView, id);
            if (ivOrientationHor == null) {
                break missingId;
            }

            id = R.id.iv_orientation_ver;
            ImageView ivOrientationVer = ViewBindings.findChildViewById(rootView, id);
            if (ivOrientationVer == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            id = R.id.iv_underline;
            ImageView ivUnderline = ViewBindings.findChildViewById(rootView, id);
            if (ivUnderline == null) {
                break missingId;
            }

            id = R.id.iv_upward;
            ImageView ivUpward = ViewBindings.findChildViewById(rootView, id);
            if (ivUpward == null) {
                break missingId;
            }

            id = R.id.iv_zt;
            ImageView ivZt = ViewBindings.findChildViewById(rootView, id);
            if (ivZt == null) {
                break missingId;
            }

            // lable_back and line1 to line3 are assigned to plain View, so these four lookups
            // succeed for any widget class carrying the ID.
            id = R.id.lable_back;
            View lableBack = ViewBindings.findChildViewById(rootView, id);
            if (lableBack == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            View line3 = ViewBindings.findChildViewById(rootView, id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.line_tab;
            TabLayout lineTab = ViewBindings.findChildViewById(rootView, id);
            if (lineTab == null) {
                break missingId;
            }

            id = R.id.list_tab;
            TabLayout listTab = ViewBindings.findChildViewById(rootView, id);
            if (listTab == null) {
                break missingId;
            }

            id = R.id.ll_align;
            ScrollView llAlign = ViewBindings.findChildViewById(rootView, id);
            if (llAlign == null) {
                break missingId;
            }

            id = R.id.ll_font;
            LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
            if (llFont == null) {
                break missingId;
            }

            id = R.id.lock_frame;
            Switch lockFrame = ViewBindings.findChildViewById(rootView, id);
            if (lockFrame == null) {
                break missingId;
            }

            id = R.id.lx_pager_length;
            TextView lxPagerLength = ViewBindings.findChildViewById(rootView, id);
            if (lxPagerLength == null) {
                break missingId;
            }

            id = R.id.ly_copy;
            LinearLayout lyCopy = ViewBindings.findChildViewById(rootView, id);
            if (lyCopy == null) {
                break missingId;
            }

            id = R.id.ly_delete;
            LinearLayout lyDelete = ViewBindings.findChildViewById(rootView, id);
            if (lyDelete == null) {
                break missingId;
            }

            id = R.id.ly_down;
            LinearLayout lyDown = ViewBindings.findChildViewById(rootView, id);
            if (lyDown == null) {
                break missingId;
            }

            id = R.id.ly_draft;
            TextView lyDraft = ViewBindings.findChildViewById(rootView, id);
            if (lyDraft == null) {
                break missingId;
            }

            id = R.id.ly_function;
            LinearLayout lyFunction = ViewBindings.findChildViewById(rootView, id);
            if (lyFunction == null) {
                break missingId;
            }

            id = R.id.ly_guide_czsm;
            ImageView lyGuideCzsm = ViewBindings.findChildViewById(rootView, id);
            if (lyGuideCzsm == null) {
                break missingId;
            }

            id = R.id.ly_left;
            LinearLayout lyLeft = ViewBindings.findChildViewById(rootView, id);
            if (lyLeft == null) {
                break missingId;
            }

            id = R.id.ly_right;
            LinearLayout lyRight = ViewBindings.findChildViewById(rootView, id);
            if (lyRight == null) {
                break missingId;
            }

            id = R.id.ly_rotate;
            LinearLayout lyRotate = ViewBindings.findChildViewById(rootView, id);
            if (lyRotate == null) {
                break missingId;
            }

            id = R.id.ly_save;
            TextView lySave = ViewBindings.findChildViewById(rootView, id);
            if (lySave == null) {
                break missingId;
            }

            id = R.id.ly_upward;
            LinearLayout lyUpward = ViewBindings.findChildViewById(rootView, id);
            if (lyUpward == null) {
                break missingId;
            }

            id = R.id.move_tool_ly;
            LinearLayout moveToolLy = ViewBindings.findChildViewById(rootView, id);
            if (moveToolLy == null) {
                break missingId;
            }

            // Last lookup before parentLy is set. Reaching the next line means the first 66
            // lookups all returned non-null.
            id = R.id.other_tool_ly;
            LinearLayout otherToolLy = ViewBindings.findChildViewById(rootView, id);
            if (otherToolLy == null) {
                break missingId;
            }

            // parentLy comes from the root itself. If rootView is not a FrameLayout, this cast
            // throws ClassCastException rather than the missing-view exception, and only after
            // those 66 lookups have succeeded.
            FrameLayout parentLy = (FrameLayout) rootView;

            // The eleven lookups from here to the end follow the same pattern. Each can still send
            // control to the error path after the root cast has already passed.
            id = R.id.rv_typeface;
            RecyclerView rvTypeface = ViewBindings.findChildViewById(rootView, id);
            if (rvTypeface == null) {
                break missingId;
            }

            id = R.id.sb_font;
            CustomSeekBar sbFont = ViewBindings.findChildViewById(rootView, id);
            if (sbFont == null) {
                break missingId;
            }

            id = R.id.sticker_move_up_ly;
            LinearLayout stickerMoveUpLy = ViewBindings.findChildViewById(rootView, id);
            if (stickerMoveUpLy == null) {
                break missingId;
            }

            id = R.id.text_edit;
            EditText textEdit = ViewBindings.findChildViewById(rootView, id);
            if (textEdit == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textedit_ly;
            LinearLayout texteditLy = ViewBindings.findChildViewById(rootView, id);
            if (texteditLy == null) {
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

            id = R.id.tv_unlink;
            TextView tvUnlink = ViewBindings.findChildViewById(rootView, id);
            if (tvUnlink == null) {
                break missingId;
            }

            // Final lookup. Passing it means all 77 lookups returned non-null, matching every
            // @NonNull field except rootView and parentLy, which both come from the root.
            id = R.id.user_action_ly;
            LinearLayout userActionLy = ViewBindings.findChildViewById(rootView, id);
            if (userActionLy == null) {
                break missingId;
            }

            // This second cast of rootView cannot fail, because the same cast already succeeded
            // when parentLy was assigned. The arguments follow the constructor's parameter order
            // one for one.
            return new ActivityHstickerBinding((FrameLayout) rootView, addBk, addCode, addEmojy,
                    addExcel, addImg, addLine, addNumber, addOcr, addText, addTime, addTy, btnCopy,
                    btnDelete, btnPost, btnPrint, btnRotate, canvasLy, confirm, excelLy, excelNum,
                    horizontalExsticker, icStickerDown, icStickerUp, imageView2, imgBack, imgDev,
                    ivAlignCenter, ivAlignLeft, ivAlignRight, ivBold, ivDown, ivDq, ivEdit,
                    ivFontAdd, ivFontReduce, ivItalic, ivLeft, ivOrientationHor, ivOrientationVer,
                    ivRight, ivUnderline, ivUpward, ivZt, lableBack, line1, line2, line3, lineTab,
                    listTab, llAlign, llFont, lockFrame, lxPagerLength, lyCopy, lyDelete, lyDown,
                    lyDraft, lyFunction, lyGuideCzsm, lyLeft, lyRight, lyRotate, lySave, lyUpward,
                    moveToolLy, otherToolLy, parentLy, rvTypeface, sbFont, stickerMoveUpLy, textEdit,
                    textView2, textView3, texteditLy, title, titleLy, tvUnlink, userActionLy);
        }
        // Reached only through a break. getResourceName turns the integer ID into its
        // package:type/entry name, so for the btn_copy example the message ends in id/btn_copy.
        String missingId = rootView.getResources().getResourceName(id);
        // The binding throws rather than returning null, so callers never get a partly filled
        // object. Only the first missing ID appears in the message, even if later ones are also
        // absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
