/*
 * Holds typed references to the views of the fragment_mic_grab_result layout, whose root is a
 * ConstraintLayout. The inflate methods create the layout and pass its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when every one is found.
 * The first id that is missing ends the lookup with a NullPointerException naming that id. All
 * fields are final and set once by the private constructor, so a binding can only come out of
 * bind.
 */
package com.lanlatix.alrivio.eldevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of fragment_mic_grab_result.xml: the game's results as a player sees them, the player's own on top.
 */
public final class FragmentEldeViaResultBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as clContent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final RecyclerView rvResult;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvGrabSuccessNum;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSingSuccessRatio;

  private FragmentEldeViaResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull ConstraintLayout clContent, @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivResult, @NonNull ImageView ivTopBg, @NonNull RecyclerView rvResult, @NonNull TextView tvCountDown, @NonNull TextView tvGrabSuccessNum, @NonNull TextView tvName, @NonNull TextView tvRank, @NonNull TextView tvSingSuccessRatio) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivResult = ivResult;
    this.ivTopBg = ivTopBg;
    this.rvResult = rvResult;
    this.tvCountDown = tvCountDown;
    this.tvGrabSuccessNum = tvGrabSuccessNum;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSingSuccessRatio = tvSingSuccessRatio;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEldeViaResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEldeViaResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attaching is wanted, so a non-null parent still
    // supplies the layout params while addView below does the attaching; attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mic_grab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEldeViaResultBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break out of the labeled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // findChildViewById searches only below the view it is given and would never return the root
      // itself, so the content layout is taken as the root by a cast instead.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.rv_result;
      RecyclerView rvResult = ViewBindings.findChildViewById(rootView, id);
      if (rvResult == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_grab_success_num;
      TextView tvGrabSuccessNum = ViewBindings.findChildViewById(rootView, id);
      if (tvGrabSuccessNum == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_sing_success_ratio;
      TextView tvSingSuccessRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvSingSuccessRatio == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; a root that is not a ConstraintLayout
      // makes this cast throw ClassCastException.
      return new FragmentEldeViaResultBinding((ConstraintLayout) rootView, btnClose, clContent, ivAvatar, ivResult, ivTopBg, rvResult, tvCountDown, tvGrabSuccessNum, tvName, tvRank, tvSingSuccessRatio);
    }
    // getResourceName turns the failing numeric id into its full resource name, of the form
    // package:id/name, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
