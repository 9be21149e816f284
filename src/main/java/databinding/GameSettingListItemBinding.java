/*
 * Holds one game setting list row: a label, a DotView and a title under a root ConstraintLayout.
 * Layout and ids resolve through com.lanlatix.alrivio.room.R, and both inflate overloads end in
 * bind, which finds label, new_dot and title in order and throws on the first miss.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.dot.DotView;

/**
 * Binding of game_setting_list_item.xml: the views its callers use.
 */
public final class GameSettingListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final DotView newDot;

  @NonNull
  public final TextView title;

  private GameSettingListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView label, @NonNull DotView newDot, @NonNull TextView title) {
    this.rootView = rootView;
    this.label = label;
    this.newDot = newDot;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only supplies layout parameters; attachToParent true adds the
    // view by hand and then needs a non-null parent.
    View root = inflater.inflate(R.layout.game_setting_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.new_dot;
      DotView newDot = ViewBindings.findChildViewById(rootView, id);
      if (newDot == null) {
        break missingId;
      }

      // title is searched among rootView's descendants only, so the same id elsewhere does not
      // interfere; a miss here leaves id at R.id.title for the message.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new GameSettingListItemBinding((ConstraintLayout) rootView, label, newDot, title);
    }
    // Only reached by a break, naming the failed id's resource in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
