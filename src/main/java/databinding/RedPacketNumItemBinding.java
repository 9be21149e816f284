/*
 * Wraps the red_packet_num_item layout, a FrameLayout with one TextView for the number. bind
 * searches for num_text below the given root and, on success, wraps both views; otherwise it
 * throws a NullPointerException naming the id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for red_packet_num_item
 */
public final class RedPacketNumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always non-null, because the only constructor call comes after the null check in bind.
   */
  @NonNull
  public final TextView numText;

  private RedPacketNumItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView numText) {
    this.rootView = rootView;
    this.numText = numText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketNumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketNumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Passing true would make the inflater return the
    // parent instead of this layout's root.
    View root = inflater.inflate(R.layout.red_packet_num_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketNumItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.num_text;
      TextView numText = ViewBindings.findChildViewById(rootView, id);
      if (numText == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new RedPacketNumItemBinding((FrameLayout) rootView, numText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
