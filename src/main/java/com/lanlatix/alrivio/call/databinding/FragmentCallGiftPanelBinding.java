/*
 * Binds the call's gift panel layout, which holds the receiver avatar and a FragmentContainerView
 * for the send panel. inflate creates the views and passes them to bind. bind finds the two
 * children by id in order and throws, naming the first one it cannot find. The container field
 * gives the caller the view into which the send panel fragment goes.
 */
package com.lanlatix.alrivio.call.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the call's gift panel: the receiver's avatar above the send panel.
 */
public final class FragmentCallGiftPanelBinding implements ViewBinding {
  /**
   * The root is private and exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView avatar;

  @NonNull
  public final FragmentContainerView sendGiftPanelFcv;

  private FragmentCallGiftPanelBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView avatar, @NonNull FragmentContainerView sendGiftPanelFcv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.sendGiftPanelFcv = sendGiftPanelFcv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallGiftPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the root comes back rather than the parent. It is added to the parent
    // by hand only when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_call_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    // If the avatar is missing, the block exits with id set to R.id.avatar and the container is
    // never looked up. Otherwise id moves on to send_gift_panel_fcv.
    missingId: {
      id = R.id.avatar;
      NetworkImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.send_gift_panel_fcv;
      FragmentContainerView sendGiftPanelFcv = ViewBindings.findChildViewById(rootView, id);
      if (sendGiftPanelFcv == null) {
        break missingId;
      }

      // Both children were found. The cast requires the layout's root to be a LinearLayout.
      return new FragmentCallGiftPanelBinding((LinearLayout) rootView, avatar, sendGiftPanelFcv);
    }
    // The missing id's resource name becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
