/*
 * Holds the four views of one rank row under a LinearLayout root. inflate builds
 * item_wedding_red_packet_rank_user and passes it to bind. bind finds the rank, avatar, name and
 * coins views by id in that order and stops at the first absent one. The NullPointerException it
 * then throws carries that view's full resource name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for item_wedding_red_packet_rank_user: one user below the top three of the wedding red packet: rank, avatar, name and coins grabbed.
 */
public final class WeddingRedPacketRankUserBinding implements ViewBinding {
  /**
   * Public, so callers can read it directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvCoins;

  /**
   * Public, so a caller can build a binding from views it already holds, with no id lookup or
   * check. Every argument must then be non-null, as the annotations require.
   */
  public WeddingRedPacketRankUserBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRank, @NonNull NetworkImageView ivAvatar, @NonNull TextView tvName, @NonNull TextView tvCoins) {
    this.rootView = rootView;
    this.tvRank = tvRank;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeddingRedPacketRankUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeddingRedPacketRankUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view. parent only supplies layout params, and addView runs
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_wedding_red_packet_rank_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeddingRedPacketRankUserBinding bind(@NonNull View rootView) {
    // Tracks the id being searched, so the message after a break names the missing view.
    int id;
    missingId: {
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = ViewBindings.findChildViewById(rootView, id);
      if (tvCoins == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout.
      return new WeddingRedPacketRankUserBinding((LinearLayout) rootView, tvRank, ivAvatar, tvName, tvCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
