/*
 * Wraps the rank image of the room_mic_grab_rank_decor layout in a typed holder. The
 * single-argument inflate delegates with no parent and no attach; the other inflates, optionally
 * attaches, and passes the root to bind, which needs a child with id iv_rank.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of room_mic_grab_rank_decor.xml: the views its callers use.
 */
public final class EldeViaRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRank;

  private EldeViaRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EldeViaRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EldeViaRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_mic_grab_rank_decor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EldeViaRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id is what the throw below reports if the lookup comes back null.
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      // Throws ClassCastException instead when the root view is not a ConstraintLayout.
      return new EldeViaRankBinding((ConstraintLayout) rootView, ivRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
