/*
 * Holds typed references to the two child views of the grab_red_packet_result layout,
 * memberInfoView and tvContent. inflate passes the inflated root to bind, which finds both by id
 * and throws NullPointerException naming the first one that is absent. The constructor and
 * rootView are public, so an instance can also be built directly.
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
import com.lanlatix.alrivio.room.chat.view.ChatMemberSimpleInfoView;

/**
 * Binds a room chat red-packet row: the sender avatar and the text naming who grabbed it.
 */
public final class GrabRedPacketResultBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot. bind obtains it by casting the given view to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberSimpleInfoView memberInfoView;

  @NonNull
  public final TextView tvContent;

  /**
   * Public, so an instance can be built without bind. In that case the null checks in bind do not
   * run.
   */
  public GrabRedPacketResultBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberSimpleInfoView memberInfoView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.memberInfoView = memberInfoView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching so that bind gets the layout root rather than parent.
   * It is added to parent afterwards only on request, and only with a non-null parent.
   */
  @NonNull
  public static GrabRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grab_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GrabRedPacketResultBinding bind(@NonNull View rootView) {
    int id;
    // member_info_view is checked first. If it is absent, tv_content is never searched, and id
    // keeps the first value.
    missingId: {
      id = R.id.member_info_view;
      ChatMemberSimpleInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new GrabRedPacketResultBinding((ConstraintLayout) rootView, memberInfoView, tvContent);
    }
    // Builds the message from the resource name of the failing id, for example one ending in
    // id/tv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
