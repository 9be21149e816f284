/*
 * Holds typed references to the views of a layout whose root is a ConstraintLayout containing a
 * RecyclerView and a TextView. The static bind looks both children up by id under a given root,
 * and the constructor stores them in final fields that getRoot and callers read afterwards.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class AccountListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView titleAccount;

  public AccountListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvList,
      @NonNull TextView titleAccount) {
    this.rootView = rootView;
    this.rvList = rvList;
    this.titleAccount = titleAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountListBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names whichever view was missing first;
    // rv_list is checked before title_account, so a layout lacking both reports rv_list.
    int id;
    missingId: {
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.title_account;
      TextView titleAccount = ViewBindings.findChildViewById(rootView, id);
      if (titleAccount == null) {
        break missingId;
      }

      return new AccountListBinding((ConstraintLayout) rootView, rvList, titleAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
