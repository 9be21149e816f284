/*
 * Holds typed references to the views of a cancel row. bind takes a root that is already inflated,
 * looks up the button, the line view and the item container by ID, and stores them with the root
 * in final fields. There is no inflate method, so callers inflate the layout themselves and then
 * call bind. The root must be a ConstraintLayout, or the cast at the end of bind fails.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class CancelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llItem;

  public CancelItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull View line1, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.line1 = line1;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in the order btn_cancel, line1, ll_item, so when several children are missing, the
   * first one in that order is the one reported.
   */
  @NonNull
  public static CancelItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_item;
      LinearLayout llItem = ViewBindings.findChildViewById(rootView, id);
      if (llItem == null) {
        break missingId;
      }

      return new CancelItemBinding((ConstraintLayout) rootView, btnCancel, line1, llItem);
    }
    // id still holds the ID of the lookup that returned null, so the message names the missing
    // child rather than the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
