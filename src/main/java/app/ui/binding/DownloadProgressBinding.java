/*
 * Binds an already inflated download progress layout under a ConstraintLayout root. bind finds the
 * background image, the finished icon, the svgaDownload view, the label, a plain background view
 * and the circular progress bar by id. It returns them together, or throws a NullPointerException
 * naming the first id it cannot find. Only bind is offered, so the layout is inflated elsewhere
 * and its root is passed in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;
import com.opensource.svgaplayer.WenextSvgaView;

public final class DownloadProgressBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final AppCompatImageView ivDownloadFinish;

  @NonNull
  public final WenextSvgaView svgaDownload;

  @NonNull
  public final AppCompatTextView tvDownload;

  /**
   * vDownloadBg is typed as a plain View, so any view class carrying the id v_download_bg
   * satisfies its lookup.
   */
  @NonNull
  public final View vDownloadBg;

  @NonNull
  public final CircleProgressBar vProgress;

  /**
   * Parameters follow the field order, and bind passes its locals positionally, so reordering them
   * needs a matching change in bind's constructor call.
   */
  public DownloadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivBg, @NonNull AppCompatImageView ivDownloadFinish,
      @NonNull WenextSvgaView svgaDownload, @NonNull AppCompatTextView tvDownload,
      @NonNull View vDownloadBg, @NonNull CircleProgressBar vProgress) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivDownloadFinish = ivDownloadFinish;
    this.svgaDownload = svgaDownload;
    this.tvDownload = tvDownload;
    this.vDownloadBg = vDownloadBg;
    this.vProgress = vProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadProgressBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    // Six lookups run in declaration order, and the first null breaks out with id left on that
    // lookup. For example, a missing svga_download stops the search before tv_download is ever
    // checked.
    missingId: {
      id = R.id.iv_bg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_download_finish;
      AppCompatImageView ivDownloadFinish = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadFinish == null) {
        break missingId;
      }

      id = R.id.svga_download;
      WenextSvgaView svgaDownload = ViewBindings.findChildViewById(rootView, id);
      if (svgaDownload == null) {
        break missingId;
      }

      id = R.id.tv_download;
      AppCompatTextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.v_download_bg;
      View vDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (vDownloadBg == null) {
        break missingId;
      }

      id = R.id.v_progress;
      CircleProgressBar vProgress = ViewBindings.findChildViewById(rootView, id);
      if (vProgress == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if the layout's root is some other
      // view group.
      return new DownloadProgressBinding((ConstraintLayout) rootView, ivBg, ivDownloadFinish,
          svgaDownload, tvDownload, vDownloadBg, vProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
