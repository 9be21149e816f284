/*
 * Binds search_comp, holding eleven child views under a LinearLayout root. They are a back icon,
 * the search EditText, a hint, clear and search buttons, history controls with a FastFlowLayout, a
 * results RecyclerView, and an add tip with its button. Both inflate overloads create the tree and
 * pass it to bind, which looks up each child in a fixed order and returns a binding only when all
 * eleven are found. The public constructor lets callers assemble a binding from their own views,
 * skipping those checks.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.text.FastFlowLayout;

/**
 * ViewBinding for search_comp: the search field, the search history and the results.
 */
public final class SearchCompBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final TextView searchRecordTv;

  @NonNull
  public final ImageView searchHistoryClear;

  @NonNull
  public final FastFlowLayout searchHistoryFlow;

  @NonNull
  public final RecyclerView rvResults;

  @NonNull
  public final TextView addTip;

  @NonNull
  public final TextView addButton;

  /**
   * Parameter order matches the field and lookup order. Swapping two views of the same type, such
   * as tvHint and btnSearch, still compiles but puts each view in the other's field.
   */
  public SearchCompBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull EditText etSearch, @NonNull TextView tvHint, @NonNull ImageView btnClear, @NonNull TextView btnSearch, @NonNull TextView searchRecordTv, @NonNull ImageView searchHistoryClear, @NonNull FastFlowLayout searchHistoryFlow, @NonNull RecyclerView rvResults, @NonNull TextView addTip, @NonNull TextView addButton) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.etSearch = etSearch;
    this.tvHint = tvHint;
    this.btnClear = btnClear;
    this.btnSearch = btnSearch;
    this.searchRecordTv = searchRecordTv;
    this.searchHistoryClear = searchHistoryClear;
    this.searchHistoryFlow = searchHistoryFlow;
    this.rvResults = rvResults;
    this.addTip = addTip;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchCompBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchCompBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding below keeps a single attach path. Parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.search_comp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchCompBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the block is left at the first failure, so each call
    // reports only one missing id. For example, if both tv_hint and add_button are absent, the
    // message names tv_hint, and add_button is reported only once tv_hint exists in the layout.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.et_search;
      // The EditText type is enforced at assignment, so a view with this id of another type fails
      // with ClassCastException rather than a missing-id error.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.search_record_tv;
      TextView searchRecordTv = ViewBindings.findChildViewById(rootView, id);
      if (searchRecordTv == null) {
        break missingId;
      }

      id = R.id.search_history_clear;
      ImageView searchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryClear == null) {
        break missingId;
      }

      id = R.id.search_history_flow;
      FastFlowLayout searchHistoryFlow = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryFlow == null) {
        break missingId;
      }

      id = R.id.rv_results;
      RecyclerView rvResults = ViewBindings.findChildViewById(rootView, id);
      if (rvResults == null) {
        break missingId;
      }

      id = R.id.add_tip;
      TextView addTip = ViewBindings.findChildViewById(rootView, id);
      if (addTip == null) {
        break missingId;
      }

      id = R.id.add_button;
      TextView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed, and the cast requires the root of
      // search_comp to be a LinearLayout.
      return new SearchCompBinding((LinearLayout) rootView, ivBack, etSearch, tvHint, btnClear, btnSearch, searchRecordTv, searchHistoryClear, searchHistoryFlow, rvResults, addTip, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
