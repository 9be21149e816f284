/*
 * Binds the PK seat template. inflate creates the tree from the room module's layout and hands its
 * root to bind, which looks up two containers, the owner and super mic seats, twelve numbered
 * seats and ten effect views by id. Lookups run in field order and stop at the first missing id,
 * whose resource name goes into the thrown NullPointerException. Only the three-argument inflate
 * exists, so callers always state a parent and whether to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.micseat.pk.PKSeatsView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the team PK seat template: owner, super mic, twelve member seats and ten badge effects.
 */
public final class FragmentSeatsTemplatePkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  @NonNull
  public final PKSeatsView micOwner;

  @NonNull
  public final PKSeatsView superMic;

  @NonNull
  public final PKSeatsView mic1;

  @NonNull
  public final PKSeatsView mic2;

  @NonNull
  public final PKSeatsView mic3;

  @NonNull
  public final PKSeatsView mic4;

  @NonNull
  public final PKSeatsView mic5;

  @NonNull
  public final PKSeatsView mic6;

  @NonNull
  public final PKSeatsView mic7;

  @NonNull
  public final PKSeatsView mic8;

  @NonNull
  public final PKSeatsView mic9;

  @NonNull
  public final PKSeatsView mic10;

  @NonNull
  public final PKSeatsView mic11;

  @NonNull
  public final PKSeatsView mic12;

  /**
   * There are ten effect fields against twelve numbered seats, so a caller mapping seatEffectN to
   * micN finds no effect for mic11 or mic12.
   */
  @NonNull
  public final SVGAImageView seatEffect1;

  @NonNull
  public final SVGAImageView seatEffect2;

  @NonNull
  public final SVGAImageView seatEffect3;

  @NonNull
  public final SVGAImageView seatEffect4;

  @NonNull
  public final SVGAImageView seatEffect5;

  @NonNull
  public final SVGAImageView seatEffect6;

  @NonNull
  public final SVGAImageView seatEffect7;

  @NonNull
  public final SVGAImageView seatEffect8;

  @NonNull
  public final SVGAImageView seatEffect9;

  @NonNull
  public final SVGAImageView seatEffect10;

  /**
   * Private, so bind is the only way to obtain an instance, and every field is known to be
   * non-null once one exists.
   */
  private FragmentSeatsTemplatePkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout allSeatsContainer, @NonNull ConstraintLayout memberSeatsContainer, @NonNull PKSeatsView micOwner, @NonNull PKSeatsView superMic, @NonNull PKSeatsView mic1, @NonNull PKSeatsView mic2, @NonNull PKSeatsView mic3, @NonNull PKSeatsView mic4, @NonNull PKSeatsView mic5, @NonNull PKSeatsView mic6, @NonNull PKSeatsView mic7, @NonNull PKSeatsView mic8, @NonNull PKSeatsView mic9, @NonNull PKSeatsView mic10, @NonNull PKSeatsView mic11, @NonNull PKSeatsView mic12, @NonNull SVGAImageView seatEffect1, @NonNull SVGAImageView seatEffect2, @NonNull SVGAImageView seatEffect3, @NonNull SVGAImageView seatEffect4, @NonNull SVGAImageView seatEffect5, @NonNull SVGAImageView seatEffect6, @NonNull SVGAImageView seatEffect7, @NonNull SVGAImageView seatEffect8, @NonNull SVGAImageView seatEffect9, @NonNull SVGAImageView seatEffect10) {
    this.rootView = rootView;
    this.allSeatsContainer = allSeatsContainer;
    this.memberSeatsContainer = memberSeatsContainer;
    this.micOwner = micOwner;
    this.superMic = superMic;
    this.mic1 = mic1;
    this.mic2 = mic2;
    this.mic3 = mic3;
    this.mic4 = mic4;
    this.mic5 = mic5;
    this.mic6 = mic6;
    this.mic7 = mic7;
    this.mic8 = mic8;
    this.mic9 = mic9;
    this.mic10 = mic10;
    this.mic11 = mic11;
    this.mic12 = mic12;
    this.seatEffect1 = seatEffect1;
    this.seatEffect2 = seatEffect2;
    this.seatEffect3 = seatEffect3;
    this.seatEffect4 = seatEffect4;
    this.seatEffect5 = seatEffect5;
    this.seatEffect6 = seatEffect6;
    this.seatEffect7 = seatEffect7;
    this.seatEffect8 = seatEffect8;
    this.seatEffect9 = seatEffect9;
    this.seatEffect10 = seatEffect10;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to the constructor, the same object as the public
    // rootView field.
    return rootView;
  }

  /**
   * The sole inflate overload. parent is passed to the inflater only for layout params, and with
   * attachToParent true a null parent fails at addView.
   */
  @NonNull
  public static FragmentSeatsTemplatePkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolves fragment_seats_template_pk from com.lanlatix.alrivio.room.R, so the layout must
    // exist in that package's resources.
    View root = inflater.inflate(R.layout.fragment_seats_template_pk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the root whether or not it was attached, so the returned binding is the same
    // in both cases.
    return bind(root);
  }

  @NonNull
  public static FragmentSeatsTemplatePkBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id names the view that came back null. For
    // example, with mic_1 through mic_6 found but mic_7 absent, the error names R.id.mic_7 and no
    // effect view is searched.
    missingId: {
      id = R.id.all_seats_container;
      // Container lookups use the same search from the root as the seats, so bind does not require
      // any seat to be a child of either container.
      ConstraintLayout allSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allSeatsContainer == null) {
        break missingId;
      }

      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      // Seat lookups expect PKSeatsView, so a view of another class under one of these ids throws
      // ClassCastException on assignment instead of the missing-id error.
      id = R.id.mic_owner;
      PKSeatsView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      PKSeatsView superMic = ViewBindings.findChildViewById(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      // The numbered seats are searched in ascending order, so the lowest missing number is the
      // one reported.
      id = R.id.mic_1;
      PKSeatsView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      PKSeatsView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      PKSeatsView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      PKSeatsView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      PKSeatsView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      PKSeatsView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      PKSeatsView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      PKSeatsView mic8 = ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      PKSeatsView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      PKSeatsView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      PKSeatsView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      PKSeatsView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      // Effect views are searched only after all seats were found, so a layout missing both a seat
      // and an effect reports the seat.
      id = R.id.seat_effect_1;
      SVGAImageView seatEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect1 == null) {
        break missingId;
      }

      id = R.id.seat_effect_2;
      SVGAImageView seatEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect2 == null) {
        break missingId;
      }

      id = R.id.seat_effect_3;
      SVGAImageView seatEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect3 == null) {
        break missingId;
      }

      id = R.id.seat_effect_4;
      SVGAImageView seatEffect4 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect4 == null) {
        break missingId;
      }

      id = R.id.seat_effect_5;
      SVGAImageView seatEffect5 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect5 == null) {
        break missingId;
      }

      id = R.id.seat_effect_6;
      SVGAImageView seatEffect6 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect6 == null) {
        break missingId;
      }

      id = R.id.seat_effect_7;
      SVGAImageView seatEffect7 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect7 == null) {
        break missingId;
      }

      id = R.id.seat_effect_8;
      SVGAImageView seatEffect8 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect8 == null) {
        break missingId;
      }

      id = R.id.seat_effect_9;
      SVGAImageView seatEffect9 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect9 == null) {
        break missingId;
      }

      // This is the last lookup; passing it leads straight to the constructor call.
      id = R.id.seat_effect_10;
      SVGAImageView seatEffect10 = ViewBindings.findChildViewById(rootView, id);
      if (seatEffect10 == null) {
        break missingId;
      }

      // Reached only when all 26 lookups succeeded. The argument list must follow the
      // constructor's order, and since mic1 to mic12 and seatEffect1 to seatEffect10 share types,
      // a swap would still compile.
      return new FragmentSeatsTemplatePkBinding((ConstraintLayout) rootView, allSeatsContainer, memberSeatsContainer, micOwner, superMic, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, mic10, mic11, mic12, seatEffect1, seatEffect2, seatEffect3, seatEffect4, seatEffect5, seatEffect6, seatEffect7, seatEffect8, seatEffect9, seatEffect10);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix plus the full resource name, for example the name of
    // R.id.seat_effect_10 when only that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
