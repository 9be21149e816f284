/*
 * Binds the volume popup's bar and percent text to the layout's root LinearLayout. inflate creates
 * the layout and attaches it only on request. bind then looks up volume_seek and then volume_text,
 * throwing with the first missing view's resource name.
 */
package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;

/**
 * Binding for the music volume popup: the volume bar and its percent.
 */
public final class MusicVolumePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * b is the SeekBar found under volume_seek; c, below, is the TextView under volume_text.
   */
  @NonNull
  public final SeekBar b;

  @NonNull
  public final TextView c;

  private MusicVolumePopupBinding(@NonNull LinearLayout rootView, @NonNull SeekBar b, @NonNull TextView c) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MusicVolumePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MusicVolumePopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. A true attachToParent with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.music_volume_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MusicVolumePopupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When both views are missing, only volume_seek is reported, since the block is left at the
      // first gap.
      id = R.id.volume_seek;
      SeekBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.volume_text;
      TextView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      // The cast requires the popup's root to be a LinearLayout, or it throws ClassCastException.
      return new MusicVolumePopupBinding((LinearLayout) rootView, b, c);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
