/*
 * Binds the room's bottom bar: a ConstraintLayout root with an input text view and an OperateBox.
 * inflate creates the tree and passes its root to bind. bind resolves input_tv and then
 * operate_box, returning an instance only if both exist and otherwise throwing with the missing
 * id's name.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.OperateBox;

/**
 * ViewBinding for fragment_room_bottom_operate: the room's bottom bar, the chat input entry and the row of buttons.
 */
public final class FragmentRoomBottomOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView inputTv;

  @NonNull
  public final OperateBox operateBox;

  public FragmentRoomBottomOperateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inputTv, @NonNull OperateBox operateBox) {
    this.rootView = rootView;
    this.inputTv = inputTv;
    this.operateBox = operateBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomBottomOperateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomBottomOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_bottom_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomBottomOperateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.input_tv;
      TextView inputTv = ViewBindings.findChildViewById(rootView, id);
      if (inputTv == null) {
        break missingId;
      }

      // Reached only when input_tv was found. If operate_box is missing, id holds R.id.operate_box
      // and the message names it.
      id = R.id.operate_box;
      OperateBox operateBox = ViewBindings.findChildViewById(rootView, id);
      if (operateBox == null) {
        break missingId;
      }

      // The cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentRoomBottomOperateBinding((ConstraintLayout) rootView, inputTv, operateBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
