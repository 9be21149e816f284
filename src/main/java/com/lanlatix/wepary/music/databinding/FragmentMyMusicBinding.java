/*
 * Binds the views of the fragment_my_music layout to typed fields. Both inflate overloads build
 * the view tree and pass its root to bind. bind looks up the recycler view first and the empty
 * view second. It builds the binding only when both are found, and otherwise throws an exception
 * naming the first id it could not find. The root must be a FrameLayout, because bind casts it to
 * one.
 */
package com.lanlatix.wepary.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binding for the my-music page: the song list and its empty state.
 */
public final class FragmentMyMusicBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  private FragmentMyMusicBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params in the XML have no container to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent's layout params size the root.
    // It also keeps the returned view as the layout's own root rather than the parent, so bind
    // always receives that root.
    View root = inflater.inflate(R.layout.fragment_my_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the single throw below, with id
    // still holding the id that was not found.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new FragmentMyMusicBinding((FrameLayout) rootView, recyclerView, emptyView);
    }
    // Turns the numeric id into its resource name, of the form package:type/entry, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
