/*
 * Wraps the layout_game_mode_select layout: a ConstraintLayout with cancel and confirm GameButtons
 * and classical and quick GameModeCheckButtons. The inflate overloads inflate it without
 * attaching, optionally add it to the parent, then call bind. bind finds each child by ID and
 * returns a binding with all four, or throws. Callers read the buttons from the public fields.
 */
package com.lanlatix.alrivio.ludo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.ludo.R;
import com.lanlatix.alrivio.ludo.widget.GameModeCheckButton;
import com.lanlatix.frame.commonui.game.GameButton;

/**
 * Binding of layout_game_mode_select.xml: the views its callers use.
 */
public final class LayoutGameModeSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameButton cancelButton;

  @NonNull
  public final GameModeCheckButton classicalMode;

  @NonNull
  public final GameButton confirmButton;

  @NonNull
  public final GameModeCheckButton quickMode;

  /**
   * Private, so a binding comes only from bind and therefore never with a missing view.
   */
  private LayoutGameModeSelectBinding(@NonNull ConstraintLayout rootView, @NonNull GameButton cancelButton, @NonNull GameModeCheckButton classicalMode, @NonNull GameButton confirmButton, @NonNull GameModeCheckButton quickMode) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.classicalMode = classicalMode;
    this.confirmButton = confirmButton;
    this.quickMode = quickMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the root rather than the parent; addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.layout_game_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, classical, confirm, quick. The first one absent leaves the block and its
    // ID is reported, so a layout lacking both classical_mode and quick_mode fails naming
    // classical_mode.
    missingId: {
      id = R.id.cancel_button;
      GameButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.classical_mode;
      GameModeCheckButton classicalMode = ViewBindings.findChildViewById(rootView, id);
      if (classicalMode == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GameButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.quick_mode;
      GameModeCheckButton quickMode = ViewBindings.findChildViewById(rootView, id);
      if (quickMode == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new LayoutGameModeSelectBinding((ConstraintLayout) rootView, cancelButton, classicalMode, confirmButton, quickMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

