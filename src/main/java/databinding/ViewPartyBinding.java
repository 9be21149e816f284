/*
 * Holds typed references to the views of the view_party layout, so callers reach them without
 * their own lookups. Either inflate overload builds the layout and passes its root to bind; bind
 * also accepts a view inflated elsewhere. bind finds the fifteen child views by id in a fixed
 * order and builds the binding only when all of them exist. The first id not found ends the search
 * and is named in a NullPointerException, so a returned binding has every field set. getRoot
 * returns the FrameLayout that the other views sit under.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * A party card: cover, creator, topic, status, the subscribe or join button, subscribers, countdown and online count.
 */
public final class ViewPartyBinding implements ViewBinding {
  /**
   * The layout's top view, private and reached only through getRoot. bind casts it to FrameLayout,
   * so a root of any other type fails there.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivPartyBg;

  @NonNull
  public final NetworkImageView ivCreatorAvatar;

  @NonNull
  public final AppCompatTextView tvCreatorName;

  @NonNull
  public final AppCompatTextView tvCreatorId;

  @NonNull
  public final AppCompatTextView tvTopic;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView btnOperation;

  @NonNull
  public final AppCompatTextView btnSubscribed;

  @NonNull
  public final LinearLayout layoutSubscribe;

  @NonNull
  public final AppCompatTextView tvSubscribedNum;

  @NonNull
  public final LinearLayout layoutCountdown;

  @NonNull
  public final AppCompatTextView tvCountdown;

  @NonNull
  public final LinearLayout layoutOnline;

  @NonNull
  public final NetworkImageView ivOnlineWave;

  @NonNull
  public final AppCompatTextView tvOnlineNum;

  /**
   * Private, so instances come only from bind after every view has been found. The arguments
   * follow the order of the fields.
   */
  private ViewPartyBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivPartyBg, @NonNull NetworkImageView ivCreatorAvatar, @NonNull AppCompatTextView tvCreatorName, @NonNull AppCompatTextView tvCreatorId, @NonNull AppCompatTextView tvTopic, @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView btnOperation, @NonNull AppCompatTextView btnSubscribed, @NonNull LinearLayout layoutSubscribe, @NonNull AppCompatTextView tvSubscribedNum, @NonNull LinearLayout layoutCountdown, @NonNull AppCompatTextView tvCountdown, @NonNull LinearLayout layoutOnline, @NonNull NetworkImageView ivOnlineWave, @NonNull AppCompatTextView tvOnlineNum) {
    this.rootView = rootView;
    this.ivPartyBg = ivPartyBg;
    this.ivCreatorAvatar = ivCreatorAvatar;
    this.tvCreatorName = tvCreatorName;
    this.tvCreatorId = tvCreatorId;
    this.tvTopic = tvTopic;
    this.tvStatus = tvStatus;
    this.btnOperation = btnOperation;
    this.btnSubscribed = btnSubscribed;
    this.layoutSubscribe = layoutSubscribe;
    this.tvSubscribedNum = tvSubscribedNum;
    this.layoutCountdown = layoutCountdown;
    this.tvCountdown = tvCountdown;
    this.layoutOnline = layoutOnline;
    this.ivOnlineWave = ivOnlineWave;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not resolved
   * against any container.
   */
  @NonNull
  public static ViewPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPartyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view. parent only supplies the root's layout
    // params, and the view is added below only when attachToParent asks for it. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_party, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPartyBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the throw below. Reaching the
    // return means all fifteen views were found.
    missingId: {
      id = R.id.iv_party_bg;
      // findChildViewById returns null when no view with this id is found under rootView, which
      // triggers the break.
      NetworkImageView ivPartyBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPartyBg == null) {
        break missingId;
      }
      id = R.id.iv_creator_avatar;
      NetworkImageView ivCreatorAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatorAvatar == null) {
        break missingId;
      }
      id = R.id.tv_creator_name;
      AppCompatTextView tvCreatorName = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorName == null) {
        break missingId;
      }
      id = R.id.tv_creator_id;
      AppCompatTextView tvCreatorId = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatorId == null) {
        break missingId;
      }
      id = R.id.tv_topic;
      AppCompatTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }
      id = R.id.tv_status;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }
      id = R.id.btn_operation;
      AppCompatTextView btnOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }
      id = R.id.btn_subscribed;
      AppCompatTextView btnSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribed == null) {
        break missingId;
      }
      id = R.id.layout_subscribe;
      LinearLayout layoutSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscribe == null) {
        break missingId;
      }
      id = R.id.tv_subscribed_num;
      AppCompatTextView tvSubscribedNum = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribedNum == null) {
        break missingId;
      }
      id = R.id.layout_countdown;
      LinearLayout layoutCountdown = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountdown == null) {
        break missingId;
      }
      id = R.id.tv_countdown;
      AppCompatTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }
      id = R.id.layout_online;
      LinearLayout layoutOnline = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnline == null) {
        break missingId;
      }
      id = R.id.iv_online_wave;
      NetworkImageView ivOnlineWave = ViewBindings.findChildViewById(rootView, id);
      if (ivOnlineWave == null) {
        break missingId;
      }
      id = R.id.tv_online_num;
      AppCompatTextView tvOnlineNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineNum == null) {
        break missingId;
      }
      // The cast throws ClassCastException when rootView is not a FrameLayout, for example a view
      // from another layout that happens to hold these ids.
      return new ViewPartyBinding((FrameLayout) rootView, ivPartyBg, ivCreatorAvatar, tvCreatorName, tvCreatorId, tvTopic, tvStatus, btnOperation, btnSubscribed, layoutSubscribe, tvSubscribedNum, layoutCountdown, tvCountdown, layoutOnline, ivOnlineWave, tvOnlineNum);
    }
    // getResourceName gives the full package:type/name form. For example, a missing tv_topic
    // appears in the message as "package:id/tv_topic".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
