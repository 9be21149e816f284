/*
 * Binds the login_title layout: a FrameLayout root with an ImageView and a TextView. Both inflate
 * overloads end in bind, which finds the ImageView first and the TextView second, then wraps them
 * with the root. If either is missing, it throws a NullPointerException naming the first id that
 * failed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * ViewBinding for login_title
 */
public final class LoginTitleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final TextView faqTv;

  private LoginTitleBinding(@NonNull FrameLayout rootView, @NonNull ImageView backIv, @NonNull TextView faqTv) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.faqTv = faqTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. attachToRoot false makes inflate return the new
    // root, and attaching happens after.
    View root = inflater.inflate(R.layout.login_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      // Reached only if back_iv was found; if faq_tv is missing, the message names faq_tv.
      id = R.id.faq_tv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast.
      return new LoginTitleBinding((FrameLayout) rootView, backIv, faqTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
