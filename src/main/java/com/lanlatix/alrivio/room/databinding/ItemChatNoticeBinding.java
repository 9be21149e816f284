/*
 * Holds the root LinearLayout of item_chat_notice and its two TextViews, created by inflate or by
 * bind on a view inflated elsewhere. Both inflate overloads end in bind, which finds both ids and
 * builds the binding, or throws a NullPointerException naming the first one missing.
 */
package com.lanlatix.alrivio.room.databinding;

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
 * ViewBinding for item_chat_notice: a one-line room chat notice and the action offered under it.
 */
public final class ItemChatNoticeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnAction;

  /**
   * Public, so code that already holds the three views can build a binding without any id lookup;
   * only the annotations state that the arguments must not be null.
   */
  public ItemChatNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView btnAction) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnAction = btnAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the inflater then has no parent to build layout params from, so the
    // root's layout_ attributes are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout comes from the com.lanlatix.alrivio R class imported above, not the room module's
    // R used by the other bindings. Attaching is done separately so this call returns the notice
    // root; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatNoticeBinding bind(@NonNull View rootView) {
    int id;
    // tvContent is checked first, then btnAction; id names whichever lookup failed first.
    missingId: {
      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.btnAction;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout.
      return new ItemChatNoticeBinding((LinearLayout) rootView, tvContent, btnAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
