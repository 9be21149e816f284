/*
 * Binds the pop-up layout whose two text views, copyTv then optionTv, are looked up by ID under a
 * LinearLayout root and exposed as final fields. inflate and bind share one path: inflation
 * produces the view, and bind checks both children and builds the instance or throws, naming the
 * first missing ID.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the pop-up over a held message: copy and the other option.
 */
public final class DialogMsgPopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView copyTv;

  @NonNull
  public final TextView optionTv;

  private DialogMsgPopBinding(@NonNull LinearLayout rootView, @NonNull TextView copyTv, @NonNull TextView optionTv) {
    this.rootView = rootView;
    this.copyTv = copyTv;
    this.optionTv = optionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMsgPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root from the parent's layout
    // params while still returning the inflated root itself.
    View root = inflater.inflate(R.layout.dialog_msg_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgPopBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run copy_tv first, so if both IDs are absent the exception names copy_tv.
    missingId: {
      id = R.id.copy_tv;
      TextView copyTv = ViewBindings.findChildViewById(rootView, id);
      if (copyTv == null) {
        break missingId;
      }

      id = R.id.option_tv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      return new DialogMsgPopBinding((LinearLayout) rootView, copyTv, optionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
