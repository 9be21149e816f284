/*
 * Binds room_rank_entrance, exposing its ConstraintLayout root and one TextView. Both inflate
 * overloads route through bind, which requires the tv_contribute child and throws with its
 * resource name when it is absent.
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

/**
 * ViewBinding for room_rank_entrance: the room's contribution total, tapped to open the board.
 */
public final class RoomRankEntranceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContribute;

  /**
   * Public and unchecked: a caller may pass any views directly, bypassing the lookup that bind
   * performs.
   */
  public RoomRankEntranceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContribute) {
    this.rootView = rootView;
    this.tvContribute = tvContribute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomRankEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent, so no parent supplies layout parameters and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomRankEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_rank_entrance, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomRankEntranceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_contribute;
      TextView tvContribute = ViewBindings.findChildViewById(rootView, id);
      if (tvContribute == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new RoomRankEntranceBinding((ConstraintLayout) rootView, tvContribute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
