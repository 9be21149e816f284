/*
 * Wraps an audio player row whose root must be a LinearLayout, exposing its play button, playing
 * view, duration text and re-record text. Both inflate overloads end in bind, which looks the four
 * children up by id in a fixed order and casts the root. A layout without one of those ids makes
 * bind throw a NullPointerException naming the first missing id; a root of another type makes the
 * cast throw ClassCastException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.AudioPlayingView;

/**
 * Binds eldevia_audio_player.xml.
 */
public final class EldeviaAudioPlayerBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, already typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final AudioPlayingView playingView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView rerecordButton;

  private EldeviaAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView playButton, @NonNull AudioPlayingView playingView, @NonNull TextView durationText, @NonNull TextView rerecordButton) {
    this.rootView = rootView;
    this.playButton = playButton;
    this.playingView = playingView;
    this.durationText = durationText;
    this.rerecordButton = rerecordButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeviaAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EldeviaAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.eldevia_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EldeviaAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // On a break, id still holds the id being searched; for example, if playing_view is absent,
    // the duration and re-record lookups are skipped and the message names playing_view.
    missingId: {
      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playing_view;
      AudioPlayingView playingView = ViewBindings.findChildViewById(rootView, id);
      if (playingView == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.rerecord_button;
      TextView rerecordButton = ViewBindings.findChildViewById(rootView, id);
      if (rerecordButton == null) {
        break missingId;
      }

      return new EldeviaAudioPlayerBinding((LinearLayout) rootView, playButton, playingView, durationText, rerecordButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
