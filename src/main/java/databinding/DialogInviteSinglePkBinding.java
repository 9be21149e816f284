/*
 * Binds the dialog_invite_single_pk layout, exposing eight views: four AppCompatTextViews, a
 * search field, a ConstraintLayout and two lists. inflate creates the tree and calls bind, which
 * finds each child by id in declaration order. bind stops at the first missing view and throws a
 * NullPointerException with its resource name; otherwise it casts the root to ConstraintLayout and
 * calls the private constructor. Because the fields are final and assigned once, re-inflating the
 * layout needs a new binding, since an old one keeps pointing to the earlier views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the bottom sheet that picks the users invited to a single PK: the search box, the room's users and the picked ones.
 */
public final class DialogInviteSinglePkBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCreateSinglePk;

  @NonNull
  public final AppCompatTextView btnSelectOver;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView clearBtn;

  @NonNull
  public final AppCompatEditText editSearch;

  @NonNull
  public final ConstraintLayout inRoomCl;

  /**
   * listContent and selectedMemberList are two distinct RecyclerViews; the binding only holds
   * references, so a caller sets up each list separately.
   */
  @NonNull
  public final RecyclerView listContent;

  @NonNull
  public final RecyclerView selectedMemberList;

  private DialogInviteSinglePkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCreateSinglePk,
      @NonNull AppCompatTextView btnSelectOver,
      @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView clearBtn,
      @NonNull AppCompatEditText editSearch,
      @NonNull ConstraintLayout inRoomCl,
      @NonNull RecyclerView listContent,
      @NonNull RecyclerView selectedMemberList) {
    this.rootView = rootView;
    this.btnCreateSinglePk = btnCreateSinglePk;
    this.btnSelectOver = btnSelectOver;
    this.cancel = cancel;
    this.clearBtn = clearBtn;
    this.editSearch = editSearch;
    this.inRoomCl = inRoomCl;
    this.listContent = listContent;
    this.selectedMemberList = selectedMemberList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteSinglePkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout parameters to whoever adds the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteSinglePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only to compute layout parameters; attaching is left to the addView
    // below, so it happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_single_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteSinglePkBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it on the missing view. For instance, if
    // edit_search is absent, the four text views pass, the search field fails, and the message
    // names edit_search without checking in_room_cl or either list.
    missingId: {
      id = R.id.btn_create_single_pk;
      AppCompatTextView btnCreateSinglePk = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateSinglePk == null) {
        break missingId;
      }

      id = R.id.btn_select_over;
      AppCompatTextView btnSelectOver = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectOver == null) {
        break missingId;
      }

      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      AppCompatTextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.edit_search;
      AppCompatEditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.in_room_cl;
      ConstraintLayout inRoomCl = ViewBindings.findChildViewById(rootView, id);
      if (inRoomCl == null) {
        break missingId;
      }

      id = R.id.list_content;
      RecyclerView listContent = ViewBindings.findChildViewById(rootView, id);
      if (listContent == null) {
        break missingId;
      }

      id = R.id.selected_member_list;
      RecyclerView selectedMemberList = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberList == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // the two RecyclerViews, would still compile but bind the wrong views.
      return new DialogInviteSinglePkBinding((ConstraintLayout) rootView, btnCreateSinglePk, btnSelectOver, cancel, clearBtn, editSearch, inRoomCl, listContent, selectedMemberList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
