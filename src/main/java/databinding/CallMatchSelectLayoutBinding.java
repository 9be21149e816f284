/*
 * Binds the gender choice panel of the call match screen: a close button, female and male images
 * and a match button in a LinearLayout. It can be inflated alone or bound as a nested part of
 * CallMatchIntentSelectBinding, which passes in the root of the included layout. bind looks up the
 * four children in order and throws naming the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the call-match gender choice and its Match button.
 */
public final class CallMatchSelectLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final TextView btnMatch;

  private CallMatchSelectLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull TextView btnMatch) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.btnMatch = btnMatch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallMatchSelectLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallMatchSelectLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the returned view as the layout root; the manual addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.call_match_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallMatchSelectLayoutBinding bind(@NonNull View rootView) {
    // Labeled block: each failed lookup breaks out with id still set, skipping the return, so only
    // the code after the block builds the error.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.btn_match;
      TextView btnMatch = ViewBindings.findChildViewById(rootView, id);
      if (btnMatch == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout; any other type makes this cast throw
      // ClassCastException.
      return new CallMatchSelectLayoutBinding((LinearLayout) rootView, btnClose, ivFemale, ivMale, btnMatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
