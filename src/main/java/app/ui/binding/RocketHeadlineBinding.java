/*
 * Gives typed access to the rocket headline layout inside a ConstraintLayout: an avatar image, a
 * go button text, a marquee description, an SVGA background and a title. bind resolves the five
 * children in order and fails on the first absent one. inflate creates the layout detached,
 * optionally adds it to the parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class RocketHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final AppCompatTextView btnGo;

  @NonNull
  public final AutoMarqueeTextView descTv;

  @NonNull
  public final WenextSvgaView svgaBg;

  @NonNull
  public final AppCompatTextView titleTv;

  public RocketHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarIv,
      @NonNull AppCompatTextView btnGo, @NonNull AutoMarqueeTextView descTv,
      @NonNull WenextSvgaView svgaBg, @NonNull AppCompatTextView titleTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.btnGo = btnGo;
    this.descTv = descTv;
    this.svgaBg = svgaBg;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RocketHeadlineBinding bind(@NonNull View view) {
    // Holds the current lookup ID, so after a null result it still points at that child. For
    // example, with avatar_iv and btn_go found but desc_tv absent, the exception names desc_tv.
    int i;
    i = R.id.avatar_iv;
    NetworkImageView avatarIv = ViewBindings.findChildViewById(view, i);
    if (avatarIv != null) {
      i = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(view, i);
      if (btnGo != null) {
        i = R.id.desc_tv;
        AutoMarqueeTextView descTv = ViewBindings.findChildViewById(view, i);
        if (descTv != null) {
          i = R.id.svga_bg;
          WenextSvgaView svgaBg = ViewBindings.findChildViewById(view, i);
          if (svgaBg != null) {
            i = R.id.title_tv;
            AppCompatTextView titleTv = ViewBindings.findChildViewById(view, i);
            if (titleTv != null) {
              // Reached only once all five lookups returned views; the root has to be a
              // ConstraintLayout or the cast throws.
              return new RocketHeadlineBinding((ConstraintLayout) view, avatarIv, btnGo, descTv, svgaBg, titleTv);
            }
          }
        }
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RocketHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag leaves attaching to the addView call below, so bind always runs on the
    // inflated root, never on the parent.
    View root = inflater.inflate(R.layout.layout_rocket_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
