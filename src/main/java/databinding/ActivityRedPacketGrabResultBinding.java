/*
 * Binds the activity_red_packet_grab_result layout's root and ten of its child views to typed
 * final fields. Both inflate overloads inflate the layout and then delegate to bind. bind checks
 * each required id in turn and either returns a complete binding or throws naming the first id it
 * could not find. Callers then read the public fields directly, and they use getRoot for the view
 * to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * ViewBinding for activity_red_packet_grab_result
 */
public final class ActivityRedPacketGrabResultBinding implements ViewBinding {
  /**
   * getRoot returns this view. It is the object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout toolbar;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final NetworkImageView ivSenderAvatar;

  @NonNull
  public final TextView tvSenderName;

  @NonNull
  public final ImageView myGrabIcon;

  @NonNull
  public final TextView myGrabCoin;

  @NonNull
  public final TextView grabDesc;

  @NonNull
  public final View noRecordView;

  @NonNull
  public final RecyclerView rvGrabRecords;

  /**
   * Private, so bind is the only place that can create an instance, and it does so only after all
   * ten lookups succeeded.
   */
  private ActivityRedPacketGrabResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout toolbar,
      @NonNull TextView btnClose,
      @NonNull LinearLayout banner,
      @NonNull NetworkImageView ivSenderAvatar,
      @NonNull TextView tvSenderName,
      @NonNull ImageView myGrabIcon,
      @NonNull TextView myGrabCoin,
      @NonNull TextView grabDesc,
      @NonNull View noRecordView,
      @NonNull RecyclerView rvGrabRecords) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.btnClose = btnClose;
    this.banner = banner;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvSenderName = tvSenderName;
    this.myGrabIcon = myGrabIcon;
    this.myGrabCoin = myGrabCoin;
    this.grabDesc = grabDesc;
    this.noRecordView = noRecordView;
    this.rvGrabRecords = rvGrabRecords;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and attachToParent false.
   */
  @NonNull
  public static ActivityRedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since its addView is called.
   */
  @NonNull
  public static ActivityRedPacketGrabResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value as the inflated root instead of parent, so bind gets
    // the view whose children it searches.
    View root = inflater.inflate(R.layout.activity_red_packet_grab_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root whose descendants carry all ten ids below. The root itself is cast to
   * ConstraintLayout.
   */
  @NonNull
  public static ActivityRedPacketGrabResultBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup the break skips the constructor call and lands on the throw below, with
    // id still holding the id that failed. Lookups after the failing one are never attempted.
    missingId: {
      id = R.id.toolbar;
      LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      NetworkImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      TextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.my_grab_icon;
      ImageView myGrabIcon = ViewBindings.findChildViewById(rootView, id);
      if (myGrabIcon == null) {
        break missingId;
      }

      id = R.id.my_grab_coin;
      TextView myGrabCoin = ViewBindings.findChildViewById(rootView, id);
      if (myGrabCoin == null) {
        break missingId;
      }

      id = R.id.grab_desc;
      TextView grabDesc = ViewBindings.findChildViewById(rootView, id);
      if (grabDesc == null) {
        break missingId;
      }

      // Declared as plain View, so the lookup matches whatever view type carries this id in the
      // layout.
      id = R.id.no_record_view;
      View noRecordView = ViewBindings.findChildViewById(rootView, id);
      if (noRecordView == null) {
        break missingId;
      }

      id = R.id.rv_grab_records;
      RecyclerView rvGrabRecords = ViewBindings.findChildViewById(rootView, id);
      if (rvGrabRecords == null) {
        break missingId;
      }

      // Reached only when none of the ten lookups broke out, so every argument here is non-null.
      return new ActivityRedPacketGrabResultBinding((ConstraintLayout) rootView, toolbar, btnClose, banner, ivSenderAvatar, tvSenderName, myGrabIcon, myGrabCoin, grabDesc, noRecordView, rvGrabRecords);
    }
    // Turns the failing numeric id into its resource name. For example, a missing rv_grab_records
    // list yields a message ending in that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
