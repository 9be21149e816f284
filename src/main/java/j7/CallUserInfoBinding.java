/*
 * Holds typed references to the views of one call participant's panel. It can inflate its own
 * layout, or bind a root that another layout includes, as the call screen does for both users.
 * bind finds every child by ID in order and throws a NullPointerException naming the first one
 * absent.
 */
package j7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for one side of a call: avatar, name, gender badge and the button that shows the public profile.
 */
public final class CallUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatarIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final LinearLayout sexBg;

  @NonNull
  public final ImageView sexIv;

  @NonNull
  public final TextView nextButton;

  /**
   * Private: built only by bind, after all five children are found.
   */
  private CallUserInfoBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView avatarIv, @NonNull TextView nameTv, @NonNull LinearLayout sexBg, @NonNull ImageView sexIv, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.nameTv = nameTv;
    this.sexBg = sexBg;
    this.sexIv = sexIv;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallUserInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the panel root is returned to bind while a non-null parent
    // still supplies its layout params. The addView below does the attaching.
    View root = inflater.inflate(R.layout.call_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id set to the missing view's resource, so
    // the exception after it names that view.
    missingId: {
      id = R.id.avatar_iv;
      NetworkImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.sex_bg;
      LinearLayout sexBg = ViewBindings.findChildViewById(rootView, id);
      if (sexBg == null) {
        break missingId;
      }

      id = R.id.sex_iv;
      ImageView sexIv = ViewBindings.findChildViewById(rootView, id);
      if (sexIv == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; an included root of another type
      // makes it throw.
      return new CallUserInfoBinding((LinearLayout) rootView, avatarIv, nameTv, sexBg, sexIv, nextButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
