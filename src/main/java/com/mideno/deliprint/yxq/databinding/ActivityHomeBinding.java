/*
 * Gives typed access to the four required views of the activity_home layout. inflate builds the
 * tree from that layout and passes its root to bind. bind resolves each view by id in field order,
 * stops at the first one missing, and only then creates the instance, whose root must be a
 * ConstraintLayout.
 */
package com.mideno.deliprint.yxq.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mideno.deliprint.yxq.R;
import com.mideno.deliprint.yxq.utils.CustomViewPager;
import com.mideno.deliprint.yxq.view.guideview.HomeGuideView;
import com.flyco.tablayout.CommonTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to this class, so a different root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lyGuideHome;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final HomeGuideView viewHomeGuideView;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Private, so only bind creates instances and every field is non-null by construction.
   */
  private ActivityHomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView lyGuideHome,
      @NonNull CommonTabLayout tabLayout, @NonNull HomeGuideView viewHomeGuideView,
      @NonNull CustomViewPager viewPager) {
    this.rootView = rootView;
    this.lyGuideHome = lyGuideHome;
    this.tabLayout = tabLayout;
    this.viewHomeGuideView = viewHomeGuideView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back instead of the parent; with
    // attachToParent true the parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // On the first null lookup, control breaks here to the error path with id still naming that
    // view; for example, a missing tab_layout skips the view_home_guide_view and view_pager
    // lookups.
    missingId: {
      id = R.id.ly_guide_home;
      ImageView lyGuideHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lyGuideHome == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // Each cast must match the class the layout declares under the id, or it throws
      // ClassCastException before the null check.
      CommonTabLayout tabLayout = (CommonTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_home_guide_view;
      HomeGuideView viewHomeGuideView = (HomeGuideView) ViewBindings.findChildViewById(rootView, id);
      if (viewHomeGuideView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CustomViewPager viewPager = (CustomViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only once all four lookups succeeded.
      return new ActivityHomeBinding((ConstraintLayout) rootView, lyGuideHome, tabLayout,
          viewHomeGuideView, viewPager);
    }
    // The failing id is reported by its full resource name, such as one ending in id/view_pager,
    // so the message names the layout entry directly.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
