/*
 * Holds typed references to the eight child views of the global_headline layout, from the SVGA
 * background to the play button. The two inflate overloads end in bind, which looks up each view
 * by id in a fixed order and throws NullPointerException for the first absent one. Unlike some
 * sibling bindings, the constructor and rootView are public, so an instance can also be built from
 * views that were obtained another way.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for global_headline: a global broadcast strip with its animated background, the user's avatar (and flag), name and text, an icon and a button on the right.
 */
public final class GlobalHeadlineBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot. bind fills it by
   * casting its argument to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An SVGAImageView found under svga_view. The same id name is also used by
   * GreedyLamaHeadlineBinding, but each lookup is limited to its own root.
   */
  @NonNull
  public final SVGAImageView svgaView;

  /**
   * A nested ConstraintLayout, separate from rootView. Because findChildViewById searches all
   * descendants, the avatar and flag are still looked up directly from rootView, wherever they sit
   * in the tree.
   */
  @NonNull
  public final ConstraintLayout clLeftContent;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final NetworkImageView ivNationalFlag;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvBroadcast;

  @NonNull
  public final NetworkImageView ivRightIcon;

  @NonNull
  public final AppCompatTextView btnPlay;

  public GlobalHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaView, @NonNull ConstraintLayout clLeftContent, @NonNull NetworkImageView ivAvatar, @NonNull NetworkImageView ivNationalFlag, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvBroadcast, @NonNull NetworkImageView ivRightIcon, @NonNull AppCompatTextView btnPlay) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.clLeftContent = clLeftContent;
    this.ivAvatar = ivAvatar;
    this.ivNationalFlag = ivNationalFlag;
    this.tvTitle = tvTitle;
    this.tvBroadcast = tvBroadcast;
    this.ivRightIcon = ivRightIcon;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so that the inflater returns the layout root and not parent. It then
   * attaches the root manually when requested, which needs a non-null parent.
   */
  @NonNull
  public static GlobalHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.global_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GlobalHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // id changes before every lookup, so a break leaves it at the first missing view in the order
    // svga_view, cl_left_content, iv_avatar, iv_national_flag, tv_title, tv_broadcast,
    // iv_right_icon, btn_play.
    missingId: {
      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.cl_left_content;
      ConstraintLayout clLeftContent = ViewBindings.findChildViewById(rootView, id);
      if (clLeftContent == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_national_flag;
      NetworkImageView ivNationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivNationalFlag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_broadcast;
      AppCompatTextView tvBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvBroadcast == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      NetworkImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded. The argument order must match the
      // constructor, and since the three AppCompatTextView arguments share a type, swapping them
      // would go unnoticed by the compiler.
      return new GlobalHeadlineBinding((ConstraintLayout) rootView, svgaView, clLeftContent, ivAvatar, ivNationalFlag, tvTitle, tvBroadcast, ivRightIcon, btnPlay);
    }
    // Reports the failing id by its resource name, for example one ending in id/iv_national_flag.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
