/*
 * Keeps direct references to one season-star row's avatar, name and score views so callers can
 * fill them without repeated lookups. Both inflate overloads build the view from
 * item_family_season_star and hand it to bind, which finds every required child and throws if any
 * is absent.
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
 * Binding of one season star: avatar, name and contribution.
 */
public final class ItemFamilySeasonStarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView starAvatar;

  @NonNull
  public final TextView starName;

  @NonNull
  public final TextView starScore;

  private ItemFamilySeasonStarBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView starAvatar, @NonNull TextView starName, @NonNull TextView starScore) {
    this.rootView = rootView;
    this.starAvatar = starAvatar;
    this.starName = starName;
    this.starScore = starScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilySeasonStarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout_ attributes have no container to resolve against,
    // so they give no layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilySeasonStarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only supplies layout parameters, so a true
    // attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.item_family_season_star, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilySeasonStarBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out reports exactly the first missing
    // child; e.g. with star_avatar and star_name present but no star_score, the message names
    // star_score.
    missingId: {
      id = R.id.star_avatar;
      NetworkImageView starAvatar = ViewBindings.findChildViewById(rootView, id);
      if (starAvatar == null) {
        break missingId;
      }
      id = R.id.star_name;
      TextView starName = ViewBindings.findChildViewById(rootView, id);
      if (starName == null) {
        break missingId;
      }
      id = R.id.star_score;
      TextView starScore = ViewBindings.findChildViewById(rootView, id);
      if (starScore == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ItemFamilySeasonStarBinding((ConstraintLayout) rootView, starAvatar, starName, starScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
