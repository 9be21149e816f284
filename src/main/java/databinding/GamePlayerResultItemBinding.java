/*
 * Holds one player's result row: three text views under a root LinearLayout. Layout and ids
 * resolve through com.lanlatix.alrivio.ludo.R; both inflate overloads end in bind, which finds
 * coin_tv, name_tv and win_tv in that order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.ludo.R;

/**
 * Binding of game_player_result_item.xml: the views its callers use.
 */
public final class GamePlayerResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView winTv;

  private GamePlayerResultItemBinding(@NonNull LinearLayout rootView, @NonNull TextView coinTv, @NonNull TextView nameTv, @NonNull TextView winTv) {
    this.rootView = rootView;
    this.coinTv = coinTv;
    this.nameTv = nameTv;
    this.winTv = winTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GamePlayerResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GamePlayerResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout parameters; the manual addView needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.game_player_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GamePlayerResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coin_tv;
      TextView coinTv = ViewBindings.findChildViewById(rootView, id);
      if (coinTv == null) {
        break missingId;
      }

      // name_tv is searched among rootView's descendants only, so an id shared with other layouts
      // matters only within this row.
      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.win_tv;
      TextView winTv = ViewBindings.findChildViewById(rootView, id);
      if (winTv == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed; the cast needs a LinearLayout root.
      return new GamePlayerResultItemBinding((LinearLayout) rootView, coinTv, nameTv, winTv);
    }
    // id still names the lookup that failed, which goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

