/*
 * Binds the country picker: a search field and the country list under a SlideLayout root. bind
 * checks search_input first and country_list second, and throws on the first one absent. The cast
 * to SlideLayout requires that class to be the layout's root. Nothing here filters the list by the
 * typed text.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.SlideLayout;

/**
 * ViewBinding for fragment_country_select
 */
public final class FragmentCountrySelectBinding implements ViewBinding {
  /**
   * The root is a public field as well as the result of getRoot(), so callers can read it either
   * way.
   */
  @NonNull
  public final SlideLayout rootView;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView countryList;

  private FragmentCountrySelectBinding(@NonNull SlideLayout rootView, @NonNull EditText searchInput, @NonNull RecyclerView countryList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.countryList = countryList;
  }

  @Override
  @NonNull
  public SlideLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCountrySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent for its layout params and attached only when
    // attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_country_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCountrySelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With both children missing, the break happens here and the message names search_input;
      // country_list is never looked up.
      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.country_list;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      // If the layout's root is not a SlideLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      return new FragmentCountrySelectBinding((SlideLayout) rootView, searchInput, countryList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
