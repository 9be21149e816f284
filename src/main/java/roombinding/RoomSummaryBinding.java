/*
 * Resolves the fragment_room_summary layout into typed fields, one of them a nested
 * RoomInfoBinding for an included block. inflate creates the tree and passes it to bind, which
 * looks up the five children in a fixed order. The first absent id ends the lookups and is
 * reported in a NullPointerException, so a binding from bind has all five set.
 */
package roombinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import databinding.RoomInfoBinding;

/**
 * ViewBinding for fragment_room_summary: the room info block, the member search field with its clear icon, the member count and the member list.
 */
public final class RoomSummaryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View, so the included layout's own children are reached through
   * it.
   */
  @NonNull
  public final RoomInfoBinding layoutRoomInfo;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClearSearch;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final RecyclerView rvMember;

  public RoomSummaryBinding(@NonNull ConstraintLayout rootView, @NonNull RoomInfoBinding layoutRoomInfo, @NonNull EditText etSearch, @NonNull ImageView ivClearSearch, @NonNull TextView tvMemberCount, @NonNull RecyclerView rvMember) {
    this.rootView = rootView;
    this.layoutRoomInfo = layoutRoomInfo;
    this.etSearch = etSearch;
    this.ivClearSearch = ivClearSearch;
    this.tvMemberCount = tvMemberCount;
    this.rvMember = rvMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_room_summary, parent, false);
    // Attaching needs a non-null parent; the one-argument inflate never attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomSummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layout_room_info;
      // The include is first found as a plain View by its include id, then handed to
      // RoomInfoBinding.bind.
      View layoutRoomInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoomInfo == null) {
        break missingId;
      }
      // Bound before the search field is checked, so the nested binding is built even when a later
      // lookup fails.
      RoomInfoBinding binding_layoutRoomInfo = RoomInfoBinding.bind(layoutRoomInfo);

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear_search;
      ImageView ivClearSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivClearSearch == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root cast requires a ConstraintLayout.
      return new RoomSummaryBinding((ConstraintLayout) rootView, binding_layoutRoomInfo, etSearch, ivClearSearch, tvMemberCount, rvMember);
    }
    // id still holds the last id tried, which is the missing one, so the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
