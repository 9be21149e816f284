/*
 * Binds the inflated room_list_top_banner layout to its single banner widget, typed over
 * BannerInfo items and a BannerAdapter. inflate creates the tree without attaching it to the
 * parent, adds it to the parent only when asked, and then hands the root to bind. bind finds the
 * banner by id and throws with the resource name if the banner is absent. The root must be a
 * FrameLayout.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import app.banner2.BannerAdapter;
import app.banner3.BannerInfo;
import com.lanlatix.frame.commonui.widget.banner.Banner;

/**
 * ViewBinding for room_list_top_banner: the banner carousel at the top of the popular tab.
 */
public final class RoomListTopBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Banner<BannerInfo, BannerAdapter> banner;

  public RoomListTopBannerBinding(@NonNull FrameLayout rootView, @NonNull Banner<BannerInfo, BannerAdapter> banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomListTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomListTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the root returned to bind is the layout's own FrameLayout. If
    // attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.room_list_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomListTopBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      // The generic type comes only from the assignment, so a view of some other class under this
      // id fails when it is first used as a Banner.
      Banner<BannerInfo, BannerAdapter> banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Casts the root without checking; a root of any other class throws ClassCastException.
      return new RoomListTopBannerBinding((FrameLayout) rootView, banner);
    }
    // Reached only when the banner id was not found, and names that id in the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
