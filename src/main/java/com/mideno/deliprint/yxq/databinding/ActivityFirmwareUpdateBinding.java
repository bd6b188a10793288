/*
 * Binds the firmware update screen's views, such as the upgrade and upload buttons, progress
 * widgets, version texts and update-tips list, to typed fields. inflate builds the layout and
 * hands its root to bind, which resolves twenty-two children in a fixed order and passes them with
 * the root to the private constructor. A missing id stops the chain at that lookup and surfaces as
 * a NullPointerException naming it. A view of the wrong class surfaces as a ClassCastException
 * from its cast.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.widget.DeviceIconView;
import com.mideno.deliprint.yxq.widget.MyCircleProgress;
import com.mideno.deliprint.yxq.widget.StyleTextView;

public final class ActivityFirmwareUpdateBinding implements ViewBinding {
  /**
   * Typed ConstraintLayout because bind casts the root view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Plain View like viewImg: bind does no cast for these two, so they accept any view class.
   */
  @NonNull
  public final View bgTitle;

  @NonNull
  public final Button butOnlineUpgrade;

  @NonNull
  public final Button butUpload;

  @NonNull
  public final Button checkNewVersion;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivDeviceImage and myCircleProgress are app widget classes; the views with those ids must be of
   * them or subclasses, or bind fails on the cast.
   */
  @NonNull
  public final DeviceIconView ivDeviceImage;

  @NonNull
  public final MyCircleProgress myCircleProgress;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed LinearLayout, matching the cast in bind for rl_upgrade; a different element type for
   * that id in the layout breaks the cast.
   */
  @NonNull
  public final LinearLayout rlUpgrade;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final StyleTextView tvTitle;

  @NonNull
  public final TextView tvUpgradeTips;

  @NonNull
  public final LinearLayout viewBut;

  @NonNull
  public final Button viewFinish;

  @NonNull
  public final LinearLayout viewFinishContainer;

  @NonNull
  public final View viewImg;

  @NonNull
  public final LinearLayout viewNewVersionDescContainer;

  @NonNull
  public final RecyclerView viewRvUpdateTipsContent;

  @NonNull
  public final TextView viewTvNewVersionDesc;

  @NonNull
  public final TextView viewTvProgress;

  @NonNull
  public final TextView viewTvVersion;

  @NonNull
  public final LinearLayout viewUpdateTipsContainer;

  /**
   * Private and called only from bind, after all twenty-two lookups have succeeded; several
   * neighbouring parameters share a type, so the order must match the call at the end of bind,
   * since the compiler would not catch a swap.
   */
  private ActivityFirmwareUpdateBinding(@NonNull ConstraintLayout rootView, @NonNull View bgTitle,
      @NonNull Button butOnlineUpgrade, @NonNull Button butUpload, @NonNull Button checkNewVersion,
      @NonNull ImageView ivBack, @NonNull DeviceIconView ivDeviceImage,
      @NonNull MyCircleProgress myCircleProgress, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout rlUpgrade, @NonNull TextView tvPrompt, @NonNull StyleTextView tvTitle,
      @NonNull TextView tvUpgradeTips, @NonNull LinearLayout viewBut, @NonNull Button viewFinish,
      @NonNull LinearLayout viewFinishContainer, @NonNull View viewImg,
      @NonNull LinearLayout viewNewVersionDescContainer, @NonNull RecyclerView viewRvUpdateTipsContent,
      @NonNull TextView viewTvNewVersionDesc, @NonNull TextView viewTvProgress,
      @NonNull TextView viewTvVersion, @NonNull LinearLayout viewUpdateTipsContainer) {
    this.rootView = rootView;
    this.bgTitle = bgTitle;
    this.butOnlineUpgrade = butOnlineUpgrade;
    this.butUpload = butUpload;
    this.checkNewVersion = checkNewVersion;
    this.ivBack = ivBack;
    this.ivDeviceImage = ivDeviceImage;
    this.myCircleProgress = myCircleProgress;
    this.progressBar = progressBar;
    this.rlUpgrade = rlUpgrade;
    this.tvPrompt = tvPrompt;
    this.tvTitle = tvTitle;
    this.tvUpgradeTips = tvUpgradeTips;
    this.viewBut = viewBut;
    this.viewFinish = viewFinish;
    this.viewFinishContainer = viewFinishContainer;
    this.viewImg = viewImg;
    this.viewNewVersionDescContainer = viewNewVersionDescContainer;
    this.viewRvUpdateTipsContent = viewRvUpdateTipsContent;
    this.viewTvNewVersionDesc = viewTvNewVersionDesc;
    this.viewTvProgress = viewTvProgress;
    this.viewTvVersion = viewTvVersion;
    this.viewUpdateTipsContainer = viewUpdateTipsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the layout root that bind casts; when
   * attachToParent is true the root is added to parent afterwards, which needs parent to be
   * non-null.
   */
  @NonNull
  public static ActivityFirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_firmware_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpdateBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // Each null result breaks out of this block with id holding the failed lookup; for example, if
    // view_finish is absent, the first thirteen lookups pass, the constructor call is skipped and
    // the message names view_finish.
    missingId: {
      id = R.id.bg_title;
      View bgTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgTitle == null) {
        break missingId;
      }

      id = R.id.but_online_upgrade;
      Button butOnlineUpgrade = (Button) ViewBindings.findChildViewById(rootView, id);
      if (butOnlineUpgrade == null) {
        break missingId;
      }

      id = R.id.but_upload;
      Button butUpload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (butUpload == null) {
        break missingId;
      }

      id = R.id.check_new_version;
      Button checkNewVersion = (Button) ViewBindings.findChildViewById(rootView, id);
      if (checkNewVersion == null) {
        break missingId;
      }

      // iv_back and tv_title also appear in other layouts; the search covers only children of
      // rootView, so only this layout's views are matched.
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_image;
      DeviceIconView ivDeviceImage = (DeviceIconView) ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceImage == null) {
        break missingId;
      }

      id = R.id.my_circle_progress;
      MyCircleProgress myCircleProgress = (MyCircleProgress) ViewBindings.findChildViewById(rootView, id);
      if (myCircleProgress == null) {
        break missingId;
      }

      // This lookup uses the camelCase name progressBar, unlike the snake_case ids around it, so
      // the resource must carry exactly that name.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rl_upgrade;
      LinearLayout rlUpgrade = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlUpgrade == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      TextView tvPrompt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_title;
      StyleTextView tvTitle = (StyleTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tips;
      TextView tvUpgradeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTips == null) {
        break missingId;
      }

      id = R.id.view_but;
      LinearLayout viewBut = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewBut == null) {
        break missingId;
      }

      id = R.id.view_finish;
      Button viewFinish = (Button) ViewBindings.findChildViewById(rootView, id);
      if (viewFinish == null) {
        break missingId;
      }

      id = R.id.view_finish_container;
      LinearLayout viewFinishContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFinishContainer == null) {
        break missingId;
      }

      id = R.id.view_img;
      View viewImg = ViewBindings.findChildViewById(rootView, id);
      if (viewImg == null) {
        break missingId;
      }

      id = R.id.view_new_version_desc_container;
      LinearLayout viewNewVersionDescContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewNewVersionDescContainer == null) {
        break missingId;
      }

      id = R.id.view_rv_update_tips_content;
      RecyclerView viewRvUpdateTipsContent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (viewRvUpdateTipsContent == null) {
        break missingId;
      }

      id = R.id.view_tv_new_version_desc;
      TextView viewTvNewVersionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvNewVersionDesc == null) {
        break missingId;
      }

      id = R.id.view_tv_progress;
      TextView viewTvProgress = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvProgress == null) {
        break missingId;
      }

      id = R.id.view_tv_version;
      TextView viewTvVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (viewTvVersion == null) {
        break missingId;
      }

      id = R.id.view_update_tips_container;
      LinearLayout viewUpdateTipsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewUpdateTipsContainer == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list; the root cast here is where a
      // root that is not a ConstraintLayout fails.
      return new ActivityFirmwareUpdateBinding((ConstraintLayout) rootView, bgTitle, butOnlineUpgrade,
          butUpload, checkNewVersion, ivBack, ivDeviceImage, myCircleProgress, progressBar,
          rlUpgrade, tvPrompt, tvTitle, tvUpgradeTips, viewBut, viewFinish, viewFinishContainer,
          viewImg, viewNewVersionDescContainer, viewRvUpdateTipsContent, viewTvNewVersionDesc,
          viewTvProgress, viewTvVersion, viewUpdateTipsContainer);
    }
    // Reached only after a break, so id is the first failed id in lookup order, and
    // getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
