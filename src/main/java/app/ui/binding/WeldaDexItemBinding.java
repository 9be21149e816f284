/*
 * Binds a game list item made of a background image, a name label and a nested download-progress
 * section. bind looks up the three children in order. For the download section it hands the found
 * view to DownloadProgressBinding.bind, so the nested binding is resolved as part of this one.
 * inflate creates the item layout and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class WeldaDexItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivGameBackground;

  @NonNull
  public final GameTextView tvGameName;

  @NonNull
  public final DownloadProgressBinding vDownload;

  public WeldaDexItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivGameBackground, @NonNull GameTextView tvGameName,
      @NonNull DownloadProgressBinding vDownload) {
    this.rootView = rootView;
    this.ivGameBackground = ivGameBackground;
    this.tvGameName = tvGameName;
    this.vDownload = vDownload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeldaDexItemBinding bind(@NonNull View view) {
    // Keeps the ID of the lookup in progress, so the error below names the first child that was
    // not found.
    int i;
    i = R.id.iv_game_background;
    AppCompatImageView ivGameBackground = ViewBindings.findChildViewById(view, i);
    if (ivGameBackground != null) {
      i = R.id.tv_game_name;
      GameTextView tvGameName = ViewBindings.findChildViewById(view, i);
      if (tvGameName != null) {
        i = R.id.v_download;
        // Looked up as a plain View because its children are resolved by the nested binding, not
        // here.
        View vDownload = ViewBindings.findChildViewById(view, i);
        if (vDownload != null) {
          DownloadProgressBinding binddownloadProgress = DownloadProgressBinding.bind(vDownload);
          // The root must be a ConstraintLayout for this cast.
          return new WeldaDexItemBinding((ConstraintLayout) view, ivGameBackground, tvGameName,
              binddownloadProgress);
        }
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WeldaDexItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_game_hub, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
