/*
 * Binds layout_room_customize_gift_header_bar, a ConstraintLayout with an action LinearLayout, an
 * edit text view, an icon, an action text and a tip text. inflate builds it and passes it to bind.
 * bind resolves five ids and returns a binding only if all are found; otherwise it fails on the
 * first absent one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * One custom gift slot: its icon, the status tip, and the edit and set/postpone actions.
 */
public final class LayoutRoomCustomizeGiftHeaderBarBinding implements ViewBinding {
  /**
   * Private and reachable through getRoot, which is typed ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The action container and tvAction are separate fields, so a caller can address either the
   * container or its text.
   */
  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Typed AppCompatTextView, so any click handling is set on it by the caller as on any view.
   */
  @NonNull
  public final AppCompatTextView btnEdit;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvAction;

  @NonNull
  public final AppCompatTextView tvTip;

  private LayoutRoomCustomizeGiftHeaderBarBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout actionLayout, @NonNull AppCompatTextView btnEdit, @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvAction, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnEdit = btnEdit;
    this.ivIcon = ivIcon;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomCustomizeGiftHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomCustomizeGiftHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes only layout params at this point. The optional attach happens next and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_room_customize_gift_header_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomCustomizeGiftHeaderBarBinding bind(@NonNull View rootView) {
    int id;
    // The order is action_layout, btn_edit, iv_icon, tv_action, tv_tip. If tv_action is missing,
    // the first three are found, the break leaves id as R.id.tv_action, and the error names that
    // view.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      AppCompatTextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // The cast applies to the root given to bind; a root of another type throws
      // ClassCastException after all five lookups have passed.
      return new LayoutRoomCustomizeGiftHeaderBarBinding((ConstraintLayout) rootView, actionLayout, btnEdit, ivIcon, tvAction, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
