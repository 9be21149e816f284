/*
 * Gives typed access to the two views of the dialog_level_intro layout, rv_intros and btn_close.
 * inflate creates the tree and passes its root to bind, which finds both by id, casts the root to
 * LinearLayout and builds the binding. If either id is not found, bind throws a
 * NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Widget types are written fully qualified instead of imported; they match the types bind looks up
 * and casts to.
 */
public final class DialogLevelIntroBinding implements ViewBinding {
  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvIntros;

  @NonNull
  public final android.widget.TextView btnClose;

  private DialogLevelIntroBinding(@NonNull android.widget.LinearLayout rootView, @NonNull androidx.recyclerview.widget.RecyclerView rvIntros, @NonNull android.widget.TextView btnClose) {
    this.rootView = rootView;
    this.rvIntros = rvIntros;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root matching layout parameters without adding
    // it; the addView below does that when asked.
    View root = inflater.inflate(R.layout.dialog_level_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelIntroBinding bind(@NonNull View rootView) {
    int id;
    // rv_intros is checked before btn_close, so if both are absent the message names rv_intros.
    missingId: {
      id = R.id.rv_intros;
      androidx.recyclerview.widget.RecyclerView rvIntros = ViewBindings.findChildViewById(rootView, id);
      if (rvIntros == null) {
        break missingId;
      }

      id = R.id.btn_close;
      android.widget.TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      return new DialogLevelIntroBinding((android.widget.LinearLayout) rootView, rvIntros, btnClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
