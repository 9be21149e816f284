/*
 * Gives typed access to a rewards page built from a grid list and a plain view, under a
 * ConstraintLayout root. bind requires rv_rewards and then v_more, returning the holder only when
 * both are present. Otherwise it throws with the first missing id's resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of a reward tier's page: the rewards grid and its more mark.
 */
public final class FragmentFamilyRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvRewards;

  /**
   * Typed only as View, so any view class with the v_more id satisfies the lookup.
   */
  @NonNull
  public final View vMore;

  private FragmentFamilyRewardsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvRewards, @NonNull View vMore) {
    this.rootView = rootView;
    this.rvRewards = rvRewards;
    this.vMore = vMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyRewardsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached because with attachToRoot true the inflater returns parent instead of
    // the layout's root, which bind could not use. The attach is done by hand below.
    View root = inflater.inflate(R.layout.fragment_family_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyRewardsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_rewards;
      RecyclerView rvRewards = ViewBindings.findChildViewById(rootView, id);
      if (rvRewards == null) {
        break missingId;
      }
      id = R.id.v_more;
      View vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }
      return new FragmentFamilyRewardsBinding((ConstraintLayout) rootView, rvRewards, vMore);
    }
    // id is left at whichever lookup broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
