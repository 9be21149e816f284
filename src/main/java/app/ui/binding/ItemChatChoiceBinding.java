/*
 * Binds the item_chat_choice layout, a ConstraintLayout root with four required children: two
 * ImageViews, an AvatarView and an AppCompatTextView. Its only inflate method takes a parent and
 * an attach flag and then hands the root to bind. bind either returns a binding holding all four
 * views or throws a NullPointerException naming the first missing id.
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
import com.lanlatix.alrivio.commonui.imageview.AvatarView;

/**
 * ViewBinding for item_chat_choice
 */
public final class ItemChatChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound to R.id.iv_arrow. arrow and choice are both ImageView, so they differ only by their ids,
   * iv_arrow and iv_choice.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final ImageView choice;

  @NonNull
  public final AppCompatTextView chat;

  /**
   * Fields are assigned as given; since arrow and choice share a type, swapped arguments would
   * compile and bind the wrong view.
   */
  public ItemChatChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull AvatarView avatar, @NonNull ImageView choice, @NonNull AppCompatTextView chat) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.choice = choice;
    this.chat = chat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the given parent but without attaching lets the root take layout params from
    // parent, while attachment is left to the flag below.
    View root = inflater.inflate(R.layout.item_chat_choice, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order arrow, avatar, choice, chat. The first null breaks out with id
    // still set to that lookup, so only one missing view is ever reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_choice;
      ImageView choice = ViewBindings.findChildViewById(rootView, id);
      if (choice == null) {
        break missingId;
      }

      id = R.id.tv_chat;
      AppCompatTextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ItemChatChoiceBinding((ConstraintLayout) rootView, arrow, avatar, choice, chat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
