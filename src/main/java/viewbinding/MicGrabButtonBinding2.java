/*
 * Binds the label and time bar that the layout adds straight into a parent view. inflate adds the
 * layout's children to the parent and binds against the parent itself, so the parent becomes the
 * binding's root. bind can also be given any view that already holds both children.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of mic_grab_button2.xml, merged into EldeViaButton: its label and its time bar.
 */
public final class MicGrabButtonBinding2 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final ProgressBar vProgress;

  private MicGrabButtonBinding2(@NonNull View rootView, @NonNull TextView tvText, @NonNull ProgressBar vProgress) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicGrabButtonBinding2 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because the children can only be added to an existing parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This form attaches to parent, so the layout's children become parent's children and there is
    // no separate root to bind.
    inflater.inflate(R.layout.mic_grab_button2, parent);
    return bind(parent);
  }

  @NonNull
  public static MicGrabButtonBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.v_progress;
      ProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // rootView is kept uncast, because the root is whatever view type the caller passed.
      return new MicGrabButtonBinding2(rootView, tvText, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
