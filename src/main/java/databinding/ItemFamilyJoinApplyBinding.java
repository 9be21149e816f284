/*
 * Binds a layout whose LinearLayout root holds eight views: a NetworkImageView, a LevelView, an
 * inner LinearLayout and five TextViews. The constructor and root field are public, so callers can
 * also assemble the binding from views they already hold. The inflate path goes through bind,
 * which resolves every id in order and throws on the first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.level.view.LevelView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_family_join_apply: one application to join: the user, and the owner's answer or the buttons to give it.
 */
public final class ItemFamilyJoinApplyBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot. Both refer to the same view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView tvName;

  /**
   * A view class from the app's level module. bind only locates it and leaves all setup to the
   * caller.
   */
  @NonNull
  public final LevelView levelView;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvStatus;

  /**
   * A LinearLayout, so callers can show or hide it as a whole, or change its children, without a
   * cast.
   */
  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnAgree;

  public ItemFamilyJoinApplyBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView avatarIv, @NonNull TextView tvName, @NonNull LevelView levelView, @NonNull TextView tvId, @NonNull TextView tvStatus, @NonNull LinearLayout llOperate, @NonNull TextView btnReject, @NonNull TextView btnAgree) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.tvName = tvName;
    this.levelView = levelView;
    this.tvId = tvId;
    this.tvStatus = tvStatus;
    this.llOperate = llOperate;
    this.btnReject = btnReject;
    this.btnAgree = btnAgree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach. The root keeps only the layout params set in its own layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyJoinApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that addView below runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.item_family_join_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyJoinApplyBinding bind(@NonNull View rootView) {
    int id;
    // findViewById ignores visibility, so views that are currently hidden are still found and
    // bound. Only a view absent from the layout ends the block.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.level_view;
      // A view of another class under this id throws ClassCastException at this assignment, not
      // the exception below.
      LevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      // All eight lookups returned views at this point. The cast needs the root to be a
      // LinearLayout.
      return new ItemFamilyJoinApplyBinding((LinearLayout) rootView, avatarIv, tvName, levelView, tvId, tvStatus, llOperate, btnReject, btnAgree);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the package:type/entry name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
