/*
 * Inflates the mic-mode layout's contents into a caller's ViewGroup and keeps a reference to the
 * mode label found there. Because the layout has no root of its own, the parent is both where the
 * views are added and what bind searches and stores as the root.
 */
package ug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for mic_mode_switcher, a merge layout: the mic mode label is added straight to the
 * parent, and getRoot returns the parent.
 */
public final class MicModeSwitcherBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView tvMicMode;

  public MicModeSwitcherBinding(@NonNull View rootView, @NonNull TextView tvMicMode) {
    this.rootView = rootView;
    this.tvMicMode = tvMicMode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MicModeSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // LayoutInflater cannot inflate a merge layout without a parent, so a null parent is rejected
    // here with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, as merge requires. Binding the
    // parent afterwards finds tv_mic_mode among its children.
    inflater.inflate(R.layout.mic_mode_switcher, parent);
    return bind(parent);
  }

  @NonNull
  public static MicModeSwitcherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_mic_mode;
      TextView tvMicMode = ViewBindings.findChildViewById(rootView, id);
      if (tvMicMode == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, since for a merge layout it is the caller's
      // own container, whatever its class.
      return new MicModeSwitcherBinding(rootView, tvMicMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
