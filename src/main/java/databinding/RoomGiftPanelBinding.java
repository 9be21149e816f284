/*
 * Binds the fragment_room_gift_panel layout: a ConstraintLayout root whose children include two
 * included layouts, an AnimView and an inner ConstraintLayout. bind finds the root of each
 * included layout by id and wraps it in that layout's own binding class, so callers reach the
 * nested views through headerPanel and micOnMembersSelector. Lookups run in a fixed order, and the
 * first missing id ends the search with a NullPointerException naming it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.tencent.qgame.animplayer.AnimView;

/**
 * The room gift panel: the header above it, the mic members to send to, the send panel's container and
 * the coin packet effect shown to new users.
 */
public final class RoomGiftPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding built from the view found under header_panel, not that view itself.
   */
  @NonNull
  public final HeaderPanelBinding headerPanel;

  @NonNull
  public final MicOnMembersSelectorBinding micOnMembersSelector;

  @NonNull
  public final AnimView packetEffectView;

  @NonNull
  public final ConstraintLayout panelContainer;

  private RoomGiftPanelBinding(@NonNull ConstraintLayout rootView, @NonNull HeaderPanelBinding headerPanel, @NonNull MicOnMembersSelectorBinding micOnMembersSelector, @NonNull AnimView packetEffectView, @NonNull ConstraintLayout panelContainer) {
    this.rootView = rootView;
    this.headerPanel = headerPanel;
    this.micOnMembersSelector = micOnMembersSelector;
    this.packetEffectView = packetEffectView;
    this.panelContainer = panelContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomGiftPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates fragment_room_gift_panel, whose name differs from this class's name. The parent
    // only supplies layout params, and addView performs the attach.
    View root = inflater.inflate(R.layout.fragment_room_gift_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomGiftPanelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_panel;
      // Looked up as a plain View. It is wrapped in HeaderPanelBinding on the next step, only
      // after the null check.
      View headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so the later ids are searched only once this nested
      // binding exists.
      HeaderPanelBinding binding_headerPanel = HeaderPanelBinding.bind(headerPanel);

      id = R.id.mic_on_members_selector;
      View micOnMembersSelector = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembersSelector == null) {
        break missingId;
      }
      MicOnMembersSelectorBinding binding_micOnMembersSelector = MicOnMembersSelectorBinding.bind(micOnMembersSelector);

      id = R.id.packet_effect_view;
      // Typed as AnimView from the imported animation player library, so callers get its player
      // methods without casting.
      AnimView packetEffectView = ViewBindings.findChildViewById(rootView, id);
      if (packetEffectView == null) {
        break missingId;
      }

      id = R.id.panel_container;
      ConstraintLayout panelContainer = ViewBindings.findChildViewById(rootView, id);
      if (panelContainer == null) {
        break missingId;
      }

      // Passes the nested bindings, not their views, alongside the two direct views; the root must
      // be a ConstraintLayout.
      return new RoomGiftPanelBinding((ConstraintLayout) rootView, binding_headerPanel, binding_micOnMembersSelector, packetEffectView, panelContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
