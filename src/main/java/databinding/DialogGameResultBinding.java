/*
 * Binds dialog_game_result using the ludo module's R class, whose layout and ids are the ones
 * resolved here. inflate creates the tree and passes its root to bind, which looks up five
 * children by id, casts the root to ConstraintLayout and returns the binding. If any id has no
 * matching descendant, bind throws a NullPointerException carrying that id's resource name. The
 * fields are set once and never change, so a binding stays tied to one inflated tree.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.ludo.R;
import com.lanlatix.frame.commonui.game.GameButton;
import com.tencent.qgame.animplayer.AnimView;

/**
 * Binding of dialog_game_result.xml: the views its callers use.
 */
public final class DialogGameResultBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root to it; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView boxResultPlayers;

  @NonNull
  public final ConstraintLayout contentCl;

  @NonNull
  public final GameButton endButton;

  @NonNull
  public final GameButton gameStartButton;

  @NonNull
  public final AnimView resultAv;

  private DialogGameResultBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView boxResultPlayers, @NonNull ConstraintLayout contentCl, @NonNull GameButton endButton, @NonNull GameButton gameStartButton, @NonNull AnimView resultAv) {
    this.rootView = rootView;
    this.boxResultPlayers = boxResultPlayers;
    this.contentCl = contentCl;
    this.endButton = endButton;
    this.gameStartButton = gameStartButton;
    this.resultAv = resultAv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGameResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGameResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call; attaching is done by the explicit addView, so the
    // parent still shapes the layout parameters when the view stays detached.
    View root = inflater.inflate(R.layout.dialog_game_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGameResultBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks to the code after the block, and because id is assigned just
    // before each search it holds the id of the missing view. Example: if end_button is absent,
    // box_result_players and content_cl are found first, the message names end_button, and
    // game_start_button and result_av are not checked.
    missingId: {
      id = R.id.box_result_players;
      RecyclerView boxResultPlayers = ViewBindings.findChildViewById(rootView, id);
      if (boxResultPlayers == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      id = R.id.end_button;
      GameButton endButton = ViewBindings.findChildViewById(rootView, id);
      if (endButton == null) {
        break missingId;
      }

      id = R.id.game_start_button;
      GameButton gameStartButton = ViewBindings.findChildViewById(rootView, id);
      if (gameStartButton == null) {
        break missingId;
      }

      id = R.id.result_av;
      AnimView resultAv = ViewBindings.findChildViewById(rootView, id);
      if (resultAv == null) {
        break missingId;
      }

      return new DialogGameResultBinding((ConstraintLayout) rootView, boxResultPlayers, contentCl, endButton, gameStartButton, resultAv);
    }
    // getResourceName resolves the id against the root's resources to build a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

