/*
 * Holds the buy-success dialog's views. Both inflate overloads build dialog_buy_success and pass
 * its root to bind. bind looks up the use hint, the use button and the close button in that order,
 * and wraps them with the LinearLayout root. It throws at the first view it cannot find, naming
 * that view's resource.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of dialog_buy_success.xml.
 */
public final class DialogBuySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvUseHint;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final ImageView btnClose;

  /**
   * Private, so a binding exists only after bind found all three views.
   */
  private DialogBuySuccessBinding(@NonNull LinearLayout rootView, @NonNull TextView tvUseHint, @NonNull TextView btnUse, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.tvUseHint = tvUseHint;
    this.btnUse = btnUse;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into layout params, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBuySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so that the root itself is returned, then adds it to the parent by
    // hand when asked.
    View root = inflater.inflate(R.layout.dialog_buy_success, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBuySuccessBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Any failed lookup breaks out of this block to the throw below. Reaching the return means all
    // three views exist.
    missingId: {
      id = R.id.tv_use_hint;
      TextView tvUseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvUseHint == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new DialogBuySuccessBinding((LinearLayout) rootView, tvUseHint, btnUse, btnClose);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
