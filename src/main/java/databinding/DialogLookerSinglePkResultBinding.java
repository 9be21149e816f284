/*
 * Binds the dialog_looker_single_pk_result layout, holding seventeen child views besides the root.
 * These cover two sides with an avatar, name and result image each, plus a progress bar, an image
 * and a confirm button. The winner and the loser each get a contribution list, two containers and
 * a label. inflate builds the tree and passes its root to bind, which looks up each child by id in
 * alphabetical field order. bind throws a NullPointerException with the name of the first absent
 * id, or else casts the root to ConstraintLayout and constructs the binding with fields set once.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.pk.view.PKProgressBar;

/**
 * Binding of the result dialog a viewer of a single PK sees: winner and loser with their scores and contribution boards.
 */
public final class DialogLookerSinglePkResultBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, typed as ConstraintLayout to match the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView confirmBtn;

  /**
   * leftAvatar, leftName and leftResultIv mirror rightAvatar, rightName and rightResultIv; bind
   * requires both sets.
   */
  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AppCompatTextView leftName;

  @NonNull
  public final AppCompatImageView leftResultIv;

  /**
   * The loser fields and the winner fields form matching groups of four: a contribution
   * RecyclerView, two ConstraintLayouts and a label. bind needs all eight, so both the Mvp and the
   * NoMvp containers of each side must be present in the layout.
   */
  @NonNull
  public final RecyclerView loserContributionRv;

  @NonNull
  public final ConstraintLayout loserMvpCl;

  @NonNull
  public final AppCompatTextView loserMvpLabel;

  @NonNull
  public final ConstraintLayout loserNoMvpCl;

  @NonNull
  public final AppCompatImageView pkFire;

  /**
   * A PKProgressBar from the app's pk package; bind finds it by id like the others and applies no
   * extra setup.
   */
  @NonNull
  public final PKProgressBar pkProgressView;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView rightName;

  @NonNull
  public final AppCompatImageView rightResultIv;

  @NonNull
  public final RecyclerView winnerContributionRv;

  @NonNull
  public final ConstraintLayout winnerMvpCl;

  @NonNull
  public final AppCompatTextView winnerMvpLabel;

  @NonNull
  public final ConstraintLayout winnerNoMvpCl;

  /**
   * Private, so instances come only from bind, which passes only views it found; the parameter
   * order matches the field order and the order of lookups.
   */
  private DialogLookerSinglePkResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView confirmBtn,
      @NonNull AvatarView leftAvatar,
      @NonNull AppCompatTextView leftName,
      @NonNull AppCompatImageView leftResultIv,
      @NonNull RecyclerView loserContributionRv,
      @NonNull ConstraintLayout loserMvpCl,
      @NonNull AppCompatTextView loserMvpLabel,
      @NonNull ConstraintLayout loserNoMvpCl,
      @NonNull AppCompatImageView pkFire,
      @NonNull PKProgressBar pkProgressView,
      @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView rightName,
      @NonNull AppCompatImageView rightResultIv,
      @NonNull RecyclerView winnerContributionRv,
      @NonNull ConstraintLayout winnerMvpCl,
      @NonNull AppCompatTextView winnerMvpLabel,
      @NonNull ConstraintLayout winnerNoMvpCl) {
    this.rootView = rootView;
    this.confirmBtn = confirmBtn;
    this.leftAvatar = leftAvatar;
    this.leftName = leftName;
    this.leftResultIv = leftResultIv;
    this.loserContributionRv = loserContributionRv;
    this.loserMvpCl = loserMvpCl;
    this.loserMvpLabel = loserMvpLabel;
    this.loserNoMvpCl = loserNoMvpCl;
    this.pkFire = pkFire;
    this.pkProgressView = pkProgressView;
    this.rightAvatar = rightAvatar;
    this.rightName = rightName;
    this.rightResultIv = rightResultIv;
    this.winnerContributionRv = winnerContributionRv;
    this.winnerMvpCl = winnerMvpCl;
    this.winnerMvpLabel = winnerMvpLabel;
    this.winnerNoMvpCl = winnerNoMvpCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLookerSinglePkResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root receives no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLookerSinglePkResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater create layout parameters for that parent
    // while the root stays detached; the addView below attaches it only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_looker_single_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLookerSinglePkResultBinding bind(@NonNull View rootView) {
    int id;
    // With seventeen lookups, the labelled block keeps a single failure path: each assignment to
    // id comes before its search, so a break leaves id on the view that was not found. Example: if
    // pk_fire is absent, the eight lookups before it succeed, the ninth breaks, the message names
    // pk_fire, and the eight after it are never tried.
    missingId: {
      id = R.id.confirm_btn;
      AppCompatTextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.left_avatar;
      AvatarView leftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (leftAvatar == null) {
        break missingId;
      }

      id = R.id.left_name;
      AppCompatTextView leftName = ViewBindings.findChildViewById(rootView, id);
      if (leftName == null) {
        break missingId;
      }

      id = R.id.left_result_iv;
      AppCompatImageView leftResultIv = ViewBindings.findChildViewById(rootView, id);
      if (leftResultIv == null) {
        break missingId;
      }

      id = R.id.loser_contribution_rv;
      RecyclerView loserContributionRv = ViewBindings.findChildViewById(rootView, id);
      if (loserContributionRv == null) {
        break missingId;
      }

      id = R.id.loser_mvp_cl;
      ConstraintLayout loserMvpCl = ViewBindings.findChildViewById(rootView, id);
      if (loserMvpCl == null) {
        break missingId;
      }

      id = R.id.loser_mvp_label;
      AppCompatTextView loserMvpLabel = ViewBindings.findChildViewById(rootView, id);
      if (loserMvpLabel == null) {
        break missingId;
      }

      id = R.id.loser_no_mvp_cl;
      ConstraintLayout loserNoMvpCl = ViewBindings.findChildViewById(rootView, id);
      if (loserNoMvpCl == null) {
        break missingId;
      }

      id = R.id.pk_fire;
      AppCompatImageView pkFire = ViewBindings.findChildViewById(rootView, id);
      if (pkFire == null) {
        break missingId;
      }

      id = R.id.pk_progress_view;
      PKProgressBar pkProgressView = ViewBindings.findChildViewById(rootView, id);
      if (pkProgressView == null) {
        break missingId;
      }

      id = R.id.right_avatar;
      AvatarView rightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rightAvatar == null) {
        break missingId;
      }

      id = R.id.right_name;
      AppCompatTextView rightName = ViewBindings.findChildViewById(rootView, id);
      if (rightName == null) {
        break missingId;
      }

      id = R.id.right_result_iv;
      AppCompatImageView rightResultIv = ViewBindings.findChildViewById(rootView, id);
      if (rightResultIv == null) {
        break missingId;
      }

      id = R.id.winner_contribution_rv;
      RecyclerView winnerContributionRv = ViewBindings.findChildViewById(rootView, id);
      if (winnerContributionRv == null) {
        break missingId;
      }

      id = R.id.winner_mvp_cl;
      ConstraintLayout winnerMvpCl = ViewBindings.findChildViewById(rootView, id);
      if (winnerMvpCl == null) {
        break missingId;
      }

      id = R.id.winner_mvp_label;
      AppCompatTextView winnerMvpLabel = ViewBindings.findChildViewById(rootView, id);
      if (winnerMvpLabel == null) {
        break missingId;
      }

      id = R.id.winner_no_mvp_cl;
      ConstraintLayout winnerNoMvpCl = ViewBindings.findChildViewById(rootView, id);
      if (winnerNoMvpCl == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. Many share a type, for example four
      // ConstraintLayouts and five AppCompatTextViews, so a swap would compile and bind the wrong
      // view to a field.
      return new DialogLookerSinglePkResultBinding((ConstraintLayout) rootView, confirmBtn, leftAvatar, leftName, leftResultIv, loserContributionRv, loserMvpCl, loserMvpLabel, loserNoMvpCl, pkFire, pkProgressView, rightAvatar, rightName, rightResultIv, winnerContributionRv, winnerMvpCl, winnerMvpLabel, winnerNoMvpCl);
    }
    // The name comes from the root's resources, giving a full resource name that ends in id/
    // followed by the view's entry, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
