/*
 * Binds a layout with a ConstraintLayout root holding five children: a NetworkImageView, an
 * ImageView and three TextViews. inflate builds the tree and may attach it. bind resolves the five
 * ids in the same order as the constructor parameters and throws on the first one it cannot find.
 * The fields then stay fixed, and every one of them is non-null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a member's contribution row: rank, avatar, name, score and the owner's more button.
 */
public final class ItemFamilyMemberMoreBinding implements ViewBinding {
  /**
   * Private, and reached only through getRoot. Its type requires the layout root to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView memberAvatar;

  /**
   * Typed as a plain ImageView, while the avatar uses NetworkImageView. Callers set this one's
   * drawable and click handling themselves.
   */
  @NonNull
  public final ImageView memberMore;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberRank;

  @NonNull
  public final TextView memberScore;

  private ItemFamilyMemberMoreBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView memberAvatar, @NonNull ImageView memberMore, @NonNull TextView memberName, @NonNull TextView memberRank, @NonNull TextView memberScore) {
    this.rootView = rootView;
    this.memberAvatar = memberAvatar;
    this.memberMore = memberMore;
    this.memberName = memberName;
    this.memberRank = memberRank;
    this.memberScore = memberScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyMemberMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent. The caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyMemberMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a non-null parent shape the layout params without adding
    // the view. The add happens below only on request.
    View root = inflater.inflate(R.layout.item_family_member_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyMemberMoreBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first. For example, if member_name and member_score are both
    // absent, the error names member_name because it is checked earlier.
    missingId: {
      id = R.id.member_avatar;
      NetworkImageView memberAvatar = ViewBindings.findChildViewById(rootView, id);
      if (memberAvatar == null) {
        break missingId;
      }
      id = R.id.member_more;
      ImageView memberMore = ViewBindings.findChildViewById(rootView, id);
      if (memberMore == null) {
        break missingId;
      }
      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }
      id = R.id.member_rank;
      TextView memberRank = ViewBindings.findChildViewById(rootView, id);
      if (memberRank == null) {
        break missingId;
      }
      id = R.id.member_score;
      TextView memberScore = ViewBindings.findChildViewById(rootView, id);
      if (memberScore == null) {
        break missingId;
      }
      // Reached only when all five views were found. A root that is not a ConstraintLayout fails
      // the cast with ClassCastException.
      return new ItemFamilyMemberMoreBinding((ConstraintLayout) rootView, memberAvatar, memberMore, memberName, memberRank, memberScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, never returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
