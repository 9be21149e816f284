/*
 * Binds the chat match intent card under a ConstraintLayout: a close icon, female and male icons,
 * a remaining count text and a confirm button. inflate and bind follow one path, with bind
 * requiring each of the five children and stopping at the first absent one. The result holds only
 * final view references and keeps no selection state of its own.
 */
package databinding;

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
import com.lanlatix.alrivio.R;

/**
 * Binding of the chat match intent card: the gender choice, the remaining matches and the confirm button, shared by the full screen and the sheet.
 */
public final class ChatMatchIntentSelectContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final ImageView femaleIcon;

  @NonNull
  public final ImageView maleIcon;

  /**
   * Shares the remain_times_text id with ChatMatchBinding, but each binding looks it up only under
   * its own root.
   */
  @NonNull
  public final TextView remainTimesText;

  @NonNull
  public final TextView confirmButton;

  private ChatMatchIntentSelectContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView, @NonNull ImageView femaleIcon, @NonNull ImageView maleIcon, @NonNull TextView remainTimesText, @NonNull TextView confirmButton) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.femaleIcon = femaleIcon;
    this.maleIcon = maleIcon;
    this.remainTimesText = remainTimesText;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMatchIntentSelectContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMatchIntentSelectContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true, the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.chat_match_intent_select_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMatchIntentSelectContentBinding bind(@NonNull View rootView) {
    // Example: with close_view present and female_icon absent, the second check breaks, id holds
    // female_icon, and the message ends in id/female_icon.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.female_icon;
      ImageView femaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (femaleIcon == null) {
        break missingId;
      }

      id = R.id.male_icon;
      ImageView maleIcon = ViewBindings.findChildViewById(rootView, id);
      if (maleIcon == null) {
        break missingId;
      }

      id = R.id.remain_times_text;
      TextView remainTimesText = ViewBindings.findChildViewById(rootView, id);
      if (remainTimesText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ChatMatchIntentSelectContentBinding((ConstraintLayout) rootView, closeView, femaleIcon, maleIcon, remainTimesText, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
