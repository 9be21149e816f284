/*
 * Binds the chat match intent sheet, whose ConstraintLayout root holds a single included
 * content_layout. bind finds that view and wraps it in ChatMatchIntentSelectContentBinding, so
 * callers reach the card's views through contentLayout. That nested binding lives in this same
 * package, so it needs no import.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding of the chat match intent sheet, which holds the intent card alone.
 */
public final class FragmentChatMatchIntentSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the include as a nested binding rather than a raw view, so its children are reached
   * through this field.
   */
  @NonNull
  public final ChatMatchIntentSelectContentBinding contentLayout;

  private FragmentChatMatchIntentSelectBinding(@NonNull ConstraintLayout rootView, @NonNull ChatMatchIntentSelectContentBinding contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatMatchIntentSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, and attaching is done here only on request.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_chat_match_intent_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatMatchIntentSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_layout;
      // content_layout is the only required child. If it is absent, the break leaves id set to it
      // and the message names content_layout.
      View contentLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutView == null) {
        break missingId;
      }
      // The include is wrapped before the outer binding is built. If binding it throws, no outer
      // binding is returned.
      ChatMatchIntentSelectContentBinding contentLayout = ChatMatchIntentSelectContentBinding.bind(contentLayoutView);

      return new FragmentChatMatchIntentSelectBinding((ConstraintLayout) rootView, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
