/*
 * Binds the layout_wedding_red_packet_headline layout, a ConstraintLayout root with five required
 * children. They are an AppCompatImageView under btn_go, a NetworkImageView icon, an animation
 * view under svga_bg, a GameTextView and a countdown text view. inflate builds the root
 * unattached, adds it to parent on request, and calls bind. bind returns a binding only if all
 * five views were found and otherwise throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * ViewBinding for layout_wedding_red_packet_headline
 */
public final class WeddingRedPacketHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.btn_go; it is an AppCompatImageView, not a button class.
   */
  @NonNull
  public final AppCompatImageView btnGo;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final WenextSvgaView svgaBg;

  /**
   * Bound to R.id.tv_content and typed GameTextView, unlike the AppCompatTextView used for
   * countdown.
   */
  @NonNull
  public final GameTextView content;

  @NonNull
  public final AppCompatTextView countdown;

  /**
   * Fields are set once and never reassigned; no check is made here that the arguments are
   * non-null.
   */
  public WeddingRedPacketHeadlineBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnGo, @NonNull NetworkImageView icon,
      @NonNull WenextSvgaView svgaBg, @NonNull GameTextView content,
      @NonNull AppCompatTextView countdown) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.icon = icon;
    this.svgaBg = svgaBg;
    this.content = content;
    this.countdown = countdown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeddingRedPacketHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params from parent without attaching it.
    View root = inflater.inflate(R.layout.layout_wedding_red_packet_headline, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeddingRedPacketHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow btn_go, iv_icon, svga_bg, tv_content, tv_countdown, and a break carries the
    // failing id out. For example, a missing svga_bg leaves id at R.id.svga_bg and skips the last
    // two lookups.
    missingId: {
      id = R.id.btn_go;
      AppCompatImageView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      WenextSvgaView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      GameTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      AppCompatTextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new WeddingRedPacketHeadlineBinding((ConstraintLayout) rootView, btnGo, icon, svgaBg,
          content, countdown);
    }
    // Resolves the id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
