/*
 * Binds the manual add guide layout, which exposes only its root and no child views. bind does no
 * lookups, so it can never report a missing view; it only casts.
 */
package com.lanlatix.alrivio.youtube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for layout_youtube_manual_add_guide: the guide to adding a video by its link, shown while the room has no videos.
 */
public final class LayoutYoutubeManualAddGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutYoutubeManualAddGuideBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutYoutubeManualAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutYoutubeManualAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, since the detached root is added to it here.
    View root = inflater.inflate(R.layout.layout_youtube_manual_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutYoutubeManualAddGuideBinding bind(@NonNull View rootView) {
    // A view that is not a LinearLayout throws ClassCastException here. This also applies when
    // FragmentVideoListBinding binds its included guide.
    return new LayoutYoutubeManualAddGuideBinding((LinearLayout) rootView);
  }
}
