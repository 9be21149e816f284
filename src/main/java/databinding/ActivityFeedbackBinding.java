/*
 * Inflates the activity_feedback layout and gives typed access to ten of its children under a
 * LinearLayout root: a CommonTopBar, five TextViews, two EditTexts, a RecyclerView and a Button.
 * inflate hands the new root to bind, which finds each child by id in field order. It builds the
 * instance only when all are present and otherwise throws with the first missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;

/**
 * Holds the root and its ten looked-up children; instances come only from bind, since the
 * constructor is private.
 */
public final class ActivityFeedbackBinding implements ViewBinding {
  /**
   * Kept private, so getRoot() is the only access to the LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar topBar;

  /**
   * typeAppError, typeRecharge, typeSuggestion and typeAccountAppeal are four separate TextViews;
   * nothing in this class groups them or tracks which one is chosen.
   */
  @NonNull
  public final TextView typeAppError;

  @NonNull
  public final TextView typeRecharge;

  @NonNull
  public final TextView typeSuggestion;

  @NonNull
  public final TextView typeAccountAppeal;

  @NonNull
  public final EditText etProblemDesc;

  @NonNull
  public final TextView tvProblemNum;

  /**
   * Only the RecyclerView widget is bound here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final EditText etContact;

  @NonNull
  public final Button btnSubmit;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar topBar, @NonNull TextView typeAppError, @NonNull TextView typeRecharge, @NonNull TextView typeSuggestion, @NonNull TextView typeAccountAppeal, @NonNull EditText etProblemDesc, @NonNull TextView tvProblemNum, @NonNull RecyclerView rvPhoto, @NonNull EditText etContact, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.typeAppError = typeAppError;
    this.typeRecharge = typeRecharge;
    this.typeSuggestion = typeSuggestion;
    this.typeAccountAppeal = typeAccountAppeal;
    this.etProblemDesc = etProblemDesc;
    this.tvProblemNum = tvProblemNum;
    this.rvPhoto = rvPhoto;
    this.etContact = etContact;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout's own root for bind, where true would
    // return parent. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order from top_bar to btn_submit, and the first null jumps out with id
    // naming it. So if et_contact is missing, the exception names et_contact even when btn_submit
    // is absent too.
    missingId: {
      id = R.id.top_bar;
      CommonTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.type_app_error;
      TextView typeAppError = ViewBindings.findChildViewById(rootView, id);
      if (typeAppError == null) {
        break missingId;
      }

      id = R.id.type_recharge;
      TextView typeRecharge = ViewBindings.findChildViewById(rootView, id);
      if (typeRecharge == null) {
        break missingId;
      }

      id = R.id.type_suggestion;
      TextView typeSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (typeSuggestion == null) {
        break missingId;
      }

      id = R.id.type_account_appeal;
      TextView typeAccountAppeal = ViewBindings.findChildViewById(rootView, id);
      if (typeAccountAppeal == null) {
        break missingId;
      }

      id = R.id.et_problem_desc;
      EditText etProblemDesc = ViewBindings.findChildViewById(rootView, id);
      if (etProblemDesc == null) {
        break missingId;
      }

      id = R.id.tv_problem_num;
      TextView tvProblemNum = ViewBindings.findChildViewById(rootView, id);
      if (tvProblemNum == null) {
        break missingId;
      }

      id = R.id.rv_photo;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.et_contact;
      EditText etContact = ViewBindings.findChildViewById(rootView, id);
      if (etContact == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      return new ActivityFeedbackBinding((LinearLayout) rootView, topBar, typeAppError, typeRecharge, typeSuggestion, typeAccountAppeal, etProblemDesc, tvProblemNum, rvPhoto, etContact, btnSubmit);
    }
    // The message uses the resource's full name instead of the raw int, and a NullPointerException
    // is thrown rather than returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
