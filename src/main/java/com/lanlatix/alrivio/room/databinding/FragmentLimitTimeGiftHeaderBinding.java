/*
 * Wraps a view tree with a FrameLayout root and one AppCompatTextView child. inflate creates the
 * tree from the layout and hands it to bind. bind finds the text view by id and throws if it is
 * absent.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.room.R;

/**
 * The limited-time gift header: one line with the minutes left and the experience multiple.
 */
public final class FragmentLimitTimeGiftHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView mLimitTimeGiftTipsTv;

  private FragmentLimitTimeGiftHeaderBinding(@NonNull FrameLayout rootView, @NonNull AppCompatTextView mLimitTimeGiftTipsTv) {
    this.rootView = rootView;
    this.mLimitTimeGiftTipsTv = mLimitTimeGiftTipsTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLimitTimeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params for the
    // root's layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLimitTimeGiftHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params for it, but never attaches here.
    // Attaching happens below only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_limit_time_gift_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLimitTimeGiftHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_limit_time_gift_tips_tv;
      AppCompatTextView mLimitTimeGiftTipsTv = ViewBindings.findChildViewById(rootView, id);
      if (mLimitTimeGiftTipsTv == null) {
        break missingId;
      }

      return new FragmentLimitTimeGiftHeaderBinding((FrameLayout) rootView, mLimitTimeGiftTipsTv);
    }
    // Reached only through the break, with id holding the text view's id. getResourceName turns it
    // into the resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
