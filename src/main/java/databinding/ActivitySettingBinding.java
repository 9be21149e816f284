/*
 * Binds the activity_setting layout's ScrollView root and three group list views to typed fields.
 * The inflate overloads inflate the layout and call bind, which requires all three ids and throws
 * naming the first absent one. Callers fill the three group lists through the fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * ViewBinding for activity_setting
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it receives to ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  /**
   * The three group list fields share one type, so only the ids in bind tell them apart.
   */
  @NonNull
  public final QMUIGroupListView itemsAccount;

  @NonNull
  public final QMUIGroupListView functionGroupListView;

  @NonNull
  public final QMUIGroupListView othersGroupListView;

  private ActivitySettingBinding(@NonNull ScrollView rootView, @NonNull QMUIGroupListView itemsAccount, @NonNull QMUIGroupListView functionGroupListView, @NonNull QMUIGroupListView othersGroupListView) {
    this.rootView = rootView;
    this.itemsAccount = itemsAccount;
    this.functionGroupListView = functionGroupListView;
    this.othersGroupListView = othersGroupListView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run items_account, function_group_list_view, then others_group_list_view. If the
    // first two exist and the third does not, the error names others_group_list_view.
    missingId: {
      id = R.id.items_account;
      QMUIGroupListView itemsAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemsAccount == null) {
        break missingId;
      }
      id = R.id.function_group_list_view;
      QMUIGroupListView functionGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (functionGroupListView == null) {
        break missingId;
      }
      id = R.id.others_group_list_view;
      QMUIGroupListView othersGroupListView = ViewBindings.findChildViewById(rootView, id);
      if (othersGroupListView == null) {
        break missingId;
      }
      // Reached only after all three lookups succeed. A root that is not a ScrollView fails on the
      // cast.
      return new ActivitySettingBinding((ScrollView) rootView, itemsAccount, functionGroupListView, othersGroupListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
