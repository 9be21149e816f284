/*
 * Binds the Ludo game invite screen: a ConstraintLayout root holding back and finish buttons, a
 * search field with its icon and clear button, a list, and an empty-state view. The class offers
 * only bind, so the caller inflates the layout and passes in its root. bind resolves seven
 * children in a fixed order. It returns an instance only when all are present and otherwise
 * throws, naming the first missing id.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.frame.commonui.game.GameButton;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * Binding of fragment_ludo_game_invite.xml: the views its callers use.
 */
public final class FragmentLudoGameInviteBinding implements ViewBinding {
  /**
   * Returned by getRoot; because it is private, callers reach the root only through that method.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final GameButton finishBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  private FragmentLudoGameInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backBtn, @NonNull ImageView clearBtn, @NonNull CommonEmptyErrorView emptyView, @NonNull GameButton finishBtn, @NonNull RecyclerView recyclerView, @NonNull EditText searchEdit, @NonNull ImageView searchIcon) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.clearBtn = clearBtn;
    this.emptyView = emptyView;
    this.finishBtn = finishBtn;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLudoGameInviteBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so on failure it holds the id of the first missing child.
    int id;
    // A break from this labelled block skips the return and lands on the throw.
    missingId: {
      id = R.id.back_btn;
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.empty_view;
      // The generic findChildViewById call takes its type from the declared local. A view of an
      // unrelated class under this id would therefore fail with ClassCastException on assignment.
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.finish_btn;
      GameButton finishBtn = ViewBindings.findChildViewById(rootView, id);
      if (finishBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // Example: with all seven found, the constructor gets them in lookup order. With search_edit
      // absent, id is R.id.search_edit at the break, and searchIcon is never looked up.
      return new FragmentLudoGameInviteBinding((ConstraintLayout) rootView, backBtn, clearBtn, emptyView, finishBtn, recyclerView, searchEdit, searchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
