/*
 * Binds the web fragment's layout to typed fields. inflate builds the view tree and passes its
 * root to bind, which looks up each required child by id and throws if one is absent. The included
 * game loading layout gets its own binding class, so its children are reached through gameLoading.
 * getRoot returns the layout's ConstraintLayout.
 */
package com.lanlatix.alrivio.webview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import binding.GameLoadingBinding;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.webview.WeNextWebView;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binding for fragment_webview.xml: the web view, its error view, its game loading cover and its loading progress.
 */
public final class FragmentWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonEmptyErrorView errorView;

  @NonNull
  public final GameLoadingBinding gameLoading;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final WeNextWebView webView;

  private FragmentWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonEmptyErrorView errorView, @NonNull GameLoadingBinding gameLoading,
      @NonNull LinearProgressIndicator progressBar,
      @NonNull WeNextWebView webView) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.gameLoading = gameLoading;
    this.progressBar = progressBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root below, because inflating with attach set to true
    // returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so after a break, id holds the first view found
    // missing.
    missingId: {
      id = R.id.error_view;
      CommonEmptyErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.game_loading;
      // The include is found as a plain View and then bound through GameLoadingBinding.
      View gameLoading = ViewBindings.findChildViewById(rootView, id);
      if (gameLoading == null) {
        break missingId;
      }
      GameLoadingBinding binding_gameLoading = GameLoadingBinding.bind(gameLoading);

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

      // The cast holds only while the layout's root is a ConstraintLayout.
      return new FragmentWebviewBinding((ConstraintLayout) rootView, errorView, binding_gameLoading,
          progressBar, webView);
    }
    // Turns the numeric id into its resource name, so that the message names the view that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
