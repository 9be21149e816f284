/*
 * Holds typed references to the ten child views of the gift_normal_item layout: the combo mask,
 * corner marks, both frame views, icon, mineIv, name, new-gift tag, price and combo view. inflate
 * creates the layout and hands its root to bind. bind looks up every child by id in a fixed order,
 * stops at the first one that is absent, and otherwise passes all of them to the private
 * constructor. The finished binding only exposes the views; it keeps no other state and does not
 * react to anything.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.gift.view.SendGiftComboView;
import com.lanlatix.alrivio.gift.widget.GiftCornerMarkGroup;
import com.lanlatix.frame.image.view.NetworkImageView;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * Binding for a gift cell: icon, frame, corner marks, name and price, and the combo button laid
 * over the cell while a combo runs.
 */
public final class GiftNormalItemBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout to fill this field, so the layout root must be
   * that type or binding throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View comboMask;

  @NonNull
  public final GiftCornerMarkGroup cornerMarkView;

  /**
   * Frame shown as a network image. giftFrameSvga is a separate field, and bind requires both
   * views to be present in the layout.
   */
  @NonNull
  public final NetworkImageView giftFrameNet;

  @NonNull
  public final WenextSvgaView giftFrameSvga;

  @NonNull
  public final NetworkImageView icon;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView newGiftTag;

  @NonNull
  public final TextView price;

  @NonNull
  public final SendGiftComboView sendGiftComboView;

  private GiftNormalItemBinding(@NonNull ConstraintLayout rootView, @NonNull View comboMask, @NonNull GiftCornerMarkGroup cornerMarkView, @NonNull NetworkImageView giftFrameNet, @NonNull WenextSvgaView giftFrameSvga, @NonNull NetworkImageView icon, @NonNull ImageView mineIv, @NonNull TextView name, @NonNull TextView newGiftTag, @NonNull TextView price, @NonNull SendGiftComboView sendGiftComboView) {
    this.rootView = rootView;
    this.comboMask = comboMask;
    this.cornerMarkView = cornerMarkView;
    this.giftFrameNet = giftFrameNet;
    this.giftFrameSvga = giftFrameSvga;
    this.icon = icon;
    this.mineIv = mineIv;
    this.name = name;
    this.newGiftTag = newGiftTag;
    this.price = price;
    this.sendGiftComboView = sendGiftComboView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftNormalItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated unattached so that the returned view is the layout root, not parent. It
   * is added to parent afterwards only when attachToParent is true, which then needs parent to be
   * non-null.
   */
  @NonNull
  public static GiftNormalItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_normal_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftNormalItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after any break it still names the view that was not
    // found. For example, if name is absent, the lookups of comboMask through mineIv have already
    // succeeded, and id is left at R.id.name.
    missingId: {
      id = R.id.combo_mask;
      View comboMask = ViewBindings.findChildViewById(rootView, id);
      if (comboMask == null) {
        break missingId;
      }

      id = R.id.corner_mark_view;
      GiftCornerMarkGroup cornerMarkView = ViewBindings.findChildViewById(rootView, id);
      if (cornerMarkView == null) {
        break missingId;
      }

      id = R.id.gift_frame_net;
      NetworkImageView giftFrameNet = ViewBindings.findChildViewById(rootView, id);
      if (giftFrameNet == null) {
        break missingId;
      }

      id = R.id.gift_frame_svga;
      WenextSvgaView giftFrameSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftFrameSvga == null) {
        break missingId;
      }

      id = R.id.icon;
      NetworkImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.new_gift_tag;
      TextView newGiftTag = ViewBindings.findChildViewById(rootView, id);
      if (newGiftTag == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.send_gift_combo_view;
      SendGiftComboView sendGiftComboView = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftComboView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Several share a type (giftFrameNet and
      // icon are NetworkImageView; name, newGiftTag and price are TextView), so swapping two of
      // them would still compile.
      return new GiftNormalItemBinding((ConstraintLayout) rootView, comboMask, cornerMarkView, giftFrameNet, giftFrameSvga, icon, mineIv, name, newGiftTag, price, sendGiftComboView);
    }
    // Turns the numeric id into its resource name so the exception message is readable, for
    // example one ending in id/send_gift_combo_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
