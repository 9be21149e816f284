/*
 * Gives typed access to the select-time dialog's cancel and confirm buttons and its hour and
 * minute Wheel3DView wheels. inflate creates the view tree from the layout and passes its root to
 * bind. bind resolves each child by id and fails with a NullPointerException naming the first
 * absent one. Otherwise it builds the binding around the root as a LinearLayout.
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
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/**
 * ViewBinding for dialog_mic_charm_pk_select_time
 */
public final class DialogMicCharmPkSelectTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final Wheel3DView hourWheel;

  @NonNull
  public final Wheel3DView minuteWheel;

  private DialogMicCharmPkSelectTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull Wheel3DView hourWheel, @NonNull Wheel3DView minuteWheel) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicCharmPkSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it is left detached and its layout_ attributes
    // produce no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicCharmPkSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind needs; a true
    // attachToParent requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.dialog_mic_charm_pk_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicCharmPkSelectTimeBinding bind(@NonNull View rootView) {
    int id;
    // The order is cancel_btn, confirm_btn, hour_wheel, minute_wheel; a tree lacking both wheels
    // reports hour_wheel, because the first null ends the block.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.hour_wheel;
      Wheel3DView hourWheel = ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minute_wheel;
      Wheel3DView minuteWheel = ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The layout's top-level element must be a LinearLayout, or this cast throws
      // ClassCastException.
      return new DialogMicCharmPkSelectTimeBinding((LinearLayout) rootView, cancelBtn, confirmBtn, hourWheel, minuteWheel);
    }
    // getResourceName turns the failing id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
