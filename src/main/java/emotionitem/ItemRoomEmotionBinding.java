/*
 * Gives typed access to an emotion grid cell's root, network image and name text. inflate creates
 * the layout unattached, adds it only on request, and passes it to bind. bind needs both
 * iv_emotion and tv_name and otherwise throws, naming the first one missing.
 */
package emotionitem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

/**
 * Binding for item_room_emotion, one cell of the room emotion grid: the emotion's icon and name.
 */
public final class ItemRoomEmotionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView ivEmotion;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * The constructor is public, so a binding can be built without bind's id checks.
   */
  public ItemRoomEmotionBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView ivEmotion,
      @NonNull AppCompatTextView tvName) {
    this.rootView = rootView;
    this.ivEmotion = ivEmotion;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomEmotionBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order iv_emotion then tv_name; a break leaves id set to the child that
    // was not found.
    missingId: {
      id = R.id.iv_emotion;
      NetworkImageView ivEmotion = ViewBindings.findChildViewById(rootView, id);
      if (ivEmotion == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout.
      return new ItemRoomEmotionBinding((LinearLayout) rootView, ivEmotion, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemRoomEmotionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only this three-argument inflate exists here, so callers always pass a parent or an explicit
    // null. Passing null together with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_room_emotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ItemRoomEmotionBinding.bind(root);
  }
}
