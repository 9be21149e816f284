/*
 * Wraps the dialog_send_store_item_confirm view tree: a LinearLayout root with a container, an
 * avatar, name and short-id texts, and confirm and cancel texts. The inflate overloads build the
 * tree and pass it to bind. bind looks up all six children by id in a fixed order and throws on
 * the first one that is absent, so a returned binding never has a null field.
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
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding of dialog_send_store_item_confirm.xml.
 */
public final class StoreConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGiveToContainer;

  @NonNull
  public final NetworkImageView ivGiveToAvatar;

  @NonNull
  public final TextView tvGiveToName;

  @NonNull
  public final TextView tvGiveToShortId;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnCancel;

  /**
   * Only bind calls this, after every lookup has succeeded.
   */
  private StoreConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llGiveToContainer, @NonNull NetworkImageView ivGiveToAvatar, @NonNull TextView tvGiveToName, @NonNull TextView tvGiveToShortId, @NonNull TextView btnConfirm, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.llGiveToContainer = llGiveToContainer;
    this.ivGiveToAvatar = ivGiveToAvatar;
    this.tvGiveToName = tvGiveToName;
    this.tvGiveToShortId = tvGiveToShortId;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout params for the root, so its layout_
    // attributes go unused until the caller attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoreConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here and honoured by the addView below, which needs parent
    // to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_send_store_item_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoreConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, avatar, name, short id, confirm, cancel, and id tracks the current
    // one so a break reports it. findChildViewById searches the views below rootView, and a view
    // of another class under the same id makes the typed assignment throw ClassCastException.
    missingId: {
      id = R.id.ll_give_to_container;
      LinearLayout llGiveToContainer = ViewBindings.findChildViewById(rootView, id);
      if (llGiveToContainer == null) {
        break missingId;
      }

      id = R.id.iv_give_to_avatar;
      NetworkImageView ivGiveToAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGiveToAvatar == null) {
        break missingId;
      }

      id = R.id.tv_give_to_name;
      TextView tvGiveToName = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToName == null) {
        break missingId;
      }

      id = R.id.tv_give_to_short_id;
      TextView tvGiveToShortId = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveToShortId == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      return new StoreConfirmDialogBinding((LinearLayout) rootView, llGiveToContainer, ivGiveToAvatar, tvGiveToName, tvGiveToShortId, btnConfirm, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
