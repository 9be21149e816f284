/*
 * Binds an already inflated layout of three avatars, several name and id labels, a title, a close
 * icon, and cancel and confirm buttons, all under a ConstraintLayout root. bind runs fifteen
 * lookups in a fixed order and returns a binding holding the root and every found view. If any
 * lookup comes back null, it stops there and throws a NullPointerException naming that resource
 * id. Callers inflate the layout themselves, since only bind is offered.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.game.GameTextView;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.commonui.widget.AutoMarqueeTextView;

public final class GuardUserInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avAvatarLeft;

  @NonNull
  public final AvatarView avAvatarLeft1;

  @NonNull
  public final AvatarView avAvatarRight1;

  /**
   * guardUserBg is looked up by cl_guard_guard_user_bg and userInfo by cl_user_info. Several field
   * names here do not follow their ids, so match fields to the layout by the ids in bind, not by
   * name.
   */
  @NonNull
  public final ConstraintLayout guardUserBg;

  @NonNull
  public final ConstraintLayout userInfo;

  /**
   * closeIcon is found by iv_close, and guardUserBgIcon by iv_guard_guard_user_bg.
   */
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView guardUserBgIcon;

  /**
   * cancelButton and confirmButton are found by tv_cancel and tv_confirm. The layout must declare
   * GameTextView instances under those ids, because each lookup result is assigned to a
   * GameTextView variable.
   */
  @NonNull
  public final GameTextView cancelButton;

  @NonNull
  public final GameTextView confirmButton;

  @NonNull
  public final AppCompatTextView guardUserText;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvName1;

  @NonNull
  public final AppCompatTextView tvName2;

  /**
   * tvTitle is the one text field typed as an AutoMarqueeTextView; the layout's tv_title must be
   * of that class.
   */
  @NonNull
  public final AutoMarqueeTextView tvTitle;

  /**
   * Parameters follow the field order, and bind passes its sixteen locals positionally, so any
   * reordering must be mirrored in bind's constructor call.
   */
  public GuardUserInfoBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView avAvatarLeft,
      @NonNull AvatarView avAvatarLeft1, @NonNull AvatarView avAvatarRight1,
      @NonNull ConstraintLayout guardUserBg, @NonNull ConstraintLayout userInfo,
      @NonNull AppCompatImageView closeIcon, @NonNull AppCompatImageView guardUserBgIcon,
      @NonNull GameTextView cancelButton, @NonNull GameTextView confirmButton,
      @NonNull AppCompatTextView guardUserText, @NonNull AppCompatTextView tvId,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvName1,
      @NonNull AppCompatTextView tvName2, @NonNull AutoMarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.avAvatarLeft = avAvatarLeft;
    this.avAvatarLeft1 = avAvatarLeft1;
    this.avAvatarRight1 = avAvatarRight1;
    this.guardUserBg = guardUserBg;
    this.userInfo = userInfo;
    this.closeIcon = closeIcon;
    this.guardUserBgIcon = guardUserBgIcon;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.guardUserText = guardUserText;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuardUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // A break jumps to the error path with id still on the lookup that failed. For example, if
    // tv_id and tv_name_2 are both absent, only tv_id is reported, because it is checked earlier.
    missingId: {
      id = R.id.av_avatar_left;
      AvatarView avAvatarLeft = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft == null) {
        break missingId;
      }

      id = R.id.av_avatar_left_1;
      AvatarView avAvatarLeft1 = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarLeft1 == null) {
        break missingId;
      }

      id = R.id.av_avatar_right_1;
      AvatarView avAvatarRight1 = ViewBindings.findChildViewById(rootView, id);
      if (avAvatarRight1 == null) {
        break missingId;
      }

      id = R.id.cl_guard_guard_user_bg;
      ConstraintLayout guardUserBg = ViewBindings.findChildViewById(rootView, id);
      if (guardUserBg == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_guard_guard_user_bg;
      AppCompatImageView guardUserBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardUserBgIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      GameTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      GameTextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_guard_user_text;
      AppCompatTextView guardUserText = ViewBindings.findChildViewById(rootView, id);
      if (guardUserText == null) {
        break missingId;
      }

      id = R.id.tv_id;
      AppCompatTextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name_1;
      AppCompatTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name_2;
      AppCompatTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AutoMarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // fifteen lookups have succeeded.
      return new GuardUserInfoBinding((ConstraintLayout) rootView, avAvatarLeft, avAvatarLeft1,
          avAvatarRight1, guardUserBg, userInfo, closeIcon, guardUserBgIcon, cancelButton,
          confirmButton, guardUserText, tvId, tvName, tvName1, tvName2, tvTitle);
    }
    // getResourceName converts the failing numeric id into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
