/*
 * Binds the member_detail_info layout to sixteen typed fields, one for each child view. Both
 * inflate overloads create the row and pass its root to bind. bind looks up the sixteen ids in the
 * same order the fields are declared. If any lookup returns null, bind stops and throws with that
 * view's full name. Otherwise it builds the binding through a public constructor that takes the
 * root first and then the views in the same order. The binding keeps no state beyond these fixed
 * references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyLogoView;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.alrivio.module.medal.view.MedalProfileView;
import com.lanlatix.alrivio.profile.view.ActivityTagProfileView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for member_detail_info: one member row of the room's online list: avatar, name, level, badges, role and the report and kick buttons.
 */
public final class MemberDetailInfoBinding implements ViewBinding {
  /**
   * Public, so callers can reach the root directly as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A NetworkImageView separate from avatar, looked up by the id ivBg.
   */
  @NonNull
  public final NetworkImageView ivBg;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final NetworkImageView avatar;

  /**
   * Typed as AppCompatTextView, so the layout must declare that class or a subclass of it for this
   * field.
   */
  @NonNull
  public final AppCompatTextView name;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final LevelView levelView;

  /**
   * Another NetworkImageView, bound from the id vSVipLevel. The binding only holds the reference
   * and does not load any image.
   */
  @NonNull
  public final NetworkImageView vSVipLevel;

  @NonNull
  public final ImageView ivRoomRole;

  @NonNull
  public final ImageView officialIcon;

  @NonNull
  public final ImageView highPotentialIcon;

  @NonNull
  public final ImageView currencySellerIcon;

  /**
   * Several fields use the app's own view classes (FamilyLogoView, ActivityTagProfileView,
   * MedalProfileView, LevelView). The views in the layout must be of these types or subclasses of
   * them.
   */
  @NonNull
  public final FamilyLogoView familyLogoView;

  @NonNull
  public final ActivityTagProfileView activityLabel;

  @NonNull
  public final MedalProfileView vMedalProfile;

  @NonNull
  public final ImageView reportButton;

  @NonNull
  public final ImageView kickOut;

  /**
   * Public, with seventeen parameters in the same order bind uses. Many of them are ImageViews, so
   * two of them passed in swapped order would still compile.
   */
  public MemberDetailInfoBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivBg, @NonNull ConstraintLayout contentContainer, @NonNull NetworkImageView avatar, @NonNull AppCompatTextView name, @NonNull ImageView genderIcon, @NonNull LevelView levelView, @NonNull NetworkImageView vSVipLevel, @NonNull ImageView ivRoomRole, @NonNull ImageView officialIcon, @NonNull ImageView highPotentialIcon, @NonNull ImageView currencySellerIcon, @NonNull FamilyLogoView familyLogoView, @NonNull ActivityTagProfileView activityLabel, @NonNull MedalProfileView vMedalProfile, @NonNull ImageView reportButton, @NonNull ImageView kickOut) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.contentContainer = contentContainer;
    this.avatar = avatar;
    this.name = name;
    this.genderIcon = genderIcon;
    this.levelView = levelView;
    this.vSVipLevel = vSVipLevel;
    this.ivRoomRole = ivRoomRole;
    this.officialIcon = officialIcon;
    this.highPotentialIcon = highPotentialIcon;
    this.currencySellerIcon = currencySellerIcon;
    this.familyLogoView = familyLogoView;
    this.activityLabel = activityLabel;
    this.vMedalProfile = vMedalProfile;
    this.reportButton = reportButton;
    this.kickOut = kickOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from parent without attaching. attachToParent true then
    // calls parent.addView, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.member_detail_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDetailInfoBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen lookups write id first. If only kickOut is missing, fifteen lookups succeed, id
    // ends as R.id.kickOut, and the exception names that view.
    missingId: {
      // The ids here are camelCase and match the field names exactly, unlike the snake_case ids in
      // the other bindings.
      id = R.id.ivBg;
      NetworkImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      AppCompatTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.genderIcon;
      ImageView genderIcon = ViewBindings.findChildViewById(rootView, id);
      if (genderIcon == null) {
        break missingId;
      }

      id = R.id.levelView;
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.vSVipLevel;
      NetworkImageView vSVipLevel = ViewBindings.findChildViewById(rootView, id);
      if (vSVipLevel == null) {
        break missingId;
      }

      id = R.id.ivRoomRole;
      ImageView ivRoomRole = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomRole == null) {
        break missingId;
      }

      id = R.id.officialIcon;
      ImageView officialIcon = ViewBindings.findChildViewById(rootView, id);
      if (officialIcon == null) {
        break missingId;
      }

      id = R.id.highPotentialIcon;
      ImageView highPotentialIcon = ViewBindings.findChildViewById(rootView, id);
      if (highPotentialIcon == null) {
        break missingId;
      }

      id = R.id.currencySellerIcon;
      ImageView currencySellerIcon = ViewBindings.findChildViewById(rootView, id);
      if (currencySellerIcon == null) {
        break missingId;
      }

      id = R.id.familyLogoView;
      FamilyLogoView familyLogoView = ViewBindings.findChildViewById(rootView, id);
      if (familyLogoView == null) {
        break missingId;
      }

      id = R.id.activityLabel;
      ActivityTagProfileView activityLabel = ViewBindings.findChildViewById(rootView, id);
      if (activityLabel == null) {
        break missingId;
      }

      id = R.id.vMedalProfile;
      MedalProfileView vMedalProfile = ViewBindings.findChildViewById(rootView, id);
      if (vMedalProfile == null) {
        break missingId;
      }

      id = R.id.reportButton;
      ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.kickOut;
      ImageView kickOut = ViewBindings.findChildViewById(rootView, id);
      if (kickOut == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs only after every child has been found.
      return new MemberDetailInfoBinding((ConstraintLayout) rootView, ivBg, contentContainer, avatar, name, genderIcon, levelView, vSVipLevel, ivRoomRole, officialIcon, highPotentialIcon, currencySellerIcon, familyLogoView, activityLabel, vMedalProfile, reportButton, kickOut);
    }
    // The message comes from getResourceName, so it shows the package and the view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
