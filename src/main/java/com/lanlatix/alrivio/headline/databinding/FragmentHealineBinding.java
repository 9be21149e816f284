/*
 * Keeps the headline fragment's root and its one effect view. Either inflate overload builds the
 * view tree from the layout and hands it to bind, which finds the effect view by id and throws at
 * once if it is absent.
 */
package com.lanlatix.alrivio.headline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.view.EffectView;

/**
 * ViewBinding for fragment_healine: the headline strip of the room, one effect view that plays the queued headlines.
 */
public final class FragmentHealineBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final EffectView effectView;

  public FragmentHealineBinding(@NonNull FrameLayout rootView, @NonNull EffectView effectView) {
    this.rootView = rootView;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets its layout params apply even when the root is not attached here.
    View root = inflater.inflate(R.layout.fragment_healine, parent, false);
    // With attachToParent true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.effect_view;
      EffectView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      return new FragmentHealineBinding((FrameLayout) rootView, effectView);
    }
    // Reached only through the break, so id is still the effect view's id, and the message names
    // it by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
