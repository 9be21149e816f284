/*
 * Gives typed access to the dialog_moment_operation layout: a FrameLayout root, four TextViews and
 * a close control. inflate builds the tree and calls bind, which looks up tv_sticky, tv_delete,
 * tv_report and btn_cancel in that order. bind throws, naming the first one missing, or builds the
 * instance. The close control is not looked up at all; it is the root itself.
 */
package wc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class DialogMomentOperationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so anything set on it, such as a click listener, applies to
   * the whole root.
   */
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final TextView tvSticky;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView btnCancel;

  private DialogMomentOperationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout btnClose,
      @NonNull TextView tvSticky, @NonNull TextView tvDelete, @NonNull TextView tvReport,
      @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvSticky = tvSticky;
    this.tvDelete = tvDelete;
    this.tvReport = tvReport;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMomentOperationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMomentOperationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView attaches the root when attachToParent is
    // true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_moment_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMomentOperationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_sticky;
      TextView tvSticky = ViewBindings.findChildViewById(rootView, id);
      if (tvSticky == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The root is cast and used as btnClose, so the root must be a FrameLayout or
      // ClassCastException is thrown.
      FrameLayout btnClose = (FrameLayout) rootView;
      return new DialogMomentOperationBinding((FrameLayout) rootView, btnClose, tvSticky, tvDelete,
          tvReport, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
