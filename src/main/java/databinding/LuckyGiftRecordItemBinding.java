/*
 * Binds the lucky_gift_record_item layout: a ConstraintLayout root with a NetworkImageView and
 * three TextViews. The inflate overloads create the tree and hand its root to bind, while bind
 * alone works on a root inflated elsewhere. bind looks up the four children in order and builds
 * the binding only when all are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
 * Binding for one lucky gift reward: the gift, when it was won, the multiple and the coins.
 */
public final class LuckyGiftRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivGift;

  @NonNull
  public final TextView tvReward;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimes;

  private LuckyGiftRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivGift, @NonNull TextView tvReward, @NonNull TextView tvTime, @NonNull TextView tvTimes) {
    this.rootView = rootView;
    this.ivGift = ivGift;
    this.tvReward = tvReward;
    this.tvTime = tvTime;
    this.tvTimes = tvTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LuckyGiftRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LuckyGiftRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot false keeps the return value the item
    // root for bind.
    View root = inflater.inflate(R.layout.lucky_gift_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LuckyGiftRecordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_gift, tv_reward, tv_time, tv_times. With the first three
      // present and tv_times absent, the chain breaks at the last check and the message names
      // tv_times.
      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_reward;
      TextView tvReward = ViewBindings.findChildViewById(rootView, id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_times is a separate id from tv_time above. Each lookup matches an exact id, so neither
      // view can stand in for the other.
      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new LuckyGiftRecordItemBinding((ConstraintLayout) rootView, ivGift, tvReward, tvTime, tvTimes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
