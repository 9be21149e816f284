/*
 * Binds the room_music layout, keeping its LinearLayout root, an ImageView and a TextView as final
 * fields. The inflate overloads build the view tree and defer to bind. bind resolves both children
 * in order and throws, naming the first id it cannot find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the room's music entry: the add icon and the playing song's title.
 */
public final class RoomMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView tvAddMusic;

  private RoomMusicBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon, @NonNull TextView tvAddMusic) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.tvAddMusic = tvAddMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the root gets no layout parameters from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomMusicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.room_music, parent, false);
    // The root is added to the parent only when asked, and attaching requires parent to be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches rootView's descendants, not rootView itself. If add_icon is
      // missing, the block is left before tv_add_music is searched.
      id = R.id.add_icon;
      ImageView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.tv_add_music;
      TextView tvAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (tvAddMusic == null) {
        break missingId;
      }

      return new RoomMusicBinding((LinearLayout) rootView, addIcon, tvAddMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
