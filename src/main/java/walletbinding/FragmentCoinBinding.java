/*
 * Gives typed access to the views of the fragment_coin layout, so callers need not search by id.
 * The inflate methods build the view tree and hand its root to bind. bind looks up the eight
 * required children in a fixed order. It then either wraps them with the root in a new instance or
 * throws, naming the first child it could not find. Every field is final and set once by the
 * private constructor, so an instance can only come from inflate or bind.
 */
package walletbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.wallet.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * The wallet's coin page: the balance, help, the merchants' and recharge package entries, and the native or web pay channel.
 */
public final class FragmentCoinBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind fills it by casting the passed
   * view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView coinCountText;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView coinMerchantEntry;

  @NonNull
  public final NetworkImageView rechargePackageEntrance;

  @NonNull
  public final FrameLayout nativeChannelLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout webChannelLayout;

  private FragmentCoinBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView coinCountText, @NonNull ImageView helpButton, @NonNull TextView coinMerchantEntry, @NonNull NetworkImageView rechargePackageEntrance, @NonNull FrameLayout nativeChannelLayout, @NonNull RecyclerView recyclerView, @NonNull FrameLayout webChannelLayout) {
    this.rootView = rootView;
    this.container = container;
    this.coinCountText = coinCountText;
    this.helpButton = helpButton;
    this.coinMerchantEntry = coinMerchantEntry;
    this.rechargePackageEntrance = rechargePackageEntrance;
    this.nativeChannelLayout = nativeChannelLayout;
    this.recyclerView = recyclerView;
    this.webChannelLayout = webChannelLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.coin_count_text;
      TextView coinCountText = ViewBindings.findChildViewById(rootView, id);
      if (coinCountText == null) {
        break missingId;
      }

      id = R.id.help_button;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.coin_merchant_entry;
      TextView coinMerchantEntry = ViewBindings.findChildViewById(rootView, id);
      if (coinMerchantEntry == null) {
        break missingId;
      }

      id = R.id.recharge_package_entrance;
      NetworkImageView rechargePackageEntrance = ViewBindings.findChildViewById(rootView, id);
      if (rechargePackageEntrance == null) {
        break missingId;
      }

      id = R.id.native_channel_layout;
      FrameLayout nativeChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeChannelLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.web_channel_layout;
      FrameLayout webChannelLayout = ViewBindings.findChildViewById(rootView, id);
      if (webChannelLayout == null) {
        break missingId;
      }

      // Reached only after all eight lookups found their view; rootView itself must be a
      // LinearLayout or the cast throws ClassCastException.
      return new FragmentCoinBinding((LinearLayout) rootView, container, coinCountText, helpButton, coinMerchantEntry, rechargePackageEntrance, nativeChannelLayout, recyclerView, webChannelLayout);
    }
    // getResourceName turns the numeric id into a full resource name, such as one ending in
    // id/help_button, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
