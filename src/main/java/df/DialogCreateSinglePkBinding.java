/*
 * Gives typed access to the single-PK creation sheet's duration container, records button and
 * confirm button, so callers need no lookups by id. Each inflate overload inflates the layout
 * without attaching it, adds it to the parent by hand only when asked, and then hands the root to
 * bind. bind looks up the three required children in order and builds the binding only when all
 * are found; otherwise it throws, naming the first missing one.
 */
package df;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the bottom sheet that starts a single PK: the duration options, the records button and the button going on to the invite list.
 */
public final class DialogCreateSinglePkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmBtn;

  @NonNull
  public final AppCompatTextView recordBtn;

  @NonNull
  public final LinearLayout timeContainer;

  private DialogCreateSinglePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmBtn,
      @NonNull AppCompatTextView recordBtn,
      @NonNull LinearLayout timeContainer) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.recordBtn = recordBtn;
    this.timeContainer = timeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCreateSinglePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCreateSinglePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the root take layout params from it while
    // the returned view stays the layout root that bind casts. With attachToParent true and a null
    // parent, the addView call below throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_create_single_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCreateSinglePkBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break at the first child not found. At that point id still
    // holds that child's id, so the code after the block can name the missing view.
    missingId: {
      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.record_btn;
      AppCompatTextView recordBtn = ViewBindings.findChildViewById(rootView, id);
      if (recordBtn == null) {
        break missingId;
      }

      id = R.id.time_container;
      LinearLayout timeContainer = ViewBindings.findChildViewById(rootView, id);
      if (timeContainer == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new DialogCreateSinglePkBinding((ConstraintLayout) rootView, confirmBtn, recordBtn, timeContainer);
    }
    // The id is turned into its resource name for the message. For example, a missing record
    // button is reported by its record_btn entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
