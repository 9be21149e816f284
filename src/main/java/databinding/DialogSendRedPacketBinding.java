/*
 * Binds the red packet sending layout under a LinearLayout root: close, history and send text
 * views plus two GridLayouts, one under coins_layout and one under people_num_layout. Both inflate
 * overloads funnel into bind, which resolves the five children in declaration order and builds the
 * binding only when each one is found. The grids are bound as containers only; any cells they hold
 * are not fields here and must be reached through the grids themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_send_red_packet
 */
public final class DialogSendRedPacketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final TextView historyButton;

  /**
   * This is the framework GridLayout from android.widget, not the androidx one, so the layout must
   * use the framework class under this ID.
   */
  @NonNull
  public final GridLayout coinsLayout;

  @NonNull
  public final GridLayout peopleNumLayout;

  @NonNull
  public final TextView sendButton;

  private DialogSendRedPacketBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeButton,
      @NonNull TextView historyButton,
      @NonNull GridLayout coinsLayout,
      @NonNull GridLayout peopleNumLayout,
      @NonNull TextView sendButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.historyButton = historyButton;
    this.coinsLayout = coinsLayout;
    this.peopleNumLayout = peopleNumLayout;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_send_red_packet, parent, false);
    // With attachToParent true, a null parent fails on this call, so callers that attach must
    // supply the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendRedPacketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.history_button;
      TextView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
        break missingId;
      }

      id = R.id.coins_layout;
      GridLayout coinsLayout = ViewBindings.findChildViewById(rootView, id);
      if (coinsLayout == null) {
        break missingId;
      }

      id = R.id.people_num_layout;
      GridLayout peopleNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (peopleNumLayout == null) {
        break missingId;
      }

      id = R.id.send_button;
      TextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      return new DialogSendRedPacketBinding((LinearLayout) rootView, closeButton, historyButton, coinsLayout, peopleNumLayout, sendButton);
    }
    // Reached only through a break, with id holding the first missing ID. For example, if
    // close_button exists but history_button does not, the message names history_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
