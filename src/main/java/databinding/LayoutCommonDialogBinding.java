/*
 * Holds every view of layout_common_dialog so a dialog class can fill the title, message, images
 * and buttons without its own lookups. inflate builds the tree and hands it to bind. bind resolves
 * ten children by id in a fixed order and returns a binding only when all of them exist. A layout
 * lacking any one of them, including the optional images, cannot be bound. Each field is public
 * and final, so the binding is a plain holder with no state of its own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the common dialog layout: optional header and top images, title, message, a slot
 * for a custom message view and the two action buttons.
 */
public final class LayoutCommonDialogBinding implements ViewBinding {
  /**
   * bind requires this root to be a FrameLayout, and every other field is found somewhere below
   * it, dialogContainer included.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CommonButton btnNegative;

  @NonNull
  public final CommonButton btnPositive;

  /**
   * Typed as FrameLayout, so a caller can put any view into it with addView.
   */
  @NonNull
  public final FrameLayout customMessageContainer;

  @NonNull
  public final LinearLayout dialogContainer;

  /**
   * The header icon and the top image are both NetworkImageView, while the top background ivTopBg
   * is a plain ImageView.
   */
  @NonNull
  public final NetworkImageView ivHeaderIcon;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final NetworkImageView ivTopImg;

  @NonNull
  public final ImageView topCloseBtn;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  public LayoutCommonDialogBinding(@NonNull FrameLayout rootView, @NonNull CommonButton btnNegative,
      @NonNull CommonButton btnPositive, @NonNull FrameLayout customMessageContainer,
      @NonNull LinearLayout dialogContainer, @NonNull NetworkImageView ivHeaderIcon,
      @NonNull ImageView ivTopBg, @NonNull NetworkImageView ivTopImg,
      @NonNull ImageView topCloseBtn, @NonNull TextView tvMessage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.customMessageContainer = customMessageContainer;
    this.dialogContainer = dialogContainer;
    this.ivHeaderIcon = ivHeaderIcon;
    this.ivTopBg = ivTopBg;
    this.ivTopImg = ivTopImg;
    this.topCloseBtn = topCloseBtn;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only. Attaching happens below through addView,
    // which needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow the alphabetical order of the ids. The first null breaks out with id still
    // set to that view's id, so only the first missing view is reported even if several are
    // absent.
    missingId: {
      id = R.id.btn_negative;
      CommonButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btn_positive;
      CommonButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.custom_message_container;
      FrameLayout customMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (customMessageContainer == null) {
        break missingId;
      }

      id = R.id.dialog_container;
      LinearLayout dialogContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.iv_header_icon;
      NetworkImageView ivHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_top_img;
      NetworkImageView ivTopImg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopImg == null) {
        break missingId;
      }

      id = R.id.top_close_btn;
      ImageView topCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (topCloseBtn == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All ten lookups succeeded by this point. The cast of the root to FrameLayout is the last
      // check, and it throws ClassCastException rather than NullPointerException if the root has
      // another type.
      return new LayoutCommonDialogBinding((FrameLayout) rootView, btnNegative, btnPositive,
          customMessageContainer, dialogContainer, ivHeaderIcon, ivTopBg, ivTopImg, topCloseBtn,
          tvMessage, tvTitle);
    }
    // For example, a layout without tv_title passes the first nine checks and throws with a
    // message ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
