/*
 * Binds the dialog layout's one required container, a FrameLayout found by id under the inflated
 * root. inflate builds the layout detached, optionally adds it to parent, then passes the new root
 * to bind, which throws a NullPointerException naming the id when the container is absent.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * The mic grab rule dialog: the container its web page is shown in.
 */
public final class DialogMicGrabHelpBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FrameLayout flWebChannel;

  public DialogMicGrabHelpBinding(@NonNull View rootView, @NonNull FrameLayout flWebChannel) {
    this.rootView = rootView;
    this.flWebChannel = flWebChannel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicGrabHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets parent supply layout params while the call returns the
    // inflated root itself; attachToParent true needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_mic_grab_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicGrabHelpBinding bind(@NonNull View rootView) {
    int id = R.id.fl_web_channel;
    FrameLayout flWebChannel = ViewBindings.findChildViewById(rootView, id);
    if (flWebChannel == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new DialogMicGrabHelpBinding(rootView, flWebChannel);
  }
}
