/*
 * Binds the activity_phone_input login screen, combining plain views with two included layouts
 * that are exposed as their own binding objects. inflate builds the tree and hands it to bind.
 * bind checks seven ids in order and throws on the first one missing; for each included layout, it
 * wraps the view it finds by calling that layout's own bind. Because those calls run in sequence,
 * the login_title binding is already built before any later id is checked.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for activity_phone_input
 */
public final class ActivityPhoneInputBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the binding of the included title layout, not a view; its views are reached through its
   * own fields.
   */
  @NonNull
  public final LoginTitleBinding loginTitle;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final NetworkImageView nationalFlag;

  @NonNull
  public final TextView areaCodeText;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView nextButton;

  /**
   * Like loginTitle, this is a nested binding built from the include's root view.
   */
  @NonNull
  public final LoginWayLayoutBinding layoutLoginWay;

  /**
   * Private: only bind calls this, with all views found and both nested bindings already built.
   */
  private ActivityPhoneInputBinding(@NonNull LinearLayout rootView, @NonNull LoginTitleBinding loginTitle, @NonNull LinearLayout countryLayout, @NonNull NetworkImageView nationalFlag, @NonNull TextView areaCodeText, @NonNull EditText phoneEditText, @NonNull TextView nextButton, @NonNull LoginWayLayoutBinding layoutLoginWay) {
    this.rootView = rootView;
    this.loginTitle = loginTitle;
    this.countryLayout = countryLayout;
    this.nationalFlag = nationalFlag;
    this.areaCodeText = areaCodeText;
    this.phoneEditText = phoneEditText;
    this.nextButton = nextButton;
    this.layoutLoginWay = layoutLoginWay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_title;
      // The include is found by the id it has in this layout, and the view found is the root of
      // the included layout.
      View loginTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRoot == null) {
        break missingId;
      }
      // Any exception from LoginTitleBinding.bind propagates out of this method directly, not
      // through the missingId exit.
      LoginTitleBinding loginTitle = LoginTitleBinding.bind(loginTitleRoot);

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      id = R.id.area_code_text;
      TextView areaCodeText = ViewBindings.findChildViewById(rootView, id);
      if (areaCodeText == null) {
        break missingId;
      }

      // If phone_edit_text is missing, login_title is found and bound, the next three lookups
      // pass, and the break fires before next_button or layout_login_way is searched for.
      id = R.id.phone_edit_text;
      EditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneEditText == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      View layoutLoginWayRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWayRoot == null) {
        break missingId;
      }
      // Wraps the second include the same way; it runs last, so it is built only when all other
      // views were found.
      LoginWayLayoutBinding layoutLoginWay = LoginWayLayoutBinding.bind(layoutLoginWayRoot);

      // The cast requires the layout root to be a LinearLayout.
      return new ActivityPhoneInputBinding((LinearLayout) rootView, loginTitle, countryLayout, nationalFlag, areaCodeText, phoneEditText, nextButton, layoutLoginWay);
    }
    // id still holds the missing view's id here, converted to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
