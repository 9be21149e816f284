/*
 * Binds the dialog_invite_user layout. The three-argument inflate creates the tree and hands the
 * root to bind. bind fetches six children by id in order and either returns the binding or throws
 * a NullPointerException naming the first absent view. The constructor is public, so a binding can
 * also be made directly from existing views, in which case no lookup or check takes place.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for dialog_invite_user: the friend list to invite to the wedding, with its search by ID.
 */
public final class DialogInviteUserBinding implements ViewBinding {
  /**
   * Public and also returned by getRoot; both give the LinearLayout that bind received.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final RecyclerView rvList;

  public DialogInviteUserBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull EditText etSearch, @NonNull TextView tvHint, @NonNull ImageView btnClear, @NonNull TextView btnSearch, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.etSearch = etSearch;
    this.tvHint = tvHint;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout parameters match the parent; the
    // addView below attaches the view when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_invite_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteUserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go close button, search field, hint, clear button, search button, then list. The
    // first null exits with id still set, so a layout missing both btn_clear and rv_list reports
    // btn_clear.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }
      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }
      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }
      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }
      // Reached only when every view exists; the root must be a LinearLayout for the cast to
      // succeed.
      return new DialogInviteUserBinding((LinearLayout) rootView, btnClose, etSearch, tvHint, btnClear, btnSearch, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
