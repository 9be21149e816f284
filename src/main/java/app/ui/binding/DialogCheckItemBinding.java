/*
 * Wraps the check item layout in a holder with its root ConstraintLayout, a check image and an
 * item name text. inflate builds the tree and passes it to bind, which finds both children by id
 * and either returns the holder or throws, naming the child that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * View binding for the layout_dialog_check_item layout.
 */
public final class DialogCheckItemBinding implements ViewBinding {
  /**
   * Root of the item; bind casts the view it receives to ConstraintLayout, so a different root
   * type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatTextView tvItemName;

  public DialogCheckItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatTextView tvItemName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCheckItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that parent only supplies layout params; attaching happens below
    // when asked for, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_dialog_check_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckItemBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so the error names the missing child.
    int id;
    missingId: {
      id = R.id.iv_check;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // Checked only if iv_check was found, so when both are missing only iv_check is reported.
      id = R.id.tv_item_name;
      AppCompatTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      return new DialogCheckItemBinding((ConstraintLayout) rootView, ivCheck, tvItemName);
    }
    // For example, if tv_item_name is absent, id holds R.id.tv_item_name and the message ends with
    // its full resource name, of the form package:id/tv_item_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
