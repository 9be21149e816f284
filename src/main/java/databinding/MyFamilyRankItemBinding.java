/*
 * Binds the family_my_rank_item layout: a ConstraintLayout root with a cover NetworkImageView and
 * text views for name, rank and score. Both inflate methods inflate that layout and pass its root
 * to bind. bind looks up each child by id in the order cover_iv, name_tv, rank_tv, score_tv and
 * returns a holder only when all four exist.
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
 * Binding of a family rank row: place, cover, name and score.
 */
public final class MyFamilyRankItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final TextView scoreTv;

  private MyFamilyRankItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView coverIv, @NonNull TextView nameTv, @NonNull TextView rankTv, @NonNull TextView scoreTv) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.nameTv = nameTv;
    this.rankTv = rankTv;
    this.scoreTv = scoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFamilyRankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates family_my_rank_item, whose name differs from this class's; the flag is false so
    // inflate returns the layout root, and attaching, when asked, uses addView on a parent that
    // must then be non-null.
    View root = inflater.inflate(R.layout.family_my_rank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFamilyRankItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the exception names the first child that was absent.
    int id;
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }
      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }
      id = R.id.score_tv;
      TextView scoreTv = ViewBindings.findChildViewById(rootView, id);
      if (scoreTv == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MyFamilyRankItemBinding((ConstraintLayout) rootView, coverIv, nameTv, rankTv, scoreTv);
    }
    // getResourceName yields the id's full name, which ends in id/rank_tv when rank_tv was the one
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
