/*
 * Binds the layout_car_cutomized_user layout, a ConstraintLayout root holding six required
 * children. They are a container under af_cl, two NetworkImageView instances, an animation view
 * under avatar_frame_svga, an AvatarView and a name text view. The inflate method creates the root
 * unattached, adds it to parent if asked, and passes it to bind. bind walks the ids in a fixed
 * order and throws a NullPointerException naming the first one it cannot find, so the constructor
 * is reached only when every view is present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * ViewBinding for layout_car_cutomized_user
 */
public final class LayoutCarCustomizedUserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The field name frameLayout differs from its id, R.id.af_cl; the view is a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * avatarFrameIv and nameBgIv share the NetworkImageView type and are bound to
   * R.id.avatar_frame_iv and R.id.name_bg_iv respectively.
   */
  @NonNull
  public final NetworkImageView avatarFrameIv;

  /**
   * Bound to R.id.avatar_frame_svga alongside avatarFrameIv; both are required, so the layout must
   * contain both.
   */
  @NonNull
  public final WenextSvgaView avatarFrameSvga;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final NetworkImageView nameBgIv;

  @NonNull
  public final AppCompatTextView nameTv;

  /**
   * Fields are assigned as given; the two NetworkImageView parameters sit apart in the list, but
   * swapping them would still compile.
   */
  public LayoutCarCustomizedUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout frameLayout, @NonNull NetworkImageView avatarFrameIv,
      @NonNull WenextSvgaView avatarFrameSvga, @NonNull AvatarView avatarIv,
      @NonNull NetworkImageView nameBgIv, @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarFrameIv = avatarFrameIv;
    this.avatarFrameSvga = avatarFrameSvga;
    this.avatarIv = avatarIv;
    this.nameBgIv = nameBgIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCarCustomizedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates layout_car_cutomized_user, spelled as here. The inflater itself never attaches the
    // root.
    View root = inflater.inflate(R.layout.layout_car_cutomized_user, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarCustomizedUserBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks here with id still set. If avatar_iv were missing, id would be
    // R.id.avatar_iv, and name_bg_iv and name_tv would not be looked up.
    missingId: {
      id = R.id.af_cl;
      ConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.avatar_frame_iv;
      NetworkImageView avatarFrameIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameIv == null) {
        break missingId;
      }

      id = R.id.avatar_frame_svga;
      WenextSvgaView avatarFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrameSvga == null) {
        break missingId;
      }

      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_bg_iv;
      NetworkImageView nameBgIv = ViewBindings.findChildViewById(rootView, id);
      if (nameBgIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutCarCustomizedUserBinding((ConstraintLayout) rootView, frameLayout,
          avatarFrameIv, avatarFrameSvga, avatarIv, nameBgIv, nameTv);
    }
    // The message carries the resource name of the id that broke out of the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
