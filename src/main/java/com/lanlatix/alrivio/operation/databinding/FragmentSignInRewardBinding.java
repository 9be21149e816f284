/*
 * Gives typed access to the views of the fragment_sign_in_reward layout under single-letter field
 * names. bind looks up the nine ids under the root in a fixed order, from sign_in_close to
 * sign_in_reward_desc, and passes them to the private constructor in that same order. The first id
 * not found ends the lookup with an exception naming it. Each field therefore holds the view whose
 * id sits at the same step in bind.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the daily sign-in dialog: top picture, close, the days' grid with its sign-in button, and today's reward card with its effect.
 */
public final class FragmentSignInRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Set from the sign_in_close lookup.
   */
  @NonNull
  public final ImageView b;

  /**
   * Set from the sign_in_btn lookup.
   */
  @NonNull
  public final TextView c;

  /**
   * Set from the sign_in_content lookup.
   */
  @NonNull
  public final LinearLayout d;

  /**
   * Set from the sign_in_reward_card lookup.
   */
  @NonNull
  public final LinearLayout e;

  /**
   * Set from the sign_in_reward_image lookup.
   */
  @NonNull
  public final NetworkImageView f;

  /**
   * Set from the sign_in_top_bg lookup, which must be a SkinImageView.
   */
  @NonNull
  public final SkinImageView g;

  /**
   * Set from the sign_in_rewards lookup.
   */
  @NonNull
  public final RecyclerView h;

  /**
   * Set from the sign_in_svga lookup.
   */
  @NonNull
  public final SVGAImageView i;

  /**
   * Set from the sign_in_reward_desc lookup.
   */
  @NonNull
  public final TextView j;

  /**
   * Parameter order matters. Swapping two arguments of the same type, such as c and j or d and e,
   * would still compile but bind the wrong views.
   */
  private FragmentSignInRewardBinding(@NonNull FrameLayout rootView, @NonNull ImageView b, @NonNull TextView c, @NonNull LinearLayout d, @NonNull LinearLayout e, @NonNull NetworkImageView f, @NonNull SkinImageView g, @NonNull RecyclerView h, @NonNull SVGAImageView i, @NonNull TextView j) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
    this.j = j;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignInRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignInRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignInRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_in_close;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.sign_in_btn;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.sign_in_content;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.sign_in_reward_card;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.sign_in_reward_image;
      NetworkImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.sign_in_top_bg;
      SkinImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.sign_in_rewards;
      RecyclerView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.sign_in_svga;
      SVGAImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.sign_in_reward_desc;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new FragmentSignInRewardBinding((FrameLayout) rootView, b, c, d, e, f, g, h, i, j);
    }
    // Example: if sign_in_top_bg is missing, id holds R.id.sign_in_top_bg, the three later lookups
    // are skipped, and the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
