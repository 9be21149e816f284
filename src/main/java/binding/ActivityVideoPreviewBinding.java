/*
 * Holds the video preview screen's views by id: a back image, indicator and report texts, and a
 * ViewPager, all inflated from activity_video_preview. inflate builds the layout and bind checks
 * the four children in order. bind throws for the first child it cannot find, so every field of a
 * built binding is set.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.lanlatix.alrivio.R;

/**
 * Binding for the video preview screen: the pager of videos, back, the page indicator and report.
 */
public final class ActivityVideoPreviewBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and typed as ConstraintLayout through the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView tvIndicator;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final ViewPager viewPager;

  private ActivityVideoPreviewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back, @NonNull TextView tvIndicator, @NonNull TextView tvReport, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.back = back;
    this.tvIndicator = tvIndicator;
    this.tvReport = tvReport;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for its layout params but not attached there; the addView below
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.tv_indicator;
      TextView tvIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvIndicator == null) {
        break missingId;
      }

      id = R.id.tv_report;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityVideoPreviewBinding((ConstraintLayout) rootView, back, tvIndicator, tvReport, viewPager);
    }
    // Resolves the failed id to its full resource name for the message. For example, a layout
    // without tv_report throws naming tv_report once back and tv_indicator were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
