/*
 * Holds typed references to the views of the view_print_tools layout, so callers reach each child
 * without repeated id lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required child by id, stops at the first one it cannot find and throws
 * naming that id, and otherwise hands every view to the private constructor. Each field is final
 * and set once, and getRoot returns the ConstraintLayout the lookups were made under. Callers
 * either inflate a fresh layout or bind a view tree that already contains it.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DrawableTextView;
import com.mideno.deliprint.yxq.widget.StyleTextView;
import com.mideno.deliprint.yxq.widget.seekbar.AutoSeekBar;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a successful bind guarantees that none of the public fields is null.
 */
public final class ViewPrintToolsBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it so the binding can be
   * attached to a window or fragment.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View references such as this one expose only View methods; if the layout puts a subclass
   * under this id, a caller must cast it themselves.
   */
  @NonNull
  public final View bgDensity;

  @NonNull
  public final View bgEndPage;

  @NonNull
  public final View bgPage;

  @NonNull
  public final View bgPaperDirection;

  @NonNull
  public final View bgPrintNum;

  @NonNull
  public final View bgPrintPaperType;

  @NonNull
  public final View bgPrintType;

  @NonNull
  public final View bgStartPage;

  @NonNull
  public final View bgTail;

  @NonNull
  public final View bgTailDirection;

  /**
   * A ConstraintLayout nested under the root, found by its own id like any other child.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * Typed TextView, so callers get only TextView methods here without a cast, unlike the EditText
   * fields around it.
   */
  @NonNull
  public final TextView etAboutNum;

  @NonNull
  public final EditText etEndPage;

  @NonNull
  public final TextView etMoveNum;

  @NonNull
  public final EditText etPrintNum;

  @NonNull
  public final EditText etStartPage;

  @NonNull
  public final EditText etTail;

  /**
   * A ConstraintLayout Group: changing its visibility changes every view it references, and the
   * layout resource decides which views those are.
   */
  @NonNull
  public final Group groupDensity;

  @NonNull
  public final Group groupNum;

  @NonNull
  public final Group groupPage;

  @NonNull
  public final Group groupPaper;

  @NonNull
  public final Group groupTail;

  @NonNull
  public final ImageView ivPaperDirection;

  @NonNull
  public final CheckBox modeImg;

  @NonNull
  public final CheckBox modeTxt;

  @NonNull
  public final CheckBox paperBlack;

  @NonNull
  public final CheckBox paperContinu;

  @NonNull
  public final CheckBox paperGap;

  @NonNull
  public final CheckBox paperTransparent;

  /**
   * The project's own seek bar widget, typed as such so its extra methods can be called without a
   * cast.
   */
  @NonNull
  public final AutoSeekBar sbDensity;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final DrawableTextView tvAdd;

  @NonNull
  public final TextView tvDensity;

  @NonNull
  public final DrawableTextView tvDowmMove;

  @NonNull
  public final TextView tvEndPage;

  @NonNull
  public final DrawableTextView tvLeftMove;

  @NonNull
  public final TextView tvNumTag;

  @NonNull
  public final DrawableTextView tvPaperDirection;

  @NonNull
  public final TextView tvPaperDirectionTag;

  /**
   * Typed as the project's StyleTextView, so bind fails with a ClassCastException if the view
   * under this id is another class.
   */
  @NonNull
  public final StyleTextView tvPrint;

  @NonNull
  public final DrawableTextView tvReduce;

  @NonNull
  public final DrawableTextView tvRigthMove;

  @NonNull
  public final TextView tvStartPage;

  @NonNull
  public final TextView tvTail;

  @NonNull
  public final DrawableTextView tvTailDirection;

  @NonNull
  public final TextView tvTailDirectionTag;

  @NonNull
  public final TextView tvTailTag;

  @NonNull
  public final DrawableTextView tvToogle;

  @NonNull
  public final TextView tvUpDown;

  @NonNull
  public final DrawableTextView tvUpMove;

  /**
   * Held only as a View, so callers can read or change its size, position and visibility without a
   * cast.
   */
  @NonNull
  public final View viewAboutOffset;

  @NonNull
  public final View viewUpandDownOffset;

  /**
   * Parameters are positional and many share a type (View, TextView, EditText, CheckBox,
   * DrawableTextView). Swapping two arguments of the same type still compiles but binds each field
   * to the other's view, so the call in bind must keep this order.
   */
  private ViewPrintToolsBinding(@NonNull ConstraintLayout rootView, @NonNull View bgDensity,
      @NonNull View bgEndPage, @NonNull View bgPage, @NonNull View bgPaperDirection,
      @NonNull View bgPrintNum, @NonNull View bgPrintPaperType, @NonNull View bgPrintType,
      @NonNull View bgStartPage, @NonNull View bgTail, @NonNull View bgTailDirection,
      @NonNull ConstraintLayout clContainer, @NonNull TextView etAboutNum,
      @NonNull EditText etEndPage, @NonNull TextView etMoveNum, @NonNull EditText etPrintNum,
      @NonNull EditText etStartPage, @NonNull EditText etTail, @NonNull Group groupDensity,
      @NonNull Group groupNum, @NonNull Group groupPage, @NonNull Group groupPaper,
      @NonNull Group groupTail, @NonNull ImageView ivPaperDirection, @NonNull CheckBox modeImg,
      @NonNull CheckBox modeTxt, @NonNull CheckBox paperBlack, @NonNull CheckBox paperContinu,
      @NonNull CheckBox paperGap, @NonNull CheckBox paperTransparent,
      @NonNull AutoSeekBar sbDensity, @NonNull TextView tvAbout, @NonNull DrawableTextView tvAdd,
      @NonNull TextView tvDensity, @NonNull DrawableTextView tvDowmMove,
      @NonNull TextView tvEndPage, @NonNull DrawableTextView tvLeftMove,
      @NonNull TextView tvNumTag, @NonNull DrawableTextView tvPaperDirection,
      @NonNull TextView tvPaperDirectionTag, @NonNull StyleTextView tvPrint,
      @NonNull DrawableTextView tvReduce, @NonNull DrawableTextView tvRigthMove,
      @NonNull TextView tvStartPage, @NonNull TextView tvTail,
      @NonNull DrawableTextView tvTailDirection, @NonNull TextView tvTailDirectionTag,
      @NonNull TextView tvTailTag, @NonNull DrawableTextView tvToogle,
      @NonNull TextView tvUpDown, @NonNull DrawableTextView tvUpMove, @NonNull View viewAboutOffset,
      @NonNull View viewUpandDownOffset) {
    // Plain assignments with no checks; bind has already rejected nulls, so the fields never hold
    // null.
    this.rootView = rootView;
    this.bgDensity = bgDensity;
    this.bgEndPage = bgEndPage;
    this.bgPage = bgPage;
    this.bgPaperDirection = bgPaperDirection;
    this.bgPrintNum = bgPrintNum;
    this.bgPrintPaperType = bgPrintPaperType;
    this.bgPrintType = bgPrintType;
    this.bgStartPage = bgStartPage;
    this.bgTail = bgTail;
    this.bgTailDirection = bgTailDirection;
    this.clContainer = clContainer;
    this.etAboutNum = etAboutNum;
    this.etEndPage = etEndPage;
    this.etMoveNum = etMoveNum;
    this.etPrintNum = etPrintNum;
    this.etStartPage = etStartPage;
    this.etTail = etTail;
    this.groupDensity = groupDensity;
    this.groupNum = groupNum;
    this.groupPage = groupPage;
    this.groupPaper = groupPaper;
    this.groupTail = groupTail;
    this.ivPaperDirection = ivPaperDirection;
    this.modeImg = modeImg;
    this.modeTxt = modeTxt;
    this.paperBlack = paperBlack;
    this.paperContinu = paperContinu;
    this.paperGap = paperGap;
    this.paperTransparent = paperTransparent;
    this.sbDensity = sbDensity;
    this.tvAbout = tvAbout;
    this.tvAdd = tvAdd;
    this.tvDensity = tvDensity;
    this.tvDowmMove = tvDowmMove;
    this.tvEndPage = tvEndPage;
    this.tvLeftMove = tvLeftMove;
    this.tvNumTag = tvNumTag;
    this.tvPaperDirection = tvPaperDirection;
    this.tvPaperDirectionTag = tvPaperDirectionTag;
    this.tvPrint = tvPrint;
    this.tvReduce = tvReduce;
    this.tvRigthMove = tvRigthMove;
    this.tvStartPage = tvStartPage;
    this.tvTail = tvTail;
    this.tvTailDirection = tvTailDirection;
    this.tvTailDirectionTag = tvTailDirectionTag;
    this.tvTailTag = tvTailTag;
    this.tvToogle = tvToogle;
    this.tvUpDown = tvUpDown;
    this.tvUpMove = tvUpMove;
    this.viewAboutOffset = viewAboutOffset;
    this.viewUpandDownOffset = viewUpandDownOffset;
  }

  /**
   * Returns the same ConstraintLayout on every call, the one bind received, not a copy or a fresh
   * inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater does not apply the root element's layout_ attributes, so the
   * returned root carries no layout params until it is added to a container.
   */
  @NonNull
  public static ViewPrintToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws a NullPointerException at addView; pass a parent
   * whenever attaching.
   */
  @NonNull
  public static ViewPrintToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater because inflating with attach true returns the
    // parent, not the inflated root, and bind needs the root. The parent is still passed so the
    // root's layout params are built for that parent type.
    View root = inflater.inflate(R.layout.view_print_tools, parent, false);
    // Adding the view here, after inflation, attaches it to the parent while keeping a reference
    // to the inflated root itself.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any required child missing from the freshly inflated layout surfaces here as the exception
    // from bind.
    return bind(root);
  }

  /**
   * Works on any view tree that contains these ids, not only one made by inflate. The view passed
   * in must be a ConstraintLayout, or the cast before construction throws a ClassCastException
   * after every lookup has succeeded.
   */
  @NonNull
  public static ViewPrintToolsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the first missing view.
    int id;
    // Labeled block: each break jumps past the return straight to the error code below, so the
    // exception is reached only when a lookup returned null, with id still holding the id that
    // failed.
    missingId: {
      // Lookups run in this fixed order and the first null wins. If both bg_page and tv_add are
      // absent, the message names bg_page, and a fix may then reveal the next missing id on the
      // following run.
      id = R.id.bg_density;
      // findChildViewById searches beneath rootView. It is generic in its return type, so
      // assigning the result to a typed local casts it: a view of the wrong class under this id
      // throws a ClassCastException here rather than returning null.
      View bgDensity = ViewBindings.findChildViewById(rootView, id);
      if (bgDensity == null) {
        break missingId;
      }

      id = R.id.bg_end_page;
      View bgEndPage = ViewBindings.findChildViewById(rootView, id);
      if (bgEndPage == null) {
        break missingId;
      }

      id = R.id.bg_page;
      View bgPage = ViewBindings.findChildViewById(rootView, id);
      if (bgPage == null) {
        break missingId;
      }

      id = R.id.bg_paper_direction;
      View bgPaperDirection = ViewBindings.findChildViewById(rootView, id);
      if (bgPaperDirection == null) {
        break missingId;
      }

      id = R.id.bg_print_num;
      View bgPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintNum == null) {
        break missingId;
      }

      id = R.id.bg_print_paper_type;
      View bgPrintPaperType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintPaperType == null) {
        break missingId;
      }

      id = R.id.bg_print_type;
      View bgPrintType = ViewBindings.findChildViewById(rootView, id);
      if (bgPrintType == null) {
        break missingId;
      }

      id = R.id.bg_start_page;
      View bgStartPage = ViewBindings.findChildViewById(rootView, id);
      if (bgStartPage == null) {
        break missingId;
      }

      id = R.id.bg_tail;
      View bgTail = ViewBindings.findChildViewById(rootView, id);
      if (bgTail == null) {
        break missingId;
      }

      id = R.id.bg_tail_direction;
      View bgTailDirection = ViewBindings.findChildViewById(rootView, id);
      if (bgTailDirection == null) {
        break missingId;
      }

      // Typed ConstraintLayout: a different view class under cl_container fails at this
      // assignment, not at the null check.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.et_about_num;
      TextView etAboutNum = ViewBindings.findChildViewById(rootView, id);
      if (etAboutNum == null) {
        break missingId;
      }

      id = R.id.et_end_page;
      EditText etEndPage = ViewBindings.findChildViewById(rootView, id);
      if (etEndPage == null) {
        break missingId;
      }

      id = R.id.et_move_num;
      TextView etMoveNum = ViewBindings.findChildViewById(rootView, id);
      if (etMoveNum == null) {
        break missingId;
      }

      id = R.id.et_print_num;
      EditText etPrintNum = ViewBindings.findChildViewById(rootView, id);
      if (etPrintNum == null) {
        break missingId;
      }

      id = R.id.et_start_page;
      EditText etStartPage = ViewBindings.findChildViewById(rootView, id);
      if (etStartPage == null) {
        break missingId;
      }

      id = R.id.et_tail;
      EditText etTail = ViewBindings.findChildViewById(rootView, id);
      if (etTail == null) {
        break missingId;
      }

      // Group views are found by id like ordinary children, so a Group missing from the layout
      // also stops binding here.
      id = R.id.group_density;
      Group groupDensity = ViewBindings.findChildViewById(rootView, id);
      if (groupDensity == null) {
        break missingId;
      }

      id = R.id.group_num;
      Group groupNum = ViewBindings.findChildViewById(rootView, id);
      if (groupNum == null) {
        break missingId;
      }

      id = R.id.group_page;
      Group groupPage = ViewBindings.findChildViewById(rootView, id);
      if (groupPage == null) {
        break missingId;
      }

      id = R.id.group_paper;
      Group groupPaper = ViewBindings.findChildViewById(rootView, id);
      if (groupPaper == null) {
        break missingId;
      }

      id = R.id.group_tail;
      Group groupTail = ViewBindings.findChildViewById(rootView, id);
      if (groupTail == null) {
        break missingId;
      }

      id = R.id.iv_paper_direction;
      ImageView ivPaperDirection = ViewBindings.findChildViewById(rootView, id);
      if (ivPaperDirection == null) {
        break missingId;
      }

      // Each CheckBox lookup is independent; nothing here ties two boxes together or keeps them
      // exclusive, which is left to whatever code uses the binding.
      id = R.id.mode_img;
      CheckBox modeImg = ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      CheckBox modeTxt = ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      id = R.id.paper_black;
      CheckBox paperBlack = ViewBindings.findChildViewById(rootView, id);
      if (paperBlack == null) {
        break missingId;
      }

      id = R.id.paper_continu;
      CheckBox paperContinu = ViewBindings.findChildViewById(rootView, id);
      if (paperContinu == null) {
        break missingId;
      }

      id = R.id.paper_gap;
      CheckBox paperGap = ViewBindings.findChildViewById(rootView, id);
      if (paperGap == null) {
        break missingId;
      }

      id = R.id.paper_transparent;
      CheckBox paperTransparent = ViewBindings.findChildViewById(rootView, id);
      if (paperTransparent == null) {
        break missingId;
      }

      // The custom seek bar type must match exactly or a subclass; any other view under sb_density
      // makes this assignment throw.
      id = R.id.sb_density;
      AutoSeekBar sbDensity = ViewBindings.findChildViewById(rootView, id);
      if (sbDensity == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_add;
      DrawableTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_density;
      TextView tvDensity = ViewBindings.findChildViewById(rootView, id);
      if (tvDensity == null) {
        break missingId;
      }

      id = R.id.tv_dowm_move;
      DrawableTextView tvDowmMove = ViewBindings.findChildViewById(rootView, id);
      if (tvDowmMove == null) {
        break missingId;
      }

      id = R.id.tv_end_page;
      TextView tvEndPage = ViewBindings.findChildViewById(rootView, id);
      if (tvEndPage == null) {
        break missingId;
      }

      id = R.id.tv_left_move;
      DrawableTextView tvLeftMove = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftMove == null) {
        break missingId;
      }

      id = R.id.tv_num_tag;
      TextView tvNumTag = ViewBindings.findChildViewById(rootView, id);
      if (tvNumTag == null) {
        break missingId;
      }

      id = R.id.tv_paper_direction;
      DrawableTextView tvPaperDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperDirection == null) {
        break missingId;
      }

      id = R.id.tv_paper_direction_tag;
      TextView tvPaperDirectionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPaperDirectionTag == null) {
        break missingId;
      }

      // StyleTextView is the only field of that type, so a layout change to another text view
      // class breaks binding here.
      id = R.id.tv_print;
      StyleTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_reduce;
      DrawableTextView tvReduce = ViewBindings.findChildViewById(rootView, id);
      if (tvReduce == null) {
        break missingId;
      }

      id = R.id.tv_rigth_move;
      DrawableTextView tvRigthMove = ViewBindings.findChildViewById(rootView, id);
      if (tvRigthMove == null) {
        break missingId;
      }

      id = R.id.tv_start_page;
      TextView tvStartPage = ViewBindings.findChildViewById(rootView, id);
      if (tvStartPage == null) {
        break missingId;
      }

      id = R.id.tv_tail;
      TextView tvTail = ViewBindings.findChildViewById(rootView, id);
      if (tvTail == null) {
        break missingId;
      }

      id = R.id.tv_tail_direction;
      DrawableTextView tvTailDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvTailDirection == null) {
        break missingId;
      }

      id = R.id.tv_tail_direction_tag;
      TextView tvTailDirectionTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTailDirectionTag == null) {
        break missingId;
      }

      id = R.id.tv_tail_tag;
      TextView tvTailTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTailTag == null) {
        break missingId;
      }

      id = R.id.tv_toogle;
      DrawableTextView tvToogle = ViewBindings.findChildViewById(rootView, id);
      if (tvToogle == null) {
        break missingId;
      }

      id = R.id.tv_up_down;
      TextView tvUpDown = ViewBindings.findChildViewById(rootView, id);
      if (tvUpDown == null) {
        break missingId;
      }

      id = R.id.tv_up_move;
      DrawableTextView tvUpMove = ViewBindings.findChildViewById(rootView, id);
      if (tvUpMove == null) {
        break missingId;
      }

      id = R.id.view_about_offset;
      View viewAboutOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutOffset == null) {
        break missingId;
      }

      // Last lookup; reaching the return means every required id above resolved to a non-null view
      // of the expected type.
      id = R.id.view_upand_down_offset;
      View viewUpandDownOffset = ViewBindings.findChildViewById(rootView, id);
      if (viewUpandDownOffset == null) {
        break missingId;
      }

      // rootView itself is never looked up, only cast, and the argument order here must mirror the
      // constructor's parameter list exactly.
      return new ViewPrintToolsBinding((ConstraintLayout) rootView, bgDensity, bgEndPage, bgPage,
          bgPaperDirection, bgPrintNum, bgPrintPaperType, bgPrintType, bgStartPage, bgTail,
          bgTailDirection, clContainer, etAboutNum, etEndPage, etMoveNum, etPrintNum, etStartPage,
          etTail, groupDensity, groupNum, groupPage, groupPaper, groupTail, ivPaperDirection,
          modeImg, modeTxt, paperBlack, paperContinu, paperGap, paperTransparent, sbDensity, tvAbout,
          tvAdd, tvDensity, tvDowmMove, tvEndPage, tvLeftMove, tvNumTag, tvPaperDirection,
          tvPaperDirectionTag, tvPrint, tvReduce, tvRigthMove, tvStartPage, tvTail,
          tvTailDirection, tvTailDirectionTag, tvTailTag, tvToogle, tvUpDown, tvUpMove,
          viewAboutOffset, viewUpandDownOffset);
    }
    // Resolves the numeric id to its full resource name, for example
    // "com.mideno.deliprint.yxq:id/bg_density", so the message names the view in the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is the type thrown for a missing view, so callers that catch the
    // ClassCastException from a wrong view type still see this case separately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
