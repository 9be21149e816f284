/*
 * Holds typed references to the ten views of the room list layout, so a caller can reach each one
 * without doing its own lookups. A caller gets an instance in one of two ways. It can call one of
 * the two inflate methods, which inflate fragment_room_list and hand the root to bind. Or it can
 * call bind directly on a root it already holds. bind resolves every required child by id and then
 * either builds the binding or throws, so a returned binding never carries a null field. Each
 * field is final and is set once, in the constructor.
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
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.frame.dot.DotView;

/**
 * ViewBinding for fragment_room_list: the room list page: its top bar with tabs and entrances, and the pager of its tabs.
 */
public final class FragmentRoomListBinding implements ViewBinding {
  /**
   * Outer ConstraintLayout of the layout, and the value getRoot returns. bind casts its argument
   * to this type, so a root of any other class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout commonTabLayout;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final ImageView ivPartySquare;

  @NonNull
  public final ImageView ivSearch;

  /**
   * Typed as SkinImageView rather than ImageView. The view found under iv_top_bg must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkinImageView ivTopBg;

  @NonNull
  public final ImageView ladyPrivilegeBanner;

  @NonNull
  public final DotView messageDotView;

  /**
   * Held as a plain View, so any view class under status_bar_space satisfies bind.
   */
  @NonNull
  public final View statusBarSpace;

  /**
   * Uses the same view_pager id constant as the rank page binding. Each lookup searches only under
   * the root it is given, so the two layouts do not interfere.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the arguments without checking them. Only bind guarantees that each one was actually
   * found in the layout.
   */
  public FragmentRoomListBinding(@NonNull ConstraintLayout rootView, @NonNull CommonTabLayout commonTabLayout, @NonNull ImageView ivMessage, @NonNull ImageView ivPartySquare, @NonNull ImageView ivSearch, @NonNull SkinImageView ivTopBg, @NonNull ImageView ladyPrivilegeBanner, @NonNull DotView messageDotView, @NonNull View statusBarSpace, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.commonTabLayout = commonTabLayout;
    this.ivMessage = ivMessage;
    this.ivPartySquare = ivPartySquare;
    this.ivSearch = ivSearch;
    this.ivTopBg = ivTopBg;
    this.ladyPrivilegeBanner = ladyPrivilegeBanner;
    this.messageDotView = messageDotView;
    this.statusBarSpace = statusBarSpace;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere. The caller decides where it goes.
   */
  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root. Passing false keeps
    // inflate returning the layout root rather than parent, which bind needs. Attaching is then
    // done by hand. When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomListBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    int id;
    // Each lookup leaves this labelled block on the first null. The return at its end is reached
    // only when all nine children were found.
    missingId: {
      id = R.id.common_tab_layout;
      CommonTabLayout commonTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (commonTabLayout == null) {
        break missingId;
      }

      id = R.id.iv_message;
      ImageView ivMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivMessage == null) {
        break missingId;
      }

      id = R.id.iv_party_square;
      ImageView ivPartySquare = ViewBindings.findChildViewById(rootView, id);
      if (ivPartySquare == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      SkinImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.lady_privilege_banner;
      ImageView ladyPrivilegeBanner = ViewBindings.findChildViewById(rootView, id);
      if (ladyPrivilegeBanner == null) {
        break missingId;
      }

      id = R.id.message_dot_view;
      DotView messageDotView = ViewBindings.findChildViewById(rootView, id);
      if (messageDotView == null) {
        break missingId;
      }

      id = R.id.status_bar_space;
      View statusBarSpace = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpace == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentRoomListBinding((ConstraintLayout) rootView, commonTabLayout, ivMessage, ivPartySquare, ivSearch, ivTopBg, ladyPrivilegeBanner, messageDotView, statusBarSpace, viewPager);
    }
    // Reached only after a break. Example: if common_tab_layout, iv_message and iv_party_square
    // are found but iv_search is not, id is R.id.iv_search and the message ends with a name of the
    // form package:id/iv_search.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is thrown as NullPointerException rather than returned as null. Callers of
    // bind and inflate therefore get either a complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
