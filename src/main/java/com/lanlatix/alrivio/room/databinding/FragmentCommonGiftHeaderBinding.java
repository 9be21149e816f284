/*
 * Holds typed references to the six child views of the common gift header layout, under a
 * ConstraintLayout root. An instance comes from inflate, which builds the view tree and hands it
 * to bind, or from bind on a tree that already exists. bind looks up every child by id before it
 * builds anything, so each field is set once and is never null afterwards. getRoot returns the
 * root so callers can place or return the whole header.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The common gift header: a left icon, animation or avatar row, the tip, a link button and the lucky
 * gift history button.
 */
public final class FragmentCommonGiftHeaderBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView historyButton;

  @NonNull
  public final AppCompatTextView mJumpTv;

  @NonNull
  public final FrameLayout mLeftAvatarView;

  @NonNull
  public final AppCompatImageView mLuckyGiftLeftIc;

  @NonNull
  public final WenextSvgaView mLuckyGiftLeftSvga;

  @NonNull
  public final AppCompatTextView mTipsTv;

  /**
   * Private, so an instance can only come from bind, after every view has been found.
   */
  private FragmentCommonGiftHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView historyButton, @NonNull AppCompatTextView mJumpTv, @NonNull FrameLayout mLeftAvatarView, @NonNull AppCompatImageView mLuckyGiftLeftIc, @NonNull WenextSvgaView mLuckyGiftLeftSvga, @NonNull AppCompatTextView mTipsTv) {
    this.rootView = rootView;
    this.historyButton = historyButton;
    this.mJumpTv = mJumpTv;
    this.mLeftAvatarView = mLeftAvatarView;
    this.mLuckyGiftLeftIc = mLuckyGiftLeftIc;
    this.mLuckyGiftLeftSvga = mLuckyGiftLeftSvga;
    this.mTipsTv = mTipsTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommonGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommonGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent but attach false, so it can take layout params from the parent
    // while attaching is left to the next step. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_common_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommonGiftHeaderBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break out of the labeled block reports exactly the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.history_button;
      // findChildViewById searches beneath rootView, not rootView itself. A null result means no
      // descendant carries this id.
      AppCompatTextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.m_jump_tv;
      AppCompatTextView mJumpTv = ViewBindings.findChildViewById(rootView, id);
      if (mJumpTv == null) {
        break missingId;
      }

      id = R.id.m_left_avatar_view;
      FrameLayout mLeftAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (mLeftAvatarView == null) {
        break missingId;
      }

      id = R.id.m_lucky_gift_left_ic;
      AppCompatImageView mLuckyGiftLeftIc = ViewBindings.findChildViewById(rootView, id);
      if (mLuckyGiftLeftIc == null) {
        break missingId;
      }

      id = R.id.m_lucky_gift_left_svga;
      WenextSvgaView mLuckyGiftLeftSvga = ViewBindings.findChildViewById(rootView, id);
      if (mLuckyGiftLeftSvga == null) {
        break missingId;
      }

      id = R.id.m_tips_tv;
      AppCompatTextView mTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mTipsTv == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the root of the tree to be a
      // ConstraintLayout, and any other type throws ClassCastException here.
      return new FragmentCommonGiftHeaderBinding((ConstraintLayout) rootView, historyButton, mJumpTv, mLeftAvatarView, mLuckyGiftLeftIc, mLuckyGiftLeftSvga, mTipsTv);
    }
    // Runs only after a break. For example, if m_jump_tv is absent, history_button was found
    // first, id still equals R.id.m_jump_tv, and the message names that entry in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
