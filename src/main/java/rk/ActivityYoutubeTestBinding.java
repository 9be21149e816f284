/*
 * View binding for activity_youtube_test. inflate builds the layout, and bind finds the fragment
 * container and the player switch by id and keeps them with the root, which is cast to
 * LinearLayout.
 */
package rk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the YouTube test screen: the player switch and the player's container.
 */
public final class ActivityYoutubeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fcVideoPlayer;

  @NonNull
  public final SwitchCompat playerSwitch;

  private ActivityYoutubeTestBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fcVideoPlayer, @NonNull SwitchCompat playerSwitch) {
    this.rootView = rootView;
    this.fcVideoPlayer = fcVideoPlayer;
    this.playerSwitch = playerSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added afterwards, so bind always receives the layout's
    // own root. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_youtube_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeTestBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the view that was not found.
    int id;
    // The labeled block is left by break at the first missing view, which skips the constructor.
    // Only a complete lookup returns.
    missingId: {
      id = R.id.fc_video_player;
      FragmentContainerView fcVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fcVideoPlayer == null) {
        break missingId;
      }

      id = R.id.player_switch;
      SwitchCompat playerSwitch = ViewBindings.findChildViewById(rootView, id);
      if (playerSwitch == null) {
        break missingId;
      }

      return new ActivityYoutubeTestBinding((LinearLayout) rootView, fcVideoPlayer, playerSwitch);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
