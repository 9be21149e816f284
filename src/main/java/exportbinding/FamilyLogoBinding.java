/*
 * Holds the family logo's three child views for direct use. inflate creates the layout_family_logo
 * view without letting the inflater attach it, adds it to the parent by hand when asked, and
 * passes it to bind. bind finds the medal image, rank background and tag text by id. The
 * constructor is private, so instances come only from bind.
 */
package exportbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * View binding for the layout_family_logo layout: a family's medal, rank background and tag.
 */
public final class FamilyLogoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView medalIv;

  @NonNull
  public final View rankBgView;

  @NonNull
  public final TextView tagTv;

  private FamilyLogoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView medalIv,
      @NonNull View rankBgView, @NonNull TextView tagTv) {
    this.rootView = rootView;
    this.medalIv = medalIv;
    this.rankBgView = rankBgView;
    this.tagTv = tagTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_family_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyLogoBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a view is absent the break leaves id holding that
    // view's id and the exception names it; a missing medal_iv gives a message naming medal_iv.
    missingId: {
      id = R.id.medal_iv;
      ImageView medalIv = ViewBindings.findChildViewById(rootView, id);
      if (medalIv == null) {
        break missingId;
      }

      id = R.id.rank_bg_view;
      View rankBgView = ViewBindings.findChildViewById(rootView, id);
      if (rankBgView == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTv = ViewBindings.findChildViewById(rootView, id);
      if (tagTv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FamilyLogoBinding((ConstraintLayout) rootView, medalIv, rankBgView, tagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
