/*
 * Holds typed references to the views of the call screen's layout, so callers avoid repeated
 * lookups. Both inflate forms inflate that layout and pass the root to bind. bind looks up every
 * required child by ID in a fixed order and builds the binding only when all are found. The two
 * user panels become nested CallUserInfoBinding objects, each bound from its own root. A missing
 * view stops the lookup at that point and ends in a NullPointerException that names its resource.
 */
package j7;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.tags.TagsLayout;
import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the one-to-one call screen.
 */
public final class CallActivityBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot, which gives callers the layout's top
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView bg;

  @NonNull
  public final View vTop;

  /**
   * The peer's panel is a nested binding over the included user-info layout, so its avatar, name
   * and button are reached through it rather than through this class.
   */
  @NonNull
  public final CallUserInfoBinding peerInfo;

  /**
   * The local user's panel, built the same way as peerInfo from its own root.
   */
  @NonNull
  public final CallUserInfoBinding myInfo;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout tagsContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final LinearLayout topicsContainer;

  @NonNull
  public final TextView topicsText;

  @NonNull
  public final TextView giftTipText;

  @NonNull
  public final TextView leaveButton;

  @NonNull
  public final ImageView micButton;

  @NonNull
  public final ImageView speakerButton;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final ImageView reportButton;

  @NonNull
  public final ImageView endCallButton;

  @NonNull
  public final EffectView giftEffectView;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private CallActivityBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView bg, @NonNull View vTop, @NonNull CallUserInfoBinding peerInfo, @NonNull CallUserInfoBinding myInfo, @NonNull TextView durationText, @NonNull LinearLayout tagsContainer, @NonNull TextView labelText, @NonNull TagsLayout tagsLayout, @NonNull LinearLayout topicsContainer, @NonNull TextView topicsText, @NonNull TextView giftTipText, @NonNull TextView leaveButton, @NonNull ImageView micButton, @NonNull ImageView speakerButton, @NonNull ImageView giftButton, @NonNull ImageView reportButton, @NonNull ImageView endCallButton, @NonNull EffectView giftEffectView) {
    this.rootView = rootView;
    this.bg = bg;
    this.vTop = vTop;
    this.peerInfo = peerInfo;
    this.myInfo = myInfo;
    this.durationText = durationText;
    this.tagsContainer = tagsContainer;
    this.labelText = labelText;
    this.tagsLayout = tagsLayout;
    this.topicsContainer = topicsContainer;
    this.topicsText = topicsText;
    this.giftTipText = giftTipText;
    this.leaveButton = leaveButton;
    this.micButton = micButton;
    this.speakerButton = speakerButton;
    this.giftButton = giftButton;
    this.reportButton = reportButton;
    this.endCallButton = endCallButton;
    this.giftEffectView = giftEffectView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not generated from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching. A non-null parent still supplies
    // layout params, but the inflated root itself is returned for bind. The addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.call_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallActivityBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when a lookup fails and the block is left, id still holds the
    // resource of the missing view.
    int id;
    // Any break out of this labelled block means a required view was absent; only a full pass
    // reaches the return inside it.
    missingId: {
      id = R.id.bg;
      NetworkImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      id = R.id.peer_info;
      View peerInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (peerInfoRoot == null) {
        break missingId;
      }
      // Binding the included panel at once also checks its own children. If one of those is
      // missing, CallUserInfoBinding.bind throws its own exception naming that inner view.
      CallUserInfoBinding peerInfo = CallUserInfoBinding.bind(peerInfoRoot);

      id = R.id.my_info;
      View myInfoRoot = ViewBindings.findChildViewById(rootView, id);
      if (myInfoRoot == null) {
        break missingId;
      }
      CallUserInfoBinding myInfo = CallUserInfoBinding.bind(myInfoRoot);

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tags_container;
      LinearLayout tagsContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagsContainer == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tags_layout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.topics_container;
      LinearLayout topicsContainer = ViewBindings.findChildViewById(rootView, id);
      if (topicsContainer == null) {
        break missingId;
      }

      id = R.id.topics_text;
      TextView topicsText = ViewBindings.findChildViewById(rootView, id);
      if (topicsText == null) {
        break missingId;
      }

      id = R.id.gift_tip_text;
      TextView giftTipText = ViewBindings.findChildViewById(rootView, id);
      if (giftTipText == null) {
        break missingId;
      }

      id = R.id.leave_button;
      TextView leaveButton = ViewBindings.findChildViewById(rootView, id);
      if (leaveButton == null) {
        break missingId;
      }

      id = R.id.mic_button;
      ImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = R.id.speaker_button;
      ImageView speakerButton = ViewBindings.findChildViewById(rootView, id);
      if (speakerButton == null) {
        break missingId;
      }

      id = R.id.gift_button;
      ImageView giftButton = ViewBindings.findChildViewById(rootView, id);
      if (giftButton == null) {
        break missingId;
      }

      id = R.id.report_button;
      ImageView reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.end_call_button;
      ImageView endCallButton = ViewBindings.findChildViewById(rootView, id);
      if (endCallButton == null) {
        break missingId;
      }

      id = R.id.gift_effect_view;
      EffectView giftEffectView = ViewBindings.findChildViewById(rootView, id);
      if (giftEffectView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind needs a root of that type; any other view
      // type makes the cast throw a ClassCastException.
      return new CallActivityBinding((ConstraintLayout) rootView, bg, vTop, peerInfo, myInfo, durationText, tagsContainer, labelText, tagsLayout, topicsContainer, topicsText, giftTipText, leaveButton, micButton, speakerButton, giftButton, reportButton, endCallButton, giftEffectView);
    }
    // Reached only after a break. The full resource name of the missing view, with its package,
    // type and entry, goes into the message; for example, a missing end call button reports its
    // end_call_button entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
