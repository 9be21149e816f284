/*
 * Binds fragment_buy_new_user_coins to its text, close icon and send button. inflate builds the
 * tree and calls bind, which checks tv_content, iv_close and btn_send in that order. The first
 * absent id ends the lookup and is named in a NullPointerException, so a returned binding has all
 * three views.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * ViewBinding for fragment_buy_new_user_coins: the new-user coin notice in the room, its close button and the send button that opens the gift panel.
 */
public final class FragmentBuyNewUserCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView btnSend;

  /**
   * Private; instances exist only through bind, after all three lookups succeed.
   */
  private FragmentBuyNewUserCoinsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent, @NonNull ImageView ivClose, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.ivClose = ivClose;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBuyNewUserCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent, so the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBuyNewUserCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params without attaching; attachToParent true
    // then adds the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_buy_new_user_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBuyNewUserCoinsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.btn_send;
      // btnSend is typed as a TextView, so a plain text view or any subclass under btn_send binds.
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new FragmentBuyNewUserCoinsBinding((LinearLayout) rootView, tvContent, ivClose, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
