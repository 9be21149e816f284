/*
 * Binds the notice editing layout. inflate builds it from the layout resource, and bind looks up
 * the edit field and the commit text by id, returning a binding or throwing with the name of the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_notice_edit: the notice field and its submit button.
 */
public final class FragmentRoomNoticeEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText inputEdit;

  @NonNull
  public final TextView commit;

  public FragmentRoomNoticeEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText inputEdit, @NonNull TextView commit) {
    this.rootView = rootView;
    this.inputEdit = inputEdit;
    this.commit = commit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomNoticeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomNoticeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The root is added by hand below, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_room_notice_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomNoticeEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_edit;
      EditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root element must be one for this to
      // succeed.
      return new FragmentRoomNoticeEditBinding((ConstraintLayout) rootView, inputEdit, commit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown with the resource name appended. For example, a layout
    // lacking commit gives a message ending in the full name of R.id.commit.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
