/*
 * Binds the wedding seat layout: three role seats and twelve partner seats, all
 * BaseDefaultSeatView, plus an included entry layout wrapped in its own
 * LayoutRoomWeddingPrivilegeEntryBinding. inflate builds
 * R.layout.fragment_seats_template_wedding_room and passes the root to bind. bind finds the
 * include first, binds it, then looks up the fifteen seats in a fixed order. The binding is
 * created only if every lookup succeeds; the first missing id ends the search and becomes a
 * NullPointerException. Callers reach the entry's inner views through the nested binding field,
 * not through fields of this class.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView;

/**
 * Binding of the wedding seat template: groom, bride, host, twelve partner seats and the red packet entry.
 */
public final class FragmentSeatsTemplateWeddingRoomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Nested binding built by LayoutRoomWeddingPrivilegeEntryBinding.bind from the view found under
   * room_wedding_privilege_entry.
   */
  @NonNull
  public final LayoutRoomWeddingPrivilegeEntryBinding roomWeddingPrivilegeEntry;

  /**
   * The three role seats have their own ids, seat_groom, seat_bride and seat_mc, outside the
   * numbered partner series.
   */
  @NonNull
  public final BaseDefaultSeatView seatGroom;

  @NonNull
  public final BaseDefaultSeatView seatBride;

  @NonNull
  public final BaseDefaultSeatView seatMc;

  /**
   * Partner seats 01 to 12 map onto ids seat_partner_01 to seat_partner_12, with two-digit
   * numbering starting at 01.
   */
  @NonNull
  public final BaseDefaultSeatView seatPartner01;

  @NonNull
  public final BaseDefaultSeatView seatPartner02;

  @NonNull
  public final BaseDefaultSeatView seatPartner03;

  @NonNull
  public final BaseDefaultSeatView seatPartner04;

  @NonNull
  public final BaseDefaultSeatView seatPartner05;

  @NonNull
  public final BaseDefaultSeatView seatPartner06;

  @NonNull
  public final BaseDefaultSeatView seatPartner07;

  @NonNull
  public final BaseDefaultSeatView seatPartner08;

  @NonNull
  public final BaseDefaultSeatView seatPartner09;

  @NonNull
  public final BaseDefaultSeatView seatPartner10;

  @NonNull
  public final BaseDefaultSeatView seatPartner11;

  @NonNull
  public final BaseDefaultSeatView seatPartner12;

  /**
   * Private; bind passes the nested binding and the fifteen seats only after each one was found.
   */
  private FragmentSeatsTemplateWeddingRoomBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutRoomWeddingPrivilegeEntryBinding roomWeddingPrivilegeEntry, @NonNull BaseDefaultSeatView seatGroom, @NonNull BaseDefaultSeatView seatBride, @NonNull BaseDefaultSeatView seatMc, @NonNull BaseDefaultSeatView seatPartner01, @NonNull BaseDefaultSeatView seatPartner02, @NonNull BaseDefaultSeatView seatPartner03, @NonNull BaseDefaultSeatView seatPartner04, @NonNull BaseDefaultSeatView seatPartner05, @NonNull BaseDefaultSeatView seatPartner06, @NonNull BaseDefaultSeatView seatPartner07, @NonNull BaseDefaultSeatView seatPartner08, @NonNull BaseDefaultSeatView seatPartner09, @NonNull BaseDefaultSeatView seatPartner10, @NonNull BaseDefaultSeatView seatPartner11, @NonNull BaseDefaultSeatView seatPartner12) {
    this.rootView = rootView;
    this.roomWeddingPrivilegeEntry = roomWeddingPrivilegeEntry;
    this.seatGroom = seatGroom;
    this.seatBride = seatBride;
    this.seatMc = seatMc;
    this.seatPartner01 = seatPartner01;
    this.seatPartner02 = seatPartner02;
    this.seatPartner03 = seatPartner03;
    this.seatPartner04 = seatPartner04;
    this.seatPartner05 = seatPartner05;
    this.seatPartner06 = seatPartner06;
    this.seatPartner07 = seatPartner07;
    this.seatPartner08 = seatPartner08;
    this.seatPartner09 = seatPartner09;
    this.seatPartner10 = seatPartner10;
    this.seatPartner11 = seatPartner11;
    this.seatPartner12 = seatPartner12;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplateWeddingRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step so the inflater returns the layout root and not parent; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_seats_template_wedding_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatsTemplateWeddingRoomBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: the include, then groom, bride and mc, then partners 01 to 12. id holds the
    // last id tried, so after a break it names the failing one.
    missingId: {
      id = R.id.room_wedding_privilege_entry;
      // Fetched as a plain View and only checked for presence; the whole view is then handed to
      // the nested binding.
      View roomWeddingPrivilegeEntryView = ViewBindings.findChildViewById(rootView, id);
      if (roomWeddingPrivilegeEntryView == null) {
        break missingId;
      }
      // The nested bind runs before any seat is looked up, so if it throws, that exception
      // surfaces before a missing seat would be reported. id is not reset here and still equals
      // room_wedding_privilege_entry.
      LayoutRoomWeddingPrivilegeEntryBinding roomWeddingPrivilegeEntry = LayoutRoomWeddingPrivilegeEntryBinding.bind(roomWeddingPrivilegeEntryView);

      id = R.id.seat_groom;
      BaseDefaultSeatView seatGroom = ViewBindings.findChildViewById(rootView, id);
      if (seatGroom == null) {
        break missingId;
      }

      id = R.id.seat_bride;
      BaseDefaultSeatView seatBride = ViewBindings.findChildViewById(rootView, id);
      if (seatBride == null) {
        break missingId;
      }

      id = R.id.seat_mc;
      BaseDefaultSeatView seatMc = ViewBindings.findChildViewById(rootView, id);
      if (seatMc == null) {
        break missingId;
      }

      id = R.id.seat_partner_01;
      BaseDefaultSeatView seatPartner01 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner01 == null) {
        break missingId;
      }

      id = R.id.seat_partner_02;
      BaseDefaultSeatView seatPartner02 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner02 == null) {
        break missingId;
      }

      id = R.id.seat_partner_03;
      BaseDefaultSeatView seatPartner03 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner03 == null) {
        break missingId;
      }

      id = R.id.seat_partner_04;
      BaseDefaultSeatView seatPartner04 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner04 == null) {
        break missingId;
      }

      id = R.id.seat_partner_05;
      BaseDefaultSeatView seatPartner05 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner05 == null) {
        break missingId;
      }

      id = R.id.seat_partner_06;
      BaseDefaultSeatView seatPartner06 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner06 == null) {
        break missingId;
      }

      id = R.id.seat_partner_07;
      BaseDefaultSeatView seatPartner07 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner07 == null) {
        break missingId;
      }

      id = R.id.seat_partner_08;
      BaseDefaultSeatView seatPartner08 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner08 == null) {
        break missingId;
      }

      id = R.id.seat_partner_09;
      BaseDefaultSeatView seatPartner09 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner09 == null) {
        break missingId;
      }

      id = R.id.seat_partner_10;
      BaseDefaultSeatView seatPartner10 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner10 == null) {
        break missingId;
      }

      id = R.id.seat_partner_11;
      BaseDefaultSeatView seatPartner11 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner11 == null) {
        break missingId;
      }

      id = R.id.seat_partner_12;
      BaseDefaultSeatView seatPartner12 = ViewBindings.findChildViewById(rootView, id);
      if (seatPartner12 == null) {
        break missingId;
      }

      // Reached when the include and all fifteen seats were found; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new FragmentSeatsTemplateWeddingRoomBinding((ConstraintLayout) rootView, roomWeddingPrivilegeEntry, seatGroom, seatBride, seatMc, seatPartner01, seatPartner02, seatPartner03, seatPartner04, seatPartner05, seatPartner06, seatPartner07, seatPartner08, seatPartner09, seatPartner10, seatPartner11, seatPartner12);
    }
    // Example: with seat_partner_07 absent, the message ends in id/seat_partner_07, and partners
    // 08 to 12 were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
