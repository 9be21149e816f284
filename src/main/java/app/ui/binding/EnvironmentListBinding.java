/*
 * Wraps a ConstraintLayout root together with its RecyclerView and title TextView, found by id in
 * bind. There is no inflate here, so the caller must already hold the inflated root view and pass
 * it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class EnvironmentListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView environmentList;

  @NonNull
  public final TextView titleEnv;

  public EnvironmentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView environmentList, @NonNull TextView titleEnv) {
    this.rootView = rootView;
    this.environmentList = environmentList;
    this.titleEnv = titleEnv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnvironmentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // environment_list is looked up before title_env; if both are missing, the error names
      // environment_list because the first failed check breaks out before id is reassigned.
      id = R.id.environment_list;
      RecyclerView environmentList = ViewBindings.findChildViewById(rootView, id);
      if (environmentList == null) {
        break missingId;
      }

      id = R.id.title_env;
      TextView titleEnv = ViewBindings.findChildViewById(rootView, id);
      if (titleEnv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new EnvironmentListBinding((ConstraintLayout) rootView, environmentList, titleEnv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
