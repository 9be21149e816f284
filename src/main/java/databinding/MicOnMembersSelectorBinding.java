/*
 * Binds the mic_on_members_selector layout to typed fields. The fields are a RecyclerView of
 * members, a send-to-all text, a select-all text, an image for the send-to-all choice and a
 * DotView. Both inflate overloads create the selector and pass its root to bind. bind checks the
 * five children in declaration order and wraps them with the LinearLayout root. Only bind calls
 * the private constructor, so every instance holds all five views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.dot.DotView;

/**
 * ViewBinding for mic_on_members_selector
 */
public final class MicOnMembersSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The member list. The binding sets no adapter or layout manager on it; callers must supply
   * both.
   */
  @NonNull
  public final RecyclerView micOnMembers;

  @NonNull
  public final TextView sendToAllTv;

  /**
   * selectAllBtn is typed as TextView, not Button. Callers attach click handling to it as a plain
   * view.
   */
  @NonNull
  public final TextView selectAllBtn;

  @NonNull
  public final ImageView selectSendAllIv;

  /**
   * A DotView from the app's frame library, looked up by choose_send_type_dot.
   */
  @NonNull
  public final DotView chooseSendTypeDot;

  private MicOnMembersSelectorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView micOnMembers, @NonNull TextView sendToAllTv, @NonNull TextView selectAllBtn, @NonNull ImageView selectSendAllIv, @NonNull DotView chooseSendTypeDot) {
    this.rootView = rootView;
    this.micOnMembers = micOnMembers;
    this.sendToAllTv = sendToAllTv;
    this.selectAllBtn = selectAllBtn;
    this.selectSendAllIv = selectSendAllIv;
    this.chooseSendTypeDot = chooseSendTypeDot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicOnMembersSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicOnMembersSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater resolves layout params against parent without attaching. Attaching follows
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.mic_on_members_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicOnMembersSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If select_all_btn is missing, the first two lookups
    // succeed and id ends as R.id.select_all_btn.
    missingId: {
      id = R.id.mic_on_members;
      RecyclerView micOnMembers = ViewBindings.findChildViewById(rootView, id);
      if (micOnMembers == null) {
        break missingId;
      }

      id = R.id.send_to_all_tv;
      TextView sendToAllTv = ViewBindings.findChildViewById(rootView, id);
      if (sendToAllTv == null) {
        break missingId;
      }

      id = R.id.select_all_btn;
      TextView selectAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (selectAllBtn == null) {
        break missingId;
      }

      id = R.id.select_send_all_iv;
      ImageView selectSendAllIv = ViewBindings.findChildViewById(rootView, id);
      if (selectSendAllIv == null) {
        break missingId;
      }

      id = R.id.choose_send_type_dot;
      DotView chooseSendTypeDot = ViewBindings.findChildViewById(rootView, id);
      if (chooseSendTypeDot == null) {
        break missingId;
      }

      // Arguments follow the lookup order. sendToAllTv and selectAllBtn share a type, so a swap
      // between them would compile.
      return new MicOnMembersSelectorBinding((LinearLayout) rootView, micOnMembers, sendToAllTv, selectAllBtn, selectSendAllIv, chooseSendTypeDot);
    }
    // The message names the first missing id by its full resource name. It is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
