/*
 * Binds the room detail sheet: a ConstraintLayout root with a report icon, a CommonTabLayout and a
 * ViewPager2. inflate builds the tree and hands it to bind, which finds the three children by id
 * in order and throws naming the first missing one. This class only exposes the views and does not
 * link the tabs to the pager.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.CommonTabLayout;

/**
 * ViewBinding for fragment_room_detail_info: the room's detail sheet: report entry, page tabs and pages.
 */
public final class FragmentRoomDetailInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReport;

  @NonNull
  public final CommonTabLayout tabTitle;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentRoomDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReport, @NonNull CommonTabLayout tabTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivReport = ivReport;
    this.tabTitle = tabTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes the layout params. The addView below requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves this block with id still set to the failed lookup, skipping the
    // constructor. The throw below turns that id into its resource name.
    missingId: {
      id = R.id.ivReport;
      ImageView ivReport = ViewBindings.findChildViewById(rootView, id);
      if (ivReport == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      CommonTabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Example: with ivReport and tabTitle found but viewPager absent, the block exits before
      // this line and the message names viewPager. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new FragmentRoomDetailInfoBinding((ConstraintLayout) rootView, ivReport, tabTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
