/*
 * Binds the user_level_view merge layout, whose children go straight into a given parent. The
 * binding's root is therefore that parent, and bind searches it for the level background SVGA
 * view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for the user_level_view merge layout.
 */
public final class UserLevelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WenextSvgaView svgaLevelBg;

  private UserLevelViewBinding(@NonNull View rootView, @NonNull WenextSvgaView svgaLevelBg) {
    this.rootView = rootView;
    this.svgaLevelBg = svgaLevelBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLevelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses a null parent before inflating, since a merge layout can't be inflated without a
    // parent to receive its children.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the merged children to parent, and bind then runs on
    // parent itself, where those children now live.
    inflater.inflate(R.layout.user_level_view, parent);
    return bind(parent);
  }

  @NonNull
  public static UserLevelViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.svga_level_bg;
      WenextSvgaView svgaLevelBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaLevelBg == null) {
        break missingId;
      }

      // The root is kept as a plain View and not cast, because any view group may be the parent.
      return new UserLevelViewBinding(rootView, svgaLevelBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
