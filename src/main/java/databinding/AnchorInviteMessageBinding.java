/*
 * Gives typed access to the invite message row: a LinearLayout root with an avatar image and two
 * text views. Its R class comes from the anchor package, so the layout and ids resolve there. bind
 * fetches the three children with findViewById in one constructor call, and both inflate forms
 * route through it.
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
import com.lanlatix.alrivio.anchor.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for anchor_invite_message
 */
public final class AnchorInviteMessageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView idTv;

  private AnchorInviteMessageBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView avatarIv,
      @NonNull TextView nameTv, @NonNull TextView idTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.idTv = idTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnchorInviteMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorInviteMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.anchor_invite_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnchorInviteMessageBinding bind(@NonNull View rootView) {
    // The LinearLayout cast is evaluated first and throws ClassCastException when rootView has
    // another type.
    return new AnchorInviteMessageBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.avatar_iv), rootView.findViewById(R.id.name_tv),
        rootView.findViewById(R.id.id_tv));
  }
}
