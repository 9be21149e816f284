/*
 * Binds a loading layout whose root is a RoundCornerConstraintLayout holding a background image, a
 * network image, an SVGA animation view, progress background and content images, a light image and
 * a progress text. Both inflate overloads create the root detached, attach it to parent only when
 * asked, and pass it to bind. bind resolves seven ids in a fixed order; the first one not found
 * ends the search and is named in a NullPointerException, and only when all seven are present is
 * the root cast and the binding built.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.constrainlayout.RoundCornerConstraintLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding for game_loading.xml: the loading cover of a web game with its art, progress bar and percentage.
 */
public final class GameLoadingBinding implements ViewBinding {
  /**
   * Typed as the custom root class, so getRoot hands callers a RoundCornerConstraintLayout without
   * a cast.
   */
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final ImageView loadingBgIv;

  @NonNull
  public final NetworkImageView gameIv;

  @NonNull
  public final SVGAImageView loadingSvga;

  @NonNull
  public final ImageView progressBgIv;

  @NonNull
  public final ImageView progressContentIv;

  @NonNull
  public final ImageView loadingLight;

  @NonNull
  public final TextView progressText;

  private GameLoadingBinding(@NonNull RoundCornerConstraintLayout rootView, @NonNull ImageView loadingBgIv, @NonNull NetworkImageView gameIv, @NonNull SVGAImageView loadingSvga, @NonNull ImageView progressBgIv, @NonNull ImageView progressContentIv, @NonNull ImageView loadingLight, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.loadingBgIv = loadingBgIv;
    this.gameIv = gameIv;
    this.loadingSvga = loadingSvga;
    this.progressBgIv = progressBgIv;
    this.progressContentIv = progressContentIv;
    this.loadingLight = loadingLight;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the return value is the new root; passing parent still lets it supply
    // layout params, and attachToParent true requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.game_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one id variable and one exit; for example, if progress_content_iv is the
    // first missing view, the four views before it were found, the last two are never searched and
    // the message names progress_content_iv.
    missingId: {
      id = R.id.loading_bg_iv;
      ImageView loadingBgIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingBgIv == null) {
        break missingId;
      }

      id = R.id.game_iv;
      NetworkImageView gameIv = ViewBindings.findChildViewById(rootView, id);
      if (gameIv == null) {
        break missingId;
      }

      id = R.id.loading_svga;
      SVGAImageView loadingSvga = ViewBindings.findChildViewById(rootView, id);
      if (loadingSvga == null) {
        break missingId;
      }

      id = R.id.progress_bg_iv;
      ImageView progressBgIv = ViewBindings.findChildViewById(rootView, id);
      if (progressBgIv == null) {
        break missingId;
      }

      id = R.id.progress_content_iv;
      ImageView progressContentIv = ViewBindings.findChildViewById(rootView, id);
      if (progressContentIv == null) {
        break missingId;
      }

      id = R.id.loading_light;
      ImageView loadingLight = ViewBindings.findChildViewById(rootView, id);
      if (loadingLight == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // ClassCastException here if the root is any other view type.
      return new GameLoadingBinding((RoundCornerConstraintLayout) rootView, loadingBgIv, gameIv, loadingSvga, progressBgIv, progressContentIv, loadingLight, progressText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
