/*
 * Binds the medal_list_header layout to typed fields: a drag tip text, a container for equipped
 * medals, a medal RecyclerView and a TabLayout of medal types. Both inflate overloads create the
 * header and pass its root to bind. bind finds each of the four children in declaration order and
 * wraps them with the LinearLayout root. The public constructor and public root field also let
 * callers build or read the binding without bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.lanlatix.alrivio.R;

/**
 * Binding of the medal wall's header: the worn medals and the type tabs.
 */
public final class MedalListHeaderBinding implements ViewBinding {
  /**
   * Public, unlike the private root fields in the other bindings, so callers can read it directly
   * as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDragTips;

  @NonNull
  public final FrameLayout equippedContainer;

  @NonNull
  public final RecyclerView rvMedals;

  @NonNull
  public final TabLayout tabMedalType;

  /**
   * Public, so a binding can be built from views found some other way. No null check is done here,
   * despite the NonNull annotations.
   */
  public MedalListHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDragTips, @NonNull FrameLayout equippedContainer, @NonNull RecyclerView rvMedals, @NonNull TabLayout tabMedalType) {
    this.rootView = rootView;
    this.tvDragTips = tvDragTips;
    this.equippedContainer = equippedContainer;
    this.rvMedals = rvMedals;
    this.tabMedalType = tabMedalType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalListHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params; the attach step below calls
    // parent.addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.medal_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup. If tab_medal_type is the only view missing, the first three lookups
    // succeed and id ends as R.id.tab_medal_type.
    missingId: {
      id = R.id.tv_drag_tips;
      TextView tvDragTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDragTips == null) {
        break missingId;
      }

      id = R.id.equipped_container;
      FrameLayout equippedContainer = ViewBindings.findChildViewById(rootView, id);
      if (equippedContainer == null) {
        break missingId;
      }

      id = R.id.rv_medals;
      RecyclerView rvMedals = ViewBindings.findChildViewById(rootView, id);
      if (rvMedals == null) {
        break missingId;
      }

      id = R.id.tab_medal_type;
      TabLayout tabMedalType = ViewBindings.findChildViewById(rootView, id);
      if (tabMedalType == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException after all four
      // children have been found.
      return new MedalListHeaderBinding((LinearLayout) rootView, tvDragTips, equippedContainer, rvMedals, tabMedalType);
    }
    // Builds the message from the full resource name of the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
