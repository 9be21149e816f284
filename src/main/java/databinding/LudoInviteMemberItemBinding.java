/*
 * Binds the ludo_invite_member_item layout, one row of the invite member list, to typed fields.
 * Both inflate overloads create the row and pass its root to bind. bind looks up avatar_iv,
 * check_iv and name_tv in that order and wraps them with the ConstraintLayout root. The
 * constructor is private, so bind is the only way to create an instance. Its R class comes from
 * the room package, not the app package.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of ludo_invite_member_item.xml: the views its callers use.
 */
public final class LudoInviteMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final ImageView checkIv;

  @NonNull
  public final TextView nameTv;

  private LudoInviteMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView avatarIv, @NonNull ImageView checkIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.checkIv = checkIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LudoInviteMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LudoInviteMemberItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater resolves layout params against parent without attaching the view.
    // attachToParent true then adds the view through parent.addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ludo_invite_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LudoInviteMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id and breaks out on null. When a lookup fails, id names that
    // view and none of the later lookups run.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.check_iv;
      ImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // All three views were found, so the root is cast to ConstraintLayout. Any other root type
      // fails here with ClassCastException.
      return new LudoInviteMemberItemBinding((ConstraintLayout) rootView, avatarIv, checkIv, nameTv);
    }
    // Reached only by a break. For example, if check_iv is absent, id still equals R.id.check_iv
    // and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
