/*
 * Binds a detail panel layout: a ConstraintLayout root with a close image, a GameButton for
 * quitting, a title TextView, a TabLayout and a ViewPager2. Only bind is offered. It resolves five
 * ids in order and throws, naming the first one it cannot find. The binding does not connect the
 * TabLayout to the ViewPager2, so if they should move together, that wiring lives outside this
 * class.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.game.GameButton;

/**
 * Binding of fragment_game_room_detail_info.xml: the views its callers use.
 */
public final class FragmentGameRoomDetailInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final GameButton quitGameButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind after all five views are found.
   */
  private FragmentGameRoomDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeButton, @NonNull GameButton quitGameButton, @NonNull TabLayout tabLayout, @NonNull TextView titleTv, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.quitGameButton = quitGameButton;
    this.tabLayout = tabLayout;
    this.titleTv = titleTv;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRoomDetailInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break lets the code below name that view.
    int id;
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.quit_game_button;
      GameButton quitGameButton = ViewBindings.findChildViewById(rootView, id);
      if (quitGameButton == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. The arguments follow the constructor's parameter
      // order.
      return new FragmentGameRoomDetailInfoBinding((ConstraintLayout) rootView, closeButton, quitGameButton, tabLayout, titleTv, viewPager);
    }
    // Example: if view_pager is absent, the four ids before it were found, id equals
    // R.id.view_pager, and the message names view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
