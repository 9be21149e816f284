/*
 * Binds three result image views that the layout_emotion_slotmachine_result layout places directly
 * into a caller's container. inflate adds the views to parent and then binds parent itself. As a
 * result, the binding's root is the caller's own ViewGroup rather than a view created here, and
 * bind takes the root as a plain View without casting it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class SlotMachineResultBinding implements ViewBinding {
  /**
   * A plain View holding the container the result views live in; when the binding comes from
   * inflate, it is the parent passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatImageView ivResult1;

  @NonNull
  public final AppCompatImageView ivResult2;

  @NonNull
  public final AppCompatImageView ivResult3;

  public SlotMachineResultBinding(@NonNull View rootView, @NonNull AppCompatImageView ivResult1,
      @NonNull AppCompatImageView ivResult2, @NonNull AppCompatImageView ivResult3) {
    this.rootView = rootView;
    this.ivResult1 = ivResult1;
    this.ivResult2 = ivResult2;
    this.ivResult3 = ivResult3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SlotMachineResultBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required here, unlike the optional parent of other inflate methods, and a null
    // value fails with message "parent" before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the three result views
    // become descendants of parent and bind can find them there.
    inflater.inflate(R.layout.layout_emotion_slotmachine_result, parent);
    return bind(parent);
  }

  @NonNull
  public static SlotMachineResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_result_1 is absent, the search stops here with id still equal to R.id.iv_result_1,
      // and that resource name goes into the exception.
      id = R.id.iv_result_1;
      AppCompatImageView ivResult1 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult1 == null) {
        break missingId;
      }

      id = R.id.iv_result_2;
      AppCompatImageView ivResult2 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult2 == null) {
        break missingId;
      }

      id = R.id.iv_result_3;
      AppCompatImageView ivResult3 = ViewBindings.findChildViewById(rootView, id);
      if (ivResult3 == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains the three ids can serve as the root.
      return new SlotMachineResultBinding(rootView, ivResult1, ivResult2, ivResult3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
