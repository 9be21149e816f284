/*
 * Binds a medal layout with a ConstraintLayout root holding a network image and a season text.
 * Callers inflate with or without a parent, and both inflate overloads end in bind, which finds
 * medal_iv and then season_tv by id and raises a NullPointerException with the resource name of
 * the first one missing.
 */
package binding;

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
 * Binding of a family medal: its picture and season.
 */
public final class FamilyMedalBinding implements ViewBinding {
  /**
   * Public and final, like the constructor below, so code outside the class can build the binding
   * from views it already has.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView medalIv;

  @NonNull
  public final TextView seasonTv;

  public FamilyMedalBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView medalIv, @NonNull TextView seasonTv) {
    this.rootView = rootView;
    this.medalIv = medalIv;
    this.seasonTv = seasonTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMedalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If medal_iv is missing, the break comes before season_tv is looked up, so the message
      // names medal_iv even when both are absent.
      id = R.id.medal_iv;
      NetworkImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.season_tv;
      TextView seasonTv = ViewBindings.findChildViewById(rootView, id);
      if (seasonTv == null) {
        break missingId;
      }

      return new FamilyMedalBinding((ConstraintLayout) rootView, medalIv, seasonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
