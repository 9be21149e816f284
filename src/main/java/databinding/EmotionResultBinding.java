/*
 * Binds the emotion_result layout, a ConstraintLayout holding a ChatMemberInfoView, an inner
 * ConstraintLayout, a ProgressBar, one ImageView and a LinearLayout with three more ImageViews.
 * inflate loads the layout and defers to bind. bind resolves all eight children in field order and
 * either returns the binding or throws naming the first absent ID. The binding only holds
 * references, and nothing here sets which views are visible.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.room.chat.view.ChatMemberInfoView;

/**
 * Binds a room chat emotion-result row: the sender header, a loading view, and either one result image or the three slot images.
 */
public final class EmotionResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ChatMemberInfoView memberInfoView;

  @NonNull
  public final ConstraintLayout clEmotionResult;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView ivEmotionResult;

  @NonNull
  public final LinearLayout slotResultLayout;

  @NonNull
  public final ImageView ivSlotResult1;

  @NonNull
  public final ImageView ivSlotResult2;

  @NonNull
  public final ImageView ivSlotResult3;

  /**
   * Public with no checks, unlike bind: arguments are stored exactly as given.
   */
  public EmotionResultBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMemberInfoView memberInfoView, @NonNull ConstraintLayout clEmotionResult, @NonNull ProgressBar loadingView, @NonNull ImageView ivEmotionResult, @NonNull LinearLayout slotResultLayout, @NonNull ImageView ivSlotResult1, @NonNull ImageView ivSlotResult2, @NonNull ImageView ivSlotResult3) {
    this.rootView = rootView;
    this.memberInfoView = memberInfoView;
    this.clEmotionResult = clEmotionResult;
    this.loadingView = loadingView;
    this.ivEmotionResult = ivEmotionResult;
    this.slotResultLayout = slotResultLayout;
    this.ivSlotResult1 = ivSlotResult1;
    this.ivSlotResult2 = ivSlotResult2;
    this.ivSlotResult3 = ivSlotResult3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmotionResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so layout params come from it while the returned view
    // stays this layout's root. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.emotion_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionResultBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that view's ID for the
    // message. Example: if the layout lacks iv_slot_result2, member_info_view through
    // iv_slot_result1 are found, id ends as iv_slot_result2 and iv_slot_result3 is never looked
    // up.
    missingId: {
      id = R.id.member_info_view;
      // A view with this ID but of another class fails with ClassCastException on this assignment,
      // not with the missing-view exception.
      ChatMemberInfoView memberInfoView = ViewBindings.findChildViewById(rootView, id);
      if (memberInfoView == null) {
        break missingId;
      }

      id = R.id.cl_emotion_result;
      ConstraintLayout clEmotionResult = ViewBindings.findChildViewById(rootView, id);
      if (clEmotionResult == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.iv_emotion_result;
      ImageView ivEmotionResult = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotionResult == null) {
        break missingId;
      }

      id = R.id.slot_result_layout;
      LinearLayout slotResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (slotResultLayout == null) {
        break missingId;
      }

      id = R.id.iv_slot_result1;
      ImageView ivSlotResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult1 == null) {
        break missingId;
      }

      id = R.id.iv_slot_result2;
      ImageView ivSlotResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult2 == null) {
        break missingId;
      }

      id = R.id.iv_slot_result3;
      ImageView ivSlotResult3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSlotResult3 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new EmotionResultBinding((ConstraintLayout) rootView, memberInfoView, clEmotionResult, loadingView, ivEmotionResult, slotResultLayout, ivSlotResult1, ivSlotResult2, ivSlotResult3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
