/*
 * Holds the ID store fragment's two included sections, each exposed as its own child binding. The
 * inflate overloads build fragment_id_store and pass the root to bind. bind finds each include by
 * id and wraps it with that layout's bind, customize section first and then the owned good-ID
 * section. A missing include throws with its resource name.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import databinding.CompMyGoodIdBinding;

/**
 * Binding of fragment_id_store.xml.
 */
public final class FragmentIdStoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutIdCustomizeBinding layoutIdCustomize;

  @NonNull
  public final CompMyGoodIdBinding layoutMyGoodId;

  /**
   * Private, so the child bindings always come from views bind found.
   */
  private FragmentIdStoreBinding(@NonNull LinearLayout rootView, @NonNull LayoutIdCustomizeBinding layoutIdCustomize, @NonNull CompMyGoodIdBinding layoutMyGoodId) {
    this.rootView = rootView;
    this.layoutIdCustomize = layoutIdCustomize;
    this.layoutMyGoodId = layoutMyGoodId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the root's layout_ attributes are not applied as layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIdStoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the root is what bind receives; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_id_store, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIdStoreBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw can name whichever include was missing.
    int id;
    // A missing include breaks out of this block to the throw; the return runs only when both
    // includes were found.
    missingId: {
      id = R.id.layout_id_customize;
      // The include is looked up as a plain View, since its id refers to the included layout's
      // root.
      View layoutIdCustomizeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutIdCustomizeView == null) {
        break missingId;
      }
      // The found view goes to LayoutIdCustomizeBinding.bind, so the field exposes a binding
      // rather than a raw View.
      LayoutIdCustomizeBinding layoutIdCustomize = LayoutIdCustomizeBinding.bind(layoutIdCustomizeView);

      id = R.id.layout_my_good_id;
      View layoutMyGoodIdView = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyGoodIdView == null) {
        break missingId;
      }
      // Same wrapping for the good-ID section; it happens only after the customize section was
      // found and wrapped.
      CompMyGoodIdBinding layoutMyGoodId = CompMyGoodIdBinding.bind(layoutMyGoodIdView);

      // The cast requires fragment_id_store's root to be a LinearLayout.
      return new FragmentIdStoreBinding((LinearLayout) rootView, layoutIdCustomize, layoutMyGoodId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
