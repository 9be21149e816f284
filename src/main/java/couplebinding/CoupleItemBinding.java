/*
 * Binds item_couple_card, the profile couple card, to its 17 child views: bgIv and svgaBg, the two
 * avatars and names, coupleAvatarFrame and coupleClickArea, onlineIv, timeTv and dayTv, groupExp,
 * the coupleLevelSfl block with its level text and icon, ivGradeTop and the ScaleSVGAImageView
 * effectView. bind finds every child by id in a fixed order and builds the binding only when all
 * of them are present. inflate just creates the layout and passes it to bind.
 */
package couplebinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.commonui.imageview.ScaleSVGAImageView;
import com.lanlatix.frame.commonui.shimmer.ShimmerFrameLayout;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_couple_card: the couple card of a profile: the user and the partner, their days together, experience and level.
 */
public final class CoupleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final NetworkImageView bgIv;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final NetworkImageView avatarMyselfIv;

  @NonNull
  public final TextView myselfNameTv;

  @NonNull
  public final NetworkImageView avatarCoupleIv;

  /**
   * Held as a plain View, so any view type with the couple_avatar_frame id binds here, and callers
   * get only View methods on it.
   */
  @NonNull
  public final View coupleAvatarFrame;

  @NonNull
  public final TextView coupleNameTv;

  /**
   * Also a plain View, so the layout may use any view type for couple_click_area; only View
   * methods such as click listeners are reachable through this field.
   */
  @NonNull
  public final View coupleClickArea;

  @NonNull
  public final NetworkImageView onlineIv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView dayTv;

  @NonNull
  public final LinearLayout groupExp;

  @NonNull
  public final ShimmerFrameLayout coupleLevelSfl;

  @NonNull
  public final TextView coupleLevelTv;

  @NonNull
  public final NetworkImageView coupleLevelIv;

  @NonNull
  public final NetworkImageView ivGradeTop;

  @NonNull
  public final ScaleSVGAImageView effectView;

  /**
   * Takes the root and the 17 children in the same order bind finds them. The constructor checks
   * nothing itself, so direct callers are responsible for passing views from one card.
   */
  public CoupleItemBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView bgIv, @NonNull SVGAImageView svgaBg, @NonNull NetworkImageView avatarMyselfIv, @NonNull TextView myselfNameTv, @NonNull NetworkImageView avatarCoupleIv, @NonNull View coupleAvatarFrame, @NonNull TextView coupleNameTv, @NonNull View coupleClickArea, @NonNull NetworkImageView onlineIv, @NonNull TextView timeTv, @NonNull TextView dayTv, @NonNull LinearLayout groupExp, @NonNull ShimmerFrameLayout coupleLevelSfl, @NonNull TextView coupleLevelTv, @NonNull NetworkImageView coupleLevelIv, @NonNull NetworkImageView ivGradeTop, @NonNull ScaleSVGAImageView effectView) {
    this.rootView = rootView;
    this.bgIv = bgIv;
    this.svgaBg = svgaBg;
    this.avatarMyselfIv = avatarMyselfIv;
    this.myselfNameTv = myselfNameTv;
    this.avatarCoupleIv = avatarCoupleIv;
    this.coupleAvatarFrame = coupleAvatarFrame;
    this.coupleNameTv = coupleNameTv;
    this.coupleClickArea = coupleClickArea;
    this.onlineIv = onlineIv;
    this.timeTv = timeTv;
    this.dayTv = dayTv;
    this.groupExp = groupExp;
    this.coupleLevelSfl = coupleLevelSfl;
    this.coupleLevelTv = coupleLevelTv;
    this.coupleLevelIv = coupleLevelIv;
    this.ivGradeTop = ivGradeTop;
    this.effectView = effectView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for LayoutParams and is never attached during
   * inflation. With attachToParent true, the root is added afterwards, which needs a non-null
   * parent.
   */
  @NonNull
  public static CoupleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_couple_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails fast: the first id whose view cannot be found below rootView stops the search, and the
   * children after it in the order are not looked up.
   */
  @NonNull
  public static CoupleItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the failing one. For example,
    // if bg_iv through couple_name_tv are found and couple_click_area is not, the message names
    // couple_click_area.
    missingId: {
      id = R.id.bg_iv;
      NetworkImageView bgIv = ViewBindings.findChildViewById(rootView, id);
      if (bgIv == null) {
        break missingId;
      }

      id = R.id.svga_bg;
      SVGAImageView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.avatar_myself_iv;
      NetworkImageView avatarMyselfIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarMyselfIv == null) {
        break missingId;
      }

      id = R.id.myself_name_tv;
      TextView myselfNameTv = ViewBindings.findChildViewById(rootView, id);
      if (myselfNameTv == null) {
        break missingId;
      }

      id = R.id.avatar_couple_iv;
      NetworkImageView avatarCoupleIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarCoupleIv == null) {
        break missingId;
      }

      id = R.id.couple_avatar_frame;
      // The untyped View lookup accepts any view with this id. For the typed lookups around it, a
      // found view of the wrong class fails with a ClassCastException at the assignment.
      View coupleAvatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (coupleAvatarFrame == null) {
        break missingId;
      }

      id = R.id.couple_name_tv;
      TextView coupleNameTv = ViewBindings.findChildViewById(rootView, id);
      if (coupleNameTv == null) {
        break missingId;
      }

      id = R.id.couple_click_area;
      View coupleClickArea = ViewBindings.findChildViewById(rootView, id);
      if (coupleClickArea == null) {
        break missingId;
      }

      id = R.id.online_iv;
      NetworkImageView onlineIv = ViewBindings.findChildViewById(rootView, id);
      if (onlineIv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.day_tv;
      TextView dayTv = ViewBindings.findChildViewById(rootView, id);
      if (dayTv == null) {
        break missingId;
      }

      id = R.id.group_exp;
      LinearLayout groupExp = ViewBindings.findChildViewById(rootView, id);
      if (groupExp == null) {
        break missingId;
      }

      id = R.id.couple_level_sfl;
      ShimmerFrameLayout coupleLevelSfl = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelSfl == null) {
        break missingId;
      }

      id = R.id.couple_level_tv;
      TextView coupleLevelTv = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelTv == null) {
        break missingId;
      }

      id = R.id.couple_level_iv;
      NetworkImageView coupleLevelIv = ViewBindings.findChildViewById(rootView, id);
      if (coupleLevelIv == null) {
        break missingId;
      }

      id = R.id.iv_grade_top;
      NetworkImageView ivGradeTop = ViewBindings.findChildViewById(rootView, id);
      if (ivGradeTop == null) {
        break missingId;
      }

      id = R.id.effect_view;
      ScaleSVGAImageView effectView = ViewBindings.findChildViewById(rootView, id);
      if (effectView == null) {
        break missingId;
      }

      // Reached only after all 17 lookups succeed. The root itself is cast to FrameLayout here, so
      // a layout with a different root type fails at this point.
      return new CoupleItemBinding((FrameLayout) rootView, bgIv, svgaBg, avatarMyselfIv, myselfNameTv, avatarCoupleIv, coupleAvatarFrame, coupleNameTv, coupleClickArea, onlineIv, timeTv, dayTv, groupExp, coupleLevelSfl, coupleLevelTv, coupleLevelIv, ivGradeTop, effectView);
    }
    // Only the failing id's name goes into the message; views later in the order are not reported
    // even if they are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
