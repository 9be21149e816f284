/*
 * Binds the collect-coin layout, whose only required child is the background image. Unlike the
 * other bindings, inflate adds the layout straight into the given parent and then binds the parent
 * itself, so rootView is that parent rather than a newly inflated view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class CollectCoinViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  public CollectCoinViewBinding(@NonNull View rootView, @NonNull AppCompatImageView ivBg) {
    this.rootView = rootView;
    this.ivBg = ivBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CollectCoinViewBinding bind(@NonNull View view) {
    int i;
    i = R.id.iv_bg;
    AppCompatImageView ivBg = ViewBindings.findChildViewById(view, i);
    if (ivBg == null) {
      String missingId = view.getResources().getResourceName(i);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new CollectCoinViewBinding(view, ivBg);
  }

  @NonNull
  public static CollectCoinViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a parent without an attach flag attaches the inflated content to it, so the lookup
    // in bind then runs on the parent.
    inflater.inflate(R.layout.layout_collect_coin_view, parent);
    return bind(parent);
  }
}
