/*
 * Binds the phone number form: a country picker row with flag and area code, the number input and
 * the next button, all under a LinearLayout root. inflate creates the view tree and bind resolves
 * each of the five children by id, failing fast with a NullPointerException that names the first
 * absent id. The lookups run in field order, so when several views are missing, only the first in
 * that order is reported.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lanlatix.frame.image.view.NetworkImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for bind_phone_number
 */
public final class BindPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout countryContainer;

  @NonNull
  public final NetworkImageView nationalFlag;

  @NonNull
  public final TextView areaCode;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView nextButton;

  private BindPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout countryContainer, @NonNull NetworkImageView nationalFlag, @NonNull TextView areaCode, @NonNull EditText phoneInput, @NonNull TextView nextButton) {
    this.rootView = rootView;
    this.countryContainer = countryContainer;
    this.nationalFlag = nationalFlag;
    this.areaCode = areaCode;
    this.phoneInput = phoneInput;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root is what bind receives; the parent, which must
    // be non-null when attachToParent is set, receives it afterwards through addView.
    View root = inflater.inflate(R.layout.bind_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneNumberBinding bind(@NonNull View rootView) {
    // Updated before each lookup; every break path jumps past the return and reuses this value to
    // build the message.
    int id;
    missingId: {
      id = R.id.country_container;
      LinearLayout countryContainer = ViewBindings.findChildViewById(rootView, id);
      if (countryContainer == null) {
        break missingId;
      }

      id = R.id.national_flag;
      NetworkImageView nationalFlag = ViewBindings.findChildViewById(rootView, id);
      if (nationalFlag == null) {
        break missingId;
      }

      id = R.id.area_code;
      TextView areaCode = ViewBindings.findChildViewById(rootView, id);
      if (areaCode == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.next_button;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      return new BindPhoneNumberBinding((LinearLayout) rootView, countryContainer, nationalFlag, areaCode, phoneInput, nextButton);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // id/phone_input when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
