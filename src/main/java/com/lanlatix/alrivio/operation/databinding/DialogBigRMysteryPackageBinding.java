/*
 * Gives typed access to the views of the dialog_big_r_mystery_package layout. Both inflate
 * overloads inflate the layout and pass its root to bind, which looks up iv_package, then
 * iv_close, and builds the instance only when both are present; otherwise it throws naming the
 * first one missing.
 */
package com.lanlatix.alrivio.operation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of the big R mystery package dialog: its picture and close button.
 */
public final class DialogBigRMysteryPackageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView ivPackage;

  @NonNull
  public final ImageView ivClose;

  private DialogBigRMysteryPackageBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView ivPackage, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivPackage = ivPackage;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBigRMysteryPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBigRMysteryPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_big_r_mystery_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBigRMysteryPackageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the id just tried.
    missingId: {
      id = R.id.iv_package;
      NetworkImageView ivPackage = ViewBindings.findChildViewById(rootView, id);
      if (ivPackage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Needs the layout's root to be a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new DialogBigRMysteryPackageBinding((FrameLayout) rootView, ivPackage, ivClose);
    }
    // Example: if iv_package is found but iv_close is missing, id stays at R.id.iv_close, so the
    // message ends with its name, in the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
