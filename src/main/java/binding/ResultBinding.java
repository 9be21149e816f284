/*
 * Binds the result layout: a ConstraintLayout root holding an evaluating panel, a result panel
 * with two avatars and a result text, and an animation view for the game-start count-down. bind
 * resolves the six children in declaration order and builds the binding only when all are present.
 * The two panels are exposed as ConstraintLayouts, the same type as the root, alongside the views
 * inside them.
 */
package binding;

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
import com.lanlatix.alrivio.eldevia.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of result.xml: the game's start count-down, the grab and singing results and the evaluating notice.
 */
public final class ResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child container, distinct from rootView though of the same type.
   */
  @NonNull
  public final ConstraintLayout clEvaluating;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final ImageView ivLeftAvatar;

  @NonNull
  public final ImageView ivRightAvatar;

  @NonNull
  public final TextView tvResult;

  /**
   * Comes from an imported animation library. bind checks only that a view with this id exists and
   * has this type.
   */
  @NonNull
  public final AnimView vEffectGameStartCountDown;

  private ResultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEvaluating, @NonNull ConstraintLayout clResult, @NonNull ImageView ivLeftAvatar, @NonNull ImageView ivRightAvatar, @NonNull TextView tvResult, @NonNull AnimView vEffectGameStartCountDown) {
    this.rootView = rootView;
    this.clEvaluating = clEvaluating;
    this.clResult = clResult;
    this.ivLeftAvatar = ivLeftAvatar;
    this.ivRightAvatar = ivRightAvatar;
    this.tvResult = tvResult;
    this.vEffectGameStartCountDown = vEffectGameStartCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_evaluating;
      // findChildViewById is generic, so the cast to ConstraintLayout happens here. A view of
      // another type under this id throws ClassCastException rather than the missing-view error.
      ConstraintLayout clEvaluating = ViewBindings.findChildViewById(rootView, id);
      if (clEvaluating == null) {
        break missingId;
      }

      id = R.id.cl_result;
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.iv_left_avatar;
      ImageView ivLeftAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftAvatar == null) {
        break missingId;
      }

      id = R.id.iv_right_avatar;
      ImageView ivRightAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAvatar == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.v_effect_game_start_count_down;
      AnimView vEffectGameStartCountDown = ViewBindings.findChildViewById(rootView, id);
      if (vEffectGameStartCountDown == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The root cast fails if the layout's root is
      // not a ConstraintLayout.
      return new ResultBinding((ConstraintLayout) rootView, clEvaluating, clResult, ivLeftAvatar, ivRightAvatar, tvResult, vEffectGameStartCountDown);
    }
    // id holds the id of the first failed lookup. For example, it is cl_result if cl_evaluating
    // was found but cl_result was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
