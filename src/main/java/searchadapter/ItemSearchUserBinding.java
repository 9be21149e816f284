/*
 * Binds item_search_user. inflate builds the row and passes its root to bind, which finds the
 * name, id and action text views by id and keeps them with the LinearLayout root.
 * SearchUserItemBinder inflates one binding per holder, then sets text and click handlers through
 * these public fields on every bind.
 */
package searchadapter;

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

/**
 * ViewBinding for item_search_user: one user or room a search found.
 */
public final class ItemSearchUserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvAction;

  public ItemSearchUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName, @NonNull TextView tvId, @NonNull TextView tvAction) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvId = tvId;
    this.tvAction = tvAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached and added afterwards, so bind still receives the row's own
    // root rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in the order name, id, action. The first one that is absent breaks
    // out with id set to it, so the exception names exactly that view; for example, tv_id when
    // only tv_name exists.
    missingId: {
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      return new ItemSearchUserBinding((LinearLayout) rootView, tvName, tvId, tvAction);
    }
    // getResourceName turns the numeric id into a name of the form package:id/tv_action, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
