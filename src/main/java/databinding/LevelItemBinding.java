/*
 * Binds the level_item layout, a FrameLayout root wrapping a single UserLevelView. The inflate
 * overloads create the view tree and pass its root to bind. bind requires that one child and
 * otherwise throws a NullPointerException naming R.id.v_level.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.level.view.UserLevelView;

public final class LevelItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserLevelView vLevel;

  private LevelItemBinding(@NonNull FrameLayout rootView, @NonNull UserLevelView vLevel) {
    this.rootView = rootView;
    this.vLevel = vLevel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps inflate's return value the new root instead of the parent.
    View root = inflater.inflate(R.layout.level_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_level;
      UserLevelView vLevel = ViewBindings.findChildViewById(rootView, id);
      if (vLevel == null) {
        break missingId;
      }

      // Reached only when vLevel was found. The root is cast to FrameLayout, so binding a root of
      // another type fails here with a ClassCastException rather than the missing-view error.
      return new LevelItemBinding((FrameLayout) rootView, vLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
