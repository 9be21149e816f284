/*
 * Holds typed references to the seven child views of the gift_panel_bottom layout: balance text,
 * the nested bottomLayout, count text and its arrow, gemBalance, the send button and the VIP
 * entry. inflate produces the layout root and always ends in bind. bind resolves each id in turn
 * and throws NullPointerException naming the first view it cannot find. Callers reach the views
 * through the public final fields and the root through getRoot.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the gift panel's bottom bar: the coin balance, the VIP entry, the count picker and
 * the send button.
 */
public final class GiftPanelBottomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Text views are typed as TextView; layouts that need a specific subclass would have to cast it
   * themselves.
   */
  @NonNull
  public final TextView balance;

  /**
   * A ConstraintLayout nested inside rootView. It is found by id like any other child, and it is a
   * different object from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView count;

  @NonNull
  public final ImageView countArrow;

  /**
   * Typed as LinearLayout, so bind assigns whatever view carries gem_balance to this type.
   */
  @NonNull
  public final LinearLayout gemBalance;

  @NonNull
  public final TextView sendBtn;

  @NonNull
  public final TextView vipEntry;

  private GiftPanelBottomBinding(@NonNull ConstraintLayout rootView, @NonNull TextView balance, @NonNull ConstraintLayout bottomLayout, @NonNull TextView count, @NonNull ImageView countArrow, @NonNull LinearLayout gemBalance, @NonNull TextView sendBtn, @NonNull TextView vipEntry) {
    this.rootView = rootView;
    this.balance = balance;
    this.bottomLayout = bottomLayout;
    this.count = count;
    this.countArrow = countArrow;
    this.gemBalance = gemBalance;
    this.sendBtn = sendBtn;
    this.vipEntry = vipEntry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPanelBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating without attaching returns the inflated root itself, which bind needs. The manual
   * addView step runs only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static GiftPanelBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.gift_panel_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPanelBottomBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a lookup returns null. Code after the block runs only
    // in that case, because a full match returns from inside the block.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      id = R.id.count_arrow;
      ImageView countArrow = ViewBindings.findChildViewById(rootView, id);
      if (countArrow == null) {
        break missingId;
      }

      id = R.id.gem_balance;
      LinearLayout gemBalance = ViewBindings.findChildViewById(rootView, id);
      if (gemBalance == null) {
        break missingId;
      }

      id = R.id.send_btn;
      TextView sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.vip_entry;
      TextView vipEntry = ViewBindings.findChildViewById(rootView, id);
      if (vipEntry == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so none of the constructor's @NonNull
      // arguments is null here.
      return new GiftPanelBottomBinding((ConstraintLayout) rootView, balance, bottomLayout, count, countArrow, gemBalance, sendBtn, vipEntry);
    }
    // The id left by the failed step is turned into a full resource name for the message, for
    // example one ending in id/count_arrow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
