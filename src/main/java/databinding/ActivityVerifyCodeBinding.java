/*
 * Binds the activity_verify_code layout: a LinearLayout root, two included title layouts, a phone
 * text view, a PIN field and a send text view. The inflate overloads inflate the layout and call
 * bind. bind finds each include's root and wraps it in its own binding, then looks up the three
 * plain views. Any absent id makes bind throw naming it, and the lookups after it are skipped.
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
import com.lanlatix.frame.commonui.widget.pinedittext.PinField;

/**
 * ViewBinding for activity_verify_code
 */
public final class ActivityVerifyCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LoginTitleBinding loginTitle;

  /**
   * A second binding of the same class as loginTitle. It wraps the include with id
   * bind_phone_title, so the two differ only by which included root each was bound to.
   */
  @NonNull
  public final LoginTitleBinding bindPhoneTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final PinField pinField;

  @NonNull
  public final TextView tvSend;

  /**
   * Private; bind supplies it only with views and nested bindings that were all found.
   */
  private ActivityVerifyCodeBinding(@NonNull LinearLayout rootView, @NonNull LoginTitleBinding loginTitle, @NonNull LoginTitleBinding bindPhoneTitle, @NonNull TextView tvPhone, @NonNull PinField pinField, @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.loginTitle = loginTitle;
    this.bindPhoneTitle = bindPhoneTitle;
    this.tvPhone = tvPhone;
    this.pinField = pinField;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return this layout's root for bind. Attaching then happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.login_title;
      // The include root is found by its id in this layout and bound right after, before the next
      // include is searched.
      View loginTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (loginTitleRoot == null) {
        break missingId;
      }
      LoginTitleBinding loginTitle = LoginTitleBinding.bind(loginTitleRoot);

      id = R.id.bind_phone_title;
      View bindPhoneTitleRoot = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneTitleRoot == null) {
        break missingId;
      }
      // The same nested bind as above runs on a different root, giving a separate binding
      // instance.
      LoginTitleBinding bindPhoneTitle = LoginTitleBinding.bind(bindPhoneTitleRoot);

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The PIN input is looked up only after both includes and the phone text view have been
      // found.
      id = R.id.pin_field;
      PinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      // All five lookups have passed their null checks by this point. The root is cast to
      // LinearLayout.
      return new ActivityVerifyCodeBinding((LinearLayout) rootView, loginTitle, bindPhoneTitle, tvPhone, pinField, tvSend);
    }
    // id holds whichever of the five ids failed first, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
