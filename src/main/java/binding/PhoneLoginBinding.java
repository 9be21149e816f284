/*
 * Binds the phone_login layout: a LinearLayout holding the phone text, the login button, the
 * forget-password text, and two included layouts with their own bindings, a title and a password
 * input. bind looks each view up in order. For the two included layouts it finds the included root
 * by its id and then binds that root with the nested binding. A child missing inside those layouts
 * therefore fails in the nested bind rather than here. Unlike the private roots of most bindings
 * here, rootView is also a public field.
 */
package binding;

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
import databinding.LoginTitleBinding;
import databinding.PasswordInputBinding;

/**
 * ViewBinding for phone_login
 */
public final class PhoneLoginBinding implements ViewBinding {
  /**
   * Public, so callers may read it directly; it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * A nested binding over the included layout whose root carries the login_title id.
   */
  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final PasswordInputBinding layoutPasswordInput;

  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextView forgetPassword;

  private PhoneLoginBinding(@NonNull LinearLayout rootView, @NonNull LoginTitleBinding loginTitle, @NonNull TextView phoneText, @NonNull PasswordInputBinding layoutPasswordInput, @NonNull TextView loginButton, @NonNull TextView forgetPassword) {
    this.rootView = rootView;
    this.loginTitle = loginTitle;
    this.phoneText = phoneText;
    this.layoutPasswordInput = layoutPasswordInput;
    this.loginButton = loginButton;
    this.forgetPassword = forgetPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phone_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_title;
      // Typed as View because only the included layout's root is needed here;
      // LoginTitleBinding.bind finds its children.
      View loginTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRoot == null) {
        break missingId;
      }
      // Runs before the phone text lookup, so any exception from the nested bind is raised before
      // later views are checked.
      LoginTitleBinding loginTitle = LoginTitleBinding.bind(loginTitleRoot);

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.layout_password_input;
      View layoutPasswordInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutPasswordInputRoot == null) {
        break missingId;
      }
      // Same pattern as the title: the id belongs to the included root, and
      // PasswordInputBinding.bind resolves the rest.
      PasswordInputBinding layoutPasswordInput = PasswordInputBinding.bind(layoutPasswordInputRoot);

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      return new PhoneLoginBinding((LinearLayout) rootView, loginTitle, phoneText, layoutPasswordInput, loginButton, forgetPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
