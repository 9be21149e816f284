/*
 * Binds a layout that holds one RecyclerView used as a choice list. inflate adds the layout into
 * the given parent and then binds the parent itself, so rootView is the caller's parent rather
 * than a new view. bind can also be called directly on any view that contains the list.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class ChoiceListBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView choiceList;

  public ChoiceListBinding(@NonNull View rootView, @NonNull RecyclerView choiceList) {
    this.rootView = rootView;
    this.choiceList = choiceList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated content is attached to parent and the returned view is ignored; the lookup
    // below runs against parent, so the list must end up under it.
    inflater.inflate(R.layout.layout_common_choice_list, parent);
    return bind(parent);
  }

  @NonNull
  public static ChoiceListBinding bind(@NonNull View rootView) {
    // Looks up the required child; a missing id is reported by name.
    int id;
    missingId: {
      id = R.id.rv_choice;
      RecyclerView choiceList = ViewBindings.findChildViewById(rootView, id);
      if (choiceList == null) {
        break missingId;
      }

      return new ChoiceListBinding(rootView, choiceList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
