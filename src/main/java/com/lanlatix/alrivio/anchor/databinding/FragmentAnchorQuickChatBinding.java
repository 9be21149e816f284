/*
 * Holds the five views of the anchor quick-chat fragment's layout so callers reach them as fields
 * instead of repeated lookups. A caller inflates the layout elsewhere and passes its root to bind,
 * which casts the root to LinearLayout and finds the close button, the list, the input field and
 * the send button under it by their ids.
 */
package com.lanlatix.alrivio.anchor.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.anchor.R;

/**
 * ViewBinding for fragment_anchor_quick_chat
 */
public final class FragmentAnchorQuickChatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView sendBtn;

  private FragmentAnchorQuickChatBinding(@NonNull LinearLayout rootView, @NonNull TextView closeBtn,
      @NonNull RecyclerView recyclerView, @NonNull EditText inputEt, @NonNull TextView sendBtn) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.recyclerView = recyclerView;
    this.inputEt = inputEt;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAnchorQuickChatBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the given root is not a LinearLayout. Each child is
    // found with findViewById, which searches the root and all of its descendants.
    return new FragmentAnchorQuickChatBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.close_btn), rootView.findViewById(R.id.recycler_view),
        rootView.findViewById(R.id.input_et), rootView.findViewById(R.id.send_btn));
  }
}
