/*
 * Holds one row of the friends' family rank: a network image, three text views and a RecyclerView
 * under a root ConstraintLayout. Both inflate overloads end in bind, which finds the five children
 * by id in a fixed order. A binding is only built when all five have been found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of a family row of the friends' family rank.
 */
public final class FriendFamilyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final TextView followNumTv;

  @NonNull
  public final TextView friendNumTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final RecyclerView usersRv;

  private FriendFamilyRankBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv, @NonNull TextView followNumTv, @NonNull TextView friendNumTv, @NonNull TextView nameTv, @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.followNumTv = followNumTv;
    this.friendNumTv = friendNumTv;
    this.nameTv = nameTv;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendFamilyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FriendFamilyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name differs from the class name, so look for family_friend_rank_item when
    // changing this row; it is inflated unattached and added by hand only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.family_friend_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendFamilyRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss: with cover_iv found but
      // follow_num_tv absent, id is R.id.follow_num_tv at the break and the exception names it.
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }
      id = R.id.follow_num_tv;
      TextView followNumTv = ViewBindings.findChildViewById(rootView, id);
      if (followNumTv == null) {
        break missingId;
      }
      id = R.id.friend_num_tv;
      TextView friendNumTv = ViewBindings.findChildViewById(rootView, id);
      if (friendNumTv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      id = R.id.users_rv;
      RecyclerView usersRv = ViewBindings.findChildViewById(rootView, id);
      if (usersRv == null) {
        break missingId;
      }
      // Arguments go in the constructor's parameter order, which matches the field order; the cast
      // needs a ConstraintLayout root.
      return new FriendFamilyRankBinding((ConstraintLayout) rootView, coverIv, followNumTv, friendNumTv, nameTv, usersRv);
    }
    // Reached only by a break; the message carries the failed id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
