/*
 * Binds the combo layout, whose root FrameLayout also serves as the comboContent field, plus the
 * count text, icon and CircleProgressBar found under it. There is no single-argument inflate, so
 * callers always pass a parent (or null) and the attach flag. bind returns only when all three
 * child lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.commonui.widget.progress.CircleProgressBar;

/**
 * The combo button: the gift icon, the countdown ring over it and the combo count.
 */
public final class SendGiftComboBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot; bind fills both from the one root view.
   */
  @NonNull
  public final FrameLayout comboContent;

  @NonNull
  public final AppCompatTextView comboCountText;

  @NonNull
  public final AppCompatImageView comboIcon;

  @NonNull
  public final CircleProgressBar comboProgress;

  private SendGiftComboBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout comboContent,
      @NonNull AppCompatTextView comboCountText, @NonNull AppCompatImageView comboIcon,
      @NonNull CircleProgressBar comboProgress) {
    this.rootView = rootView;
    this.comboContent = comboContent;
    this.comboCountText = comboCountText;
    this.comboIcon = comboIcon;
    this.comboProgress = comboProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftComboBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.send_gift_combo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftComboBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root itself rather than looked up, so it cannot be missing. The cast fails
      // with ClassCastException if the root is not a FrameLayout.
      FrameLayout comboContent = (FrameLayout) rootView;

      // From here on, id tracks the view being looked up. So if the count text is found but the
      // icon is not, the break reports combo_icon.
      id = R.id.combo_count_text;
      AppCompatTextView comboCountText = ViewBindings.findChildViewById(rootView, id);
      if (comboCountText == null) {
        break missingId;
      }

      id = R.id.combo_icon;
      AppCompatImageView comboIcon = ViewBindings.findChildViewById(rootView, id);
      if (comboIcon == null) {
        break missingId;
      }

      id = R.id.combo_progress;
      CircleProgressBar comboProgress = ViewBindings.findChildViewById(rootView, id);
      if (comboProgress == null) {
        break missingId;
      }

      return new SendGiftComboBinding((FrameLayout) rootView, comboContent, comboCountText,
          comboIcon, comboProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
