/*
 * Holds the views of the music_control layout under short field names, all looked up once in bind.
 * inflate creates the layout and passes its root to bind. bind checks eight child ids in turn and
 * throws naming the first one missing. Each found view goes into fields b to i in lookup order, so
 * a field's letter follows its id's place in bind.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the music player bar: the song, its position and length, play/pause, play mode, volume and close.
 */
public final class MusicControlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * b is the TextView found under music_position and c the one under music_name. Each later field,
   * d through i, takes the view of the next id looked up in bind.
   */
  @NonNull
  public final TextView b;

  @NonNull
  public final TextView c;

  @NonNull
  public final ImageView d;

  @NonNull
  public final ImageView e;

  @NonNull
  public final ImageView f;

  @NonNull
  public final SeekBar g;

  @NonNull
  public final TextView h;

  @NonNull
  public final ImageView i;

  private MusicControlBinding(@NonNull LinearLayout rootView, @NonNull TextView b, @NonNull TextView c, @NonNull ImageView d, @NonNull ImageView e, @NonNull ImageView f, @NonNull SeekBar g, @NonNull TextView h, @NonNull ImageView i) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.g = g;
    this.h = h;
    this.i = i;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against, and the
    // result is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is passed with attach false so the root gets parent-based layout params while the
    // layout's root, not parent, is bound. Passing true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.music_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error: the first id missing here is the one reported, even when
      // later ones are missing too.
      id = R.id.music_position;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.music_name;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.music_play;
      ImageView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.music_close;
      ImageView e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.music_mode;
      ImageView f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.music_progress;
      SeekBar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.music_duration;
      TextView h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.music_volume;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException, after all eight
      // lookups have succeeded.
      return new MusicControlBinding((LinearLayout) rootView, b, c, d, e, f, g, h, i);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
