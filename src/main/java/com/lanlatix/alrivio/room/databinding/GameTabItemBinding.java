/*
 * Wraps an already inflated tab item whose root is a ConstraintLayout, exposing its indicator View
 * and its GameTextView title. It offers only bind, so a caller inflates the layout itself and then
 * binds the root. bind throws a NullPointerException naming the first id it cannot find.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.game.GameTextView;

/**
 * Binding of layout_game_tab_item_match_parent.xml: the views its callers use.
 */
public final class GameTabItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, so the root is reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final GameTextView title;

  private GameTabItemBinding(@NonNull ConstraintLayout rootView, @NonNull View indicator, @NonNull GameTextView title) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTabItemBinding bind(@NonNull View rootView) {
    int id;
    // indicator is checked before title, so a root missing both views is reported as missing
    // indicator.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.title;
      GameTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Both views were found; the cast requires the root to be a ConstraintLayout.
      return new GameTabItemBinding((ConstraintLayout) rootView, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
