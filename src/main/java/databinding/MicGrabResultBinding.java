/*
 * Binds the dialog_mic_grab_result layout to a close image and a RecyclerView of results. Both
 * inflate overloads create the tree from that layout and pass it to bind. bind looks up the close
 * view before the list and wraps both with the ConstraintLayout root. Only a binding with both
 * views found can be created, because the constructor is private.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;

/**
 * Binding of dialog_mic_grab_result.xml: the game's results as an onlooker sees them.
 */
public final class MicGrabResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  /**
   * LyricViewBinding also uses the id name recycler_view. Each bind searches only its own root, so
   * the two lookups do not interfere.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private MicGrabResultBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicGrabResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step that needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_mic_grab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicGrabResultBinding bind(@NonNull View rootView) {
    int id;
    // close_view is checked first. If both ids are missing, the message reports only close_view.
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // After both lookups succeed, the root is cast to ConstraintLayout. Any other root type
      // throws ClassCastException.
      return new MicGrabResultBinding((ConstraintLayout) rootView, closeView, recyclerView);
    }
    // The message uses the id still held in id, which is the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
