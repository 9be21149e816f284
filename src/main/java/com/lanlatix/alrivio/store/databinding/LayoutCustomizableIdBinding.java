/*
 * Holds the views of a panel for one good id: its id text, price, duration and a buy button, under
 * a linear root. bind finds the four children in order and builds the binding only when all of
 * them exist. LayoutIdCustomizeBinding.bind also builds this binding for its included
 * customizable_layout, so a missing child here surfaces through that outer bind as well.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of layout_customizable_id.xml.
 */
public final class LayoutCustomizableIdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView goodIdText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView buyButton;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has found.
   */
  private LayoutCustomizableIdBinding(@NonNull LinearLayout rootView, @NonNull TextView goodIdText, @NonNull TextView priceText, @NonNull TextView durationText, @NonNull TextView buyButton) {
    this.rootView = rootView;
    this.goodIdText = goodIdText;
    this.priceText = priceText;
    this.durationText = durationText;
    this.buyButton = buyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomizableIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomizableIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_customizable_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomizableIdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming that view; if good_id_text and price_text are
    // present but duration_text is not, the exception names duration_text.
    missingId: {
      id = R.id.good_id_text;
      TextView goodIdText = ViewBindings.findChildViewById(rootView, id);
      if (goodIdText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws here.
      return new LayoutCustomizableIdBinding((LinearLayout) rootView, goodIdText, priceText, durationText, buyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
