/*
 * Binds invite_single_pk_user_item, a ConstraintLayout row holding an AvatarView, two
 * AppCompatImageView marks and an AppCompatTextView name. inflate creates the row and passes its
 * root to bind. bind finds avatar_iv, check_iv, name_tv and on_mic_iv in that order, stopping at
 * the first one absent and throwing a NullPointerException with its resource name. The root stays
 * private behind getRoot, while the four children are public final fields fixed at construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Binding of one user of the single PK invite list: avatar, name, on-mic mark and check mark.
 */
public final class InviteSinglePKUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarIv;

  @NonNull
  public final AppCompatImageView checkIv;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatImageView onMicIv;

  /**
   * Private, so every instance comes from bind with all four children already found.
   */
  private InviteSinglePKUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarIv,
      @NonNull AppCompatImageView checkIv,
      @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatImageView onMicIv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.checkIv = checkIv;
    this.nameTv = nameTv;
    this.onMicIv = onMicIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteSinglePKUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteSinglePKUserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches. Attaching happens below only when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.invite_single_pk_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteSinglePKUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_iv;
      AvatarView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      // checkIv and onMicIv share one type, so the constructor call below relies on argument
      // order, not type, to keep them apart.
      id = R.id.check_iv;
      AppCompatImageView checkIv = ViewBindings.findChildViewById(rootView, id);
      if (checkIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      AppCompatTextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.on_mic_iv;
      AppCompatImageView onMicIv = ViewBindings.findChildViewById(rootView, id);
      if (onMicIv == null) {
        break missingId;
      }

      // The cast requires the row's root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new InviteSinglePKUserItemBinding((ConstraintLayout) rootView, avatarIv, checkIv, nameTv, onMicIv);
    }
    // id still holds the last id tried, which is the missing one. For example, it is R.id.name_tv
    // when the avatar and check mark exist but the name view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
