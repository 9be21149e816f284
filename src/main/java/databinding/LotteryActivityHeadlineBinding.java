/*
 * Binds the lottery_activity_headline layout: a ConstraintLayout root with an SVGAImageView, a
 * NetworkImageView, an AppCompatTextView, a ShimmerFrameLayout and a second AppCompatTextView. The
 * inflate overloads create the tree and pass its root to bind, which finds the five children in
 * order and returns a binding only when all are present. The constructor can also be called
 * directly with views from elsewhere, and then no lookups are made.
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
import com.lanlatix.frame.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for lottery_activity_headline: the lottery activity strip: background, winner's avatar and name, and the go button under a shimmer.
 */
public final class LotteryActivityHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final AppCompatTextView btnGo;

  public LotteryActivityHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView ivSvga, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvTitle, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.ivSvga = ivSvga;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.shimmerLayout = shimmerLayout;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LotteryActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LotteryActivityHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root, which bind needs; the parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.lottery_activity_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LotteryActivityHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_svga, iv_avatar, tv_title, shimmer_layout, btn_go. The first
      // absent one is named in the exception, and the later ones are not searched.
      id = R.id.iv_svga;
      SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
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

      // findChildViewById searches the whole subtree below the root. shimmer_layout and btn_go are
      // therefore found whether btn_go sits inside the shimmer container or beside it.
      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new LotteryActivityHeadlineBinding((ConstraintLayout) rootView, ivSvga, ivAvatar, tvTitle, shimmerLayout, btnGo);
    }
    // id still holds the failed lookup's id, which is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
