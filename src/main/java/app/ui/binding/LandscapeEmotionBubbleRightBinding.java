/*
 * Wraps the layout_zalvovo_landscape_emotion_bubble_right layout, whose only required child is an
 * EffectView. inflate builds the layout, adds it to the parent only when asked and passes the root
 * to bind. bind finds ev_emotion and pairs it with the ConstraintLayout root in final fields. bind
 * can also be used directly on a view of this layout that was inflated elsewhere.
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

public final class LandscapeEmotionBubbleRightBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  public LandscapeEmotionBubbleRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull EffectView evEmotion) {
    this.rootView = rootView;
    this.evEmotion = evEmotion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LandscapeEmotionBubbleRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added by the check below, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_emotion_bubble_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeEmotionBubbleRightBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView evEmotion = ViewBindings.findChildViewById(rootView, id);
      if (evEmotion == null) {
        break missingId;
      }

      return new LandscapeEmotionBubbleRightBinding((ConstraintLayout) rootView, evEmotion);
    }
    // With a single lookup, id is always ev_emotion whenever control reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
