/*
 * Holds typed references to the five child views of the greedy_lama_headline layout: SVGA
 * background, avatar, title, broadcast text and play button. Both inflate overloads end in bind,
 * which finds each view by id in order and throws NullPointerException for the first absent one.
 * The public constructor and public rootView let callers also assemble or read the binding
 * directly.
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
 * ViewBinding for greedy_lama_headline: the greedy game win strip: background, winner's avatar and name, the win text and the go button.
 */
public final class GreedyLamaHeadlineBinding implements ViewBinding {
  /**
   * Public, and returned by getRoot as well. It is the result of the ConstraintLayout cast in
   * bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up under svga_view, the same id name GlobalHeadlineBinding uses. Each binding searches
   * only below its own root, so the two do not clash.
   */
  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvBroadcast;

  @NonNull
  public final AppCompatTextView btnPlay;

  /**
   * Public, so an instance can be built without bind. Views passed this way skip bind's null
   * checks.
   */
  public GreedyLamaHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaView, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvBroadcast, @NonNull AppCompatTextView btnPlay) {
    this.rootView = rootView;
    this.svgaView = svgaView;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.tvBroadcast = tvBroadcast;
    this.btnPlay = btnPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreedyLamaHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so that the inflater returns the layout root, and adds it to parent by
   * hand only when attachToParent is true, which requires parent to be non-null.
   */
  @NonNull
  public static GreedyLamaHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.greedy_lama_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreedyLamaHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching. After a break, id names the missing view; for
    // example, a missing tv_broadcast leaves id at R.id.tv_broadcast even if btn_play is also
    // missing.
    missingId: {
      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      id = R.id.btn_play;
      AppCompatTextView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. tvTitle, tvBroadcast and btnPlay are all
      // AppCompatTextView, so the compiler would not catch them being swapped.
      return new GreedyLamaHeadlineBinding((ConstraintLayout) rootView, svgaView, ivAvatar, tvTitle, tvBroadcast, btnPlay);
    }
    // Resolves the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
