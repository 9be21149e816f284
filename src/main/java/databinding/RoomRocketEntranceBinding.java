/*
 * Binds room_rocket_entrance, holding its LinearLayout root, a plain ImageView, an SVGAImageView
 * and a RoomRocketProgressBar. The inflate overloads create the tree and call bind. bind resolves
 * the three children in declaration order and stops at the first one missing. Because the
 * constructor is private, every instance holds views found under its own root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.game.rocket.RoomRocketProgressBar;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for room_rocket_entrance
 */
public final class RoomRocketEntranceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivRocket;

  @NonNull
  public final SVGAImageView svgaRocket;

  @NonNull
  public final RoomRocketProgressBar progressBar;

  private RoomRocketEntranceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivRocket,
      @NonNull SVGAImageView svgaRocket,
      @NonNull RoomRocketProgressBar progressBar) {
    this.rootView = rootView;
    this.ivRocket = ivRocket;
    this.svgaRocket = svgaRocket;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRocketEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRocketEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached so the attach decision is made once, below. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.room_rocket_entrance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRocketEntranceBinding bind(@NonNull View rootView) {
    int id;
    // Reassigning id before each lookup keeps the failing id available after the block. For
    // example, with iv_rocket and svga_rocket present but progress_bar absent, id holds
    // R.id.progress_bar when the break leaves the block.
    missingId: {
      id = R.id.iv_rocket;
      ImageView ivRocket = ViewBindings.findChildViewById(rootView, id);
      if (ivRocket == null) {
        break missingId;
      }

      id = R.id.svga_rocket;
      SVGAImageView svgaRocket = ViewBindings.findChildViewById(rootView, id);
      if (svgaRocket == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // The found view's runtime type is checked only at this assignment, so a progress_bar that
      // is not a RoomRocketProgressBar fails with ClassCastException here.
      RoomRocketProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RoomRocketEntranceBinding((LinearLayout) rootView, ivRocket, svgaRocket, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
