/*
 * Holds the views of a panel for looking up a good id: an edit field, a search button, a status
 * frame with its text, and an included panel bound by LayoutCustomizableIdBinding. bind checks the
 * five ids in order and passes the view found for the included panel to the nested bind, so one
 * call validates both layouts. The nested binding is exposed as a field rather than as its raw
 * view, which gives callers typed access to the inner text views and buy button.
 */
package com.lanlatix.alrivio.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of layout_id_customize.xml.
 */
public final class LayoutIdCustomizeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText idEdit;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final FrameLayout statusLayout;

  @NonNull
  public final TextView statusText;

  /**
   * A child binding, not a view; its own root is the view found under customizable_layout.
   */
  @NonNull
  public final LayoutCustomizableIdBinding customizableLayout;

  private LayoutIdCustomizeBinding(@NonNull LinearLayout rootView, @NonNull EditText idEdit, @NonNull TextView btnSearch, @NonNull FrameLayout statusLayout, @NonNull TextView statusText, @NonNull LayoutCustomizableIdBinding customizableLayout) {
    this.rootView = rootView;
    this.idEdit = idEdit;
    this.btnSearch = btnSearch;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.customizableLayout = customizableLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIdCustomizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIdCustomizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_id_customize, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIdCustomizeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.id_edit;
      EditText idEdit = ViewBindings.findChildViewById(rootView, id);
      if (idEdit == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.customizable_layout;
      // Found as a plain View because its type comes from the included layout; the nested bind
      // below casts it.
      View customizableLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (customizableLayoutView == null) {
        break missingId;
      }
      // This call can throw on its own, without reaching the outer throw. A missing inner child
      // such as price_text raises NullPointerException naming the inner id, and a root that is not
      // a LinearLayout raises ClassCastException.
      LayoutCustomizableIdBinding customizableLayout = LayoutCustomizableIdBinding.bind(customizableLayoutView);

      return new LayoutIdCustomizeBinding((LinearLayout) rootView, idEdit, btnSearch, statusLayout, statusText, customizableLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
