/*
 * Holds direct references to the views of the mic_seat_operate layout, so callers can reach each
 * seat action row and its label without repeated lookups. A caller gets an instance from inflate,
 * which builds the layout and then hands the new root to bind, or from bind alone for a view tree
 * that already exists. bind looks up the nine child views in a fixed order and stops at the first
 * absent one, so a binding is built only when every view is present. The fields are final and set
 * once, so the binding keeps the views that existed when it was bound.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for mic_seat_operate: the seat actions on a member card: mute, listen or invite, lock, remove from game, kick out.
 */
public final class MicSeatOperateBinding implements ViewBinding {
  /**
   * Public, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout opMuteLayout;

  @NonNull
  public final TextView tvMuteUnmute;

  @NonNull
  public final LinearLayout opListenLayout;

  @NonNull
  public final TextView tvListenInviteOnMic;

  @NonNull
  public final LinearLayout opLockLayout;

  @NonNull
  public final TextView tvLockUnlock;

  @NonNull
  public final LinearLayout opRemoveGameLayout;

  @NonNull
  public final TextView opRemoveGame;

  @NonNull
  public final TextView opKickOut;

  /**
   * Public and unchecked: it stores whatever views it is given. A caller building one directly
   * must pass the matching views itself; bind is the path that verifies them first.
   */
  public MicSeatOperateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout opMuteLayout, @NonNull TextView tvMuteUnmute, @NonNull LinearLayout opListenLayout, @NonNull TextView tvListenInviteOnMic, @NonNull LinearLayout opLockLayout, @NonNull TextView tvLockUnlock, @NonNull LinearLayout opRemoveGameLayout, @NonNull TextView opRemoveGame, @NonNull TextView opKickOut) {
    this.rootView = rootView;
    this.opMuteLayout = opMuteLayout;
    this.tvMuteUnmute = tvMuteUnmute;
    this.opListenLayout = opListenLayout;
    this.tvListenInviteOnMic = tvListenInviteOnMic;
    this.opLockLayout = opLockLayout;
    this.tvLockUnlock = tvLockUnlock;
    this.opRemoveGameLayout = opRemoveGameLayout;
    this.opRemoveGame = opRemoveGame;
    this.opKickOut = opKickOut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicSeatOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no LayoutParams from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicSeatOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent only supplies LayoutParams
    // here and addView does the attaching. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.mic_seat_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicSeatOperateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before it searches, so when a break leaves this block, id still names
    // the view that was not found. For example, if tvLockUnlock is absent, the five lookups before
    // it succeed and id holds R.id.tvLockUnlock.
    missingId: {
      id = R.id.opMuteLayout;
      LinearLayout opMuteLayout = ViewBindings.findChildViewById(rootView, id);
      if (opMuteLayout == null) {
        break missingId;
      }

      id = R.id.tvMuteUnmute;
      TextView tvMuteUnmute = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteUnmute == null) {
        break missingId;
      }

      id = R.id.opListenLayout;
      LinearLayout opListenLayout = ViewBindings.findChildViewById(rootView, id);
      if (opListenLayout == null) {
        break missingId;
      }

      id = R.id.tvListenInviteOnMic;
      TextView tvListenInviteOnMic = ViewBindings.findChildViewById(rootView, id);
      if (tvListenInviteOnMic == null) {
        break missingId;
      }

      id = R.id.opLockLayout;
      LinearLayout opLockLayout = ViewBindings.findChildViewById(rootView, id);
      if (opLockLayout == null) {
        break missingId;
      }

      id = R.id.tvLockUnlock;
      TextView tvLockUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvLockUnlock == null) {
        break missingId;
      }

      id = R.id.opRemoveGameLayout;
      LinearLayout opRemoveGameLayout = ViewBindings.findChildViewById(rootView, id);
      if (opRemoveGameLayout == null) {
        break missingId;
      }

      id = R.id.opRemoveGame;
      TextView opRemoveGame = ViewBindings.findChildViewById(rootView, id);
      if (opRemoveGame == null) {
        break missingId;
      }

      id = R.id.opKickOut;
      TextView opKickOut = ViewBindings.findChildViewById(rootView, id);
      if (opKickOut == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view. The cast needs the layout's root to be a
      // LinearLayout, otherwise it throws ClassCastException.
      return new MicSeatOperateBinding((LinearLayout) rootView, opMuteLayout, tvMuteUnmute, opListenLayout, tvListenInviteOnMic, opLockLayout, tvLockUnlock, opRemoveGameLayout, opRemoveGame, opKickOut);
    }
    // getResourceName turns the numeric id back into its package:type/entry name for the message.
    // The method throws here instead of returning a binding with a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
