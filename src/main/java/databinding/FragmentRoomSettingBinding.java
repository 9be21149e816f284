/*
 * Binds the room settings layout to public final fields that map one to one to the layout's ids,
 * with field names matching the id names (R.id.t to t, R.id.C to C and so on). inflate creates the
 * tree and passes the root to bind. bind looks up 28 children in a fixed order, hands one of them
 * to a nested entry binding, and throws naming the first id it cannot find. Some ids differ only
 * by case, such as c and C, so the exact case of each R.id reference matters.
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
import com.lanlatix.frame.commonui.widget.switchbutton.SwitchButton;
import com.lanlatix.frame.dot.DotView;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * ViewBinding for fragment_room_setting: the room settings page: the room's cover, name, notice, lock, modes, layout, admins and the other entries.
 */
public final class FragmentRoomSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final NetworkImageView t;

  @NonNull
  public final TextView C;

  @NonNull
  public final TextView B;

  @NonNull
  public final LinearLayout h;

  /**
   * Holds a nested binding rather than a view; bind builds it from the view found under R.id.v.
   */
  @NonNull
  public final RoomSettingEntryBinding v;

  @NonNull
  public final LinearLayout r;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout x;

  @NonNull
  public final DotView w;

  @NonNull
  public final LinearLayout y;

  @NonNull
  public final SwitchButton f;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final LinearLayout p;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final LinearLayout z;

  @NonNull
  public final LinearLayout j;

  @NonNull
  public final LinearLayout s;

  @NonNull
  public final LinearLayout l;

  @NonNull
  public final LinearLayout o;

  @NonNull
  public final DotView n;

  @NonNull
  public final LinearLayout u;

  @NonNull
  public final LinearLayout g;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView m;

  @NonNull
  public final ImageView i;

  @NonNull
  public final TextView A;

  @NonNull
  public final TextView q;

  /**
   * Public and unchecked: callers using it directly must supply non-null views themselves, whereas
   * bind reaches it only after every lookup has succeeded.
   */
  public FragmentRoomSettingBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView t, @NonNull TextView C, @NonNull TextView B, @NonNull LinearLayout h, @NonNull RoomSettingEntryBinding v, @NonNull LinearLayout r, @NonNull LinearLayout c, @NonNull LinearLayout x, @NonNull DotView w, @NonNull LinearLayout y, @NonNull SwitchButton f, @NonNull LinearLayout b, @NonNull LinearLayout e, @NonNull LinearLayout p, @NonNull LinearLayout d, @NonNull LinearLayout z, @NonNull LinearLayout j, @NonNull LinearLayout s, @NonNull LinearLayout l, @NonNull LinearLayout o, @NonNull DotView n, @NonNull LinearLayout u, @NonNull LinearLayout g, @NonNull TextView k, @NonNull TextView m, @NonNull ImageView i, @NonNull TextView A, @NonNull TextView q) {
    this.rootView = rootView;
    this.t = t;
    this.C = C;
    this.B = B;
    this.h = h;
    this.v = v;
    this.r = r;
    this.c = c;
    this.x = x;
    this.w = w;
    this.y = y;
    this.f = f;
    this.b = b;
    this.e = e;
    this.p = p;
    this.d = d;
    this.z = z;
    this.j = j;
    this.s = s;
    this.l = l;
    this.o = o;
    this.n = n;
    this.u = u;
    this.g = g;
    this.k = k;
    this.m = m;
    this.i = i;
    this.A = A;
    this.q = q;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout passed to the constructor, which is also the public rootView
    // field.
    return rootView;
  }

  @NonNull
  public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves the layout from com.lanlatix.alrivio.R. parent only shapes layout params, since
    // attaching is done by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id on the failed lookup. For
    // example, if t, C and B are found but h is not, the error names R.id.h.
    missingId: {
      id = R.id.t;
      NetworkImageView t = ViewBindings.findChildViewById(rootView, id);
      if (t == null) {
        break missingId;
      }

      // R.id.C and R.id.c are distinct ids, as are B and b. Swapping their case could pick up a
      // view of another type and throw ClassCastException on assignment.
      id = R.id.C;
      TextView C = ViewBindings.findChildViewById(rootView, id);
      if (C == null) {
        break missingId;
      }

      id = R.id.B;
      TextView B = ViewBindings.findChildViewById(rootView, id);
      if (B == null) {
        break missingId;
      }

      id = R.id.h;
      LinearLayout h = ViewBindings.findChildViewById(rootView, id);
      if (h == null) {
        break missingId;
      }

      id = R.id.v;
      // Looked up as a plain View because it is only passed on to RoomSettingEntryBinding.bind,
      // which builds the nested binding from it.
      View vView = ViewBindings.findChildViewById(rootView, id);
      if (vView == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so the nested bind happens before r and the later
      // views are checked. Anything it throws leaves this block at once instead of reaching the
      // missing-id error below.
      RoomSettingEntryBinding v = RoomSettingEntryBinding.bind(vView);

      id = R.id.r;
      LinearLayout r = ViewBindings.findChildViewById(rootView, id);
      if (r == null) {
        break missingId;
      }

      id = R.id.c;
      LinearLayout c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.x;
      LinearLayout x = ViewBindings.findChildViewById(rootView, id);
      if (x == null) {
        break missingId;
      }

      // The typed local makes the result checked at assignment. If the view under this id is not a
      // DotView, a ClassCastException is thrown here rather than a missing-id error.
      id = R.id.w;
      DotView w = ViewBindings.findChildViewById(rootView, id);
      if (w == null) {
        break missingId;
      }

      id = R.id.y;
      LinearLayout y = ViewBindings.findChildViewById(rootView, id);
      if (y == null) {
        break missingId;
      }

      id = R.id.f;
      SwitchButton f = ViewBindings.findChildViewById(rootView, id);
      if (f == null) {
        break missingId;
      }

      id = R.id.b;
      LinearLayout b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.e;
      LinearLayout e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.p;
      LinearLayout p = ViewBindings.findChildViewById(rootView, id);
      if (p == null) {
        break missingId;
      }

      id = R.id.d;
      LinearLayout d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.z;
      LinearLayout z = ViewBindings.findChildViewById(rootView, id);
      if (z == null) {
        break missingId;
      }

      id = R.id.j;
      LinearLayout j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.s;
      LinearLayout s = ViewBindings.findChildViewById(rootView, id);
      if (s == null) {
        break missingId;
      }

      id = R.id.l;
      LinearLayout l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.o;
      LinearLayout o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      id = R.id.n;
      DotView n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.u;
      LinearLayout u = ViewBindings.findChildViewById(rootView, id);
      if (u == null) {
        break missingId;
      }

      id = R.id.g;
      LinearLayout g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.m;
      TextView m = ViewBindings.findChildViewById(rootView, id);
      if (m == null) {
        break missingId;
      }

      id = R.id.i;
      ImageView i = ViewBindings.findChildViewById(rootView, id);
      if (i == null) {
        break missingId;
      }

      id = R.id.A;
      TextView A = ViewBindings.findChildViewById(rootView, id);
      if (A == null) {
        break missingId;
      }

      id = R.id.q;
      TextView q = ViewBindings.findChildViewById(rootView, id);
      if (q == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type, such as the LinearLayouts r, c and x, so a swap would compile and bind views
      // to the wrong fields.
      return new FragmentRoomSettingBinding((LinearLayout) rootView, t, C, B, h, v, r, c, x, w, y, f, b, e, p, d, z, j, s, l, o, n, u, g, k, m, i, A, q);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, with id naming the missing view. getResourceName turns it into
    // the full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
