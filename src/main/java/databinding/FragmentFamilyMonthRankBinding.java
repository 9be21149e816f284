/*
 * Gives typed access to the monthly family rank page: previous and next buttons around a date
 * label, a rank list, a refresh layout, and an included row with its own binding. bind checks six
 * ids in a fixed order and wraps the included row in its own binding as soon as it is found. It
 * builds the holder only when every view is present. The inflate overloads differ only in whether
 * a parent is supplied and whether the root is added to it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import databinding.MyFamilyRankItemBinding;

/**
 * Binding of the families' month rank page.
 */
public final class FragmentFamilyMonthRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dateTextView;

  /**
   * Nested binding wrapping the view found under my_family_rank, so that row is handled through
   * its own binding class.
   */
  @NonNull
  public final MyFamilyRankItemBinding myFamilyRank;

  @NonNull
  public final ImageView nextButton;

  @NonNull
  public final ImageView preButton;

  @NonNull
  public final RecyclerView rankRecyclerView;

  @NonNull
  public final SmartRefreshLayout rankSmartRefresh;

  private FragmentFamilyMonthRankBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dateTextView, @NonNull MyFamilyRankItemBinding myFamilyRank, @NonNull ImageView nextButton, @NonNull ImageView preButton, @NonNull RecyclerView rankRecyclerView, @NonNull SmartRefreshLayout rankSmartRefresh) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.myFamilyRank = myFamilyRank;
    this.nextButton = nextButton;
    this.preButton = preButton;
    this.rankRecyclerView = rankRecyclerView;
    this.rankSmartRefresh = rankSmartRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyMonthRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyMonthRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added. With attachToParent true the next line adds it, so parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_family_month_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyMonthRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date_text_view;
      TextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }
      // The include is looked up as a plain View because only its own binding class knows its
      // inner views.
      id = R.id.my_family_rank;
      View myFamilyRankView = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRankView == null) {
        break missingId;
      }
      MyFamilyRankItemBinding myFamilyRank = MyFamilyRankItemBinding.bind(myFamilyRankView);
      id = R.id.next_button;
      ImageView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      id = R.id.pre_button;
      ImageView preButton = ViewBindings.findChildViewById(rootView, id);
      if (preButton == null) {
        break missingId;
      }
      id = R.id.rank_recycler_view;
      RecyclerView rankRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rankRecyclerView == null) {
        break missingId;
      }
      id = R.id.rank_smart_refresh;
      SmartRefreshLayout rankSmartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (rankSmartRefresh == null) {
        break missingId;
      }
      return new FragmentFamilyMonthRankBinding((ConstraintLayout) rootView, dateTextView, myFamilyRank, nextButton, preButton, rankRecyclerView, rankSmartRefresh);
    }
    // With date_text_view and the include found but next_button absent, id is R.id.next_button
    // here and the message ends with that resource name. pre_button and the later ids were never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
