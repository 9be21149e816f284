/*
 * Wraps the layout_zalvovo_landscape_emotion_bubble_top layout, which needs one EffectView child
 * with the ID ev_emotion. inflate builds the layout against the optional parent, attaches it only
 * on request and then calls bind, which finds the child and stores it beside the ConstraintLayout
 * root. Apart from the layout it inflates, its lookup and error path match the right-side bubble
 * binding.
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

public final class LandscapeEmotionBubbleTopBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EffectView evEmotion;

  public LandscapeEmotionBubbleTopBinding(@NonNull ConstraintLayout rootView,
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
  public static LandscapeEmotionBubbleTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching to
    // the check below. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.layout_zalvovo_landscape_emotion_bubble_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LandscapeEmotionBubbleTopBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing, control breaks out to the error below.
    int id;
    missingId: {
      id = R.id.ev_emotion;
      EffectView evEmotion = ViewBindings.findChildViewById(rootView, id);
      if (evEmotion == null) {
        break missingId;
      }

      return new LandscapeEmotionBubbleTopBinding((ConstraintLayout) rootView, evEmotion);
    }
    // Only one lookup exists, so a failure here always reports ev_emotion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
