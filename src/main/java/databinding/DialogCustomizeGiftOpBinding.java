/*
 * Holds typed references to the views of the dialog_customize_gift_op layout so callers skip
 * repeated id lookups. Either inflate overload creates the layout and hands its root to bind,
 * which finds six child views by id and builds the binding. bind can also be called on a view tree
 * inflated elsewhere. The fields are final and set once in the private constructor, so a binding
 * keeps pointing at the views it was first bound to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the custom gift dialog: the modify price or the renewal offers, with confirm and
 * cancel.
 */
public final class DialogCustomizeGiftOpBinding implements ViewBinding {
  /**
   * The layout's root, typed as LinearLayout because bind casts the given root to that type;
   * getRoot returns this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clModify;

  @NonNull
  public final ConstraintLayout clPostpone;

  @NonNull
  public final RecyclerView rvRenewal;

  @NonNull
  public final TextView tvPrice;

  private DialogCustomizeGiftOpBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm, @NonNull ConstraintLayout clModify, @NonNull ConstraintLayout clPostpone, @NonNull RecyclerView rvRenewal, @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.clModify = clModify;
    this.clPostpone = clPostpone;
    this.rvRenewal = rvRenewal;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomizeGiftOpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomizeGiftOpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters from the parent's
    // type while leaving the view unattached; the explicit addView then attaches it only when
    // asked, so one path serves both cases.
    View root = inflater.inflate(R.layout.dialog_customize_gift_op, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomizeGiftOpBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is not found the break leaves id
    // holding the first missing one for the code after the block; a full pass returns from inside
    // the block and never reaches the throw.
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

      id = R.id.cl_modify;
      ConstraintLayout clModify = ViewBindings.findChildViewById(rootView, id);
      if (clModify == null) {
        break missingId;
      }

      id = R.id.cl_postpone;
      ConstraintLayout clPostpone = ViewBindings.findChildViewById(rootView, id);
      if (clPostpone == null) {
        break missingId;
      }

      id = R.id.rv_renewal;
      RecyclerView rvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (rvRenewal == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      return new DialogCustomizeGiftOpBinding((LinearLayout) rootView, btnCancel, btnConfirm, clModify, clPostpone, rvRenewal, tvPrice);
    }
    // getResourceName turns the int id into its full resource name, so if cl_modify is absent the
    // message ends in id/cl_modify rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
