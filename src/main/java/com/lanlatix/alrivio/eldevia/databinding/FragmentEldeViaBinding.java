/*
 * Gathers the game screen's views into one holder: seven included sections become their own
 * bindings, and the stage image, lyric view and SVGA view are kept as found. inflate builds the
 * layout and hands it to bind, which checks each child by ID in a fixed order and either returns
 * the filled holder or throws naming the first ID it could not find.
 */
package com.lanlatix.alrivio.eldevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.AlbumBinding;
import binding.HealthBinding;
import binding.LeaderSingBinding;
import binding.PlayerCompBinding;
import binding.ResultBinding;
import binding.ResultHeadlineBinding;
import binding.SingerBinding;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.LyricView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of fragment_mic_grab.xml: the grab-mic game's screen inside its room.
 */
public final class FragmentEldeViaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlbumBinding clAlbum;

  @NonNull
  public final ResultHeadlineBinding clGrabResultHeadline;

  @NonNull
  public final LeaderSingBinding clLeaderSing;

  @NonNull
  public final HealthBinding clMyHealth;

  @NonNull
  public final PlayerCompBinding clPlayer;

  @NonNull
  public final ResultBinding clResult;

  @NonNull
  public final SingerBinding clSinger;

  @NonNull
  public final AppCompatImageView ivStage;

  @NonNull
  public final LyricView rvLyric;

  @NonNull
  public final SVGAImageView svgaStageSinging;

  /**
   * Only bind calls this, once all ten children were found and the seven sections were bound.
   */
  private FragmentEldeViaBinding(@NonNull ConstraintLayout rootView, @NonNull AlbumBinding clAlbum, @NonNull ResultHeadlineBinding clGrabResultHeadline, @NonNull LeaderSingBinding clLeaderSing, @NonNull HealthBinding clMyHealth, @NonNull PlayerCompBinding clPlayer, @NonNull ResultBinding clResult, @NonNull SingerBinding clSinger, @NonNull AppCompatImageView ivStage, @NonNull LyricView rvLyric, @NonNull SVGAImageView svgaStageSinging) {
    this.rootView = rootView;
    this.clAlbum = clAlbum;
    this.clGrabResultHeadline = clGrabResultHeadline;
    this.clLeaderSing = clLeaderSing;
    this.clMyHealth = clMyHealth;
    this.clPlayer = clPlayer;
    this.clResult = clResult;
    this.clSinger = clSinger;
    this.ivStage = ivStage;
    this.rvLyric = rvLyric;
    this.svgaStageSinging = svgaStageSinging;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEldeViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEldeViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout's own root; adding to parent
    // happens below only on request.
    View root = inflater.inflate(R.layout.fragment_mic_grab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEldeViaBinding bind(@NonNull View rootView) {
    // Tracks the ID being checked; after a break it still holds the first missing one, which the
    // message below names.
    int id;
    missingId: {
      id = R.id.cl_album;
      // Found as a plain View, because this child is an included section whose own binding class
      // does the typed lookup.
      View clAlbumView = ViewBindings.findChildViewById(rootView, id);
      if (clAlbumView == null) {
        break missingId;
      }
      // The section's binding is built only after the null check, so it never receives a null
      // view.
      AlbumBinding clAlbum = AlbumBinding.bind(clAlbumView);

      id = R.id.cl_grab_result_headline;
      View clGrabResultHeadlineView = ViewBindings.findChildViewById(rootView, id);
      if (clGrabResultHeadlineView == null) {
        break missingId;
      }
      // Each section is checked and bound before the next lookup starts, so a missing later ID is
      // reported only after the earlier sections were bound.
      ResultHeadlineBinding clGrabResultHeadline = ResultHeadlineBinding.bind(clGrabResultHeadlineView);

      id = R.id.cl_leader_sing;
      View clLeaderSingView = ViewBindings.findChildViewById(rootView, id);
      if (clLeaderSingView == null) {
        break missingId;
      }
      LeaderSingBinding clLeaderSing = LeaderSingBinding.bind(clLeaderSingView);

      id = R.id.cl_my_health;
      View clMyHealthView = ViewBindings.findChildViewById(rootView, id);
      if (clMyHealthView == null) {
        break missingId;
      }
      HealthBinding clMyHealth = HealthBinding.bind(clMyHealthView);

      id = R.id.cl_player;
      View clPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (clPlayerView == null) {
        break missingId;
      }
      PlayerCompBinding clPlayer = PlayerCompBinding.bind(clPlayerView);

      id = R.id.cl_result;
      View clResultView = ViewBindings.findChildViewById(rootView, id);
      if (clResultView == null) {
        break missingId;
      }
      ResultBinding clResult = ResultBinding.bind(clResultView);

      id = R.id.cl_singer;
      View clSingerView = ViewBindings.findChildViewById(rootView, id);
      if (clSingerView == null) {
        break missingId;
      }
      SingerBinding clSinger = SingerBinding.bind(clSingerView);

      // From here the children are kept directly as typed views, with no nested binding.
      id = R.id.iv_stage;
      AppCompatImageView ivStage = ViewBindings.findChildViewById(rootView, id);
      if (ivStage == null) {
        break missingId;
      }

      id = R.id.rv_lyric;
      LyricView rvLyric = ViewBindings.findChildViewById(rootView, id);
      if (rvLyric == null) {
        break missingId;
      }

      id = R.id.svga_stage_singing;
      SVGAImageView svgaStageSinging = ViewBindings.findChildViewById(rootView, id);
      if (svgaStageSinging == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new FragmentEldeViaBinding((ConstraintLayout) rootView, clAlbum, clGrabResultHeadline, clLeaderSing, clMyHealth, clPlayer, clResult, clSinger, ivStage, rvLyric, svgaStageSinging);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when svga_stage_singing is absent, every earlier lookup passed and the message ends
    // with that ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
