/*
 * Binds a tag editor layout whose LinearLayout root holds a close image, a tip text, a selection
 * count text, a container for tag classes and a confirm text. The inflate overloads create the
 * root detached, optionally add it to parent, and call bind. bind checks five ids in a fixed order
 * and fails on the first one absent, naming it in a NullPointerException; all five must exist for
 * a binding to be made.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the own tags editor: close, the tip, the selected count, the tag classes and confirm.
 */
public final class FragmentUserTagsEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvSelectCount;

  /**
   * A LinearLayout found by id, distinct from the root even though both share the type.
   */
  @NonNull
  public final LinearLayout llTagClasses;

  @NonNull
  public final TextView btnConfirm;

  private FragmentUserTagsEditBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvTip, @NonNull TextView tvSelectCount, @NonNull LinearLayout llTagClasses, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.tvSelectCount = tvSelectCount;
    this.llTagClasses = llTagClasses;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserTagsEditBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned on its own and keeps no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserTagsEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_tags_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserTagsEditBinding bind(@NonNull View rootView) {
    int id;
    // The order of the checks below decides which id the error names: if both tv_tip and
    // btn_confirm are missing, the message names tv_tip, since the break happens there first.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_select_count;
      TextView tvSelectCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCount == null) {
        break missingId;
      }

      id = R.id.ll_tag_classes;
      LinearLayout llTagClasses = ViewBindings.findChildViewById(rootView, id);
      if (llTagClasses == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new FragmentUserTagsEditBinding((LinearLayout) rootView, ivClose, tvTip, tvSelectCount, llTagClasses, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
