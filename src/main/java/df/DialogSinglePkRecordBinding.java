/*
 * Gives typed access to the past-PK records sheet: its close control and the RecyclerView holding
 * the records. inflate builds the layout detached and attaches it only on request. bind then finds
 * both children by id and fails with the resource name of whichever child is absent first.
 */
package df;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the bottom sheet listing the user's past single PKs.
 */
public final class DialogSinglePkRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView closeView;

  @NonNull
  public final RecyclerView recordList;

  private DialogSinglePkRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView closeView,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSinglePkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSinglePkRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching is done by hand below, so
    // both the attached and detached cases go through bind.
    View root = inflater.inflate(R.layout.dialog_single_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSinglePkRecordBinding bind(@NonNull View rootView) {
    int id;
    // The children are checked in order, close_view then record_list. The first absent one ends
    // the block with id still naming it.
    missingId: {
      id = R.id.close_view;
      AppCompatTextView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // The root cast assumes the layout's top view is a ConstraintLayout.
      return new DialogSinglePkRecordBinding((ConstraintLayout) rootView, closeView, recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
