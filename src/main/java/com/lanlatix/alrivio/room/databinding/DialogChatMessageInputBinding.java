/*
 * Holds typed references to the chat input dialog's views. inflate builds the layout and hands its
 * root to bind. bind looks up each required child in turn and either returns a binding holding all
 * of them or throws, naming the first one absent.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_chat_message_input: the text field, the emotion and image buttons, send, and the container the emotion panel is put in.
 */
public final class DialogChatMessageInputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivEmotion;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final FragmentContainerView fvBottom;

  public DialogChatMessageInputBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText, @NonNull ImageView ivEmotion, @NonNull ImageView ivImage, @NonNull TextView btnSend, @NonNull FragmentContainerView fvBottom) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivEmotion = ivEmotion;
    this.ivImage = ivImage;
    this.btnSend = btnSend;
    this.fvBottom = fvBottom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatMessageInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatMessageInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToParent false lets the parent's layout params
    // apply, while the view is added only on request.
    View root = inflater.inflate(R.layout.dialog_chat_message_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatMessageInputBinding bind(@NonNull View rootView) {
    // id always holds the id looked up last, so when the block is left early it names the view
    // that was missing.
    int id;
    // The labelled block lets any failed lookup jump past the return to the error path.
    missingId: {
      id = R.id.edit_text;
      // The lookup searches the views below the root.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      ImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.fv_bottom;
      FragmentContainerView fvBottom = ViewBindings.findChildViewById(rootView, id);
      if (fvBottom == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must be a ConstraintLayout or the
      // cast throws.
      return new DialogChatMessageInputBinding((ConstraintLayout) rootView, editText, ivEmotion, ivImage, btnSend, fvBottom);
    }
    // getResourceName gives the full name, so a missing iv_image yields a message ending in
    // ":id/iv_image" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
