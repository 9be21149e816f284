/*
 * Binds the dialog_edit_lucky_number_info layout: inflate creates the view tree and bind collects
 * six children into one object reachable through public final fields. bind checks the ids in a
 * fixed order and stops at the first that is absent, throwing with that id's resource name.
 * Otherwise it casts the root to LinearLayout and passes the views to the private constructor in
 * the same order as its parameters.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;

/**
 * ViewBinding for dialog_edit_lucky_number_info
 */
public final class DialogEditLuckyNumberInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, so showing getRoot shows the bound
   * views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView b;

  @NonNull
  public final GridLayout d;

  @NonNull
  public final GridLayout e;

  @NonNull
  public final SwitchButton f;

  @NonNull
  public final EditText c;

  @NonNull
  public final TextView g;

  private DialogEditLuckyNumberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView b,
      @NonNull GridLayout d,
      @NonNull GridLayout e,
      @NonNull SwitchButton f,
      @NonNull EditText c,
      @NonNull TextView g) {
    this.rootView = rootView;
    this.b = b;
    this.d = d;
    this.e = e;
    this.f = f;
    this.c = c;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditLuckyNumberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout parameters are left for
    // whoever adds it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditLuckyNumberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_edit_lucky_number_info, parent, false);
    // The parent is used as a container only when attachToParent is true; the view is built
    // detached at inflate time and then added here by hand.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditLuckyNumberInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is a single exit for every failed lookup; id is assigned before each
    // search, so the throw below names the view that was missing, not the last one declared.
    missingId: {
      id = R.id.b;
      TextView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.d;
      GridLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      GridLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.f;
      SwitchButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.c;
      EditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.g;
      TextView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; a different root type would fail
      // here with a ClassCastException even though every child was found.
      return new DialogEditLuckyNumberInfoBinding((LinearLayout) rootView, b, d, e, f, c, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
