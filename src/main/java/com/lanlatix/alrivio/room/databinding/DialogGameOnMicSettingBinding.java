/*
 * Gives typed access to the two menu rows of an already inflated on-mic settings dialog. There is
 * no inflate here, so the caller inflates the layout and passes its root to bind. bind finds
 * invite_menu, then open_menu, and returns a binding only when both exist.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.ludo.setting.GameSettingMenuItemView;

/**
 * Binding of dialog_game_on_mic_setting.xml: the views its callers use.
 */
public final class DialogGameOnMicSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameSettingMenuItemView inviteMenu;

  @NonNull
  public final GameSettingMenuItemView openMenu;

  private DialogGameOnMicSettingBinding(@NonNull ConstraintLayout rootView, @NonNull GameSettingMenuItemView inviteMenu, @NonNull GameSettingMenuItemView openMenu) {
    this.rootView = rootView;
    this.inviteMenu = inviteMenu;
    this.openMenu = openMenu;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameOnMicSettingBinding bind(@NonNull View rootView) {
    int id;
    // A break from this labeled block skips the return and reaches the error code below, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.invite_menu;
      GameSettingMenuItemView inviteMenu = ViewBindings.findChildViewById(rootView, id);
      if (inviteMenu == null) {
        break missingId;
      }

      id = R.id.open_menu;
      GameSettingMenuItemView openMenu = ViewBindings.findChildViewById(rootView, id);
      if (openMenu == null) {
        break missingId;
      }

      return new DialogGameOnMicSettingBinding((ConstraintLayout) rootView, inviteMenu, openMenu);
    }
    // Say invite_menu is found and open_menu is not: id is R.id.open_menu, so the message names
    // open_menu.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
