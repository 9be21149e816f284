/*
 * Binds a member choice cell holding an avatar image and a text, under a FrameLayout root from
 * item_member_select. Each inflate overload inflates the layout and hands it to bind; bind finds
 * avatar then text and, if either is missing, throws a NullPointerException carrying that id's
 * resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_member_select
 */
public final class ItemMemberSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView text;

  private ItemMemberSelectBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView avatar, @NonNull TextView text) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout parameters and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_member_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberSelectBinding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup jump straight to the error code with id naming that lookup,
    // instead of repeating the throw for each child.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a FrameLayout.
      return new ItemMemberSelectBinding((FrameLayout) rootView, avatar, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
