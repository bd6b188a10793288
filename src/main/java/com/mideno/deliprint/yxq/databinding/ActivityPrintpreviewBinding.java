/*
 * Looks up the views of the activity_printpreview layout once and holds them in typed, final
 * public fields, so callers read each widget from a field. inflate builds the view tree from the
 * layout and hands its root to bind; bind can also be called on a tree inflated elsewhere. bind
 * checks 25 views in a fixed order. It either returns an instance whose every field is non-null or
 * throws a NullPointerException naming the first id it could not find. The private constructor
 * sets each field once, so a binding never changes which views it points to.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mideno.deliprint.yxq.R;

import flying.exsticker.ExSticker;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, either directly or through inflate, because the constructor is
 * private. A caller holding a binding can rely on every field referring to a view that existed
 * under the root at bind time.
 */
public final class ActivityPrintpreviewBinding implements ViewBinding {
  /**
   * Root of the layout tree, typed RelativeLayout because bind casts the view it was given to that
   * class; it is kept private and exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnPrint;

  @NonNull
  public final RelativeLayout contentLy;

  @NonNull
  public final EditText endNum;

  @NonNull
  public final LinearLayout excelLy;

  @NonNull
  public final ExSticker exsticker;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ScrollView imgLy;

  /**
   * Declared as plain View, so bind accepts any view class carrying this id and performs no cast
   * for it.
   */
  @NonNull
  public final View lableBack;

  @NonNull
  public final CheckBox modeHd;

  @NonNull
  public final CheckBox modeImg;

  @NonNull
  public final CheckBox modeTxt;

  @NonNull
  public final LinearLayout noticeImg;

  @NonNull
  public final ImageView printAddNum;

  @NonNull
  public final ImageView printImg;

  @NonNull
  public final EditText printNum;

  @NonNull
  public final ImageView printReduceNum;

  @NonNull
  public final ImageView rotate0;

  @NonNull
  public final ImageView rotate180;

  @NonNull
  public final ImageView rotate270;

  @NonNull
  public final ImageView rotate90;

  @NonNull
  public final EditText startNum;

  @NonNull
  public final RelativeLayout titleLy;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  private ActivityPrintpreviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnPrint,
      @NonNull RelativeLayout contentLy, @NonNull EditText endNum, @NonNull LinearLayout excelLy,
      @NonNull ExSticker exsticker, @NonNull ImageView imgBack, @NonNull ScrollView imgLy,
      @NonNull View lableBack, @NonNull CheckBox modeHd, @NonNull CheckBox modeImg,
      @NonNull CheckBox modeTxt, @NonNull LinearLayout noticeImg, @NonNull ImageView printAddNum,
      @NonNull ImageView printImg, @NonNull EditText printNum, @NonNull ImageView printReduceNum,
      @NonNull ImageView rotate0, @NonNull ImageView rotate180, @NonNull ImageView rotate270,
      @NonNull ImageView rotate90, @NonNull EditText startNum, @NonNull RelativeLayout titleLy,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.contentLy = contentLy;
    this.endNum = endNum;
    this.excelLy = excelLy;
    this.exsticker = exsticker;
    this.imgBack = imgBack;
    this.imgLy = imgLy;
    this.lableBack = lableBack;
    this.modeHd = modeHd;
    this.modeImg = modeImg;
    this.modeTxt = modeTxt;
    this.noticeImg = noticeImg;
    this.printAddNum = printAddNum;
    this.printImg = printImg;
    this.printNum = printNum;
    this.printReduceNum = printReduceNum;
    this.rotate0 = rotate0;
    this.rotate180 = rotate180;
    this.rotate270 = rotate270;
    this.rotate90 = rotate90;
    this.startNum = startNum;
    this.titleLy = titleLy;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object bind received, so adding it to a window or parent shows the views
    // the fields point to.
    return rootView;
  }

  @NonNull
  public static ActivityPrintpreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no layout parameters from a container and stays detached; the
    // caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrintpreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so it returns the layout's own root rather than parent;
    // parent, when given, still lets the inflater build matching layout parameters for that root.
    View root = inflater.inflate(R.layout.activity_printpreview, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; calling with attachToParent true and a null
      // parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrintpreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the id being checked when a break happens is still
    // readable after it.
    int id;
    // Any missing view breaks out of this labelled block and skips the return, so control reaches
    // the throw below only on failure and the constructor runs only when all 25 lookups succeed.
    // The label and the local String missingId share a name without clashing, since Java keeps
    // labels and variables apart.
    missingId: {
      // Setting id before each lookup means that on a break it holds the id that failed. Lookups
      // run in this fixed order, so only the first gap is reported: if both end_num and tv2 were
      // absent, the message names end_num.
      id = R.id.btn_print;
      // The search covers the views beneath rootView; a view with this id that is not a TextView
      // makes the cast throw ClassCastException instead of breaking.
      TextView btnPrint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.content_ly;
      RelativeLayout contentLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLy == null) {
        break missingId;
      }

      id = R.id.end_num;
      EditText endNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (endNum == null) {
        break missingId;
      }

      id = R.id.excel_ly;
      LinearLayout excelLy = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (excelLy == null) {
        break missingId;
      }

      id = R.id.exsticker;
      ExSticker exsticker = (ExSticker) ViewBindings.findChildViewById(rootView, id);
      if (exsticker == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_ly;
      ScrollView imgLy = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (imgLy == null) {
        break missingId;
      }

      id = R.id.lable_back;
      View lableBack = ViewBindings.findChildViewById(rootView, id);
      if (lableBack == null) {
        break missingId;
      }

      id = R.id.mode_hd;
      CheckBox modeHd = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (modeHd == null) {
        break missingId;
      }

      id = R.id.mode_img;
      CheckBox modeImg = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (modeImg == null) {
        break missingId;
      }

      id = R.id.mode_txt;
      CheckBox modeTxt = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (modeTxt == null) {
        break missingId;
      }

      id = R.id.notice_img;
      LinearLayout noticeImg = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (noticeImg == null) {
        break missingId;
      }

      id = R.id.print_add_num;
      ImageView printAddNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printAddNum == null) {
        break missingId;
      }

      id = R.id.print_img;
      ImageView printImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printImg == null) {
        break missingId;
      }

      id = R.id.print_num;
      EditText printNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (printNum == null) {
        break missingId;
      }

      id = R.id.print_reduce_num;
      ImageView printReduceNum = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (printReduceNum == null) {
        break missingId;
      }

      id = R.id.rotate_0;
      ImageView rotate0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate0 == null) {
        break missingId;
      }

      id = R.id.rotate_180;
      ImageView rotate180 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate180 == null) {
        break missingId;
      }

      id = R.id.rotate_270;
      ImageView rotate270 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate270 == null) {
        break missingId;
      }

      id = R.id.rotate_90;
      ImageView rotate90 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rotate90 == null) {
        break missingId;
      }

      id = R.id.start_num;
      EditText startNum = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (startNum == null) {
        break missingId;
      }

      id = R.id.title_ly;
      RelativeLayout titleLy = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (titleLy == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if bind is handed a view other than a
      // RelativeLayout, for instance a tree from a different layout whose ids happen to match.
      return new ActivityPrintpreviewBinding((RelativeLayout) rootView, btnPrint, contentLy,
          endNum, excelLy, exsticker, imgBack, imgLy, lableBack, modeHd, modeImg, modeTxt,
          noticeImg, printAddNum, printImg, printNum, printReduceNum, rotate0, rotate180, rotate270,
          rotate90, startNum, titleLy, tv1, tv2, tv3);
    }
    // Turns the numeric ID into its resource name, such as com.mideno.deliprint.yxq:id/btn_print,
    // so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind and inflate, so
    // callers need no null check on the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
