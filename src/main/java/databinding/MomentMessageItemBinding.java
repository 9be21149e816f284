/*
 * Binds the moment_message_item layout, a LinearLayout root holding a MomentMsgTextView and a
 * plain TextView. Both inflate methods end in bind, which finds the two children by id and throws
 * naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.moment.widget.MomentMsgTextView;

public final class MomentMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MomentMsgTextView tvMsg;

  @NonNull
  public final TextView tvContent;

  private MomentMessageItemBinding(@NonNull LinearLayout rootView, @NonNull MomentMsgTextView tvMsg, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MomentMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is left to addView below so that bind
    // gets this layout's root, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.moment_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentMessageItemBinding bind(@NonNull View rootView) {
    // Tracks the current lookup, so the error names whichever of tv_msg or tv_content was missing,
    // checking tv_msg first.
    int id;
    missingId: {

      id = R.id.tv_msg;
      MomentMsgTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }


      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }


      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new MomentMessageItemBinding((LinearLayout) rootView, tvMsg, tvContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

