/*
 * Gives typed access to the close button, list and empty-state view of the mic charm PK result
 * dialog. inflate builds the layout and hands its root to bind. bind resolves the three children
 * by id in order and throws a NullPointerException naming the first one that is absent. Otherwise
 * it builds the binding with the root cast to LinearLayout.
 */
package com.lanlatix.alrivio.game.databinding;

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
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * ViewBinding for dialog_mic_charm_pk_result
 */
public final class DialogMicCharmPkResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  private DialogMicCharmPkResultBinding(@NonNull LinearLayout rootView, @NonNull TextView closeButton, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMicCharmPkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root stays detached and its layout_ attributes produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMicCharmPkResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view as the layout root, not the parent; a null
    // parent combined with a true attachToParent throws at addView.
    View root = inflater.inflate(R.layout.dialog_mic_charm_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMicCharmPkResultBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is close_button, recycler_view, empty_view; if both the list and the empty
    // view were missing, only recycler_view would be reported.
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogMicCharmPkResultBinding((LinearLayout) rootView, closeButton, recyclerView, emptyView);
    }
    // `id` still holds the id that failed, so the message ends in, for example, ":id/empty_view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
