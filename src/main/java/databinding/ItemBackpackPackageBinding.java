/*
 * Binds a layout whose LinearLayout root holds four children: one NetworkImageView and three
 * TextViews. The inflate overloads build the view tree and pass its root to bind. bind resolves
 * each child by id in a fixed order and stops at the first one it cannot find. The resulting
 * fields hold those views for callers to fill and to hang listeners on.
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
 * Binding of item_backpack_package.xml.
 */
public final class ItemBackpackPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivIcon;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView btnUse;

  @NonNull
  public final TextView btnSend;

  private ItemBackpackPackageBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivIcon, @NonNull TextView tvNum, @NonNull TextView btnUse, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvNum = tvNum;
    this.btnUse = btnUse;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBackpackPackageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come only from the layout file until a container
    // adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBackpackPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A given parent only shapes the layout params,
    // and the add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_backpack_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBackpackPackageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and only the first missing id is reported. For example, if both
    // tv_num and btn_use are absent, the error names tv_num.
    missingId: {
      id = R.id.iv_icon;
      NetworkImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.btn_use;
      TextView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null views. The cast fails if the root is
      // not a LinearLayout.
      return new ItemBackpackPackageBinding((LinearLayout) rootView, ivIcon, tvNum, btnUse, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix joined to the missing id's full resource name, in the form
    // package:type/entry.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
