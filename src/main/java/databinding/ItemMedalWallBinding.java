/*
 * Binds a medal wall cell: a NetworkImageView for the medal and three texts for its name, status
 * and equip action, under a LinearLayout root from item_medal_wall. Both inflate overloads inflate
 * the layout and pass it to bind, which resolves the four children in a fixed order and stops at
 * the first missing one. The constructor is public, so a binding can also be assembled from views
 * found elsewhere without any checks.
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
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a medal on the wall: art, name, status and the wear button.
 */
public final class ItemMedalWallBinding implements ViewBinding {
  /**
   * Exposed publicly besides getRoot, both giving the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView vMedalView;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final TextView tvMedalStatus;

  @NonNull
  public final TextView tvEquip;

  public ItemMedalWallBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView vMedalView, @NonNull TextView tvMedalName, @NonNull TextView tvMedalStatus, @NonNull TextView tvEquip) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.tvMedalName = tvMedalName;
    this.tvMedalStatus = tvMedalStatus;
    this.tvEquip = tvEquip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMedalWallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation; the parent only shapes layout parameters, and a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_medal_wall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMedalWallBinding bind(@NonNull View rootView) {
    int id;
    // Order is v_medal_view, tv_medal_name, tv_medal_status, tv_equip; if only tv_equip is
    // missing, the first three succeed and id is tv_equip when the block exits.
    missingId: {
      id = R.id.v_medal_view;
      NetworkImageView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.tv_medal_status;
      TextView tvMedalStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalStatus == null) {
        break missingId;
      }

      id = R.id.tv_equip;
      TextView tvEquip = ViewBindings.findChildViewById(rootView, id);
      if (tvEquip == null) {
        break missingId;
      }

      return new ItemMedalWallBinding((LinearLayout) rootView, vMedalView, tvMedalName, tvMedalStatus, tvEquip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
