/*
 * Holds the four text views of a countdown layout that is inflated straight into a caller's
 * container. inflate adds the layout's views to parent and then hands parent itself to bind, so
 * the binding's root is the container, not a new view. bind looks up the day, hour, minute and
 * second views in that order and stops at the first one not found, reporting its resource name in
 * a NullPointerException.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * The days, hours, minutes and seconds of a countdown.
 */
public final class CountDownBinding implements ViewBinding {
  /**
   * The view the four text views were found under; after inflate this is the parent that was
   * passed in.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView hourText;

  @NonNull
  public final TextView minuteText;

  @NonNull
  public final TextView secondText;

  public CountDownBinding(@NonNull View rootView, @NonNull TextView dayText,
      @NonNull TextView hourText, @NonNull TextView minuteText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.dayText = dayText;
    this.hourText = hourText;
    this.minuteText = minuteText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CountDownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation, since the steps
    // below need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this form attaches the inflated views to parent and returns parent,
    // which is why bind is given parent rather than a new root.
    inflater.inflate(R.layout.count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static CountDownBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the first missing view; for
    // example, if day_text is found but hour_text is not, id is R.id.hour_text and the minute and
    // second lookups never run.
    missingId: {
      id = R.id.day_text;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = R.id.hour_text;
      TextView hourText = ViewBindings.findChildViewById(rootView, id);
      if (hourText == null) {
        break missingId;
      }

      id = R.id.minute_text;
      TextView minuteText = ViewBindings.findChildViewById(rootView, id);
      if (minuteText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new CountDownBinding(rootView, dayText, hourText, minuteText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
