/*
 * Turns the inflated theme_item layout into eleven typed child views under a ConstraintLayout
 * root. inflate creates the tile and passes it to bind, which resolves the children in a fixed
 * order, ivTheme through levelView, inside a labelled block. The first lookup that comes back null
 * breaks out, and the id set just before it becomes a resource name in the thrown
 * NullPointerException. A binding from bind is therefore never built with a missing child. The ids
 * here are camelCase, so each R.id constant matches its field name.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lanlatix.alrivio.module.level.view.UserLevelView;
import com.lanlatix.frame.image.view.NetworkImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for theme_item: one theme tile of the room theme grid with its status, time left,
 * level and buttons.
 */
public final class ThemeItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A NetworkImageView rather than a plain ImageView, unlike the four image slots after it.
   */
  @NonNull
  public final NetworkImageView ivTheme;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivTimeIcon;

  /**
   * tvDays and tvDaysUnit are two separate TextViews, so their texts are set independently.
   */
  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView tvDaysUnit;

  @NonNull
  public final TextView tvApprovalStatus;

  /**
   * Found by its own id like any leaf view; bind does not check where tvUseStatus sits relative to
   * it.
   */
  @NonNull
  public final ConstraintLayout clUseStatus;

  @NonNull
  public final TextView tvUseStatus;

  /**
   * Typed as UserLevelView, so the view found under levelView must be that class or a subtype, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final UserLevelView levelView;

  /**
   * Public, and it assigns the twelve arguments without checks; only bind verifies the lookups.
   */
  public ThemeItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivTheme, @NonNull ImageView ivLock, @NonNull ImageView ivDelete, @NonNull ImageView ivPreview, @NonNull ImageView ivTimeIcon, @NonNull TextView tvDays, @NonNull TextView tvDaysUnit, @NonNull TextView tvApprovalStatus, @NonNull ConstraintLayout clUseStatus, @NonNull TextView tvUseStatus, @NonNull UserLevelView levelView) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.ivLock = ivLock;
    this.ivDelete = ivDelete;
    this.ivPreview = ivPreview;
    this.ivTimeIcon = ivTimeIcon;
    this.tvDays = tvDays;
    this.tvDaysUnit = tvDaysUnit;
    this.tvApprovalStatus = tvApprovalStatus;
    this.clUseStatus = clUseStatus;
    this.tvUseStatus = tvUseStatus;
    this.levelView = levelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned root as the tile itself. Attaching happens below when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, looks the view up under the root and breaks out on null. The order
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.ivTheme;
      NetworkImageView ivTheme = ViewBindings.findChildViewById(rootView, id);
      if (ivTheme == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivTimeIcon;
      ImageView ivTimeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTimeIcon == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvDaysUnit;
      TextView tvDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysUnit == null) {
        break missingId;
      }

      id = R.id.tvApprovalStatus;
      TextView tvApprovalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvApprovalStatus == null) {
        break missingId;
      }

      id = R.id.clUseStatus;
      ConstraintLayout clUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (clUseStatus == null) {
        break missingId;
      }

      id = R.id.tvUseStatus;
      TextView tvUseStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvUseStatus == null) {
        break missingId;
      }

      id = R.id.levelView;
      UserLevelView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      // All eleven children were found; casting the root throws if theme_item's root is not a
      // ConstraintLayout.
      return new ThemeItemBinding((ConstraintLayout) rootView, ivTheme, ivLock, ivDelete, ivPreview, ivTimeIcon, tvDays, tvDaysUnit, tvApprovalStatus, clUseStatus, tvUseStatus, levelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
