/*
 * Wraps the coins-collect animation layout and holds typed references to its root FrameLayout, the
 * inner frame and the SVGA view, so callers skip repeated findViewById lookups. inflate creates
 * the layout and passes it to bind. bind resolves each child by ID and builds the holder. bind can
 * also be called on a view that was inflated elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class CoinsCollectAnimBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAnim;

  @NonNull
  public final WenextSvgaView svgaCoins;

  public CoinsCollectAnimBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAnim,
      @NonNull WenextSvgaView svgaCoins) {
    this.rootView = rootView;
    this.flAnim = flAnim;
    this.svgaCoins = svgaCoins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinsCollectAnimBinding bind(@NonNull View view) {
    // Holds the ID of the lookup in progress, so after a failed check it names the first child
    // that was not found.
    int i;
    i = R.id.fl_anim;
    FrameLayout flAnim = ViewBindings.findChildViewById(view, i);
    if (flAnim != null) {
      i = R.id.svga_coins;
      WenextSvgaView svgaCoins = ViewBindings.findChildViewById(view, i);
      if (svgaCoins != null) {
        // The root itself must be a FrameLayout, otherwise this cast throws ClassCastException.
        return new CoinsCollectAnimBinding((FrameLayout) view, flAnim, svgaCoins);
      }
    }
    String missingId = view.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CoinsCollectAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_coins_collect_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
