/*
 * Gives typed access to the rocket rule dialog's close button and rules text. inflate builds the
 * layout and passes the root to bind. bind resolves both children by id and throws a
 * NullPointerException naming whichever is found missing first. Otherwise it returns a binding
 * around the root as a LinearLayout.
 */
package com.lanlatix.alrivio.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_rocket_rule
 */
public final class DialogRocketRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvRules;

  private DialogRocketRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClose,
      @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRocketRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so it stays detached and its layout_ attributes
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRocketRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false returns the layout root, not the parent; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_rocket_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRocketRuleBinding bind(@NonNull View rootView) {
    int id;
    // If both btn_close and tv_rules are absent, only btn_close is reported, because its lookup
    // runs first and breaks out.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new DialogRocketRuleBinding((LinearLayout) rootView, btnClose, tvRules);
    }
    // getResourceName expands the failing id into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
