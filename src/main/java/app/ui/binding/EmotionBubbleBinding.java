/*
 * Gives typed access to the layout_zalvovo_emotion_bubble layout, a ConstraintLayout root with one
 * required EffectView child. inflate creates the layout and hands it to bind, and bind looks up
 * the child and throws if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

public final class EmotionBubbleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  public EmotionBubbleBinding(@NonNull ConstraintLayout rootView, @NonNull EffectView evEmotion) {
    this.rootView = rootView;
    this.evEmotion = evEmotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params; addView attaches the view when
    // attachToParent is true, so with false the caller must add getRoot to a container itself.
    View root = inflater.inflate(R.layout.layout_zalvovo_emotion_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmotionBubbleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView evEmotion = ViewBindings.findChildViewById(rootView, id);
      if (evEmotion == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new EmotionBubbleBinding((ConstraintLayout) rootView, evEmotion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
