/*
 * Binds the emotion panel layout: a frame that holds emotion content, a background image, a bottom
 * arrow image and a RecyclerView of quick texts. bind looks up these four children under an
 * already inflated root and builds the binding. There is no inflate method here, so the caller
 * must inflate or obtain the root first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class EmotionPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emotionContainer;

  @NonNull
  public final AppCompatImageView backgroundImage;

  @NonNull
  public final AppCompatImageView bottomArrow;

  @NonNull
  public final RecyclerView quickTextList;

  /**
   * All five references are kept as given; the binding holds no other state and never changes
   * them.
   */
  public EmotionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emotionContainer, @NonNull AppCompatImageView backgroundImage,
      @NonNull AppCompatImageView bottomArrow, @NonNull RecyclerView quickTextList) {
    this.rootView = rootView;
    this.emotionContainer = emotionContainer;
    this.backgroundImage = backgroundImage;
    this.bottomArrow = bottomArrow;
    this.quickTextList = quickTextList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmotionPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported by name.
    int id;
    // A null from any lookup breaks out of this block, so the constructor is reached only when all
    // four children were found.
    missingId: {
      id = R.id.fcv_emotion;
      FrameLayout emotionContainer = ViewBindings.findChildViewById(rootView, id);
      if (emotionContainer == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      AppCompatImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.iv_bottom_arrow;
      AppCompatImageView bottomArrow = ViewBindings.findChildViewById(rootView, id);
      if (bottomArrow == null) {
        break missingId;
      }

      id = R.id.rc_quick_text;
      RecyclerView quickTextList = ViewBindings.findChildViewById(rootView, id);
      if (quickTextList == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException rather
      // than the missing-view error.
      return new EmotionPanelBinding((ConstraintLayout) rootView, emotionContainer,
          backgroundImage, bottomArrow, quickTextList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
