/*
 * Binds a PK result row: rank, name and score texts around an avatar image, under a LinearLayout
 * root from item_pk_result. Callers obtain it by inflating through an inflate overload or by
 * calling bind on an existing view, and bind resolves rank, avatar, name and score in turn,
 * failing on the first missing id.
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
 * ViewBinding for item_pk_result
 */
public final class ItemPkResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rank;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView score;

  private ItemPkResultBinding(@NonNull LinearLayout rootView, @NonNull TextView rank, @NonNull NetworkImageView avatar, @NonNull TextView name, @NonNull TextView score) {
    this.rootView = rootView;
    this.rank = rank;
    this.avatar = avatar;
    this.name = name;
    this.score = score;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters; a true attachToParent with a null parent fails at
    // addView below.
    View root = inflater.inflate(R.layout.item_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go rank, avatar, name, score; if name and score are both missing, name is reported
    // because the block exits at the first failure.
    missingId: {
      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      // Views are passed in the constructor's order; rank, name and score are all TextViews, so
      // the compiler cannot catch a mix-up between them.
      return new ItemPkResultBinding((LinearLayout) rootView, rank, avatar, name, score);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
