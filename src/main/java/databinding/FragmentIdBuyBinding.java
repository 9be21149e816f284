/*
 * Binds fragment_id_buy, a LinearLayout holding an id text, a price list and a buy button, into
 * one object. Callers either inflate it through the overloads or pass an already-inflated root to
 * bind. Both paths end in the same checked lookup, so a returned binding always has all three
 * views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of fragment_id_buy.xml.
 */
public final class FragmentIdBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final RecyclerView priceList;

  @NonNull
  public final TextView buyButton;

  /**
   * Only bind calls this, after confirming each view.
   */
  private FragmentIdBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView idText, @NonNull RecyclerView priceList, @NonNull TextView buyButton) {
    this.rootView = rootView;
    this.idText = idText;
    this.priceList = priceList;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdBuyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards if attachToParent is true, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_id_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdBuyBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps past the return with id still set to that view's id. The exception
    // raised after the block therefore names the first view not found, checked in the order
    // id_text, price_list, buy_button.
    missingId: {
      id = R.id.id_text;
      TextView idText = ViewBindings.findChildViewById(rootView, id);
      if (idText == null) {
        break missingId;
      }

      id = R.id.price_list;
      RecyclerView priceList = ViewBindings.findChildViewById(rootView, id);
      if (priceList == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; anything else fails with
      // ClassCastException.
      return new FragmentIdBuyBinding((LinearLayout) rootView, idText, priceList, buyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
