/*
 * Binds a layout whose root is itself a single AppCompatTextView and which has no child ids to
 * resolve. inflate delegates to bind, and bind only casts the root, so this binding never throws
 * the missing-view error the other bindings use.
 */
package com.lanlatix.alrivio.pk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.lanlatix.alrivio.R;

/**
 * Binding of the placeholder row of an empty single PK list; the root is its text.
 */
public final class SinglePkEmptyItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private SinglePkEmptyItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePkEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePkEmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_pk_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePkEmptyItemBinding bind(@NonNull View rootView) {
    // A root of any other class throws ClassCastException here. The text is left as the layout
    // sets it.
    return new SinglePkEmptyItemBinding((AppCompatTextView) rootView);
  }
}
