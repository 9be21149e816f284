/*
 * Gives typed access to the views of the dialog_family_medal layout. inflate builds the tree from
 * the layout and calls bind, which fetches five child views by id in order and stops at the first
 * absent one with a NullPointerException naming it. This class exposes rootView and its
 * constructor as public, so callers can also build a binding from views they already hold, and
 * then no id check takes place.
 */
package databinding;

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
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.family.view.FamilyMedalView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the family medal dialog: Close, the animated or still medal, its season and rank.
 */
public final class DialogFamilyMedalBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers may read the root either way; it is final
   * and fixed at construction.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Both svgaMedal and medalView are required by bind, so the layout must contain each of them for
   * binding to succeed.
   */
  @NonNull
  public final SVGAImageView svgaMedal;

  @NonNull
  public final FamilyMedalView medalView;

  @NonNull
  public final TextView tvSeason;

  @NonNull
  public final TextView tvRank;

  public DialogFamilyMedalBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull SVGAImageView svgaMedal, @NonNull FamilyMedalView medalView, @NonNull TextView tvSeason, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.svgaMedal = svgaMedal;
    this.medalView = medalView;
    this.tvSeason = tvSeason;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters suited to that
    // parent; the addView below attaches it only on request.
    View root = inflater.inflate(R.layout.dialog_family_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyMedalBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to that view's id,
    // so a layout lacking both tv_season and tv_rank reports tv_season.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.svga_medal;
      SVGAImageView svgaMedal = ViewBindings.findChildViewById(rootView, id);
      if (svgaMedal == null) {
        break missingId;
      }

      id = R.id.medal_view;
      FamilyMedalView medalView = ViewBindings.findChildViewById(rootView, id);
      if (medalView == null) {
        break missingId;
      }

      id = R.id.tv_season;
      TextView tvSeason = ViewBindings.findChildViewById(rootView, id);
      if (tvSeason == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only after all five views are found; the root is cast to LinearLayout to match
      // getRoot's return type.
      return new DialogFamilyMedalBinding((LinearLayout) rootView, btnClose, svgaMedal, medalView, tvSeason, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
