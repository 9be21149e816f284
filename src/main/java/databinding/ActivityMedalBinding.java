/*
 * Gives typed access to the views of the activity_medal layout so callers skip repeated
 * findViewById work. Both inflate overloads build the view tree and pass its root to bind; bind
 * can also wrap a tree that already exists. bind looks up every required child by id in a fixed
 * order and either returns a binding with all fields set or throws, naming the first id it could
 * not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of the medal wall: title bar, list and the top beam.
 */
public final class ActivityMedalBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBeam;

  @NonNull
  public final AnimView avBeam;

  @NonNull
  public final CommonTopBar titleBar;

  @NonNull
  public final RecyclerView rvMedal;

  /**
   * Receives views that bind has already resolved and stores each one as given, without checks of
   * its own.
   */
  public ActivityMedalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBeam, @NonNull AnimView avBeam, @NonNull CommonTopBar titleBar, @NonNull RecyclerView rvMedal) {
    this.rootView = rootView;
    this.ivBeam = ivBeam;
    this.avBeam = avBeam;
    this.titleBar = titleBar;
    this.rvMedal = rvMedal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to
    // addView below, which runs only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_medal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedalBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id into id before the lookup, so a break leaves id holding exactly the
    // missing view's id.
    missingId: {
      id = R.id.iv_beam;
      ImageView ivBeam = ViewBindings.findChildViewById(rootView, id);
      if (ivBeam == null) {
        break missingId;
      }

      id = R.id.av_beam;
      AnimView avBeam = ViewBindings.findChildViewById(rootView, id);
      if (avBeam == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.rv_medal;
      RecyclerView rvMedal = ViewBindings.findChildViewById(rootView, id);
      if (rvMedal == null) {
        break missingId;
      }

      // The layout root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMedalBinding((ConstraintLayout) rootView, ivBeam, avBeam, titleBar, rvMedal);
    }
    // getResourceName turns the int id back into its full package:type/entry name, which reads
    // better in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
