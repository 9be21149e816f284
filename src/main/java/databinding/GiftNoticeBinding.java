package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * The room's gift-send notice: sender, receivers, gift and count, with the SVGA background, combo
 * tip and firework.
 */
public final class GiftNoticeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView backgroundSvga;

  @NonNull
  public final ConstraintLayout receiverNameLayout;

  @NonNull
  public final ConstraintLayout sendInfoLayout;

  @NonNull
  public final ConstraintLayout textLayout;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final WenextSvgaView comboTargetTipSvga;

  @NonNull
  public final WenextSvgaView fireworkSvga;

  @NonNull
  public final NetworkImageView giftImage;

  @NonNull
  public final AppCompatImageView lightImage;

  @NonNull
  public final AppCompatTextView giftNumText;

  @NonNull
  public final AppCompatTextView multiReceiverNameText;

  @NonNull
  public final AppCompatTextView receiverNameText;

  @NonNull
  public final AppCompatTextView sendText;

  @NonNull
  public final AppCompatTextView senderNameText;

  public GiftNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull WenextSvgaView backgroundSvga, @NonNull ConstraintLayout receiverNameLayout,
      @NonNull ConstraintLayout sendInfoLayout, @NonNull ConstraintLayout textLayout,
      @NonNull AvatarView avatar, @NonNull WenextSvgaView comboTargetTipSvga,
      @NonNull WenextSvgaView fireworkSvga, @NonNull NetworkImageView giftImage,
      @NonNull AppCompatImageView lightImage, @NonNull AppCompatTextView giftNumText,
      @NonNull AppCompatTextView multiReceiverNameText,
      @NonNull AppCompatTextView receiverNameText, @NonNull AppCompatTextView sendText,
      @NonNull AppCompatTextView senderNameText) {
    this.rootView = rootView;
    this.backgroundSvga = backgroundSvga;
    this.receiverNameLayout = receiverNameLayout;
    this.sendInfoLayout = sendInfoLayout;
    this.textLayout = textLayout;
    this.avatar = avatar;
    this.comboTargetTipSvga = comboTargetTipSvga;
    this.fireworkSvga = fireworkSvga;
    this.giftImage = giftImage;
    this.lightImage = lightImage;
    this.giftNumText = giftNumText;
    this.multiReceiverNameText = multiReceiverNameText;
    this.receiverNameText = receiverNameText;
    this.sendText = sendText;
    this.senderNameText = senderNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies the layout params even when the view is not attached. Passing true with a null
   * parent throws when addView is called.
   */
  @NonNull
  public static GiftNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order, and each one returns early at its first miss. Adding a child means
   * adding an id step here, a field and a constructor argument.
   */
  @NonNull
  public static GiftNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    missingId: {
      id = R.id.bg;
      WenextSvgaView backgroundSvga = ViewBindings.findChildViewById(rootView, id);
      if (backgroundSvga == null) {
        break missingId;
      }

      id = R.id.cl_receiver_name;
      ConstraintLayout receiverNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameLayout == null) {
        break missingId;
      }

      id = R.id.cl_send_info;
      ConstraintLayout sendInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendInfoLayout == null) {
        break missingId;
      }

      id = R.id.cl_text;
      ConstraintLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_combo_target_tip;
      WenextSvgaView comboTargetTipSvga = ViewBindings.findChildViewById(rootView, id);
      if (comboTargetTipSvga == null) {
        break missingId;
      }

      id = R.id.iv_firework;
      WenextSvgaView fireworkSvga = ViewBindings.findChildViewById(rootView, id);
      if (fireworkSvga == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      NetworkImageView giftImage = ViewBindings.findChildViewById(rootView, id);
      if (giftImage == null) {
        break missingId;
      }

      id = R.id.iv_light;
      AppCompatImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.tv_gift_num;
      AppCompatTextView giftNumText = ViewBindings.findChildViewById(rootView, id);
      if (giftNumText == null) {
        break missingId;
      }

      id = R.id.tv_multi_receiver_name;
      AppCompatTextView multiReceiverNameText = ViewBindings.findChildViewById(rootView, id);
      if (multiReceiverNameText == null) {
        break missingId;
      }

      id = R.id.tv_receiver_name;
      AppCompatTextView receiverNameText = ViewBindings.findChildViewById(rootView, id);
      if (receiverNameText == null) {
        break missingId;
      }

      id = R.id.tv_send;
      AppCompatTextView sendText = ViewBindings.findChildViewById(rootView, id);
      if (sendText == null) {
        break missingId;
      }

      id = R.id.tv_sender_name;
      AppCompatTextView senderNameText = ViewBindings.findChildViewById(rootView, id);
      if (senderNameText == null) {
        break missingId;
      }

      // Argument order must match the constructor. Several parameters share a type, such as the
      // three WenextSvgaViews and four text views, so swapping them still compiles.
      return new GiftNoticeBinding((ConstraintLayout) rootView, backgroundSvga,
          receiverNameLayout, sendInfoLayout, textLayout, avatar, comboTargetTipSvga, fireworkSvga,
          giftImage, lightImage, giftNumText, multiReceiverNameText, receiverNameText, sendText,
          senderNameText);
    }
    // The error names only the first absent id. Fixing it can reveal the next missing one on the
    // following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
