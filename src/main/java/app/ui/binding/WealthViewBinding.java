/*
 * Wraps a merge layout whose views are added directly into a caller's container, so the holder's
 * root is that container and its one field is the wealth level view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

/**
 * View binding for the layout_wealth_view merge layout.
 */
public final class WealthViewBinding implements ViewBinding {
  /**
   * Not a view of its own layout: after inflate this is the parent the merged views were added to.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final WenextSvgaView ivWealthLevel;

  public WealthViewBinding(@NonNull View rootView, @NonNull WenextSvgaView ivWealthLevel) {
    this.rootView = rootView;
    this.ivWealthLevel = ivWealthLevel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WealthViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Needed because a merge layout has no root of its own and can only be inflated into a parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent attaches the merged children to parent at once, so there is
    // no attach flag.
    inflater.inflate(R.layout.layout_wealth_view, parent);
    // Binding on parent works because the merged children are now its descendants.
    return bind(parent);
  }

  @NonNull
  public static WealthViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_wealth_level;
      WenextSvgaView ivWealthLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivWealthLevel == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View that contains iv_wealth_level is accepted.
      return new WealthViewBinding(rootView, ivWealthLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
