/*
 * Binds the PK setup layout: the rules button and its container, a status text, a radio group with
 * four duration buttons, and start and cancel texts. inflate creates the tree from the layout
 * resource and hands its root to bind. bind looks up ten views by id in declaration order and
 * fails on the first one missing. The root is private and reachable only through getRoot.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_pk_setup
 */
public final class FragmentRoomPkSetupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rulesBtn;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final FrameLayout rulesContainer;

  @NonNull
  public final RadioGroup durationGroup;

  @NonNull
  public final RadioButton duration5;

  @NonNull
  public final RadioButton duration10;

  @NonNull
  public final RadioButton duration15;

  @NonNull
  public final RadioButton duration30;

  @NonNull
  public final TextView startBtn;

  @NonNull
  public final TextView cancelBtn;

  /**
   * Private, so the only way to get an instance is bind, which ensures all ten arguments are
   * non-null.
   */
  private FragmentRoomPkSetupBinding(@NonNull LinearLayout rootView, @NonNull TextView rulesBtn, @NonNull TextView statusText, @NonNull FrameLayout rulesContainer, @NonNull RadioGroup durationGroup, @NonNull RadioButton duration5, @NonNull RadioButton duration10, @NonNull RadioButton duration15, @NonNull RadioButton duration30, @NonNull TextView startBtn, @NonNull TextView cancelBtn) {
    this.rootView = rootView;
    this.rulesBtn = rulesBtn;
    this.statusText = statusText;
    this.rulesContainer = rulesContainer;
    this.durationGroup = durationGroup;
    this.duration5 = duration5;
    this.duration10 = duration10;
    this.duration15 = duration15;
    this.duration30 = duration30;
    this.startBtn = startBtn;
    this.cancelBtn = cancelBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomPkSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPkSetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, so parent only provides layout params.
    // Attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_room_pk_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomPkSetupBinding bind(@NonNull View rootView) {
    int id;
    // Search order follows the fields, so a missing rules_btn is reported ahead of every other
    // missing view. Reordering these steps changes which id appears in the error.
    missingId: {
      id = R.id.rules_btn;
      TextView rulesBtn = ViewBindings.findChildViewById(rootView, id);
      if (rulesBtn == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.rules_container;
      FrameLayout rulesContainer = ViewBindings.findChildViewById(rootView, id);
      if (rulesContainer == null) {
        break missingId;
      }

      // The group and each duration button are looked up separately from the root, so each radio
      // button must carry its own id in the layout.
      id = R.id.duration_group;
      RadioGroup durationGroup = ViewBindings.findChildViewById(rootView, id);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.duration_5;
      RadioButton duration5 = ViewBindings.findChildViewById(rootView, id);
      if (duration5 == null) {
        break missingId;
      }

      id = R.id.duration_10;
      RadioButton duration10 = ViewBindings.findChildViewById(rootView, id);
      if (duration10 == null) {
        break missingId;
      }

      id = R.id.duration_15;
      RadioButton duration15 = ViewBindings.findChildViewById(rootView, id);
      if (duration15 == null) {
        break missingId;
      }

      id = R.id.duration_30;
      RadioButton duration30 = ViewBindings.findChildViewById(rootView, id);
      if (duration30 == null) {
        break missingId;
      }

      id = R.id.start_btn;
      TextView startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Only reached when all ten lookups returned views. The root is cast to LinearLayout, which
      // throws ClassCastException for any other root type.
      return new FragmentRoomPkSetupBinding((LinearLayout) rootView, rulesBtn, statusText, rulesContainer, durationGroup, duration5, duration10, duration15, duration30, startBtn, cancelBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the resource name from getResourceName, for
    // example the full name of R.id.duration_15 when that button is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
