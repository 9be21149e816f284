/*
 * Binds the AI chat sheet: a LinearLayout root with close and settings icons, a welcome block, a
 * load-more label, the message RecyclerView, the text input and the send button. The inflate
 * overloads create that tree and delegate to bind, which resolves the seven children in field
 * order and stops at the first one missing. Nothing here sets adapters or listeners; the binding
 * only holds the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * Binding for dialog_chat_ai_session_detail.xml: the AI chat sheet with its bar, welcome card, message list and input.
 */
public final class DialogChatAiSessionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ConstraintLayout clWelcome;

  @NonNull
  public final TextView loadMoreTv;

  /**
   * A RecyclerView shows nothing until it has a layout manager and an adapter; this binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView rvMessages;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final TextView btnSend;

  private DialogChatAiSessionDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivSetting, @NonNull ConstraintLayout clWelcome, @NonNull TextView loadMoreTv, @NonNull RecyclerView rvMessages, @NonNull EditText etInput, @NonNull TextView btnSend) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSetting = ivSetting;
    this.clWelcome = clWelcome;
    this.loadMoreTv = loadMoreTv;
    this.rvMessages = rvMessages;
    this.etInput = etInput;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatAiSessionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no LayoutParams from the layout's layout_* attributes
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatAiSessionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value equal to the sheet's own root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_chat_ai_session_detail, parent, false);
    if (attachToParent) {
      // parent must be non-null here, as addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatAiSessionDetailBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one failure exit; e.g. a layout missing rv_messages passes iv_close,
    // iv_setting, cl_welcome and load_more_tv, then breaks with id at R.id.rv_messages, so
    // et_input and btn_send are not checked.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.cl_welcome;
      ConstraintLayout clWelcome = ViewBindings.findChildViewById(rootView, id);
      if (clWelcome == null) {
        break missingId;
      }

      id = R.id.load_more_tv;
      TextView loadMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreTv == null) {
        break missingId;
      }

      id = R.id.rv_messages;
      RecyclerView rvMessages = ViewBindings.findChildViewById(rootView, id);
      if (rvMessages == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      return new DialogChatAiSessionDetailBinding((LinearLayout) rootView, ivClose, ivSetting, clWelcome, loadMoreTv, rvMessages, etInput, btnSend);
    }
    // Converts the failing id to its resource name for the message instead of printing the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
