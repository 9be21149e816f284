/*
 * Gives typed access to the join mode picker: a choice list with cancel and confirm text buttons
 * under a LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds the three views by id in order and returns the holder, or throws naming the first id it
 * could not find.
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
import com.lanlatix.alrivio.commonui.widget.choicelist.CommonChoiceListView;

/**
 * ViewBinding for fragment_family_join_mode_select: the join modes to choose one of, with cancel and confirm.
 */
public final class FragmentFamilyJoinModeSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView confirmBtn;

  @NonNull
  public final CommonChoiceListView choiceList;

  /**
   * Public, unlike bind's checked route, so a holder assembled here carries whatever views the
   * caller passes.
   */
  public FragmentFamilyJoinModeSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelBtn, @NonNull TextView confirmBtn, @NonNull CommonChoiceListView choiceList) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmBtn = confirmBtn;
    this.choiceList = choiceList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyJoinModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyJoinModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_join_mode_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyJoinModeSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves the labeled block with id still set to the failed lookup. If cancel_btn
    // and confirm_btn exist but choice_list does not, the exception text ends with the resource
    // name of choice_list.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.choice_list;
      CommonChoiceListView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      return new FragmentFamilyJoinModeSelectBinding((LinearLayout) rootView, cancelBtn, confirmBtn, choiceList);
    }
    // getResourceName turns the numeric id back into its package:type/name form so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
