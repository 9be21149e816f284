/*
 * Wraps the inflated default seat-template layout in one object whose final fields hold the root,
 * two containers, fourteen BaseDefaultSeatView seats and ten SVGAImageView views, so callers reach
 * each view without doing their own id lookups. Control goes from inflate, which inflates
 * R.layout.fragment_seats_template_default, to bind, which finds every required child by id and
 * only then calls the private constructor. bind can also be called on its own for a view inflated
 * elsewhere. Either bind returns a binding holding all twenty-six child views or it throws, so no
 * field of a returned binding is null.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;
import com.lanlatix.alrivio.room.micseat.defaults.BaseDefaultSeatView;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binding of the default seat template: owner, super mic, twelve member seats and the ten seat badge effects.
 */
public final class FragmentSeatsTemplateDefaultBinding implements ViewBinding {
  /**
   * Root of the layout: the same object that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The two containers are looked up by id like the seats; bind checks only that each id exists
   * somewhere below the root, not which container a seat sits in.
   */
  @NonNull
  public final ConstraintLayout allSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  @NonNull
  public final BaseDefaultSeatView micOwner;

  @NonNull
  public final BaseDefaultSeatView superMic;

  /**
   * Member seats mic1 to mic12 map one to one onto ids mic_1 to mic_12, so their numbering starts
   * at 1, while the SVGA fields start at 0.
   */
  @NonNull
  public final BaseDefaultSeatView mic1;

  @NonNull
  public final BaseDefaultSeatView mic2;

  @NonNull
  public final BaseDefaultSeatView mic3;

  @NonNull
  public final BaseDefaultSeatView mic4;

  @NonNull
  public final BaseDefaultSeatView mic5;

  @NonNull
  public final BaseDefaultSeatView mic6;

  @NonNull
  public final BaseDefaultSeatView mic7;

  @NonNull
  public final BaseDefaultSeatView mic8;

  @NonNull
  public final BaseDefaultSeatView mic9;

  @NonNull
  public final BaseDefaultSeatView mic10;

  @NonNull
  public final BaseDefaultSeatView mic11;

  @NonNull
  public final BaseDefaultSeatView mic12;

  /**
   * svgaSeat0 to svgaSeat9 map onto ids svga_seat_0 to svga_seat_9; there are ten of them against
   * fourteen seat views, so the binding itself sets up no pairing between a seat and an SVGA view.
   */
  @NonNull
  public final SVGAImageView svgaSeat0;

  @NonNull
  public final SVGAImageView svgaSeat1;

  @NonNull
  public final SVGAImageView svgaSeat2;

  @NonNull
  public final SVGAImageView svgaSeat3;

  @NonNull
  public final SVGAImageView svgaSeat4;

  @NonNull
  public final SVGAImageView svgaSeat5;

  @NonNull
  public final SVGAImageView svgaSeat6;

  @NonNull
  public final SVGAImageView svgaSeat7;

  @NonNull
  public final SVGAImageView svgaSeat8;

  @NonNull
  public final SVGAImageView svgaSeat9;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * constructor only stores them.
   */
  private FragmentSeatsTemplateDefaultBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout allSeatsContainer, @NonNull ConstraintLayout memberSeatsContainer, @NonNull BaseDefaultSeatView micOwner, @NonNull BaseDefaultSeatView superMic, @NonNull BaseDefaultSeatView mic1, @NonNull BaseDefaultSeatView mic2, @NonNull BaseDefaultSeatView mic3, @NonNull BaseDefaultSeatView mic4, @NonNull BaseDefaultSeatView mic5, @NonNull BaseDefaultSeatView mic6, @NonNull BaseDefaultSeatView mic7, @NonNull BaseDefaultSeatView mic8, @NonNull BaseDefaultSeatView mic9, @NonNull BaseDefaultSeatView mic10, @NonNull BaseDefaultSeatView mic11, @NonNull BaseDefaultSeatView mic12, @NonNull SVGAImageView svgaSeat0, @NonNull SVGAImageView svgaSeat1, @NonNull SVGAImageView svgaSeat2, @NonNull SVGAImageView svgaSeat3, @NonNull SVGAImageView svgaSeat4, @NonNull SVGAImageView svgaSeat5, @NonNull SVGAImageView svgaSeat6, @NonNull SVGAImageView svgaSeat7, @NonNull SVGAImageView svgaSeat8, @NonNull SVGAImageView svgaSeat9) {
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
    this.svgaSeat0 = svgaSeat0;
    this.svgaSeat1 = svgaSeat1;
    this.svgaSeat2 = svgaSeat2;
    this.svgaSeat3 = svgaSeat3;
    this.svgaSeat4 = svgaSeat4;
    this.svgaSeat5 = svgaSeat5;
    this.svgaSeat6 = svgaSeat6;
    this.svgaSeat7 = svgaSeat7;
    this.svgaSeat8 = svgaSeat8;
    this.svgaSeat9 = svgaSeat9;
  }

  /**
   * Typed as ConstraintLayout rather than View, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSeatsTemplateDefaultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from the root's layout_
    // attributes, but attaching is left to the next step: with attachToRoot true, LayoutInflater
    // returns the parent instead of the new root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_seats_template_default, parent, false);
    // attachToParent true needs a non-null parent; the new root is added as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatsTemplateDefaultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks out on null, so the first missing view in this fixed
    // order ends the search and later ids are not checked. Example: if mic_5 is missing, id equals
    // R.id.mic_5 when control reaches the message code, even if svga_seat_9 is also absent.
    missingId: {
      id = R.id.all_seats_container;
      // findChildViewById searches the direct children of rootView and their descendants, not
      // rootView itself. Its generic result is cast to the variable's type, so a view of another
      // class under this id fails here with a ClassCastException instead of the missing-id error.
      ConstraintLayout allSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allSeatsContainer == null) {
        break missingId;
      }

      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      id = R.id.mic_owner;
      BaseDefaultSeatView micOwner = ViewBindings.findChildViewById(rootView, id);
      if (micOwner == null) {
        break missingId;
      }

      id = R.id.super_mic;
      BaseDefaultSeatView superMic = ViewBindings.findChildViewById(rootView, id);
      if (superMic == null) {
        break missingId;
      }

      id = R.id.mic_1;
      BaseDefaultSeatView mic1 = ViewBindings.findChildViewById(rootView, id);
      if (mic1 == null) {
        break missingId;
      }

      id = R.id.mic_2;
      BaseDefaultSeatView mic2 = ViewBindings.findChildViewById(rootView, id);
      if (mic2 == null) {
        break missingId;
      }

      id = R.id.mic_3;
      BaseDefaultSeatView mic3 = ViewBindings.findChildViewById(rootView, id);
      if (mic3 == null) {
        break missingId;
      }

      id = R.id.mic_4;
      BaseDefaultSeatView mic4 = ViewBindings.findChildViewById(rootView, id);
      if (mic4 == null) {
        break missingId;
      }

      id = R.id.mic_5;
      BaseDefaultSeatView mic5 = ViewBindings.findChildViewById(rootView, id);
      if (mic5 == null) {
        break missingId;
      }

      id = R.id.mic_6;
      BaseDefaultSeatView mic6 = ViewBindings.findChildViewById(rootView, id);
      if (mic6 == null) {
        break missingId;
      }

      id = R.id.mic_7;
      BaseDefaultSeatView mic7 = ViewBindings.findChildViewById(rootView, id);
      if (mic7 == null) {
        break missingId;
      }

      id = R.id.mic_8;
      BaseDefaultSeatView mic8 = ViewBindings.findChildViewById(rootView, id);
      if (mic8 == null) {
        break missingId;
      }

      id = R.id.mic_9;
      BaseDefaultSeatView mic9 = ViewBindings.findChildViewById(rootView, id);
      if (mic9 == null) {
        break missingId;
      }

      id = R.id.mic_10;
      BaseDefaultSeatView mic10 = ViewBindings.findChildViewById(rootView, id);
      if (mic10 == null) {
        break missingId;
      }

      id = R.id.mic_11;
      BaseDefaultSeatView mic11 = ViewBindings.findChildViewById(rootView, id);
      if (mic11 == null) {
        break missingId;
      }

      id = R.id.mic_12;
      BaseDefaultSeatView mic12 = ViewBindings.findChildViewById(rootView, id);
      if (mic12 == null) {
        break missingId;
      }

      id = R.id.svga_seat_0;
      SVGAImageView svgaSeat0 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat0 == null) {
        break missingId;
      }

      id = R.id.svga_seat_1;
      SVGAImageView svgaSeat1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat1 == null) {
        break missingId;
      }

      id = R.id.svga_seat_2;
      SVGAImageView svgaSeat2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat2 == null) {
        break missingId;
      }

      id = R.id.svga_seat_3;
      SVGAImageView svgaSeat3 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat3 == null) {
        break missingId;
      }

      id = R.id.svga_seat_4;
      SVGAImageView svgaSeat4 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat4 == null) {
        break missingId;
      }

      id = R.id.svga_seat_5;
      SVGAImageView svgaSeat5 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat5 == null) {
        break missingId;
      }

      id = R.id.svga_seat_6;
      SVGAImageView svgaSeat6 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat6 == null) {
        break missingId;
      }

      id = R.id.svga_seat_7;
      SVGAImageView svgaSeat7 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat7 == null) {
        break missingId;
      }

      id = R.id.svga_seat_8;
      SVGAImageView svgaSeat8 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat8 == null) {
        break missingId;
      }

      id = R.id.svga_seat_9;
      SVGAImageView svgaSeat9 = ViewBindings.findChildViewById(rootView, id);
      if (svgaSeat9 == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeeded; the cast requires the bound root to be
      // a ConstraintLayout, otherwise a ClassCastException is thrown here.
      return new FragmentSeatsTemplateDefaultBinding((ConstraintLayout) rootView, allSeatsContainer, memberSeatsContainer, micOwner, superMic, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, mic10, mic11, mic12, svgaSeat0, svgaSeat1, svgaSeat2, svgaSeat3, svgaSeat4, svgaSeat5, svgaSeat6, svgaSeat7, svgaSeat8, svgaSeat9);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so with mic_5
    // missing the message ends in id/mic_5.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull promise; inflate does not catch it,
    // so its caller sees the same exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
