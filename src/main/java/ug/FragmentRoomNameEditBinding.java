/*
 * Inflates or wraps the room-name layout and keeps typed references to its root, its EditText and
 * its TextView. Both inflate overloads create the view tree and hand it to bind, which can also be
 * called alone on a tree that already exists. bind looks up each child by id and throws if one is
 * absent, so a constructed binding never holds a null view.
 */
package ug;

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
 * ViewBinding for fragment_room_name_edit: the room name field and its send button.
 */
public final class FragmentRoomNameEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editName;

  @NonNull
  public final TextView tvSendName;

  public FragmentRoomNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editName, @NonNull TextView tvSendName) {
    this.rootView = rootView;
    this.editName = editName;
    this.tvSendName = tvSendName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomNameEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root's own layout_ attributes have no parent to resolve
    // against, so LayoutInflater drops them; callers who need them use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomNameEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply layout params for the
    // root. The view is added by hand only when attachToParent is true, and that step needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_name_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomNameEditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the first failed lookup jump straight to the throw. id keeps
    // whichever id was being tried, so when both views are absent the message names edit_name, the
    // earlier check.
    missingId: {
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.tv_send_name;
      TextView tvSendName = ViewBindings.findChildViewById(rootView, id);
      if (tvSendName == null) {
        break missingId;
      }

      return new FragmentRoomNameEditBinding((ConstraintLayout) rootView, editName, tvSendName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
