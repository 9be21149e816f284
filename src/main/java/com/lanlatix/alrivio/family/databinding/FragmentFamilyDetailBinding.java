/*
 * Binds the fragment_family_detail layout, whose ConstraintLayout root holds the join button, its
 * ConstraintLayout bar, a nested-scrolling layout and a RecyclerView. inflate creates the layout
 * and hands the root to bind. bind looks up the four children in that order. The first that is
 * missing makes it throw a NullPointerException with that id's resource name; otherwise it builds
 * the binding through the private constructor.
 */
package com.lanlatix.alrivio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.nestedscrolling.RVNestedScrollingLayout;

/**
 * Binding of a family's page: the list of its info, stars and tabs, and the join bar.
 */
public final class FragmentFamilyDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFamilyJoin;

  /**
   * Found by id below the root, so unlike rootView it is a separate ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clFamilyJoin;

  @NonNull
  public final RVNestedScrollingLayout nestedScrollLayout;

  @NonNull
  public final RecyclerView rvContentContainerFamily;

  private FragmentFamilyDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFamilyJoin, @NonNull ConstraintLayout clFamilyJoin, @NonNull RVNestedScrollingLayout nestedScrollLayout, @NonNull RecyclerView rvContentContainerFamily) {
    this.rootView = rootView;
    this.btnFamilyJoin = btnFamilyJoin;
    this.clFamilyJoin = clFamilyJoin;
    this.nestedScrollLayout = nestedScrollLayout;
    this.rvContentContainerFamily = rvContentContainerFamily;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added by addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_family_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyDetailBinding bind(@NonNull View rootView) {
    // Keeps the id being checked, so a break out of the block leaves it naming the absent view.
    int id;
    missingId: {
      id = R.id.btn_family_join;
      // findChildViewById searches the whole tree below the root, so each of these views can sit
      // at any depth.
      TextView btnFamilyJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnFamilyJoin == null) {
        break missingId;
      }
      id = R.id.cl_family_join;
      ConstraintLayout clFamilyJoin = ViewBindings.findChildViewById(rootView, id);
      if (clFamilyJoin == null) {
        break missingId;
      }
      id = R.id.nested_scroll_layout;
      RVNestedScrollingLayout nestedScrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollLayout == null) {
        break missingId;
      }
      id = R.id.rv_content_container_family;
      RecyclerView rvContentContainerFamily = ViewBindings.findChildViewById(rootView, id);
      if (rvContentContainerFamily == null) {
        break missingId;
      }
      // Reached only when all four were found; the root must be a ConstraintLayout for the cast.
      return new FragmentFamilyDetailBinding((ConstraintLayout) rootView, btnFamilyJoin, clFamilyJoin, nestedScrollLayout, rvContentContainerFamily);
    }
    // Turns the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
