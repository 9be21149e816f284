/*
 * Gives typed access to the daily family rank page: arrows either side of a date label, a ranked
 * list, a refresh layout, and an included row bound as its own binding. Inflation goes through
 * bind, which checks six ids in order and stops at the first one it cannot find. The included row
 * is found as a plain view and wrapped in its own binding class, so callers reach it through
 * myFamilyRank rather than through this class.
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
 * Binding of the families' daily rank page.
 */
public final class FragmentFamilyDailyRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  /**
   * Nested binding for the included row, built from the view found under my_family_rank rather
   * than stored as a single view.
   */
  @NonNull
  public final MyFamilyRankItemBinding myFamilyRank;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final SmartRefreshLayout srlRefresh;

  @NonNull
  public final TextView tvDate;

  private FragmentFamilyDailyRankBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowLeft, @NonNull ImageView arrowRight, @NonNull MyFamilyRankItemBinding myFamilyRank, @NonNull RecyclerView rvRank, @NonNull SmartRefreshLayout srlRefresh, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.myFamilyRank = myFamilyRank;
    this.rvRank = rvRank;
    this.srlRefresh = srlRefresh;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFamilyDailyRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFamilyDailyRankBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_family_daily_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFamilyDailyRankBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }
      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }
      id = R.id.my_family_rank;
      View myFamilyRankView = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyRankView == null) {
        break missingId;
      }
      // Wrapping happens right after the include is found and before rv_rank is looked up. So
      // anything that fails inside the nested bind surfaces before a later missing id in this
      // layout would be reported.
      MyFamilyRankItemBinding myFamilyRank = MyFamilyRankItemBinding.bind(myFamilyRankView);
      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }
      return new FragmentFamilyDailyRankBinding((ConstraintLayout) rootView, arrowLeft, arrowRight, myFamilyRank, rvRank, srlRefresh, tvDate);
    }
    // Reached only by a break, so id names the first view in lookup order that was absent. With
    // arrow_left present and arrow_right missing, the message names arrow_right even if tv_date is
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
