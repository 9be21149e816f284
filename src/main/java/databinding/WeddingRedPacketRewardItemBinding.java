/*
 * Holds the picture, name and count views of one reward entry under a LinearLayout root. inflate
 * builds item_wedding_red_packet_reward and passes the root to bind. bind finds the three views by
 * id in order and constructs the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
 * ViewBinding for item_wedding_red_packet_reward: one reward of the wedding red packet: its picture, name and count.
 */
public final class WeddingRedPacketRewardItemBinding implements ViewBinding {
  /**
   * Public, so it is readable directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivReward;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvRewardNum;

  /**
   * Public, so a binding can be built straight from existing views without the lookups in bind.
   * Each argument must be non-null.
   */
  public WeddingRedPacketRewardItemBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivReward, @NonNull TextView tvRewardName, @NonNull TextView tvRewardNum) {
    this.rootView = rootView;
    this.ivReward = ivReward;
    this.tvRewardName = tvRewardName;
    this.tvRewardNum = tvRewardNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeddingRedPacketRewardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeddingRedPacketRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. The root joins parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wedding_red_packet_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeddingRedPacketRewardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_reward;
      NetworkImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      return new WeddingRedPacketRewardItemBinding((LinearLayout) rootView, ivReward, tvRewardName, tvRewardNum);
    }
    // Uses the id left by the failed step; for example, a missing tv_reward_num gives
    // "package:id/tv_reward_num".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
