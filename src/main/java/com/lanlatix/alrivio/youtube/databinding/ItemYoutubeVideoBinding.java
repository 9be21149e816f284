/*
 * Binds one video row: the cover image, name, duration and selected marker, with a
 * ConstraintLayout root. bind checks the four ids in order and throws with the resource name of
 * the first one missing. inflate with a parent gives the row layout params built for that parent.
 */
package com.lanlatix.alrivio.youtube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_youtube_video: one video of the room's list: its cover, name and length.
 */
public final class ItemYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDuration;

  /**
   * The binding only holds this marker. Nothing here sets its visibility.
   */
  @NonNull
  public final ImageView ivSelected;

  private ItemYoutubeVideoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivCover, @NonNull TextView tvName, @NonNull TextView tvDuration, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.tvDuration = tvDuration;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent and attachToParent false, the root gets layout params built for that parent but
   * is not added to it. This is the form a RecyclerView adapter needs, because the list adds rows
   * itself.
   */
  @NonNull
  public static ItemYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, a break leaves id at the lookup that failed, and the error path
    // below reports it.
    missingId: {
      id = R.id.iv_cover;
      NetworkImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. A layout with any other root type throws
      // ClassCastException.
      return new ItemYoutubeVideoBinding((ConstraintLayout) rootView, ivCover, tvName, tvDuration, ivSelected);
    }
    // getResourceName turns the failed id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
