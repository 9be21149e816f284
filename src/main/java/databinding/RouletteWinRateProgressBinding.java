/*
 * Binds roulette_win_rate_progress: a ConstraintLayout root with a ProgressBar and an ImageView.
 * The two inflate overloads build the tree and defer to bind. bind finds progress_bar and then
 * progress_fire, and constructs the binding only when both are present. The constructor is
 * private, so callers obtain instances through bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for roulette_win_rate_progress
 */
public final class RouletteWinRateProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView progressFire;

  private RouletteWinRateProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar,
      @NonNull ImageView progressFire) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressFire = progressFire;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RouletteWinRateProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean no layout parameters from a parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RouletteWinRateProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here. The flag is honored by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.roulette_win_rate_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RouletteWinRateProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_fire;
      ImageView progressFire = ViewBindings.findChildViewById(rootView, id);
      if (progressFire == null) {
        break missingId;
      }

      return new RouletteWinRateProgressBinding((ConstraintLayout) rootView, progressBar, progressFire);
    }
    // For example, with progress_bar found and progress_fire absent, id holds R.id.progress_fire
    // and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
