/*
 * Holds typed references to the six views of the edit_input layout, rooted at a LinearLayout.
 * Callers inflate it, optionally into a parent, or bind an existing view. bind looks up the five
 * children in a fixed order and either builds the binding or throws naming the missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for edit_input: a titled text field with its character count and a tip under it.
 */
public final class EditInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView charLimitText;

  @NonNull
  public final LinearLayout tipView;

  @NonNull
  public final TextView tipText;

  /**
   * Public, so a binding can also be built straight from views the caller already has. Unlike
   * bind, it checks neither nulls nor that the views come from one hierarchy.
   */
  public EditInputBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull EditText editText, @NonNull TextView charLimitText, @NonNull LinearLayout tipView, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.editText = editText;
    this.charLimitText = charLimitText;
    this.tipView = tipView;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding by hand keeps the value handed to bind the root of this layout,
    // because inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.edit_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditInputBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, and a null result jumps past the return, so the
    // exception reports that ID. Example: if title_text and edit_text exist but char_limit_text
    // does not, the message ends with the char_limit_text resource name and tip_view is never
    // searched.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.char_limit_text;
      TextView charLimitText = ViewBindings.findChildViewById(rootView, id);
      if (charLimitText == null) {
        break missingId;
      }

      id = R.id.tip_view;
      LinearLayout tipView = ViewBindings.findChildViewById(rootView, id);
      if (tipView == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new EditInputBinding((LinearLayout) rootView, titleText, editText, charLimitText, tipView, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
