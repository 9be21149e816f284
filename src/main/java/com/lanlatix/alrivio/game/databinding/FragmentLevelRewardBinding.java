/*
 * Wraps the fragment_level_reward layout, whose FrameLayout root contains one RecyclerView,
 * rv_reward_list. inflate creates the view tree and hands its root to bind, which finds the
 * RecyclerView and either builds the binding or throws if it is absent.
 */
package com.lanlatix.alrivio.game.databinding;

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

/**
 * ViewBinding for fragment_level_reward
 */
public final class FragmentLevelRewardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvRewardList;

  private FragmentLevelRewardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvRewardList) {
    this.rootView = rootView;
    this.rvRewardList = rvRewardList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLevelRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets inflation resolve the root's layout params against it, while the false
    // flag keeps the view unattached until the addView call below.
    View root = inflater.inflate(R.layout.fragment_level_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLevelRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required view the labeled block has one exit: a null result breaks out to
      // the error, otherwise the constructor runs.
      id = R.id.rv_reward_list;
      RecyclerView rvRewardList = ViewBindings.findChildViewById(rootView, id);
      if (rvRewardList == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new FragmentLevelRewardBinding((FrameLayout) rootView, rvRewardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
