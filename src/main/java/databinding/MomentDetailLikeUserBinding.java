/*
 * Binds the moment_detail_like_user layout: a RecyclerView for liking users and a TextView beside
 * it, under a LinearLayout root. inflate produces the tree, and bind verifies the two children in
 * order. If one is missing, bind throws with the resource name of the first missing view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

public final class MomentDetailLikeUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLikeUser;

  @NonNull
  public final TextView moreView;

  /**
   * Private; bind is the only caller.
   */
  private MomentDetailLikeUserBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLikeUser, @NonNull TextView moreView) {
    this.rootView = rootView;
    this.rvLikeUser = rvLikeUser;
    this.moreView = moreView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentDetailLikeUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root itself. When a parent is given, it supplies
    // LayoutParams only, until addView runs.
    View root = inflater.inflate(R.layout.moment_detail_like_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentDetailLikeUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {

      // If rv_like_user is missing, id keeps R.id.rv_like_user and more_view is never searched.
      id = R.id.rv_like_user;
      RecyclerView rvLikeUser = ViewBindings.findChildViewById(rootView, id);
      if (rvLikeUser == null) {
        break missingId;
      }


      id = R.id.more_view;
      TextView moreView = ViewBindings.findChildViewById(rootView, id);
      if (moreView == null) {
        break missingId;
      }


      // Requires a LinearLayout root for the cast.
      return new MomentDetailLikeUserBinding((LinearLayout) rootView, rvLikeUser, moreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
