/*
 * Wraps the single_pk_selected_user view tree, a LinearLayout root with an avatar and a name view,
 * so callers reach the children through typed fields. Both inflate overloads build the tree and
 * pass it to bind. bind finds each child by id and either returns a binding or throws, naming the
 * first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Binding of one user already picked for a single PK invite.
 */
public final class SinglePKSelectedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatTextView nameTv;

  private SinglePKSelectedUserBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarIv,
      @NonNull AppCompatTextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePKSelectedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePKSelectedUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params and attaching happens by
    // hand below; attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.single_pk_selected_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePKSelectedUserBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it on the missing view, and the
    // code after the block turns that into the message.
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      return new SinglePKSelectedUserBinding((LinearLayout) rootView, avatarIv, nameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
