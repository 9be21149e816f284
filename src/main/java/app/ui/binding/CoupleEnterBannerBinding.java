/*
 * Builds typed references to the banner's views. inflate creates the banner layout without
 * attaching it, adds it to parent only when asked, and then binds it. bind looks up the avatar,
 * the name text and the SVGA view in that order and returns a binding only when every one is
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding for the couple entrance banner: the SVGA background, the avatar and the name.
 */
public final class CoupleEnterBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final WenextSvgaView sivBg;

  public CoupleEnterBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView ivAvatar, @NonNull TextView nameText, @NonNull WenextSvgaView sivBg) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.nameText = nameText;
    this.sivBg = sivBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleEnterBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout parameters without attaching, and the optional
    // addView then does the attaching. When attachToParent is true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.couple_enter_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleEnterBannerBinding bind(@NonNull View rootView) {
    int id;
    // Every missing child breaks out to the single throw after the block. Because id is reassigned
    // before each lookup, the error names the first absent view: if the avatar exists but tv_name
    // does not, the message names tv_name.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.siv_bg;
      WenextSvgaView sivBg = ViewBindings.findChildViewById(rootView, id);
      if (sivBg == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so binding any other kind of root view fails with
      // ClassCastException.
      return new CoupleEnterBannerBinding((ConstraintLayout) rootView, ivAvatar, nameText, sivBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
