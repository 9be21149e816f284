/*
 * Finds the ten views of the send_gift_headline layout under its ConstraintLayout root and holds
 * them in public fields for the code that fills them. Both inflate methods build the tree and call
 * bind. bind looks the views up in a fixed order and either returns a binding with all of them or
 * throws, naming the first missing id. The constructor and root field are public, so a binding can
 * also be put together from views the caller already has, which skips those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.text.WenextTextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for send_gift_headline: the gift strip: background, sender's avatar and name, the receivers (or all in the room), the gift with its count, and the go button.
 */
public final class SendGiftHeadlineBinding implements ViewBinding {
  /**
   * Public here as well as through getRoot; both give the same view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView svgaBg;

  @NonNull
  public final NetworkImageView ivSenderAvatar;

  @NonNull
  public final AppCompatTextView tvSenderName;

  /**
   * bind requires all three receiver views, so the layout must contain each of them.
   */
  @NonNull
  public final AppCompatTextView tvSendToAll;

  @NonNull
  public final AppCompatTextView tvReceiverName;

  @NonNull
  public final AppCompatTextView tvMultiReceiverName;

  @NonNull
  public final NetworkImageView ivGift;

  /**
   * The lookup is generic and returns whatever type the receiving variable asks for. If the view
   * in the layout is not a WenextTextView, the assignment fails with ClassCastException rather
   * than returning null.
   */
  @NonNull
  public final WenextTextView tvGiftLabel;

  @NonNull
  public final WenextTextView tvGiftCount;

  @NonNull
  public final AppCompatTextView btnGo;

  public SendGiftHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView svgaBg, @NonNull NetworkImageView ivSenderAvatar, @NonNull AppCompatTextView tvSenderName, @NonNull AppCompatTextView tvSendToAll, @NonNull AppCompatTextView tvReceiverName, @NonNull AppCompatTextView tvMultiReceiverName, @NonNull NetworkImageView ivGift, @NonNull WenextTextView tvGiftLabel, @NonNull WenextTextView tvGiftCount, @NonNull AppCompatTextView btnGo) {
    this.rootView = rootView;
    this.svgaBg = svgaBg;
    this.ivSenderAvatar = ivSenderAvatar;
    this.tvSenderName = tvSenderName;
    this.tvSendToAll = tvSendToAll;
    this.tvReceiverName = tvReceiverName;
    this.tvMultiReceiverName = tvMultiReceiverName;
    this.ivGift = ivGift;
    this.tvGiftLabel = tvGiftLabel;
    this.tvGiftCount = tvGiftCount;
    this.btnGo = btnGo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent drops the root's XML layout params; the view gets default params
    // when it is later added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendGiftHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.send_gift_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftHeadlineBinding bind(@NonNull View rootView) {
    int id;
    // Views are checked in the order listed. If tv_gift_label is missing, the eight before it pass
    // and id still equals R.id.tv_gift_label at the break, so the message names that view even if
    // later ones are also missing.
    missingId: {
      id = R.id.svga_bg;
      SVGAImageView svgaBg = ViewBindings.findChildViewById(rootView, id);
      if (svgaBg == null) {
        break missingId;
      }

      id = R.id.iv_sender_avatar;
      NetworkImageView ivSenderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSenderAvatar == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView tvSenderName = ViewBindings.findChildViewById(rootView, id);
      if (tvSenderName == null) {
        break missingId;
      }

      id = R.id.tv_send_to_all;
      AppCompatTextView tvSendToAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToAll == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      AppCompatTextView tvReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tv_multi_receiver_name;
      AppCompatTextView tvMultiReceiverName = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiReceiverName == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.tv_gift_label;
      WenextTextView tvGiftLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftLabel == null) {
        break missingId;
      }

      id = R.id.tv_gift_count;
      WenextTextView tvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftCount == null) {
        break missingId;
      }

      id = R.id.btn_go;
      AppCompatTextView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      return new SendGiftHeadlineBinding((ConstraintLayout) rootView, svgaBg, ivSenderAvatar, tvSenderName, tvSendToAll, tvReceiverName, tvMultiReceiverName, ivGift, tvGiftLabel, tvGiftCount, btnGo);
    }
    // getResourceName gives the package:type/entry form of the id, so a missing go button yields a
    // name ending in id/btn_go.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
