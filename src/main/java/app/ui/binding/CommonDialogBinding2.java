/*
 * Binds a dialog layout made of a title, a message, cancel and confirm buttons, a close button,
 * header and top images, a top background and a sub block container. bind resolves these children
 * from an inflated root and passes them to the constructor. The root view is passed twice, as
 * rootView and as innerLayout, so both fields hold the same object. Callers take views from the
 * public fields and use getRoot as the dialog's content.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class CommonDialogBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout subBlock;

  @NonNull
  public final NetworkImageView headerImage;

  @NonNull
  public final NetworkImageView topImage;

  @NonNull
  public final AppCompatImageView topBackground;

  /**
   * Same object as rootView when built through bind; it is not looked up by id.
   */
  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final CommonButton cancelButton;

  @NonNull
  public final CommonButton confirmButton;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Stores each reference as given, with no checks; callers building a binding directly must keep
   * the non-null contract themselves.
   */
  public CommonDialogBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout subBlock,
      @NonNull NetworkImageView headerImage, @NonNull NetworkImageView topImage,
      @NonNull AppCompatImageView topBackground, @NonNull ConstraintLayout innerLayout,
      @NonNull AppCompatImageView closeButton, @NonNull CommonButton cancelButton,
      @NonNull CommonButton confirmButton, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.subBlock = subBlock;
    this.headerImage = headerImage;
    this.topImage = topImage;
    this.topBackground = topBackground;
    this.innerLayout = innerLayout;
    this.closeButton = closeButton;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.messageText = messageText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogBinding2 bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // The label lets every failed lookup jump straight to the error report below, with id still
    // set to the failing resource id.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.flSubBlock;
      FrameLayout subBlock = ViewBindings.findChildViewById(rootView, id);
      if (subBlock == null) {
        break missingId;
      }

      id = R.id.header_iv;
      NetworkImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.ivTop;
      NetworkImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView topBackground = ViewBindings.findChildViewById(rootView, id);
      if (topBackground == null) {
        break missingId;
      }

      // The root view itself is also exposed as the inner layout.
      ConstraintLayout innerLayout = (ConstraintLayout) rootView;

      // The cast to ConstraintLayout runs before this lookup, so a root of another type throws
      // ClassCastException even if this id or a later one is missing.
      id = R.id.top_close_btn;
      AppCompatImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      CommonButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      CommonButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // innerLayout is passed for both the root and the inner parameters, which is why getRoot and
      // innerLayout return the same view.
      return new CommonDialogBinding2(innerLayout, contentLayout, subBlock,
          headerImage, topImage, topBackground, innerLayout, closeButton, cancelButton,
          confirmButton, messageText, titleText);
    }
    // Example: if tvMessage is absent, every earlier lookup passes, id equals R.id.tvMessage, and
    // its full resource name is put in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
