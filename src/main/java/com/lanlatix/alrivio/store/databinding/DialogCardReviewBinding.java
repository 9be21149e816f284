/*
 * Holds the card preview dialog's effect view and close button. inflate builds dialog_card_review
 * and passes the root to bind. bind finds the two views in order, or throws naming the first one
 * missing. There is only the three-argument inflate, so callers always pass a parent and the
 * attach choice.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * Binding of dialog_card_review.xml.
 */
public final class DialogCardReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EffectView carAnimationView;

  @NonNull
  public final ImageView ivCloseBanner;

  /**
   * Private; instances come only from bind once both views were found.
   */
  private DialogCardReviewBinding(@NonNull FrameLayout rootView, @NonNull EffectView carAnimationView, @NonNull ImageView ivCloseBanner) {
    this.rootView = rootView;
    this.carAnimationView = carAnimationView;
    this.ivCloseBanner = ivCloseBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCardReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_card_review, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCardReviewBinding bind(@NonNull View rootView) {
    // Carries the id of the current lookup, so a break leaves the missing view's id here.
    int id;
    // A null lookup breaks to the throw after this block; the return inside runs only when both
    // views exist.
    missingId: {
      id = R.id.car_animation_view;
      EffectView carAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (carAnimationView == null) {
        break missingId;
      }

      id = R.id.iv_close_banner;
      ImageView ivCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseBanner == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, the type getRoot promises.
      return new DialogCardReviewBinding((FrameLayout) rootView, carAnimationView, ivCloseBanner);
    }
    // Converts the numeric id to a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
