/*
 * Holds the theme preview dialog's views: a network image, an SVGA player, a video view and a
 * close button under a FrameLayout root. The inflate overloads create dialog_theme_review and pass
 * the root to bind. bind finds the four views in order, or throws with the name of the first
 * missing one.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of dialog_theme_review.xml.
 */
public final class DialogThemeReviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final SVGAImageView svgaTheme;

  @NonNull
  public final VideoView videoTheme;

  @NonNull
  public final ImageView ivClose;

  /**
   * Private; only bind builds instances, after all four lookups succeeded.
   */
  private DialogThemeReviewBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivTheme, @NonNull SVGAImageView svgaTheme, @NonNull VideoView videoTheme, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.svgaTheme = svgaTheme;
    this.videoTheme = videoTheme;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThemeReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached without parent-based layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThemeReviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root view comes back; the manual addView below covers
    // attaching.
    View root = inflater.inflate(R.layout.dialog_theme_review, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and no parent was given.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThemeReviewBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress; the throw below reads it after a break.
    int id;
    // A missing view breaks out of this block; falling through to the return means all four were
    // found.
    missingId: {
      id = R.id.iv_theme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.svga_theme;
      SVGAImageView svgaTheme = ViewBindings.findChildViewById(rootView, id);
      if (svgaTheme == null) {
        break missingId;
      }

      id = R.id.video_theme;
      VideoView videoTheme = ViewBindings.findChildViewById(rootView, id);
      if (videoTheme == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root must be a FrameLayout, matching getRoot's type.
      return new DialogThemeReviewBinding((FrameLayout) rootView, ivTheme, svgaTheme, videoTheme, ivClose);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
