/*
 * Holds the game PK result dialog's views: a title image, close and start views typed as TextView,
 * a RecyclerView and an empty/error view, under a root LinearLayout. Both inflate overloads end in
 * bind, which looks the five children up in a fixed order and builds the binding only when all are
 * found; the first missing one is named in a NullPointerException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView;

/**
 * ViewBinding for dialog_game_pk_result
 */
public final class GamePKResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final TextView closeButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonEmptyErrorView emptyView;

  @NonNull
  public final TextView startButton;

  private GamePKResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleImage, @NonNull TextView closeButton, @NonNull RecyclerView recyclerView, @NonNull CommonEmptyErrorView emptyView, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.titleImage = titleImage;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePKResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePKResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only lends layout parameters; attaching is a separate addView
    // that needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_game_pk_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePKResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of lookups is title_image, close_button, recycler_view, empty_view, start_button; if
      // for example recycler_view is absent, id is R.id.recycler_view when the break fires and the
      // later two are never searched.
      id = R.id.title_image;
      ImageView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      TextView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyErrorView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.start_button;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new GamePKResultBinding((LinearLayout) rootView, titleImage, closeButton, recyclerView, emptyView, startButton);
    }
    // id holds the first failed lookup here, so its resource name forms the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
