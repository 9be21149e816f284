/*
 * Binds the layout_game_hub_debug layout, which holds a delete button and a content text view.
 * inflate inflates the layout against the optional parent, attaches it only when asked and then
 * runs bind. bind requires both children and a ConstraintLayout root, and it throws rather than
 * returning a partial holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class WeldaDexDebugBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * No click listener is set here; whatever btnDelete does is wired up by the caller after
   * binding.
   */
  @NonNull
  public final AppCompatButton btnDelete;

  @NonNull
  public final AppCompatTextView tvContent;

  public WeldaDexDebugBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnDelete, @NonNull AppCompatTextView tvContent) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeldaDexDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params with attachToRoot false. The addView below
    // attaches the root on request, and a null parent then throws.
    View root = inflater.inflate(R.layout.layout_game_hub_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeldaDexDebugBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AppCompatTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      return new WeldaDexDebugBinding((ConstraintLayout) rootView, btnDelete, tvContent);
    }
    // id holds btn_delete or tv_content, whichever lookup returned null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
