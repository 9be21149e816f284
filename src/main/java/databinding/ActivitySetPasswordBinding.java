/*
 * Binds the activity_set_password layout: a LinearLayout root with two included layouts, each
 * wrapped in its own binding, and a submit text view. The inflate overloads lead to bind, which
 * finds each include's root by id and then binds it with that include's binding class. bind throws
 * naming the first id it cannot find; the fields then give typed access to both includes and the
 * button.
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

/**
 * ViewBinding for activity_set_password
 */
public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included layout with id login_title, not a view.
   */
  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final TextView submitButton;

  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView, @NonNull LoginTitleBinding loginTitle, @NonNull PasswordInputBinding layoutPasswordInput, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.loginTitle = loginTitle;
    this.layoutPasswordInput = layoutPasswordInput;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_title;
      // The include's root is found by the id given to it in this layout, then passed on to the
      // nested binding below.
      View loginTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRoot == null) {
        break missingId;
      }
      // Runs only after the include's root is confirmed present.
      LoginTitleBinding loginTitle = LoginTitleBinding.bind(loginTitleRoot);

      id = R.id.layout_password_input;
      View layoutPasswordInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordInputRoot == null) {
        break missingId;
      }
      PasswordInputBinding layoutPasswordInput = PasswordInputBinding.bind(layoutPasswordInputRoot);

      // Checked last, so it is reported only when both includes were found.
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The two nested bindings were created above and are stored as they are, next to the plain
      // view.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, loginTitle, layoutPasswordInput, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
