/*
 * Holds typed references to the six child views of the greedy_pro_headline layout: SVGA
 * background, avatar, name, icon, content text and go button. inflate creates the layout and
 * passes its root to bind. bind resolves each id in turn, returns a new instance when all six are
 * found, and otherwise throws NullPointerException naming the first missing one. The constructor
 * and rootView are public, so the binding can also be assembled from views that were obtained
 * elsewhere.
 */
package databinding;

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
 * ViewBinding for greedy_pro_headline: the greedy pro win strip: background, winner's avatar and name, game icon, the win text and the go button.
 */
public final class GreedyProHeadlineBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot. bind fills it by casting to ConstraintLayout, so another
   * root type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * SVGA view under iv_svga, a different id from the svga_view used by the other headline
   * bindings.
   */
  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * A plain ImageView, unlike ivAvatar, which is a NetworkImageView, so only ImageView methods
   * apply to it without a cast.
   */
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatTextView btnGo;

  /**
   * Public, so callers can build an instance without bind, and then no null check is made on the
   * arguments.
   */
  public GreedyProHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView ivSvga, @NonNull NetworkImageView ivAvatar, @NonNull AppCompatTextView tvName, @NonNull ImageView ivIcon, @NonNull AppCompatTextView tvContent, @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.ivSvga = ivSvga;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GreedyProHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached so the inflater returns it instead of parent. It is attached
   * afterwards only when requested, which then requires a non-null parent.
   */
  @NonNull
  public static GreedyProHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.greedy_pro_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GreedyProHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is iv_svga, iv_avatar, tv_name, iv_icon, tv_content, btn_go. The first null
    // breaks out with id still pointing at that view.
    missingId: {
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

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      // Runs only when all six views were found. tvName, tvContent and btnGo share a type, so
      // their order here must match the constructor by hand.
      return new GreedyProHeadlineBinding((ConstraintLayout) rootView, ivSvga, ivAvatar, tvName, ivIcon, tvContent, btnGo);
    }
    // Turns the failing id into a resource name, for example one ending in id/btn_go, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
