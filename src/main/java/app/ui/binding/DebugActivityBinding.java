/*
 * Holds every view of the debug screen in final fields, from the environment, socket and web
 * address inputs to the checker switches, log report and save buttons. A holder is made either by
 * inflate, which builds the tree and passes its root to bind, or by calling bind on a tree built
 * elsewhere. bind looks up each view by id in a fixed order and calls the constructor only when
 * all of them are found. If any lookup fails, bind throws an exception that names the first
 * missing id, so a half-filled holder never reaches the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * View binding for the activity_debug layout.
 */
public final class DebugActivityBinding implements ViewBinding {
  /**
   * Root of the debug screen; bind casts the view it is given to ScrollView, so a layout whose
   * root is another type fails with ClassCastException.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * Non-null by contract, as every field here is: bind creates the holder only after each lookup
   * has returned a view.
   */
  @NonNull
  public final TextView accountText;

  @NonNull
  public final ConstraintLayout clPerformanceFloat;

  @NonNull
  public final ConstraintLayout clSvgaChecker;

  @NonNull
  public final ConstraintLayout clSvgaCheckerResult;

  @NonNull
  public final EditText fbAccount;

  @NonNull
  public final EditText gameSocketUrl;

  @NonNull
  public final EditText httpUrl;

  /**
   * Unlike line2 to line4, which are held as plain View, line1 must be a ConstraintLayout and is
   * cast to that type when it is looked up.
   */
  @NonNull
  public final ConstraintLayout line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final EditText logUidEt;

  @NonNull
  public final Button reportLogBtn;

  @NonNull
  public final ConstraintLayout roomVideoTest;

  @NonNull
  public final AppCompatTextView rtcInfo;

  @NonNull
  public final Button saveBtn;

  @NonNull
  public final TextView showEnvironment;

  @NonNull
  public final EditText socketUrl;

  @NonNull
  public final SwitchCompat swPerformanceFloatView;

  @NonNull
  public final ConstraintLayout switchEnvironment;

  @NonNull
  public final ImageView switchEnvironmentArrow;

  @NonNull
  public final ConstraintLayout switchMemoryChecker;

  @NonNull
  public final ConstraintLayout switchSvgaChecker;

  @NonNull
  public final ConstraintLayout switchTestAccount;

  @NonNull
  public final ImageView switchTestArrow;

  @NonNull
  public final CommonTopBar topBar;

  @NonNull
  public final TextView tvSvgaChecker;

  @NonNull
  public final TextView tvSvgaCheckerResult;

  @NonNull
  public final AppCompatTextView userInfo;

  @NonNull
  public final CommonButton webGoBtn;

  @NonNull
  public final LinearLayoutCompat webTestCl;

  @NonNull
  public final EditText webUrlEd;

  @NonNull
  public final CommonButton webWhiteHostAddBtn;

  @NonNull
  public final LinearLayoutCompat webWhiteHostCl;

  @NonNull
  public final EditText webWhiteHostEd;

  /**
   * Stores the views exactly as given, without checks; only bind ensures they were all found under
   * one root.
   */
  public DebugActivityBinding(@NonNull ScrollView rootView, @NonNull TextView accountText,
      @NonNull ConstraintLayout clPerformanceFloat, @NonNull ConstraintLayout clSvgaChecker,
      @NonNull ConstraintLayout clSvgaCheckerResult, @NonNull EditText fbAccount,
      @NonNull EditText gameSocketUrl, @NonNull EditText httpUrl,
      @NonNull ConstraintLayout line1, @NonNull View line2, @NonNull View line3,
      @NonNull View line4, @NonNull EditText logUidEt, @NonNull Button reportLogBtn,
      @NonNull ConstraintLayout roomVideoTest, @NonNull AppCompatTextView rtcInfo,
      @NonNull Button saveBtn, @NonNull TextView showEnvironment, @NonNull EditText socketUrl,
      @NonNull SwitchCompat swPerformanceFloatView, @NonNull ConstraintLayout switchEnvironment,
      @NonNull ImageView switchEnvironmentArrow,
      @NonNull ConstraintLayout switchMemoryChecker, @NonNull ConstraintLayout switchSvgaChecker,
      @NonNull ConstraintLayout switchTestAccount, @NonNull ImageView switchTestArrow,
      @NonNull CommonTopBar topBar, @NonNull TextView tvSvgaChecker,
      @NonNull TextView tvSvgaCheckerResult, @NonNull AppCompatTextView userInfo,
      @NonNull CommonButton webGoBtn, @NonNull LinearLayoutCompat webTestCl,
      @NonNull EditText webUrlEd, @NonNull CommonButton webWhiteHostAddBtn,
      @NonNull LinearLayoutCompat webWhiteHostCl, @NonNull EditText webWhiteHostEd) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.clPerformanceFloat = clPerformanceFloat;
    this.clSvgaChecker = clSvgaChecker;
    this.clSvgaCheckerResult = clSvgaCheckerResult;
    this.fbAccount = fbAccount;
    this.gameSocketUrl = gameSocketUrl;
    this.httpUrl = httpUrl;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.logUidEt = logUidEt;
    this.reportLogBtn = reportLogBtn;
    this.roomVideoTest = roomVideoTest;
    this.rtcInfo = rtcInfo;
    this.saveBtn = saveBtn;
    this.showEnvironment = showEnvironment;
    this.socketUrl = socketUrl;
    this.swPerformanceFloatView = swPerformanceFloatView;
    this.switchEnvironment = switchEnvironment;
    this.switchEnvironmentArrow = switchEnvironmentArrow;
    this.switchMemoryChecker = switchMemoryChecker;
    this.switchSvgaChecker = switchSvgaChecker;
    this.switchTestAccount = switchTestAccount;
    this.switchTestArrow = switchTestArrow;
    this.topBar = topBar;
    this.tvSvgaChecker = tvSvgaChecker;
    this.tvSvgaCheckerResult = tvSvgaCheckerResult;
    this.userInfo = userInfo;
    this.webGoBtn = webGoBtn;
    this.webTestCl = webTestCl;
    this.webUrlEd = webUrlEd;
    this.webWhiteHostAddBtn = webWhiteHostAddBtn;
    this.webWhiteHostCl = webWhiteHostCl;
    this.webWhiteHostEd = webWhiteHostEd;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Form for an activity's content view: with no parent the root gets no layout params from a
   * container and is not attached anywhere.
   */
  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when a parent is given it only supplies layout params,
    // and attaching is done by hand below so bind still receives the inflated root.
    View root = inflater.inflate(R.layout.activity_debug, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugActivityBinding bind(@NonNull View rootView) {
    // Keeps the id last tried; after a break it is the id of the view that was missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it, skipping
    // the constructor call.
    missingId: {
      id = R.id.account_text;
      // The lookup is generic, so its result is cast to the declared type at this assignment; a
      // view with this id but another class throws ClassCastException instead of reaching the null
      // check.
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = R.id.cl_performance_float;
      ConstraintLayout clPerformanceFloat = ViewBindings.findChildViewById(rootView, id);
      if (clPerformanceFloat == null) {
        break missingId;
      }

      id = R.id.cl_svga_checker;
      ConstraintLayout clSvgaChecker = ViewBindings.findChildViewById(rootView, id);
      if (clSvgaChecker == null) {
        break missingId;
      }

      id = R.id.cl_svga_checker_result;
      ConstraintLayout clSvgaCheckerResult = ViewBindings.findChildViewById(rootView, id);
      if (clSvgaCheckerResult == null) {
        break missingId;
      }

      id = R.id.fb_account;
      // Lookups run in a fixed order and stop at the first failure, so if several views are
      // missing only the earliest one in this order is reported.
      EditText fbAccount = ViewBindings.findChildViewById(rootView, id);
      if (fbAccount == null) {
        break missingId;
      }

      id = R.id.game_socket_url;
      EditText gameSocketUrl = ViewBindings.findChildViewById(rootView, id);
      if (gameSocketUrl == null) {
        break missingId;
      }

      id = R.id.http_url;
      EditText httpUrl = ViewBindings.findChildViewById(rootView, id);
      if (httpUrl == null) {
        break missingId;
      }

      id = R.id.line1;
      // Cast to ConstraintLayout on assignment, unlike the next three line views, which only need
      // to be some View.
      ConstraintLayout line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.log_uid_et;
      EditText logUidEt = ViewBindings.findChildViewById(rootView, id);
      if (logUidEt == null) {
        break missingId;
      }

      id = R.id.report_log_btn;
      Button reportLogBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportLogBtn == null) {
        break missingId;
      }

      id = R.id.room_video_test;
      ConstraintLayout roomVideoTest = ViewBindings.findChildViewById(rootView, id);
      if (roomVideoTest == null) {
        break missingId;
      }

      id = R.id.rtc_info;
      AppCompatTextView rtcInfo = ViewBindings.findChildViewById(rootView, id);
      if (rtcInfo == null) {
        break missingId;
      }

      id = R.id.save_btn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.show_environment;
      TextView showEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (showEnvironment == null) {
        break missingId;
      }

      id = R.id.socket_url;
      EditText socketUrl = ViewBindings.findChildViewById(rootView, id);
      if (socketUrl == null) {
        break missingId;
      }

      id = R.id.sw_performance_float_view;
      // Must resolve to a SwitchCompat; any other view class under this id fails at the cast
      // rather than at the null check.
      SwitchCompat swPerformanceFloatView = ViewBindings.findChildViewById(rootView, id);
      if (swPerformanceFloatView == null) {
        break missingId;
      }

      id = R.id.switch_environment;
      ConstraintLayout switchEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironment == null) {
        break missingId;
      }

      id = R.id.switch_environment_arrow;
      ImageView switchEnvironmentArrow = ViewBindings.findChildViewById(rootView, id);
      if (switchEnvironmentArrow == null) {
        break missingId;
      }

      id = R.id.switch_memory_checker;
      ConstraintLayout switchMemoryChecker = ViewBindings.findChildViewById(rootView, id);
      if (switchMemoryChecker == null) {
        break missingId;
      }

      id = R.id.switch_svga_checker;
      ConstraintLayout switchSvgaChecker = ViewBindings.findChildViewById(rootView, id);
      if (switchSvgaChecker == null) {
        break missingId;
      }

      id = R.id.switch_test_account;
      ConstraintLayout switchTestAccount = ViewBindings.findChildViewById(rootView, id);
      if (switchTestAccount == null) {
        break missingId;
      }

      id = R.id.switch_test_arrow;
      ImageView switchTestArrow = ViewBindings.findChildViewById(rootView, id);
      if (switchTestArrow == null) {
        break missingId;
      }

      id = R.id.top_bar;
      // Resolved like the platform views above; the same cast on assignment applies to this custom
      // top bar type.
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_svga_checker;
      TextView tvSvgaChecker = ViewBindings.findChildViewById(rootView, id);
      if (tvSvgaChecker == null) {
        break missingId;
      }

      id = R.id.tv_svga_checker_result;
      TextView tvSvgaCheckerResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSvgaCheckerResult == null) {
        break missingId;
      }

      id = R.id.user_info;
      AppCompatTextView userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }

      id = R.id.web_go_btn;
      // Both web buttons must be the shared CommonButton type, not a plain Button as reportLogBtn
      // and saveBtn are.
      CommonButton webGoBtn = ViewBindings.findChildViewById(rootView, id);
      if (webGoBtn == null) {
        break missingId;
      }

      id = R.id.web_test_cl;
      // webTestCl and webWhiteHostCl are held as LinearLayoutCompat even though their ids end in
      // cl.
      LinearLayoutCompat webTestCl = ViewBindings.findChildViewById(rootView, id);
      if (webTestCl == null) {
        break missingId;
      }

      id = R.id.web_url_ed;
      EditText webUrlEd = ViewBindings.findChildViewById(rootView, id);
      if (webUrlEd == null) {
        break missingId;
      }

      id = R.id.web_white_host_add_btn;
      CommonButton webWhiteHostAddBtn = ViewBindings.findChildViewById(rootView, id);
      if (webWhiteHostAddBtn == null) {
        break missingId;
      }

      id = R.id.web_white_host_cl;
      LinearLayoutCompat webWhiteHostCl = ViewBindings.findChildViewById(rootView, id);
      if (webWhiteHostCl == null) {
        break missingId;
      }

      id = R.id.web_white_host_ed;
      // Last lookup; reaching the construction below means all thirty-six child views were found.
      EditText webWhiteHostEd = ViewBindings.findChildViewById(rootView, id);
      if (webWhiteHostEd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; many share a type, such as the
      // seven EditText inputs, so swapping two would still compile but bind the wrong views to
      // fields.
      return new DebugActivityBinding((ScrollView) rootView, accountText, clPerformanceFloat,
          clSvgaChecker, clSvgaCheckerResult, fbAccount, gameSocketUrl, httpUrl, line1, line2,
          line3, line4, logUidEt, reportLogBtn, roomVideoTest, rtcInfo, saveBtn, showEnvironment,
          socketUrl, swPerformanceFloatView, switchEnvironment, switchEnvironmentArrow,
          switchMemoryChecker, switchSvgaChecker, switchTestAccount, switchTestArrow, topBar,
          tvSvgaChecker, tvSvgaCheckerResult, userInfo, webGoBtn, webTestCl, webUrlEd,
          webWhiteHostAddBtn, webWhiteHostCl, webWhiteHostEd);
    }
    // For example, if fb_account is absent, the first four lookups pass, the break leaves id equal
    // to R.id.fb_account, and the message ends with its full resource name, of the form
    // package:id/fb_account.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
