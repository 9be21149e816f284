/*
 * Binds the login_way_layout layout: a LinearLayout root holding three TextViews. Besides
 * standalone inflation, bind is called by LoginActivityBinding on the root of its included layout,
 * so an error thrown here also surfaces from that outer bind. bind checks the three children in
 * order and builds the binding only when all exist.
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
 * ViewBinding for login_way_layout
 */
public final class LoginWayLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView fbLogin;

  @NonNull
  public final TextView googleLogin;

  @NonNull
  public final TextView phoneLogin;

  private LoginWayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView fbLogin, @NonNull TextView googleLogin, @NonNull TextView phoneLogin) {
    this.rootView = rootView;
    this.fbLogin = fbLogin;
    this.googleLogin = googleLogin;
    this.phoneLogin = phoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_way_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWayLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // First of three lookups. A missing view stops the chain, and id keeps that view's id for
      // the message. For example, with fb_login present and google_login absent, the error names
      // google_login and phone_login is not searched.
      id = R.id.fb_login;
      TextView fbLogin = ViewBindings.findChildViewById(rootView, id);
      if (fbLogin == null) {
        break missingId;
      }

      id = R.id.google_login;
      TextView googleLogin = ViewBindings.findChildViewById(rootView, id);
      if (googleLogin == null) {
        break missingId;
      }

      id = R.id.phone_login;
      TextView phoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (phoneLogin == null) {
        break missingId;
      }

      // The root must be a LinearLayout; in the included case, that means the include's root view
      // in login_activity.
      return new LoginWayLayoutBinding((LinearLayout) rootView, fbLogin, googleLogin, phoneLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
