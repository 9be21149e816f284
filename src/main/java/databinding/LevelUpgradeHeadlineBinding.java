/*
 * Binds the level_upgrade_headline layout: a ConstraintLayout root holding an SVGAImageView and
 * two AppCompatTextViews. The inflate overloads create the tree and pass its root to bind, which
 * finds the three children in order and wraps them with the root. The constructor also lets a
 * caller assemble the binding from views obtained elsewhere, and then no lookups or checks are
 * made.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * ViewBinding for level_upgrade_headline: the level-up strip: background, the user's name and the level reached.
 */
public final class LevelUpgradeHeadlineBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView ivSvga;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvLevel;

  public LevelUpgradeHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView ivSvga, @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvLevel) {
    this.rootView = rootView;
    this.ivSvga = ivSvga;
    this.tvName = tvName;
    this.tvLevel = tvLevel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelUpgradeHeadlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelUpgradeHeadlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the headline root rather than the parent.
    View root = inflater.inflate(R.layout.level_upgrade_headline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelUpgradeHeadlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order iv_svga, tv_name, tv_level. If both text views were absent, the
      // message would name only tv_name, because the chain stops at the first failure.
      id = R.id.iv_svga;
      SVGAImageView ivSvga = ViewBindings.findChildViewById(rootView, id);
      if (ivSvga == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's root must be that type or this line
      // throws a ClassCastException.
      return new LevelUpgradeHeadlineBinding((ConstraintLayout) rootView, ivSvga, tvName, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
