/*
 * Binds the fragment_family_mini layout, a LinearLayout root with eight children found by id: two
 * network images, three text views, a nested LinearLayout and two RecyclerViews. bind looks them
 * up in declaration order and throws a NullPointerException naming the first missing id. Otherwise
 * it passes the root and all eight views to the constructor. Unlike the other bindings here, the
 * root field and the constructor are public, so code can read rootView directly or build a binding
 * from views it already holds.
 */
package com.lanlatix.alrivio.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of the family mini card: the cover, today's rank, the leading family, the tags, the friends or medals and Join.
 */
public final class FragmentFamilyMiniBinding implements ViewBinding {
  /**
   * Public, so reading it gives the same view as getRoot().
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView coverIv;

  @NonNull
  public final TextView rankTv;

  @NonNull
  public final LinearLayout rank1FamilyLayout;

  @NonNull
  public final NetworkImageView rank1FamilyCoverIv;

  @NonNull
  public final RecyclerView tagsRv;

  @NonNull
  public final TextView listTitleTv;

  @NonNull
  public final RecyclerView listRv;

  @NonNull
  public final TextView joinBtn;

  /**
   * A binding made by calling this directly skips bind's lookups, so nothing here checks that the
   * views come from one inflated layout.
   */
  public FragmentFamilyMiniBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView coverIv, @NonNull TextView rankTv, @NonNull LinearLayout rank1FamilyLayout, @NonNull NetworkImageView rank1FamilyCoverIv, @NonNull RecyclerView tagsRv, @NonNull TextView listTitleTv, @NonNull RecyclerView listRv, @NonNull TextView joinBtn) {
    this.rootView = rootView;
    this.coverIv = coverIv;
    this.rankTv = rankTv;
    this.rank1FamilyLayout = rank1FamilyLayout;
    this.rank1FamilyCoverIv = rank1FamilyCoverIv;
    this.tagsRv = tagsRv;
    this.listTitleTv = listTitleTv;
    this.listRv = listRv;
    this.joinBtn = joinBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMiniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMiniBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; attaching is left to addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_family_mini, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMiniBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the block with id naming the lookup that failed, skipping the return.
    missingId: {
      id = R.id.cover_iv;
      NetworkImageView coverIv = ViewBindings.findChildViewById(rootView, id);
      if (coverIv == null) {
        break missingId;
      }

      id = R.id.rank_tv;
      TextView rankTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTv == null) {
        break missingId;
      }

      // This layout and the cover image after it are looked up separately from the root, so the
      // image is found even if it is nested inside the layout; the lookup does not relate the two.
      id = R.id.rank1_family_layout;
      LinearLayout rank1FamilyLayout = ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyLayout == null) {
        break missingId;
      }

      id = R.id.rank1_family_cover_iv;
      NetworkImageView rank1FamilyCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (rank1FamilyCoverIv == null) {
        break missingId;
      }

      id = R.id.tags_rv;
      RecyclerView tagsRv = ViewBindings.findChildViewById(rootView, id);
      if (tagsRv == null) {
        break missingId;
      }

      id = R.id.list_title_tv;
      TextView listTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (listTitleTv == null) {
        break missingId;
      }

      // tagsRv and listRv are both RecyclerViews, told apart only by their ids.
      id = R.id.list_rv;
      RecyclerView listRv = ViewBindings.findChildViewById(rootView, id);
      if (listRv == null) {
        break missingId;
      }

      id = R.id.join_btn;
      TextView joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new FragmentFamilyMiniBinding((LinearLayout) rootView, coverIv, rankTv, rank1FamilyLayout, rank1FamilyCoverIv, tagsRv, listTitleTv, listRv, joinBtn);
    }
    // The exception message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
