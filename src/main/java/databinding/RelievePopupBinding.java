/*
 * Gives typed access to the relieve_popup layout: a LinearLayout root with two TextViews, tv_help
 * and tv_relieve. bind looks them up in that order and builds the binding only when both exist.
 * The constructor is public, so other code can also assemble a binding from views it already
 * holds, without these lookups.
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
 * ViewBinding for relieve_popup: the love-house menu: help and end the relation.
 */
public final class RelievePopupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvRelieve;

  public RelievePopupBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHelp, @NonNull TextView tvRelieve) {
    this.rootView = rootView;
    this.tvHelp = tvHelp;
    this.tvRelieve = tvRelieve;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelievePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelievePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach is left to addView, so the returned binding always wraps this layout's own root.
    View root = inflater.inflate(R.layout.relieve_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelievePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      // Reached only when tv_help was found; id is overwritten here, so a failure now reports
      // tv_relieve.
      id = R.id.tv_relieve;
      TextView tvRelieve = ViewBindings.findChildViewById(rootView, id);
      if (tvRelieve == null) {
        break missingId;
      }

      return new RelievePopupBinding((LinearLayout) rootView, tvHelp, tvRelieve);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
