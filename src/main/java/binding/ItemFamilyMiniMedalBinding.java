/*
 * Wraps an inflated item_family_mini_medal layout and gives typed access to its FrameLayout root
 * and its one medal view. Callers either inflate through this class or pass an already inflated
 * root to bind, which checks that the medal view exists before it builds the holder.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyMedalView;

/**
 * Binding of a medal in the family mini card's list.
 */
public final class ItemFamilyMiniMedalBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FamilyMedalView medalView;

  /**
   * Public, so a holder can be built from views the caller already has, with no lookup or check.
   */
  public ItemFamilyMiniMedalBinding(@NonNull FrameLayout rootView, @NonNull FamilyMedalView medalView) {
    this.rootView = rootView;
    this.medalView = medalView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMiniMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMiniMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then adds the
    // root itself; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_family_mini_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMiniMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.medal_view;
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      return new ItemFamilyMiniMedalBinding((FrameLayout) rootView, medalView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
