/*
 * Binds the game dialog layout's eleven views to typed fields under a ConstraintLayout root: its
 * buttons, its title and message parts, and two frames for custom content. Construction goes only
 * through bind, since the constructor is private. The caller obtains the layout root and passes it
 * in. bind checks each id in a fixed order and throws for the first one it cannot find.
 */
package com.lanlatix.frame.commonui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.frame.commonui.R;
import com.lanlatix.frame.commonui.game.GameButton;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of layout_game_dialog.xml: the views its callers use.
 */
public final class LayoutGameDialogBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, so callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameButton cancelButton;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final GameButton confirmButton;

  @NonNull
  public final FrameLayout customMessageFl;

  @NonNull
  public final FrameLayout customTitleFl;

  @NonNull
  public final ImageView headIv;

  @NonNull
  public final TextView headTv;

  @NonNull
  public final NetworkImageView messageIv;

  @NonNull
  public final TextView messageTv;

  /**
   * Found below the root like the other views; it is a second ConstraintLayout, distinct from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so every instance comes from bind and has passed all eleven null checks.
   */
  private LayoutGameDialogBinding(@NonNull ConstraintLayout rootView, @NonNull GameButton cancelButton, @NonNull ImageView closeBtn, @NonNull GameButton confirmButton, @NonNull FrameLayout customMessageFl, @NonNull FrameLayout customTitleFl, @NonNull ImageView headIv, @NonNull TextView headTv, @NonNull NetworkImageView messageIv, @NonNull TextView messageTv, @NonNull ConstraintLayout titleCl, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.customMessageFl = customMessageFl;
    this.customTitleFl = customTitleFl;
    this.headIv = headIv;
    this.headTv = headTv;
    this.messageIv = messageIv;
    this.messageTv = messageTv;
    this.titleCl = titleCl;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameDialogBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked alphabetically from cancel_button to title_tv. Each miss breaks out with
    // id set to that view, so a layout missing both close_btn and title_tv reports close_btn.
    missingId: {
      id = R.id.cancel_button;
      // findChildViewById searches only the children of rootView and their descendants, and
      // returns null when rootView is not a ViewGroup, so a non-group root fails at the first id.
      GameButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GameButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.custom_message_fl;
      FrameLayout customMessageFl = ViewBindings.findChildViewById(rootView, id);
      if (customMessageFl == null) {
        break missingId;
      }

      id = R.id.custom_title_fl;
      FrameLayout customTitleFl = ViewBindings.findChildViewById(rootView, id);
      if (customTitleFl == null) {
        break missingId;
      }

      id = R.id.head_iv;
      ImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_tv;
      TextView headTv = ViewBindings.findChildViewById(rootView, id);
      if (headTv == null) {
        break missingId;
      }

      id = R.id.message_iv;
      NetworkImageView messageIv = ViewBindings.findChildViewById(rootView, id);
      if (messageIv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the root passed in to be the layout's ConstraintLayout; any other root
      // type throws ClassCastException here, after every lookup has passed.
      return new LayoutGameDialogBinding((ConstraintLayout) rootView, cancelButton, closeBtn, confirmButton, customMessageFl, customTitleFl, headIv, headTv, messageIv, messageTv, titleCl, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view raises NullPointerException, with the id's resource name rather than its
    // number in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
