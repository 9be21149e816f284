/*
 * Gathers the fifteen child views of a dialog layout behind one object rooted at a
 * ConstraintLayout. bind is the only factory: it resolves every child by id in a fixed order and
 * either returns a complete binding or throws, so bind never returns a binding with a null field.
 * Callers then read the public final fields directly, and getRoot hands back the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.game.GameButton;
import com.lanlatix.frame.commonui.game.GameTextView;

public final class CommonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout buttonCl;

  @NonNull
  public final GameButton cancelButton;

  @NonNull
  public final AppCompatImageView closeBtn;

  @NonNull
  public final GameButton confirmButton;

  /**
   * Held as a plain View, so any view type carrying the content_top_guide_line id satisfies bind.
   */
  @NonNull
  public final View contentTopGuideLine;

  @NonNull
  public final FrameLayout customMessageFl;

  @NonNull
  public final FrameLayout customTitleFl;

  @NonNull
  public final ConstraintLayout dialogContentCl;

  @NonNull
  public final ConstraintLayout dialogTopCl;

  @NonNull
  public final AppCompatImageView headIv;

  @NonNull
  public final GameTextView headTv;

  @NonNull
  public final NetworkImageView messageTopIv;

  @NonNull
  public final GameTextView messageTv;

  @NonNull
  public final ConstraintLayout titleCl;

  @NonNull
  public final GameTextView titleTv;

  public CommonDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonCl,
      @NonNull GameButton cancelButton, @NonNull AppCompatImageView closeBtn,
      @NonNull GameButton confirmButton, @NonNull View contentTopGuideLine,
      @NonNull FrameLayout customMessageFl, @NonNull FrameLayout customTitleFl,
      @NonNull ConstraintLayout dialogContentCl, @NonNull ConstraintLayout dialogTopCl,
      @NonNull AppCompatImageView headIv, @NonNull GameTextView headTv,
      @NonNull NetworkImageView messageTopIv, @NonNull GameTextView messageTv,
      @NonNull ConstraintLayout titleCl, @NonNull GameTextView titleTv) {
    this.rootView = rootView;
    this.buttonCl = buttonCl;
    this.cancelButton = cancelButton;
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.contentTopGuideLine = contentTopGuideLine;
    this.customMessageFl = customMessageFl;
    this.customTitleFl = customTitleFl;
    this.dialogContentCl = dialogContentCl;
    this.dialogTopCl = dialogTopCl;
    this.headIv = headIv;
    this.headTv = headTv;
    this.messageTopIv = messageTopIv;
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
  public static CommonDialogBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the labeled block is left it still holds the
    // id of the first view that was not found; the lookups run in declaration order, from
    // button_cl to title_tv.
    int id;
    missingId: {
      // For example, if button_cl through head_tv are all found but message_top_iv is absent, the
      // break at that check leaves id equal to R.id.message_top_iv and the message_tv, title_cl
      // and title_tv lookups never run.
      id = R.id.button_cl;
      ConstraintLayout buttonCl = ViewBindings.findChildViewById(rootView, id);
      if (buttonCl == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      // findChildViewById is generic, so each result is assigned straight to its declared type; a
      // view whose id matches but whose class does not fails with ClassCastException at the
      // assignment, not with the missing-view error.
      GameButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      GameButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.content_top_guide_line;
      View contentTopGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (contentTopGuideLine == null) {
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

      id = R.id.dialog_content_cl;
      ConstraintLayout dialogContentCl = ViewBindings.findChildViewById(rootView, id);
      if (dialogContentCl == null) {
        break missingId;
      }

      id = R.id.dialog_top_cl;
      ConstraintLayout dialogTopCl = ViewBindings.findChildViewById(rootView, id);
      if (dialogTopCl == null) {
        break missingId;
      }

      id = R.id.head_iv;
      AppCompatImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.head_tv;
      GameTextView headTv = ViewBindings.findChildViewById(rootView, id);
      if (headTv == null) {
        break missingId;
      }

      id = R.id.message_top_iv;
      NetworkImageView messageTopIv = ViewBindings.findChildViewById(rootView, id);
      if (messageTopIv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      GameTextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_cl;
      ConstraintLayout titleCl = ViewBindings.findChildViewById(rootView, id);
      if (titleCl == null) {
        break missingId;
      }

      id = R.id.title_tv;
      GameTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; the root is cast to ConstraintLayout
      // here, so a different root type throws ClassCastException.
      return new CommonDialogBinding((ConstraintLayout) rootView, buttonCl, cancelButton, closeBtn,
          confirmButton, contentTopGuideLine, customMessageFl, customTitleFl, dialogContentCl,
          dialogTopCl, headIv, headTv, messageTopIv, messageTv, titleCl, titleTv);
    }
    // Turns the leftover id into its full resource name, one ending in id/message_top_iv in the
    // example above, for the exception message; the method throws rather than returning a partly
    // filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
