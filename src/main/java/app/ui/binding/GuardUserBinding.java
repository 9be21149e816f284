/*
 * Holds typed references to the views of a guard-user layout: two background views, a top image,
 * an SVGA player view, a confirm GameTextView, a body text and a marquee title. There is only a
 * bind method, so the caller inflates the layout elsewhere and passes its ConstraintLayout root
 * in. bind resolves the seven children by ID in order and builds a holder in which rootView and
 * contentLayout are the same object. A missing child aborts with a NullPointerException that names
 * its resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.alrivio.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class GuardUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is always the same instance as rootView, because bind sets both from the one root.
   * Changing one of them, for example its padding or its children, changes the other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout guardUserBg;

  @NonNull
  public final AppCompatImageView guardUserBgImage;

  @NonNull
  public final AppCompatImageView topImage;

  @NonNull
  public final WenextSvgaView crownSvga;

  @NonNull
  public final GameTextView confirmText;

  @NonNull
  public final AppCompatTextView guardUserText;

  @NonNull
  public final AutoMarqueeTextView titleText;

  public GuardUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout guardUserBg,
      @NonNull AppCompatImageView guardUserBgImage, @NonNull AppCompatImageView topImage,
      @NonNull WenextSvgaView crownSvga, @NonNull GameTextView confirmText,
      @NonNull AppCompatTextView guardUserText, @NonNull AutoMarqueeTextView titleText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.guardUserBg = guardUserBg;
    this.guardUserBgImage = guardUserBgImage;
    this.topImage = topImage;
    this.crownSvga = crownSvga;
    this.confirmText = confirmText;
    this.guardUserText = guardUserText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardUserBinding bind(@NonNull View rootView) {
    // The root doubles as the content layout; each required child is then looked up in turn,
    // and a missing one breaks out to the error below.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws a
      // ClassCastException at once, before any missing child can be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout guardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (guardUserBg == null) {
        break missingId;
      }

      id = R.id.iv_guard_guard_user_bg;
      AppCompatImageView guardUserBgImage = ViewBindings.findChildViewById(rootView, id);
      if (guardUserBgImage == null) {
        break missingId;
      }

      id = R.id.iv_top;
      AppCompatImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.svga_crown;
      WenextSvgaView crownSvga = ViewBindings.findChildViewById(rootView, id);
      if (crownSvga == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      GameTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_text;
      AppCompatTextView guardUserText = ViewBindings.findChildViewById(rootView, id);
      if (guardUserText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoMarqueeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast a second time here, and the result is the same instance already stored in
      // contentLayout.
      return new GuardUserBinding((ConstraintLayout) rootView, contentLayout, guardUserBg,
          guardUserBgImage, topImage, crownSvga, confirmText, guardUserText, titleText);
    }
    // id is the last ID tried, which is the first child missing in the order from
    // cl_guard_guard_user_bg to tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
