/*
 * Binds the season stars row: a FrameLayout whose only required child is the stars RecyclerView.
 * With a single lookup, bind either returns a binding holding that list or throws naming
 * stars_list. Both inflate overloads feed their new view to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of a family's season stars row.
 */
public final class FamilySeasonStarsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView starsList;

  private FamilySeasonStarsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView starsList) {
    this.rootView = rootView;
    this.starsList = starsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilySeasonStarsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilySeasonStarsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. When attachToParent is true it is added to
    // parent afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.family_season_stars, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilySeasonStarsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.stars_list;
      RecyclerView starsList = ViewBindings.findChildViewById(rootView, id);
      if (starsList == null) {
        break missingId;
      }
      return new FamilySeasonStarsBinding((FrameLayout) rootView, starsList);
    }
    // getResourceName turns the integer ID into a readable package:type/entry name, so the message
    // shows which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
