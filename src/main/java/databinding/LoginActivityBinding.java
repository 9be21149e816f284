/*
 * Binds the login_activity layout: a ConstraintLayout root with a WPVideoView, six TextViews and
 * an included sub-layout. inflate creates the tree and passes its root to bind, which resolves the
 * children in a fixed order. The binding is built only when all eight are present. The included
 * layout is bound by delegating to LoginWayLayoutBinding.bind, so this binding holds a nested
 * binding rather than a bare view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.effect.video.WPVideoView;

/**
 * ViewBinding for login_activity
 */
public final class LoginActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final WPVideoView videoView;

  @NonNull
  public final TextView feedbackBtn;

  @NonNull
  public final TextView debugBtn;

  @NonNull
  public final TextView fbLoginBtn;

  @NonNull
  public final TextView googleLoginBtn;

  @NonNull
  public final TextView testLoginBtn;

  @NonNull
  public final LoginWayLayoutBinding layoutLoginWay;

  @NonNull
  public final TextView agreementTv;

  private LoginActivityBinding(@NonNull ConstraintLayout rootView, @NonNull WPVideoView videoView, @NonNull TextView feedbackBtn, @NonNull TextView debugBtn, @NonNull TextView fbLoginBtn, @NonNull TextView googleLoginBtn, @NonNull TextView testLoginBtn, @NonNull LoginWayLayoutBinding layoutLoginWay, @NonNull TextView agreementTv) {
    this.rootView = rootView;
    this.videoView = videoView;
    this.feedbackBtn = feedbackBtn;
    this.debugBtn = debugBtn;
    this.fbLoginBtn = fbLoginBtn;
    this.googleLoginBtn = googleLoginBtn;
    this.testLoginBtn = testLoginBtn;
    this.layoutLoginWay = layoutLoginWay;
    this.agreementTv = agreementTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the inflated root that bind expects.
    View root = inflater.inflate(R.layout.login_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for error reporting. The exception names the first missing id in the
      // sequence video_view, feedback_btn, debug_btn, fb_login_btn, google_login_btn,
      // test_login_btn, layout_login_way, agreement_tv.
      id = R.id.video_view;
      WPVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.feedback_btn;
      TextView feedbackBtn = ViewBindings.findChildViewById(rootView, id);
      if (feedbackBtn == null) {
        break missingId;
      }

      id = R.id.debug_btn;
      TextView debugBtn = ViewBindings.findChildViewById(rootView, id);
      if (debugBtn == null) {
        break missingId;
      }

      id = R.id.fb_login_btn;
      TextView fbLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbLoginBtn == null) {
        break missingId;
      }

      id = R.id.google_login_btn;
      TextView googleLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginBtn == null) {
        break missingId;
      }

      id = R.id.test_login_btn;
      TextView testLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (testLoginBtn == null) {
        break missingId;
      }

      id = R.id.layout_login_way;
      // Only the included layout's root is looked up here, as a plain View; its own children are
      // resolved by the nested bind below.
      View layoutLoginWayRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginWayRoot == null) {
        break missingId;
      }
      // The nested bind does its own checks. If the included root lacks fb_login, google_login or
      // phone_login, that call throws its own NullPointerException naming that id, and
      // agreement_tv is never looked up.
      LoginWayLayoutBinding layoutLoginWay = LoginWayLayoutBinding.bind(layoutLoginWayRoot);

      id = R.id.agreement_tv;
      TextView agreementTv = ViewBindings.findChildViewById(rootView, id);
      if (agreementTv == null) {
        break missingId;
      }

      // All lookups have succeeded at this point; the root must be a ConstraintLayout for this
      // cast.
      return new LoginActivityBinding((ConstraintLayout) rootView, videoView, feedbackBtn, debugBtn, fbLoginBtn, googleLoginBtn, testLoginBtn, layoutLoginWay, agreementTv);
    }
    // id holds the failed lookup's id at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
