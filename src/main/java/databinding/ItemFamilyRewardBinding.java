/*
 * Binds a layout with a ConstraintLayout root that holds a NetworkImageView and a TextView.
 * inflate creates the tree, optionally adds it to a parent, and hands it to bind. bind finds both
 * children by id and throws with the missing id's resource name if either is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of one reward: its picture and amount.
 */
public final class ItemFamilyRewardBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView rewardIv;

  @NonNull
  public final TextView rewardValue;

  private ItemFamilyRewardBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView rewardIv, @NonNull TextView rewardValue) {
    this.rootView = rootView;
    this.rewardIv = rewardIv;
    this.rewardValue = rewardValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach. Layout params then come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A non-null parent only supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.item_family_reward, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyRewardBinding bind(@NonNull View rootView) {
    int id;
    // reward_iv is looked up before reward_value, so if both are missing the error names
    // reward_iv.
    missingId: {
      id = R.id.reward_iv;
      NetworkImageView rewardIv = ViewBindings.findChildViewById(rootView, id);
      if (rewardIv == null) {
        break missingId;
      }
      id = R.id.reward_value;
      TextView rewardValue = ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemFamilyRewardBinding((ConstraintLayout) rootView, rewardIv, rewardValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
