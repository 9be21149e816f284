/*
 * Gives typed references to the fourteen views of the player_controls layout under a FrameLayout
 * root. They are a plain View with id v_video_mask, a ConstraintLayout with id play_controls_cl,
 * image views for previous, play-pause, replay and volume, current-time and duration texts, two
 * SeekBars, and two LinearLayouts, loading_cl and select_video_cl, each paired with a text view.
 * The inflate methods build the layout and pass its root to bind, which looks up the children in
 * declaration order and throws a NullPointerException naming the first one absent. A returned
 * instance therefore has every field set and does nothing else; listeners, seek values and
 * visibility are left to whoever holds it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for player_controls: the YouTube player's controls over the video: play, pause, seek, volume, and the loading and select-video panels.
 */
public final class PlayerControlsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @NonNull
  public final View vVideoMask;

  /**
   * Found by id like every other child; bind does not check which views sit inside it.
   */
  @NonNull
  public final ConstraintLayout playControlsCl;

  @NonNull
  public final ImageView previousIv;

  @NonNull
  public final ImageView playPauseIv;

  @NonNull
  public final ImageView replayIv;

  @NonNull
  public final TextView currentTimeTv;

  /**
   * This class never reads or sets the seek range or progress; those stay as the layout and the
   * caller leave them.
   */
  @NonNull
  public final SeekBar progressSb;

  @NonNull
  public final TextView durationTv;

  @NonNull
  public final ImageView volumeIv;

  @NonNull
  public final SeekBar volumeSb;

  /**
   * Its id ends in _cl but it is typed LinearLayout; the layout's view must be a LinearLayout, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout loadingCl;

  @NonNull
  public final TextView loadingTv;

  /**
   * Like loadingCl, this is a LinearLayout despite the _cl suffix.
   */
  @NonNull
  public final LinearLayout selectVideoCl;

  @NonNull
  public final TextView selectVideoTv;

  /**
   * Takes the fourteen views plus the root in the order bind finds them; only bind calls this.
   */
  private PlayerControlsBinding(@NonNull FrameLayout rootView, @NonNull View vVideoMask, @NonNull ConstraintLayout playControlsCl, @NonNull ImageView previousIv, @NonNull ImageView playPauseIv, @NonNull ImageView replayIv, @NonNull TextView currentTimeTv, @NonNull SeekBar progressSb, @NonNull TextView durationTv, @NonNull ImageView volumeIv, @NonNull SeekBar volumeSb, @NonNull LinearLayout loadingCl, @NonNull TextView loadingTv, @NonNull LinearLayout selectVideoCl, @NonNull TextView selectVideoTv) {
    this.rootView = rootView;
    this.vVideoMask = vVideoMask;
    this.playControlsCl = playControlsCl;
    this.previousIv = previousIv;
    this.playPauseIv = playPauseIv;
    this.replayIv = replayIv;
    this.currentTimeTv = currentTimeTv;
    this.progressSb = progressSb;
    this.durationTv = durationTv;
    this.volumeIv = volumeIv;
    this.volumeSb = volumeSb;
    this.loadingCl = loadingCl;
    this.loadingTv = loadingTv;
    this.selectVideoCl = selectVideoCl;
    this.selectVideoTv = selectVideoTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so inflate returns the FrameLayout root that bind casts, not the
    // parent.
    View root = inflater.inflate(R.layout.player_controls, parent, false);
    // Attaching with a null parent would fail at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerControlsBinding bind(@NonNull View rootView) {
    // Tracks the current lookup; if volume_sb and loading_tv are both absent, the lookups stop at
    // volume_sb and only that id is reported.
    int id;
    missingId: {
      // Lookups begin with v_video_mask and follow field order through select_video_tv, so the
      // earliest absent view in that order is the one reported.
      id = R.id.v_video_mask;
      View vVideoMask = ViewBindings.findChildViewById(rootView, id);
      if (vVideoMask == null) {
        break missingId;
      }

      id = R.id.play_controls_cl;
      ConstraintLayout playControlsCl = ViewBindings.findChildViewById(rootView, id);
      if (playControlsCl == null) {
        break missingId;
      }

      id = R.id.previous_iv;
      ImageView previousIv = ViewBindings.findChildViewById(rootView, id);
      if (previousIv == null) {
        break missingId;
      }

      id = R.id.play_pause_iv;
      ImageView playPauseIv = ViewBindings.findChildViewById(rootView, id);
      if (playPauseIv == null) {
        break missingId;
      }

      id = R.id.replay_iv;
      ImageView replayIv = ViewBindings.findChildViewById(rootView, id);
      if (replayIv == null) {
        break missingId;
      }

      id = R.id.current_time_tv;
      TextView currentTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeTv == null) {
        break missingId;
      }

      id = R.id.progress_sb;
      SeekBar progressSb = ViewBindings.findChildViewById(rootView, id);
      if (progressSb == null) {
        break missingId;
      }

      id = R.id.duration_tv;
      TextView durationTv = ViewBindings.findChildViewById(rootView, id);
      if (durationTv == null) {
        break missingId;
      }

      id = R.id.volume_iv;
      ImageView volumeIv = ViewBindings.findChildViewById(rootView, id);
      if (volumeIv == null) {
        break missingId;
      }

      id = R.id.volume_sb;
      SeekBar volumeSb = ViewBindings.findChildViewById(rootView, id);
      if (volumeSb == null) {
        break missingId;
      }

      id = R.id.loading_cl;
      LinearLayout loadingCl = ViewBindings.findChildViewById(rootView, id);
      if (loadingCl == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = ViewBindings.findChildViewById(rootView, id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.select_video_cl;
      LinearLayout selectVideoCl = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoCl == null) {
        break missingId;
      }

      id = R.id.select_video_tv;
      TextView selectVideoTv = ViewBindings.findChildViewById(rootView, id);
      if (selectVideoTv == null) {
        break missingId;
      }

      // Reached only if all fourteen lookups succeed; the root must be a FrameLayout for the cast.
      return new PlayerControlsBinding((FrameLayout) rootView, vVideoMask, playControlsCl, previousIv, playPauseIv, replayIv, currentTimeTv, progressSb, durationTv, volumeIv, volumeSb, loadingCl, loadingTv, selectVideoCl, selectVideoTv);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
