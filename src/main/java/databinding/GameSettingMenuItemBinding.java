/*
 * Holds one game setting menu row: a detail text, an indicator and a title under a root
 * ConstraintLayout, with layout and ids from com.lanlatix.alrivio.room.R. Both inflate overloads
 * end in bind, which finds detail_tv, indicator and title in order and throws on the first one
 * missing.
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

/**
 * Binding of game_setting_menu_item.xml: the views its callers use.
 */
public final class GameSettingMenuItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailTv;

  /**
   * Typed as plain View, so any view class carrying this id satisfies bind.
   */
  @NonNull
  public final View indicator;

  @NonNull
  public final TextView title;

  private GameSettingMenuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView detailTv, @NonNull View indicator, @NonNull TextView title) {
    this.rootView = rootView;
    this.detailTv = detailTv;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameSettingMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent lends layout parameters only; adding by hand needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_setting_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameSettingMenuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detail_tv;
      TextView detailTv = ViewBindings.findChildViewById(rootView, id);
      if (detailTv == null) {
        break missingId;
      }

      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // If only this lookup fails, id is R.id.title at the break, and the message names title.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new GameSettingMenuItemBinding((ConstraintLayout) rootView, detailTv, indicator, title);
    }
    // Only reached through a break; the failed id's resource name becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
