/*
 * Gives typed access to the game room settings panel. It covers a list of setting rows, a lock
 * item with its icon and label, sound and vibration icons with labels, a PK switch, a single PK
 * layout and a bottom container. Unlike the layouts inflated through their own methods, this
 * binding is built only by bind on a view tree the caller already has, since the constructor is
 * private. bind checks sixteen ids in order and throws on the first it cannot find, naming it. Ids
 * are read from the room module's R class, so they must exist in that module's resources.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.ludo.setting.GameSettingListItemView;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchGameButton;

/**
 * Binding of fragment_game_room_setting.xml: the views its callers use.
 */
public final class FragmentGameRoomSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GameSettingListItemView addAdminItem;

  @NonNull
  public final GameSettingListItemView blackListItem;

  @NonNull
  public final ConstraintLayout bottomOpCl;

  @NonNull
  public final GameSettingListItemView chatItem;

  @NonNull
  public final GameSettingListItemView clearScreenItem;

  @NonNull
  public final GameSettingListItemView clickSensitiveWordItem;

  @NonNull
  public final ImageView lockIcon;

  /**
   * lockItem, lockIcon and lockText are each searched from the root, not from one another, so each
   * must carry its own id somewhere below the root.
   */
  @NonNull
  public final ConstraintLayout lockItem;

  @NonNull
  public final TextView lockText;

  @NonNull
  public final GameSettingListItemView onMicModeItem;

  @NonNull
  public final SwitchGameButton pkSwitch;

  @NonNull
  public final ConstraintLayout singlePkLayout;

  @NonNull
  public final ImageView soundIcon;

  @NonNull
  public final TextView soundText;

  @NonNull
  public final ImageView vibrationIcon;

  @NonNull
  public final TextView vibrationText;

  /**
   * Private, so the only way to obtain this class is bind; the seventeen arguments follow the same
   * order as the lookups below.
   */
  private FragmentGameRoomSettingBinding(@NonNull ConstraintLayout rootView, @NonNull GameSettingListItemView addAdminItem, @NonNull GameSettingListItemView blackListItem, @NonNull ConstraintLayout bottomOpCl, @NonNull GameSettingListItemView chatItem, @NonNull GameSettingListItemView clearScreenItem, @NonNull GameSettingListItemView clickSensitiveWordItem, @NonNull ImageView lockIcon, @NonNull ConstraintLayout lockItem, @NonNull TextView lockText, @NonNull GameSettingListItemView onMicModeItem, @NonNull SwitchGameButton pkSwitch, @NonNull ConstraintLayout singlePkLayout, @NonNull ImageView soundIcon, @NonNull TextView soundText, @NonNull ImageView vibrationIcon, @NonNull TextView vibrationText) {
    this.rootView = rootView;
    this.addAdminItem = addAdminItem;
    this.blackListItem = blackListItem;
    this.bottomOpCl = bottomOpCl;
    this.chatItem = chatItem;
    this.clearScreenItem = clearScreenItem;
    this.clickSensitiveWordItem = clickSensitiveWordItem;
    this.lockIcon = lockIcon;
    this.lockItem = lockItem;
    this.lockText = lockText;
    this.onMicModeItem = onMicModeItem;
    this.pkSwitch = pkSwitch;
    this.singlePkLayout = singlePkLayout;
    this.soundIcon = soundIcon;
    this.soundText = soundText;
    this.vibrationIcon = vibrationIcon;
    this.vibrationText = vibrationText;
  }

  /**
   * Returns the root that was passed to bind, the same object the views were found under.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Takes the root of an already inflated fragment_game_room_setting layout. findChildViewById
   * searches only below rootView, so the root's own id is never matched.
   */
  @NonNull
  public static FragmentGameRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup reassigns id before searching, so a break always leaves the failed id behind.
    // For example, if the first six rows exist but lock_icon does not, the message names lock_icon
    // and the remaining nine ids are never checked.
    missingId: {
      id = R.id.add_admin_item;
      GameSettingListItemView addAdminItem = ViewBindings.findChildViewById(rootView, id);
      if (addAdminItem == null) {
        break missingId;
      }

      id = R.id.black_list_item;
      GameSettingListItemView blackListItem = ViewBindings.findChildViewById(rootView, id);
      if (blackListItem == null) {
        break missingId;
      }

      id = R.id.bottom_op_cl;
      ConstraintLayout bottomOpCl = ViewBindings.findChildViewById(rootView, id);
      if (bottomOpCl == null) {
        break missingId;
      }

      id = R.id.chat_item;
      GameSettingListItemView chatItem = ViewBindings.findChildViewById(rootView, id);
      if (chatItem == null) {
        break missingId;
      }

      id = R.id.clear_screen_item;
      GameSettingListItemView clearScreenItem = ViewBindings.findChildViewById(rootView, id);
      if (clearScreenItem == null) {
        break missingId;
      }

      id = R.id.click_sensitive_word_item;
      GameSettingListItemView clickSensitiveWordItem = ViewBindings.findChildViewById(rootView, id);
      if (clickSensitiveWordItem == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.lock_item;
      ConstraintLayout lockItem = ViewBindings.findChildViewById(rootView, id);
      if (lockItem == null) {
        break missingId;
      }

      id = R.id.lock_text;
      TextView lockText = ViewBindings.findChildViewById(rootView, id);
      if (lockText == null) {
        break missingId;
      }

      id = R.id.on_mic_mode_item;
      GameSettingListItemView onMicModeItem = ViewBindings.findChildViewById(rootView, id);
      if (onMicModeItem == null) {
        break missingId;
      }

      // A view under pk_switch of another class fails with ClassCastException at this assignment,
      // not with the missing-view message.
      id = R.id.pk_switch;
      SwitchGameButton pkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pkSwitch == null) {
        break missingId;
      }

      id = R.id.single_pk_layout;
      ConstraintLayout singlePkLayout = ViewBindings.findChildViewById(rootView, id);
      if (singlePkLayout == null) {
        break missingId;
      }

      // Sound and vibration each need both an icon and a text view; losing either stops the whole
      // bind.
      id = R.id.sound_icon;
      ImageView soundIcon = ViewBindings.findChildViewById(rootView, id);
      if (soundIcon == null) {
        break missingId;
      }

      id = R.id.sound_text;
      TextView soundText = ViewBindings.findChildViewById(rootView, id);
      if (soundText == null) {
        break missingId;
      }

      id = R.id.vibration_icon;
      ImageView vibrationIcon = ViewBindings.findChildViewById(rootView, id);
      if (vibrationIcon == null) {
        break missingId;
      }

      id = R.id.vibration_text;
      TextView vibrationText = ViewBindings.findChildViewById(rootView, id);
      if (vibrationText == null) {
        break missingId;
      }

      // Only reached when all sixteen lookups succeed; the root must be a ConstraintLayout or the
      // cast throws.
      return new FragmentGameRoomSettingBinding((ConstraintLayout) rootView, addAdminItem, blackListItem, bottomOpCl, chatItem, clearScreenItem, clickSensitiveWordItem, lockIcon, lockItem, lockText, onMicModeItem, pkSwitch, singlePkLayout, soundIcon, soundText, vibrationIcon, vibrationText);
    }
    // getResourceName resolves the id to its full package:type/name string. The failure is thrown
    // as a NullPointerException rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
