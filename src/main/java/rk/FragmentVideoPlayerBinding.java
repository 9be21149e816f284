/*
 * View binding for fragment_video_player. Its FrameLayout root holds the player container and the
 * YoutubePlayControlsView, and bind finds both by id and keeps them in final fields.
 */
package rk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.youtube.view.YoutubePlayControlsView;

/**
 * ViewBinding for fragment_video_player: the video room's player: the page's container with the play controls over it.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final YoutubePlayControlsView playerControls;

  private FragmentVideoPlayerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout playerContainer, @NonNull YoutubePlayControlsView playerControls) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.playerControls = playerControls;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. When attachToParent is set, addView adds it,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first, so a break out of this block leaves the missing view's id
    // for the message below.
    missingId: {
      id = R.id.player_container;
      FrameLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.player_controls;
      YoutubePlayControlsView playerControls = ViewBindings.findChildViewById(rootView, id);
      if (playerControls == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a FrameLayout; binding any other view throws
      // ClassCastException here.
      return new FragmentVideoPlayerBinding((FrameLayout) rootView, playerContainer, playerControls);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in a NullPointerException that names its resource, instead of a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
