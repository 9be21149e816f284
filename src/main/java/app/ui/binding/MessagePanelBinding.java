/*
 * Holds the views of a message panel: send button, top and bottom frames, close icon, message
 * RecyclerView, input field and title. bind checks the seven children one after another and builds
 * the holder only when every lookup succeeds. No inflate method is present, so the panel is
 * inflated elsewhere and its root passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.game.GameButton;
import com.lanlatix.alrivio.commonui.game.GameTextView;

public final class MessagePanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GameButton btnSend;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final FrameLayout lBottom;

  @NonNull
  public final RecyclerView messageRv;

  @NonNull
  public final GameTextView tvInput;

  @NonNull
  public final GameTextView tvTitle;

  public MessagePanelBinding(@NonNull ConstraintLayout rootView, @NonNull GameButton btnSend,
      @NonNull FrameLayout flTop, @NonNull AppCompatImageView ivClose,
      @NonNull FrameLayout lBottom, @NonNull RecyclerView messageRv, @NonNull GameTextView tvInput,
      @NonNull GameTextView tvTitle) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.flTop = flTop;
    this.ivClose = ivClose;
    this.lBottom = lBottom;
    this.messageRv = messageRv;
    this.tvInput = tvInput;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessagePanelBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the view it was looking for, so
    // one error path serves all seven checks.
    missingId: {
      // Lookups run in this order, so when several children are absent the error names the
      // earliest one. For example, without fl_top and tv_title the message names fl_top.
      id = R.id.btn_send;
      GameButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = ViewBindings.findChildViewById(rootView, id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.l_bottom;
      FrameLayout lBottom = ViewBindings.findChildViewById(rootView, id);
      if (lBottom == null) {
        break missingId;
      }

      id = R.id.message_rv;
      RecyclerView messageRv = ViewBindings.findChildViewById(rootView, id);
      if (messageRv == null) {
        break missingId;
      }

      id = R.id.tv_input;
      GameTextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_title;
      GameTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new MessagePanelBinding((ConstraintLayout) rootView, btnSend, flTop, ivClose, lBottom,
          messageRv, tvInput, tvTitle);
    }
    // getResourceName expands the numeric id into its full resource name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
