/*
 * Binds the singer layout: a ConstraintLayout whose single required child is a SingerSeatView.
 * inflate builds the root detached. bind finds singer_seat_view under it and either builds the
 * binding or throws a NullPointerException that names the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.eldevia.R;
import com.lanlatix.alrivio.eldevia.widget.SingerSeatView;

/**
 * Binding of singer.xml: the seat of the user who grabbed the mic.
 */
public final class SingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as SingerSeatView, so the lookup fails with ClassCastException if the view under this id
   * is of another type.
   */
  @NonNull
  public final SingerSeatView singerSeatView;

  private SingerBinding(@NonNull ConstraintLayout rootView, @NonNull SingerSeatView singerSeatView) {
    this.rootView = rootView;
    this.singerSeatView = singerSeatView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here regardless of the argument, so inflate returns the layout root
    // for bind.
    View root = inflater.inflate(R.layout.singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.singer_seat_view;
      SingerSeatView singerSeatView = ViewBindings.findChildViewById(rootView, id);
      if (singerSeatView == null) {
        break missingId;
      }

      return new SingerBinding((ConstraintLayout) rootView, singerSeatView);
    }
    // getResourceName throws Resources.NotFoundException if the id has no name in the view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
