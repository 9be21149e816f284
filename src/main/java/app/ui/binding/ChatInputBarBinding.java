/*
 * Wraps the chat input bar layout so callers reach its tab barrier, content container, two icons
 * and two panels through typed fields instead of repeated id lookups. The static bind method
 * resolves every child from an already inflated root and then hands them to the constructor.
 * getRoot returns that same root, so the binding can be used wherever a ViewBinding is expected.
 * No state changes after construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class ChatInputBarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier tabBarrier;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatImageView emotionIcon;

  @NonNull
  public final AppCompatImageView messageIcon;

  @NonNull
  public final ConstraintLayout emotionView;

  @NonNull
  public final ConstraintLayout messageView;

  public ChatInputBarBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier tabBarrier,
      @NonNull FrameLayout contentContainer, @NonNull AppCompatImageView emotionIcon,
      @NonNull AppCompatImageView messageIcon, @NonNull ConstraintLayout emotionView,
      @NonNull ConstraintLayout messageView) {
    this.rootView = rootView;
    this.tabBarrier = tabBarrier;
    this.contentContainer = contentContainer;
    this.emotionIcon = emotionIcon;
    this.messageIcon = messageIcon;
    this.emotionView = emotionView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputBarBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // Any failed lookup breaks out of this block and skips the return, so control reaches the
    // error code below only while id still holds the id that was not found.
    missingId: {
      id = R.id.barrier_tab;
      Barrier tabBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tabBarrier == null) {
        break missingId;
      }

      id = R.id.fl_content;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.iv_emotion;
      AppCompatImageView emotionIcon = ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      id = R.id.iv_message;
      AppCompatImageView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.v_emotion;
      ConstraintLayout emotionView = ViewBindings.findChildViewById(rootView, id);
      if (emotionView == null) {
        break missingId;
      }

      id = R.id.v_message;
      ConstraintLayout messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here, after all six lookups have succeeded.
      return new ChatInputBarBinding((ConstraintLayout) rootView, tabBarrier, contentContainer,
          emotionIcon, messageIcon, emotionView, messageView);
    }
    // For example, if iv_emotion is missing, id was last set to R.id.iv_emotion, so its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
