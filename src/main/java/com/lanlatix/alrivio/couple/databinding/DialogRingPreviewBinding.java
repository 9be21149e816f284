/*
 * Binds the ring preview dialog layout, whose ViewPager2 holds the ring pages. Its only inflate
 * takes a parent and an attach flag; it inflates the layout unattached and hands the root to bind.
 * bind finds the six required children in order and builds the binding, or throws an exception
 * naming the first missing ID.
 */
package com.lanlatix.alrivio.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_ring_preview: the ring viewer with its pages, the shown ring's texts and the bottom button.
 */
public final class DialogRingPreviewBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a root of another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewPager2 vpRing;

  @NonNull
  public final TextView tvRingTitle;

  @NonNull
  public final TextView tvRingDesc;

  @NonNull
  public final TextView tvRingPrice;

  @NonNull
  public final TextView tvBottom;

  /**
   * Takes the views as given without checks; bind calls it only after every lookup has succeeded.
   */
  public DialogRingPreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull ViewPager2 vpRing, @NonNull TextView tvRingTitle, @NonNull TextView tvRingDesc,
      @NonNull TextView tvRingPrice, @NonNull TextView tvBottom) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vpRing = vpRing;
    this.tvRingTitle = tvRingTitle;
    this.tvRingDesc = tvRingDesc;
    this.tvRingPrice = tvRingPrice;
    this.tvBottom = tvBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the new view, not parent, comes back and reaches
    // bind. attachToParent is applied by addView afterwards.
    View root = inflater.inflate(R.layout.dialog_ring_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRingPreviewBinding bind(@NonNull View rootView) {
    // Remembers the ID being looked up so the throw can name it.
    int id;
    missingId: {
      // Each lookup searches below the root and gives null for an absent ID. The first null leaves
      // the block and skips the remaining lookups.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }
      id = R.id.vp_ring;
      ViewPager2 vpRing = ViewBindings.findChildViewById(rootView, id);
      if (vpRing == null) {
        break missingId;
      }
      id = R.id.tv_ring_title;
      TextView tvRingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRingTitle == null) {
        break missingId;
      }
      id = R.id.tv_ring_desc;
      TextView tvRingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvRingDesc == null) {
        break missingId;
      }
      id = R.id.tv_ring_price;
      TextView tvRingPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRingPrice == null) {
        break missingId;
      }
      id = R.id.tv_bottom;
      TextView tvBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvBottom == null) {
        break missingId;
      }
      return new DialogRingPreviewBinding((LinearLayout) rootView, ivClose, vpRing, tvRingTitle,
          tvRingDesc, tvRingPrice, tvBottom);
    }
    // This is the full name of the missing ID, used in the exception message; for example, it ends
    // in id/vp_ring when the pager is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
