/*
 * Gives typed access to the gift wish sheet's views, inflated from the fragment_gift_wish layout.
 * inflate hands the new root to bind. bind checks tv_title, rv_briro_nix, btn_set_wish and
 * btn_help in that order, and returns an instance holding all four or throws as soon as one is
 * absent.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the gift wish sheet: its title, the gifts' grid, and the set-wish and help buttons.
 */
public final class FragmentBriroNixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvBriroNix;

  @NonNull
  public final TextView btnSetWish;

  @NonNull
  public final TextView btnHelp;

  private FragmentBriroNixBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull RecyclerView rvBriroNix, @NonNull TextView btnSetWish, @NonNull TextView btnHelp) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.rvBriroNix = rvBriroNix;
    this.btnSetWish = btnSetWish;
    this.btnHelp = btnHelp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBriroNixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBriroNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only supplies layout params. Attaching
    // happens below, and attachToParent true needs a non-null parent because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.fragment_gift_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBriroNixBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.rv_briro_nix;
      RecyclerView rvBriroNix = ViewBindings.findChildViewById(rootView, id);
      if (rvBriroNix == null) {
        break missingId;
      }

      id = R.id.btn_set_wish;
      TextView btnSetWish = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWish == null) {
        break missingId;
      }

      id = R.id.btn_help;
      TextView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to hold.
      return new FragmentBriroNixBinding((LinearLayout) rootView, tvTitle, rvBriroNix, btnSetWish, btnHelp);
    }
    // Example: if tv_title and rv_briro_nix exist but btn_set_wish does not, the check stops there
    // and btn_help is never looked up. The message names btn_set_wish.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
