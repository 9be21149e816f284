/*
 * Binds fragment_ring_preview, a FrameLayout root around one SVGAImageView. bind checks that view
 * with a plain if rather than a labeled block, since there is only one id to report.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for fragment_ring_preview: one ring's animated preview.
 */
public final class FragmentRingPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final SVGAImageView svgaPreview;

  /**
   * Public, so a binding can be built from existing views without the lookup, and nothing here
   * checks the pairing.
   */
  public FragmentRingPreviewBinding(@NonNull FrameLayout rootView, @NonNull SVGAImageView svgaPreview) {
    this.rootView = rootView;
    this.svgaPreview = svgaPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must pass parent and attachToParent; this class has no one-argument overload. Passing
   * null and false gives a detached root.
   */
  @NonNull
  public static FragmentRingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ring_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRingPreviewBinding bind(@NonNull View rootView) {
    // If the view is absent, this throws with its resource name before the FrameLayout cast, so a
    // wrong root type is only detected once the child is found.
    int id = R.id.svga_preview;
    SVGAImageView svgaPreview = ViewBindings.findChildViewById(rootView, id);
    if (svgaPreview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentRingPreviewBinding((FrameLayout) rootView, svgaPreview);
  }
}
