/*
 * Holds the inflated report-type layout: its root LinearLayout and the group list view found
 * inside it. Both inflate overloads end in bind, so a binding only exists once the list view has
 * been found under the root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

/**
 * Binding for the report's first step: what of the user is reported.
 */
public final class FragmentSelectReportTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QMUIGroupListView reportTypeListView;

  private FragmentSelectReportTypeBinding(@NonNull LinearLayout rootView, @NonNull QMUIGroupListView reportTypeListView) {
    this.rootView = rootView;
    this.reportTypeListView = reportTypeListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectReportTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectReportTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only lends layout parameters; attaching
    // happens by hand below, and attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_report_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectReportTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.report_type_list_view;
      QMUIGroupListView reportTypeListView = ViewBindings.findChildViewById(rootView, id);
      if (reportTypeListView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new FragmentSelectReportTypeBinding((LinearLayout) rootView, reportTypeListView);
    }
    // Reached only through the break, with id still set to the failed lookup, so the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
