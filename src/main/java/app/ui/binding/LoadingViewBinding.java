/*
 * Binds the loading view, an SVGA animation view and a text label under a ConstraintLayout. Only
 * bind is offered here, so the caller supplies a root that was already inflated.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WenextSvgaView loadingIv;

  @NonNull
  public final AppCompatTextView text;

  public LoadingViewBinding(@NonNull ConstraintLayout rootView, @NonNull WenextSvgaView loadingIv,
      @NonNull AppCompatTextView text) {
    this.rootView = rootView;
    this.loadingIv = loadingIv;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single error exit: each null lookup breaks out with id still set
    // to the ID that failed, and the code after the block reports it.
    missingId: {
      id = R.id.loading_iv;
      WenextSvgaView loadingIv = ViewBindings.findChildViewById(rootView, id);
      if (loadingIv == null) {
        break missingId;
      }

      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Leaves the block normally only when both children exist, and the cast requires a
      // ConstraintLayout root.
      return new LoadingViewBinding((ConstraintLayout) rootView, loadingIv, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
