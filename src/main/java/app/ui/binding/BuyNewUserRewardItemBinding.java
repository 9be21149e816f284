/*
 * Wraps the reward item layout in a holder whose final fields hold its root ConstraintLayout, the
 * network image, the text view and the inner content layout. Callers go through inflate, which
 * builds the view tree and passes its root to bind. bind looks up each child by id in a fixed
 * order and either returns a filled holder or throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

/**
 * View binding for the layout_buy_new_user_reward_item layout.
 */
public final class BuyNewUserRewardItemBinding implements ViewBinding {
  /**
   * Root of the item; getRoot returns this same object, and bind fills it by casting the view it
   * receives, so a layout with another root type fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView awardIcon;

  @NonNull
  public final AppCompatTextView awardText;

  @NonNull
  public final ConstraintLayout contentCl;

  public BuyNewUserRewardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull NetworkImageView awardIcon, @NonNull AppCompatTextView awardText,
      @NonNull ConstraintLayout contentCl) {
    this.rootView = rootView;
    this.awardIcon = awardIcon;
    this.awardText = awardText;
    this.contentCl = contentCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuyNewUserRewardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout params
    // without attaching; attaching is done by hand below so bind always receives the inflated
    // root.
    View root = inflater.inflate(R.layout.layout_buy_new_user_reward_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuyNewUserRewardItemBinding bind(@NonNull View rootView) {
    // Keeps the id last tried, so after a break it names the child that was not found.
    int id;
    missingId: {
      id = R.id.award_icon;
      NetworkImageView awardIcon = ViewBindings.findChildViewById(rootView, id);
      if (awardIcon == null) {
        break missingId;
      }

      id = R.id.award_text;
      AppCompatTextView awardText = ViewBindings.findChildViewById(rootView, id);
      if (awardText == null) {
        break missingId;
      }

      id = R.id.content_cl;
      ConstraintLayout contentCl = ViewBindings.findChildViewById(rootView, id);
      if (contentCl == null) {
        break missingId;
      }

      return new BuyNewUserRewardItemBinding((ConstraintLayout) rootView, awardIcon, awardText,
          contentCl);
    }
    // For example, if award_text is absent, id still equals R.id.award_text here and the message
    // ends with its full resource name, of the form package:id/award_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
