/*
 * Binds the constellation picker layout, which holds cancel and confirm text views and a
 * Wheel3DView under a LinearLayout root. inflate builds the view tree without attaching it. bind
 * then looks up the three children in the order cancel, confirm, wheel and returns a binding only
 * when all exist; otherwise it throws a NullPointerException naming the first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.alrivio.commonui.widget.wheel.Wheel3DView;

/**
 * Binding for the constellation picker sheet: one wheel with cancel and confirm.
 */
public final class DialogSelectConstellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Wheel3DView comes from the app's common UI widget package; the binding keeps the reference and
   * sets no items or selection on it.
   */
  @NonNull
  public final Wheel3DView wheelView;

  private DialogSelectConstellationBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull Wheel3DView wheelView) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectConstellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Because attach is false, the inflated root is returned instead of the parent, which is what
    // lets bind cast it to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_select_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectConstellationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.wheel_view;
      Wheel3DView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed, so no field of the returned binding is null.
      return new DialogSelectConstellationBinding((LinearLayout) rootView, btnCancel, btnConfirm, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
