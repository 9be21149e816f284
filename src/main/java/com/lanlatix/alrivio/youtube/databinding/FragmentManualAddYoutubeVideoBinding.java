/*
 * Inflates the manual add layout and binds its link field and add button, failing fast when either
 * view is absent. Both inflate overloads inflate the view detached and then attach it by hand, so
 * bind always receives the layout root. bind looks up each child by id in order and throws with
 * the name of the first id it cannot find.
 */
package com.lanlatix.alrivio.youtube.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_manual_add_youtube_video: the link field and its add button.
 */
public final class FragmentManualAddYoutubeVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final TextView btnAdd;

  private FragmentManualAddYoutubeVideoBinding(@NonNull LinearLayout rootView, @NonNull EditText etLink, @NonNull TextView btnAdd) {
    this.rootView = rootView;
    this.etLink = etLink;
    this.btnAdd = btnAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManualAddYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManualAddYoutubeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent requires a non-null parent, since addView is called on it. The view is never
    // inflated attached.
    View root = inflater.inflate(R.layout.fragment_manual_add_youtube_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManualAddYoutubeVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any lookup break out with id still holding the id that failed, so
    // one error path serves every view.
    missingId: {
      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root type throws ClassCastException here.
      return new FragmentManualAddYoutubeVideoBinding((LinearLayout) rootView, etLink, btnAdd);
    }
    // Reached only through a break. getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
