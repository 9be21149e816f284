/*
 * Inflates or wraps the web page screen layout and returns typed references to its
 * ConstraintLayout root and four required child views. Both inflate overloads end in bind, which
 * looks up each child by id in a fixed order and throws on the first one that is absent, so a
 * returned binding has every field set. An instance holds only these final references and does no
 * work after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.alrivio.webview.WeNextWebView;

/**
 * Binding for activity_web_view.xml: the top bar, the web view, its error view and its loading progress.
 */
public final class ActivityWebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final CommonTopBar navigationBar;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final WeNextWebView webView;

  private ActivityWebViewBinding(@NonNull ConstraintLayout rootView, @NonNull CommonEmptyErrorView errorView,
      @NonNull CommonTopBar navigationBar, @NonNull LinearProgressIndicator progressBar,
      @NonNull WeNextWebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container LayoutParams until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false even when attaching: with true, inflate would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view. Passing
    // parent still lets the inflater build matching LayoutParams. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      CommonTopBar navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WeNextWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityWebViewBinding((ConstraintLayout) rootView, errorView, navigationBar, progressBar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
