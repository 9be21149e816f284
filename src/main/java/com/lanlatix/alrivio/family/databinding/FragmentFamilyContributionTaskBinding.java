/*
 * Binds the fragment_family_contribution_task layout: a FrameLayout root with one FrameLayout
 * child, contentFl. inflate creates the layout and calls bind. bind looks up contentFl and either
 * builds the binding or throws a NullPointerException naming the missing id.
 */
package com.lanlatix.alrivio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the contribution tasks page (a web page in its container).
 */
public final class FragmentFamilyContributionTaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by id below the root, so it is a separate view from rootView even though both are
   * FrameLayouts.
   */
  @NonNull
  public final FrameLayout contentFl;

  private FragmentFamilyContributionTaskBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFl) {
    this.rootView = rootView;
    this.contentFl = contentFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyContributionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyContributionTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; attachToParent true makes addView attach it and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_family_contribution_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyContributionTaskBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If this id is absent from the inflated tree, the break leads to the exception with its
      // resource name.
      id = R.id.content_fl;
      FrameLayout contentFl = ViewBindings.findChildViewById(rootView, id);
      if (contentFl == null) {
        break missingId;
      }
      // The root must be a FrameLayout for this cast.
      return new FragmentFamilyContributionTaskBinding((FrameLayout) rootView, contentFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
