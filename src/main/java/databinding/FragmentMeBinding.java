/*
 * Collects the nineteen child views of fragment_me that callers need by id into one object: header
 * background, status bar spacer, user info block with avatar, name, id and copy icon, follow and
 * fan counters, event and family entries, and a grouped list. bind walks the ids in a fixed order,
 * stops at the first one not found and throws with its resource name. Only when every lookup
 * succeeds does it cast the root to FrameLayout and build the binding. The inflate overloads only
 * create the tree and delegate to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * Every public field is final and set once from bind, so a binding never changes which views it
 * points at; a new root needs a new bind call.
 */
public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SkinImageView ivTopBg;

  /**
   * Typed as plain View, so any view type with this id passes the lookup, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View vStatusBar;

  @NonNull
  public final LinearLayout vUserInfo;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivGoodId;

  @NonNull
  public final TextView tvShortId;

  /**
   * Held under its concrete WenextSvgaView type rather than View, so its own methods are usable
   * without a cast.
   */
  @NonNull
  public final WenextSvgaView svgaEffectId;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final DotView dotFans;

  @NonNull
  public final ImageView vEventEntry;

  /**
   * lFamilyEntry, lStaticFamilyEntry and dynamicFamilyEntry are three separate lookups, and all
   * three must exist in the layout or bind throws.
   */
  @NonNull
  public final FrameLayout lFamilyEntry;

  @NonNull
  public final FrameLayout lStaticFamilyEntry;

  @NonNull
  public final FrameLayout dynamicFamilyEntry;

  @NonNull
  public final QMUIGroupListView groupListView;

  /**
   * Argument order must match the call in bind. Several parameters share a type (TextView,
   * ImageView, LinearLayout, FrameLayout), so swapping two would still compile but point fields at
   * the wrong views.
   */
  private FragmentMeBinding(@NonNull FrameLayout rootView, @NonNull SkinImageView ivTopBg, @NonNull View vStatusBar, @NonNull LinearLayout vUserInfo, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull ImageView ivGoodId, @NonNull TextView tvShortId, @NonNull WenextSvgaView svgaEffectId, @NonNull ImageView ivCopy, @NonNull LinearLayout llFollow, @NonNull TextView tvFollowNum, @NonNull LinearLayout llFans, @NonNull TextView tvFansNum, @NonNull DotView dotFans, @NonNull ImageView vEventEntry, @NonNull FrameLayout lFamilyEntry, @NonNull FrameLayout lStaticFamilyEntry, @NonNull FrameLayout dynamicFamilyEntry, @NonNull QMUIGroupListView groupListView) {
    this.rootView = rootView;
    this.ivTopBg = ivTopBg;
    this.vStatusBar = vStatusBar;
    this.vUserInfo = vUserInfo;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.ivGoodId = ivGoodId;
    this.tvShortId = tvShortId;
    this.svgaEffectId = svgaEffectId;
    this.ivCopy = ivCopy;
    this.llFollow = llFollow;
    this.tvFollowNum = tvFollowNum;
    this.llFans = llFans;
    this.tvFansNum = tvFansNum;
    this.dotFans = dotFans;
    this.vEventEntry = vEventEntry;
    this.lFamilyEntry = lFamilyEntry;
    this.lStaticFamilyEntry = lStaticFamilyEntry;
    this.dynamicFamilyEntry = dynamicFamilyEntry;
    this.groupListView = groupListView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if given, only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_me, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and throws NullPointerException if parent was
      // null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the failing id in it. For example, if
    // dot_fans is missing, iv_top_bg through tv_fans_num were already found, id is the dot_fans
    // id, and the message names dot_fans.
    missingId: {
      id = R.id.iv_top_bg;
      SkinImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      id = R.id.v_user_info;
      LinearLayout vUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (vUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_good_id;
      ImageView ivGoodId = ViewBindings.findChildViewById(rootView, id);
      if (ivGoodId == null) {
        break missingId;
      }

      id = R.id.tv_short_id;
      TextView tvShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvShortId == null) {
        break missingId;
      }

      id = R.id.svga_effect_id;
      WenextSvgaView svgaEffectId = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffectId == null) {
        break missingId;
      }

      id = R.id.iv_copy;
      ImageView ivCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivCopy == null) {
        break missingId;
      }

      id = R.id.ll_follow;
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.ll_fans;
      LinearLayout llFans = ViewBindings.findChildViewById(rootView, id);
      if (llFans == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.dot_fans;
      DotView dotFans = ViewBindings.findChildViewById(rootView, id);
      if (dotFans == null) {
        break missingId;
      }

      id = R.id.v_event_entry;
      ImageView vEventEntry = ViewBindings.findChildViewById(rootView, id);
      if (vEventEntry == null) {
        break missingId;
      }

      id = R.id.l_family_entry;
      FrameLayout lFamilyEntry = ViewBindings.findChildViewById(rootView, id);
      if (lFamilyEntry == null) {
        break missingId;
      }

      id = R.id.l_static_family_entry;
      FrameLayout lStaticFamilyEntry = ViewBindings.findChildViewById(rootView, id);
      if (lStaticFamilyEntry == null) {
        break missingId;
      }

      id = R.id.dynamic_family_entry;
      FrameLayout dynamicFamilyEntry = ViewBindings.findChildViewById(rootView, id);
      if (dynamicFamilyEntry == null) {
        break missingId;
      }

      id = R.id.group_list_view;
      QMUIGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      // The cast runs only after all nineteen lookups pass; a root that is not a FrameLayout
      // throws ClassCastException.
      return new FragmentMeBinding((FrameLayout) rootView, ivTopBg, vStatusBar, vUserInfo, ivAvatar, tvName, ivGoodId, tvShortId, svgaEffectId, ivCopy, llFollow, tvFollowNum, llFans, tvFansNum, dotFans, vEventEntry, lFamilyEntry, lStaticFamilyEntry, dynamicFamilyEntry, groupListView);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
