/*
 * Gives typed access to the room_game_pk layout: a FrameLayout root over a network background
 * image, a LinearLayout card, an icon, and three text views for type name, timer and entry. bind
 * looks up all six children in order and returns a binding only when each one is present. At the
 * first absent id, it throws with that id's resource name. The constructor is private, so bind is
 * the only way to create an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for room_game_pk
 */
public final class RoomGamePkBinding implements ViewBinding {
  /**
   * Private, so the root is reached only through getRoot, unlike the other bound views, which are
   * public fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NetworkImageView netBackView;

  /**
   * Bound as a LinearLayout; if the layout declared another view type here, the assignment in bind
   * would fail at runtime.
   */
  @NonNull
  public final LinearLayout gameCard;

  @NonNull
  public final ImageView pkTypeIcon;

  @NonNull
  public final TextView pkTypeName;

  @NonNull
  public final TextView timerText;

  @NonNull
  public final TextView pkEntry;

  private RoomGamePkBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView netBackView, @NonNull LinearLayout gameCard, @NonNull ImageView pkTypeIcon, @NonNull TextView pkTypeName, @NonNull TextView timerText, @NonNull TextView pkEntry) {
    this.rootView = rootView;
    this.netBackView = netBackView;
    this.gameCard = gameCard;
    this.pkTypeIcon = pkTypeIcon;
    this.pkTypeName = pkTypeName;
    this.timerText = timerText;
    this.pkEntry = pkEntry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGamePkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGamePkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here, and addView does the attach, so the binding
    // always wraps this layout's root.
    View root = inflater.inflate(R.layout.room_game_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGamePkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.net_back_view;
      NetworkImageView netBackView = ViewBindings.findChildViewById(rootView, id);
      if (netBackView == null) {
        break missingId;
      }

      id = R.id.game_card;
      LinearLayout gameCard = ViewBindings.findChildViewById(rootView, id);
      if (gameCard == null) {
        break missingId;
      }

      id = R.id.pk_type_icon;
      ImageView pkTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (pkTypeIcon == null) {
        break missingId;
      }

      id = R.id.pk_type_name;
      TextView pkTypeName = ViewBindings.findChildViewById(rootView, id);
      if (pkTypeName == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // This is the last lookup; if it fails, id names pk_entry even though the five earlier views
      // were found.
      id = R.id.pk_entry;
      TextView pkEntry = ViewBindings.findChildViewById(rootView, id);
      if (pkEntry == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new RoomGamePkBinding((FrameLayout) rootView, netBackView, gameCard, pkTypeIcon, pkTypeName, timerText, pkEntry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
