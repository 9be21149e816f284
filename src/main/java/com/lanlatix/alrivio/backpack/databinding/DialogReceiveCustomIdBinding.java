/*
 * Binds the receive-custom-ID dialog's layout: a title, the good id text, the days text, and
 * reject and receive buttons. inflate creates the view tree and passes it to bind. bind checks the
 * five children in order and throws on the first one missing, so a dialog built from this binding
 * can rely on every field being non-null.
 */
package com.lanlatix.alrivio.backpack.databinding;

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
 * Binding of dialog_receive_custom_id.xml.
 */
public final class DialogReceiveCustomIdBinding implements ViewBinding {
  /**
   * This field is private. The dialog's root is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvGoodId;

  @NonNull
  public final TextView tvDays;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnReceive;

  private DialogReceiveCustomIdBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvGoodId, @NonNull TextView tvDays, @NonNull TextView btnReject, @NonNull TextView btnReceive) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvGoodId = tvGoodId;
    this.tvDays = tvDays;
    this.btnReject = btnReject;
    this.btnReceive = btnReceive;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReceiveCustomIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReceiveCustomIdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and the root is added to the parent only when asked. A null
    // parent therefore works only when attachToParent is false.
    View root = inflater.inflate(R.layout.dialog_receive_custom_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReceiveCustomIdBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A break out of the block carries that id
    // to the error below. For example, a missing tv_days stops the search after tv_title and
    // tv_good_id have been found.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_good_id;
      TextView tvGoodId = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodId == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView tvDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.btn_reject;
      TextView btnReject = ViewBindings.findChildViewById(rootView, id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btn_receive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      // All five children were found. The root is cast to LinearLayout, which the layout's root
      // element must be.
      return new DialogReceiveCustomIdBinding((LinearLayout) rootView, tvTitle, tvGoodId, tvDays, btnReject, btnReceive);
    }
    // The missing id's resource name, not its number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
