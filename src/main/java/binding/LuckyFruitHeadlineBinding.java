/*
 * Binds lucky_fruit_headline, a ConstraintLayout strip with an SVGA animation view, a badge
 * background image, a network avatar and three AppCompatTextViews for the name, the content and a
 * go button. bind finds the six children in that order and builds the holder, throwing on the
 * first id it cannot find. All fields are public and final, including the root.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
 * ViewBinding for lucky_fruit_headline: a game win strip (lucky fruit, slot, teen patti): background, game badge, winner's avatar and name, the win text and the go button.
 */
public final class LuckyFruitHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final ImageView badgeBg;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView btnGo;

  /**
   * Public, unlike the constructors that only bind can reach: code that calls it directly gets no
   * presence check, so the non-null fields rest on the caller.
   */
  public LuckyFruitHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView ivSvga, @NonNull ImageView badgeBg, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.ivSvga = ivSvga;
    this.badgeBg = badgeBg;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvContent = tvContent;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyFruitHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyFruitHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the strip's own root; with attachToParent true
    // that root is then added as the parent's last child.
    View root = inflater.inflate(R.layout.lucky_fruit_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyFruitHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The SVGA view is looked up first, so when several views are absent the message names
      // iv_svga before any other.
      id = R.id.iv_svga;
      SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.badge_bg;
      ImageView badgeBg = ViewBindings.findChildViewById(rootView, id);
      if (badgeBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // tv_name, tv_content and btn_go are all read as AppCompatTextView; a view of another class
      // under one of these ids throws ClassCastException at the assignment.
      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      return new LuckyFruitHeadlineBinding((ConstraintLayout) rootView, ivSvga, badgeBg, ivAvatar, tvName, tvContent, btnGo);
    }
    // Example: with iv_svga, badge_bg and iv_avatar found but tv_name absent, id holds
    // R.id.tv_name and the thrown NullPointerException names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
