/*
 * Binds one record row layout: an avatar, name and score for each of the left and right sides,
 * plus result and time texts. inflate always ends in bind. bind resolves the eight child ids in
 * order and either builds the binding or throws for the first id that is absent. For list rows,
 * the three-argument inflate with attachToParent false lets the parent supply layout params and
 * leaves adding the row to the list.
 */
package com.lanlatix.alrivio.pk.databinding;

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
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * Binding of one row of the single PK record list: both sides with their scores, the result and the time.
 */
public final class SinglePkRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView leftAvatar;

  @NonNull
  public final AppCompatTextView leftName;

  @NonNull
  public final AppCompatTextView leftScore;

  @NonNull
  public final AppCompatTextView resultTv;

  @NonNull
  public final AvatarView rightAvatar;

  @NonNull
  public final AppCompatTextView rightName;

  @NonNull
  public final AppCompatTextView rightScore;

  @NonNull
  public final AppCompatTextView timeTv;

  /**
   * Left and right parameters share types pair by pair, so bind must pass them in exactly this
   * order or the sides would be silently swapped.
   */
  private SinglePkRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView leftAvatar,
      @NonNull AppCompatTextView leftName,
      @NonNull AppCompatTextView leftScore,
      @NonNull AppCompatTextView resultTv,
      @NonNull AvatarView rightAvatar,
      @NonNull AppCompatTextView rightName,
      @NonNull AppCompatTextView rightScore,
      @NonNull AppCompatTextView timeTv) {
    this.rootView = rootView;
    this.leftAvatar = leftAvatar;
    this.leftName = leftName;
    this.leftScore = leftScore;
    this.resultTv = resultTv;
    this.rightAvatar = rightAvatar;
    this.rightName = rightName;
    this.rightScore = rightScore;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePkRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root by hand only when asked, so a true attachToParent
   * requires a non-null parent.
   */
  @NonNull
  public static SinglePkRecordItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_pk_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePkRecordItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the error path names the view that was missing.
    int id;
    missingId: {
      // Lookups run through the left side first, then the result, then the right side and finally
      // the time; the first one that is absent decides the error.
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

      id = R.id.left_score;
      AppCompatTextView leftScore = ViewBindings.findChildViewById(rootView, id);
      if (leftScore == null) {
        break missingId;
      }

      id = R.id.result_tv;
      AppCompatTextView resultTv = ViewBindings.findChildViewById(rootView, id);
      if (resultTv == null) {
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

      id = R.id.right_score;
      AppCompatTextView rightScore = ViewBindings.findChildViewById(rootView, id);
      if (rightScore == null) {
        break missingId;
      }

      id = R.id.time_tv;
      AppCompatTextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // The cast assumes the row's root is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new SinglePkRecordItemBinding((ConstraintLayout) rootView, leftAvatar, leftName, leftScore, resultTv, rightAvatar, rightName, rightScore, timeTv);
    }
    // For example, a row with the six ids before right_score present but without right_score fails
    // with a message ending in id/right_score, and time_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
