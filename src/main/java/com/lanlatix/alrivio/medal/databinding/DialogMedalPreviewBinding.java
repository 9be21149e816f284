/*
 * Ties the medal preview dialog's layout to typed fields. Both inflate overloads build
 * R.layout.dialog_medal_preview and pass its root to bind. Bind looks up the medal image, the name
 * text and the close button by ID and wraps them with the root. Because every path ends in bind, a
 * layout that lacks one of those IDs fails the same way: a NullPointerException that names the
 * missing ID.
 */
package com.lanlatix.alrivio.medal.databinding;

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
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of the medal preview dialog: the medal, its name and close.
 */
public final class DialogMedalPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NetworkImageView vMedalView;

  @NonNull
  public final TextView tvMedalName;

  @NonNull
  public final ImageView btnClose;

  /**
   * Private, so an instance only comes from bind, after every view has been found non-null.
   */
  private DialogMedalPreviewBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView vMedalView, @NonNull TextView tvMedalName, @NonNull ImageView btnClose) {
    this.rootView = rootView;
    this.vMedalView = vMedalView;
    this.tvMedalName = tvMedalName;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMedalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMedalPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so inflate returns the
    // layout's own LinearLayout rather than parent, while parent still shapes its layout params;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_medal_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMedalPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, and a miss breaks out of this labelled block; the
    // throw below then names that ID, e.g. R.id.tv_medal_name when the name text is absent.
    missingId: {
      id = R.id.v_medal_view;
      NetworkImageView vMedalView = ViewBindings.findChildViewById(rootView, id);
      if (vMedalView == null) {
        break missingId;
      }

      id = R.id.tv_medal_name;
      TextView tvMedalName = ViewBindings.findChildViewById(rootView, id);
      if (tvMedalName == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogMedalPreviewBinding((LinearLayout) rootView, vMedalView, tvMedalName, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
