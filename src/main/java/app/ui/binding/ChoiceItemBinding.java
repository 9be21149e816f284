/*
 * Wraps the icon and label views of the item_choice layout. inflate builds the layout, attaches it
 * only when asked and hands the root to bind. bind finds both children by ID and returns a holder
 * whose getRoot is the ConstraintLayout root. bind can also be called on its own for a view
 * inflated elsewhere, with the same lookups and the same failure on a missing child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class ChoiceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChoice;

  @NonNull
  public final AppCompatTextView tvChoice;

  public ChoiceItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivChoice,
      @NonNull AppCompatTextView tvChoice) {
    this.rootView = rootView;
    this.ivChoice = ivChoice;
    this.tvChoice = tvChoice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from it without
    // adding the view, so attaching is left to the check below. attachToParent true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.item_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChoiceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.iv_choice;
      ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
      if (ivChoice == null) {
        break missingId;
      }

      id = R.id.tv_choice;
      AppCompatTextView tvChoice = ViewBindings.findChildViewById(rootView, id);
      if (tvChoice == null) {
        break missingId;
      }

      return new ChoiceItemBinding((ConstraintLayout) rootView, ivChoice, tvChoice);
    }
    // id holds the ID whose lookup failed, so the exception names the first missing child in the
    // order iv_choice, tv_choice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
