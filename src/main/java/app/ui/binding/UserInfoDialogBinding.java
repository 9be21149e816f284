/*
 * Binds the layout_dialog_user_info layout: a ConstraintLayout root with an avatar
 * NetworkImageView and id and name text views. inflate creates the tree and hands it to bind,
 * which finds the three children by id; the one-argument inflate is the parentless shortcut for
 * the three-argument form.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

public final class UserInfoDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final AppCompatTextView idTv;

  @NonNull
  public final AppCompatTextView nameTv;

  public UserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView avatarIv, @NonNull AppCompatTextView idTv,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.idTv = idTv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // avatar_iv, id_tv and name_tv are checked in that order, and id keeps the first one that is
      // not found for the message below.
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.id_tv;
      AppCompatTextView idTv = ViewBindings.findChildViewById(rootView, id);
      if (idTv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new UserInfoDialogBinding((ConstraintLayout) rootView, avatarIv, idTv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // layout_ attributes on the root element are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.layout_dialog_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return UserInfoDialogBinding.bind(root);
  }
}
