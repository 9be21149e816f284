/*
 * Holds typed references to the views of the moment_member_info layout: an avatar NetworkImageView
 * with a ScaleSVGAImageView frame, a name text, a vip_level NetworkImageView, an SVGAImageView, an
 * official icon, gender-age and follow texts, and an operation icon. Both inflate methods build
 * the layout and end in bind, and callers with an already inflated root can call bind directly.
 * bind looks up all nine children by id and builds an instance only when every one is found;
 * otherwise it throws, naming the first id that was missing.
 */
package databinding;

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
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MomentMemberInfoBinding implements ViewBinding {
  /**
   * Private, so callers reach the layout's top view only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final ScaleSVGAImageView sivAvatarFrame;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NetworkImageView vipLevel;

  @NonNull
  public final SVGAImageView svgaView;

  @NonNull
  public final ImageView officialIcon;

  @NonNull
  public final TextView genderAge;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ImageView ivOperation;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private MomentMemberInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivAvatar, @NonNull ScaleSVGAImageView sivAvatarFrame, @NonNull TextView nameText, @NonNull NetworkImageView vipLevel, @NonNull SVGAImageView svgaView, @NonNull ImageView officialIcon, @NonNull TextView genderAge, @NonNull TextView tvFollow, @NonNull ImageView ivOperation) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.sivAvatarFrame = sivAvatarFrame;
    this.nameText = nameText;
    this.vipLevel = vipLevel;
    this.svgaView = svgaView;
    this.officialIcon = officialIcon;
    this.genderAge = genderAge;
    this.tvFollow = tvFollow;
    this.ivOperation = ivOperation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container; the caller must add getRoot() itself.
   */
  @NonNull
  public static MomentMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build layout params for the root even when the root is not
   * attached.
   */
  @NonNull
  public static MomentMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; inflate would return the parent if it attached, and bind
    // needs this layout's own root.
    View root = inflater.inflate(R.layout.moment_member_info, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view already inflated from moment_member_info; the root must be a ConstraintLayout or
   * the cast at the end throws ClassCastException.
   */
  @NonNull
  public static MomentMemberInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names exactly the view that was not
    // found.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the exception;
    // lookups run in field order, so if name_text and tv_follow were both absent, only name_text
    // is reported.
    missingId: {
      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.siv_avatar_frame;
      ScaleSVGAImageView sivAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (sivAvatarFrame == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.vip_level;
      NetworkImageView vipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vipLevel == null) {
        break missingId;
      }

      id = R.id.svga_view;
      SVGAImageView svgaView = ViewBindings.findChildViewById(rootView, id);
      if (svgaView == null) {
        break missingId;
      }

      id = R.id.official_icon;
      ImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.gender_age;
      TextView genderAge = ViewBindings.findChildViewById(rootView, id);
      if (genderAge == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.iv_operation;
      ImageView ivOperation = ViewBindings.findChildViewById(rootView, id);
      if (ivOperation == null) {
        break missingId;
      }

      return new MomentMemberInfoBinding((ConstraintLayout) rootView, ivAvatar, sivAvatarFrame, nameText, vipLevel, svgaView, officialIcon, genderAge, tvFollow, ivOperation);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
