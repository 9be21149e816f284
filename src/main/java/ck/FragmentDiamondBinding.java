/*
 * Holds typed references to the three views of the fragment_diamond layout in the wallet module.
 * An instance comes from inflate, which inflates the layout and hands its root to bind, or from
 * bind on an existing view. bind finds the balance text, the web entry text and the exchange list
 * by id and throws on the first one absent, so a built instance has all three set.
 */
package ck;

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
import com.lanlatix.alrivio.wallet.R;

/**
 * The wallet's diamond page: the balance, the web entry and the exchange list.
 */
public final class FragmentDiamondBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiamondCount;

  @NonNull
  public final TextView webEntry;

  @NonNull
  public final RecyclerView rvExchangeList;

  private FragmentDiamondBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDiamondCount, @NonNull TextView webEntry, @NonNull RecyclerView rvExchangeList) {
    this.rootView = rootView;
    this.tvDiamondCount = tvDiamondCount;
    this.webEntry = webEntry;
    this.rvExchangeList = rvExchangeList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so parent only supplies layout parameters; it is
    // added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing view; with
    // tv_diamond_count present and web_entry absent, the message names web_entry.
    missingId: {
      id = R.id.tv_diamond_count;
      TextView tvDiamondCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondCount == null) {
        break missingId;
      }

      id = R.id.web_entry;
      TextView webEntry = ViewBindings.findChildViewById(rootView, id);
      if (webEntry == null) {
        break missingId;
      }

      id = R.id.rv_exchange_list;
      RecyclerView rvExchangeList = ViewBindings.findChildViewById(rootView, id);
      if (rvExchangeList == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed, even when all three children
      // were found.
      return new FragmentDiamondBinding((LinearLayout) rootView, tvDiamondCount, webEntry, rvExchangeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
