/*
 * Binds a merge layout: inflate adds the singer_seat_view children straight into the given parent
 * and then binds the parent itself, so the parent becomes this binding's root. bind finds the
 * avatar, the image frame, two SVGAImageViews and the TextView by id in that order. It throws a
 * NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of singer_seat_view.xml, merged into SingerSeatView: the singer's avatar, its frames, the voice ripple and the out mark.
 */
public final class SingerSeatViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because, with a merged layout, the root is whatever parent the caller
   * passed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarFrame;

  @NonNull
  public final SVGAImageView svgaAvatarFrame;

  @NonNull
  public final SVGAImageView svgaSoundRipple;

  @NonNull
  public final TextView vEvaluateOut;

  private SingerSeatViewBinding(@NonNull View rootView, @NonNull NetworkImageView ivAvatar, @NonNull ImageView ivAvatarFrame, @NonNull SVGAImageView svgaAvatarFrame, @NonNull SVGAImageView svgaSoundRipple, @NonNull TextView vEvaluateOut) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivAvatarFrame = ivAvatarFrame;
    this.svgaAvatarFrame = svgaAvatarFrame;
    this.svgaSoundRipple = svgaSoundRipple;
    this.vEvaluateOut = vEvaluateOut;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerSeatViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, as a merge layout requires; the new children
    // join whatever the parent already holds.
    inflater.inflate(R.layout.singer_seat_view, parent);
    // Binds the parent, not a separate inflated root, so the lookups run over all of the parent's
    // children, including any it had before.
    return bind(parent);
  }

  @NonNull
  public static SingerSeatViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_frame;
      ImageView ivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_avatar_frame;
      SVGAImageView svgaAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (svgaAvatarFrame == null) {
        break missingId;
      }

      id = R.id.svga_sound_ripple;
      SVGAImageView svgaSoundRipple = ViewBindings.findChildViewById(rootView, id);
      if (svgaSoundRipple == null) {
        break missingId;
      }

      id = R.id.v_evaluate_out;
      TextView vEvaluateOut = ViewBindings.findChildViewById(rootView, id);
      if (vEvaluateOut == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that holds these ids works as the root.
      return new SingerSeatViewBinding(rootView, ivAvatar, ivAvatarFrame, svgaAvatarFrame, svgaSoundRipple, vEvaluateOut);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
