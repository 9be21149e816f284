/*
 * Binds the room activity banner layout: a FrameLayout root holding a Banner generic over
 * BannerInfo and OperationAdapter, an inner FrameLayout, a CircleIndicator and two ImageViews.
 * Creation goes from inflate to bind; bind resolves banner, banner_layout, enlarge_iv, indicator
 * and shrink_iv in that order and throws a NullPointerException naming the first one missing. The
 * root is private and reached only through getRoot, while the five children are public final
 * fields.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.activity.BannerInfo;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.widget.banner.Banner;
import com.lanlatix.frame.commonui.widget.banner.indicator.CircleIndicator;
import operation.OperationAdapter;

/**
 * ViewBinding for room_activity_banner: the room's activity banner with its indicator, and the
 * buttons that slide it in and out.
 */
public final class RoomActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind's lookup can only confirm the view is a Banner; its type arguments are erased at runtime
   * and go unchecked.
   */
  @NonNull
  public final Banner<BannerInfo, OperationAdapter> banner;

  @NonNull
  public final FrameLayout bannerLayout;

  @NonNull
  public final ImageView enlargeIv;

  @NonNull
  public final CircleIndicator indicator;

  @NonNull
  public final ImageView shrinkIv;

  /**
   * Private, so only bind builds instances.
   */
  private RoomActivityBinding(@NonNull FrameLayout rootView, @NonNull Banner<BannerInfo, OperationAdapter> banner,
      @NonNull FrameLayout bannerLayout, @NonNull ImageView enlargeIv,
      @NonNull CircleIndicator indicator, @NonNull ImageView shrinkIv) {
    this.rootView = rootView;
    this.banner = banner;
    this.bannerLayout = bannerLayout;
    this.enlargeIv = enlargeIv;
    this.indicator = indicator;
    this.shrinkIv = shrinkIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the view is never added twice; attaching, if wanted, is the
    // explicit addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.room_activity_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityBinding bind(@NonNull View rootView) {
    int id;
    // A null at any step breaks out with id on that step; if indicator is missing, banner,
    // banner_layout and enlarge_iv have passed, the message names indicator, and shrink_iv is
    // never looked up.
    missingId: {
      id = R.id.banner;
      Banner<BannerInfo, OperationAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      FrameLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.enlarge_iv;
      ImageView enlargeIv = ViewBindings.findChildViewById(rootView, id);
      if (enlargeIv == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.shrink_iv;
      ImageView shrinkIv = ViewBindings.findChildViewById(rootView, id);
      if (shrinkIv == null) {
        break missingId;
      }

      // Casting throws ClassCastException if the root is not a FrameLayout.
      return new RoomActivityBinding((FrameLayout) rootView, banner, bannerLayout, enlargeIv,
          indicator, shrinkIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
