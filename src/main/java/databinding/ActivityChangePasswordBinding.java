/*
 * Gives typed access to the activity_change_password layout: two PasswordInputLayout fields and a
 * TextView under a LinearLayout root. inflate creates the views and hands the root to bind. bind
 * finds each child by id in a fixed order and calls the private constructor only when all three
 * are found; otherwise it throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.alrivio.account.login.component.PasswordInputLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for activity_change_password
 */
public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PasswordInputLayout newPasswordInput;

  @NonNull
  public final PasswordInputLayout confirmPasswordInput;

  @NonNull
  public final TextView btnConfirm;

  private ActivityChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull PasswordInputLayout newPasswordInput, @NonNull PasswordInputLayout confirmPasswordInput, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.newPasswordInput = newPasswordInput;
    this.confirmPasswordInput = confirmPasswordInput;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller has to put getRoot() into a view
    // tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error code while id still
    // holds the id that was not found. The search stops at the first miss: if new_password_input
    // and btn_confirm are both absent, only new_password_input is reported.
    missingId: {
      id = R.id.new_password_input;
      PasswordInputLayout newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      PasswordInputLayout confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((LinearLayout) rootView, newPasswordInput, confirmPasswordInput, btnConfirm);
    }
    // getResourceName turns the int id into its package, type and entry name, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
