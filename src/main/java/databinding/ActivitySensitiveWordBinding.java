/*
 * Binds the activity_sensitive_word layout's LinearLayout root and six child views: a text view,
 * an input field, two buttons of the same type, a list and an image view. The inflate overloads
 * inflate the layout and then call bind. bind resolves the six ids in a fixed order and throws
 * naming the first one absent. Callers use the fields directly after construction.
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
import com.lanlatix.frame.commonui.widget.CommonButton;

/**
 * ViewBinding for activity_sensitive_word
 */
public final class ActivitySensitiveWordBinding implements ViewBinding {
  /**
   * Public here, and identical to what getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAddSensitiveWord;

  @NonNull
  public final EditText etSensitiveWord;

  @NonNull
  public final CommonButton btnAdd;

  @NonNull
  public final RecyclerView rvSensitiveWord;

  @NonNull
  public final ImageView ivEffectInIm;

  @NonNull
  public final CommonButton btnSave;

  /**
   * Private; bind calls it only when all six lookups have found their views.
   */
  private ActivitySensitiveWordBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAddSensitiveWord, @NonNull EditText etSensitiveWord, @NonNull CommonButton btnAdd, @NonNull RecyclerView rvSensitiveWord, @NonNull ImageView ivEffectInIm, @NonNull CommonButton btnSave) {
    this.rootView = rootView;
    this.tvAddSensitiveWord = tvAddSensitiveWord;
    this.etSensitiveWord = etSensitiveWord;
    this.btnAdd = btnAdd;
    this.rvSensitiveWord = rvSensitiveWord;
    this.ivEffectInIm = ivEffectInIm;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySensitiveWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root itself, not parent, because attaching is left to the branch below.
    // That branch needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sensitive_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySensitiveWordBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its own id in id and jumps to the throw after this block, skipping
    // the lookups after it. Example: a layout lacking et_sensitive_word reports that id and never
    // searches for btn_add.
    missingId: {
      id = R.id.tv_add_sensitive_word;
      TextView tvAddSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (tvAddSensitiveWord == null) {
        break missingId;
      }
      id = R.id.et_sensitive_word;
      EditText etSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (etSensitiveWord == null) {
        break missingId;
      }
      id = R.id.btn_add;
      // btnAdd and btnSave have the same type and differ only by id, so the type gives no check
      // against exchanging the two ids.
      CommonButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }
      id = R.id.rv_sensitive_word;
      RecyclerView rvSensitiveWord = ViewBindings.findChildViewById(rootView, id);
      if (rvSensitiveWord == null) {
        break missingId;
      }
      id = R.id.iv_effect_in_im;
      ImageView ivEffectInIm = ViewBindings.findChildViewById(rootView, id);
      if (ivEffectInIm == null) {
        break missingId;
      }
      id = R.id.btn_save;
      CommonButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }
      // The root is cast to LinearLayout. A layout with another root type fails here even though
      // all children were found.
      return new ActivitySensitiveWordBinding((LinearLayout) rootView, tvAddSensitiveWord, etSensitiveWord, btnAdd, rvSensitiveWord, ivEffectInIm, btnSave);
    }
    // Only reached through a break, so id is always one of the six ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
