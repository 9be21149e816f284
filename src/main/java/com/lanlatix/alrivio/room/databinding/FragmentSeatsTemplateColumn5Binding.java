/*
 * Binds the five-column seat template, using com.lanlatix.alrivio.room.R for its layout and ids.
 * It exposes two nested containers, an owner seat, a super mic seat, twenty numbered member seats
 * and seventeen numbered SVGA effect views, each as its own final field. inflate loads
 * fragment_seats_template_column5 and passes the root to bind. bind resolves all forty-one
 * children by id in a fixed order and builds the binding only when each one was found. Otherwise
 * it throws naming the first missing id. The constructor is private, so bind is the only way to
 * get an instance.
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
 * Binding of the five-column seat template: owner, super mic, twenty member seats and their seventeen badge effects.
 */
public final class FragmentSeatsTemplateColumn5Binding implements ViewBinding {
  /**
   * Outer ConstraintLayout returned by getRoot. bind casts its argument to this type, so a root of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * allSeatsContainer and memberSeatsContainer are both looked up by id beneath the root, so
   * neither is the root itself. They must both be ConstraintLayout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout allSeatsContainer;

  @NonNull
  public final ConstraintLayout memberSeatsContainer;

  /**
   * micOwner and superMic share the BaseDefaultSeatView type with the numbered seats. They are
   * kept in their own fields, apart from mic1 to mic20.
   */
  @NonNull
  public final BaseDefaultSeatView micOwner;

  @NonNull
  public final BaseDefaultSeatView superMic;

  /**
   * mic1 to mic20 are twenty separate fields, not an array. Code that walks every member seat has
   * to collect them itself, in the numeric order it needs.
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

  @NonNull
  public final BaseDefaultSeatView mic13;

  @NonNull
  public final BaseDefaultSeatView mic14;

  @NonNull
  public final BaseDefaultSeatView mic15;

  @NonNull
  public final BaseDefaultSeatView mic16;

  @NonNull
  public final BaseDefaultSeatView mic17;

  @NonNull
  public final BaseDefaultSeatView mic18;

  @NonNull
  public final BaseDefaultSeatView mic19;

  @NonNull
  public final BaseDefaultSeatView mic20;

  /**
   * svgaEffect1 to svgaEffect17 are seventeen separate SVGAImageView fields, fewer than the twenty
   * member seats. No pairing between an effect and a seat is set up in this binding.
   */
  @NonNull
  public final SVGAImageView svgaEffect1;

  @NonNull
  public final SVGAImageView svgaEffect2;

  @NonNull
  public final SVGAImageView svgaEffect3;

  @NonNull
  public final SVGAImageView svgaEffect4;

  @NonNull
  public final SVGAImageView svgaEffect5;

  @NonNull
  public final SVGAImageView svgaEffect6;

  @NonNull
  public final SVGAImageView svgaEffect7;

  @NonNull
  public final SVGAImageView svgaEffect8;

  @NonNull
  public final SVGAImageView svgaEffect9;

  @NonNull
  public final SVGAImageView svgaEffect10;

  @NonNull
  public final SVGAImageView svgaEffect11;

  @NonNull
  public final SVGAImageView svgaEffect12;

  @NonNull
  public final SVGAImageView svgaEffect13;

  @NonNull
  public final SVGAImageView svgaEffect14;

  @NonNull
  public final SVGAImageView svgaEffect15;

  @NonNull
  public final SVGAImageView svgaEffect16;

  @NonNull
  public final SVGAImageView svgaEffect17;

  /**
   * The parameter order must match the argument order of the single call in bind: root, the two
   * containers, micOwner, superMic, mic1 to mic20, then svgaEffect1 to svgaEffect17. Swapping two
   * arguments of the same type would compile but store the wrong views.
   */
  private FragmentSeatsTemplateColumn5Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout allSeatsContainer, @NonNull ConstraintLayout memberSeatsContainer, @NonNull BaseDefaultSeatView micOwner, @NonNull BaseDefaultSeatView superMic, @NonNull BaseDefaultSeatView mic1, @NonNull BaseDefaultSeatView mic2, @NonNull BaseDefaultSeatView mic3, @NonNull BaseDefaultSeatView mic4, @NonNull BaseDefaultSeatView mic5, @NonNull BaseDefaultSeatView mic6, @NonNull BaseDefaultSeatView mic7, @NonNull BaseDefaultSeatView mic8, @NonNull BaseDefaultSeatView mic9, @NonNull BaseDefaultSeatView mic10, @NonNull BaseDefaultSeatView mic11, @NonNull BaseDefaultSeatView mic12, @NonNull BaseDefaultSeatView mic13, @NonNull BaseDefaultSeatView mic14, @NonNull BaseDefaultSeatView mic15, @NonNull BaseDefaultSeatView mic16, @NonNull BaseDefaultSeatView mic17, @NonNull BaseDefaultSeatView mic18, @NonNull BaseDefaultSeatView mic19, @NonNull BaseDefaultSeatView mic20, @NonNull SVGAImageView svgaEffect1, @NonNull SVGAImageView svgaEffect2, @NonNull SVGAImageView svgaEffect3, @NonNull SVGAImageView svgaEffect4, @NonNull SVGAImageView svgaEffect5, @NonNull SVGAImageView svgaEffect6, @NonNull SVGAImageView svgaEffect7, @NonNull SVGAImageView svgaEffect8, @NonNull SVGAImageView svgaEffect9, @NonNull SVGAImageView svgaEffect10, @NonNull SVGAImageView svgaEffect11, @NonNull SVGAImageView svgaEffect12, @NonNull SVGAImageView svgaEffect13, @NonNull SVGAImageView svgaEffect14, @NonNull SVGAImageView svgaEffect15, @NonNull SVGAImageView svgaEffect16, @NonNull SVGAImageView svgaEffect17) {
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
    this.mic13 = mic13;
    this.mic14 = mic14;
    this.mic15 = mic15;
    this.mic16 = mic16;
    this.mic17 = mic17;
    this.mic18 = mic18;
    this.mic19 = mic19;
    this.mic20 = mic20;
    this.svgaEffect1 = svgaEffect1;
    this.svgaEffect2 = svgaEffect2;
    this.svgaEffect3 = svgaEffect3;
    this.svgaEffect4 = svgaEffect4;
    this.svgaEffect5 = svgaEffect5;
    this.svgaEffect6 = svgaEffect6;
    this.svgaEffect7 = svgaEffect7;
    this.svgaEffect8 = svgaEffect8;
    this.svgaEffect9 = svgaEffect9;
    this.svgaEffect10 = svgaEffect10;
    this.svgaEffect11 = svgaEffect11;
    this.svgaEffect12 = svgaEffect12;
    this.svgaEffect13 = svgaEffect13;
    this.svgaEffect14 = svgaEffect14;
    this.svgaEffect15 = svgaEffect15;
    this.svgaEffect16 = svgaEffect16;
    this.svgaEffect17 = svgaEffect17;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no one-argument overload here. Callers pass parent and attachToParent explicitly, and
   * parent must be non-null when attachToParent is true, because of the addView below.
   */
  @NonNull
  public static FragmentSeatsTemplateColumn5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root rather than parent, while parent,
    // if given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_seats_template_column5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSeatsTemplateColumn5Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way. After a break it is the first id that was not found,
    // and the code after the block reports it.
    int id;
    // The forty-one lookups run in the same order as the constructor's parameters. The first null
    // jumps past the constructor call, and none of the later lookups run.
    missingId: {
      // The containers are checked first. If either is missing, no seat or effect is looked up at
      // all.
      id = R.id.all_seats_container;
      ConstraintLayout allSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (allSeatsContainer == null) {
        break missingId;
      }

      id = R.id.member_seats_container;
      ConstraintLayout memberSeatsContainer = ViewBindings.findChildViewById(rootView, id);
      if (memberSeatsContainer == null) {
        break missingId;
      }

      // The owner seat, then the super mic seat, are resolved before any numbered seat.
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

      // Numbered seats are checked from mic_1 up to mic_20. Example: if mic_1 to mic_6 are present
      // and mic_7 is missing, id becomes R.id.mic_7 and the loop over seats ends there.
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

      id = R.id.mic_13;
      BaseDefaultSeatView mic13 = ViewBindings.findChildViewById(rootView, id);
      if (mic13 == null) {
        break missingId;
      }

      id = R.id.mic_14;
      BaseDefaultSeatView mic14 = ViewBindings.findChildViewById(rootView, id);
      if (mic14 == null) {
        break missingId;
      }

      id = R.id.mic_15;
      BaseDefaultSeatView mic15 = ViewBindings.findChildViewById(rootView, id);
      if (mic15 == null) {
        break missingId;
      }

      id = R.id.mic_16;
      BaseDefaultSeatView mic16 = ViewBindings.findChildViewById(rootView, id);
      if (mic16 == null) {
        break missingId;
      }

      id = R.id.mic_17;
      BaseDefaultSeatView mic17 = ViewBindings.findChildViewById(rootView, id);
      if (mic17 == null) {
        break missingId;
      }

      id = R.id.mic_18;
      BaseDefaultSeatView mic18 = ViewBindings.findChildViewById(rootView, id);
      if (mic18 == null) {
        break missingId;
      }

      id = R.id.mic_19;
      BaseDefaultSeatView mic19 = ViewBindings.findChildViewById(rootView, id);
      if (mic19 == null) {
        break missingId;
      }

      id = R.id.mic_20;
      BaseDefaultSeatView mic20 = ViewBindings.findChildViewById(rootView, id);
      if (mic20 == null) {
        break missingId;
      }

      // Effect views are checked only after all twenty seats have been found, from svga_effect_1
      // up to svga_effect_17.
      id = R.id.svga_effect_1;
      SVGAImageView svgaEffect1 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect1 == null) {
        break missingId;
      }

      id = R.id.svga_effect_2;
      SVGAImageView svgaEffect2 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect2 == null) {
        break missingId;
      }

      id = R.id.svga_effect_3;
      SVGAImageView svgaEffect3 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect3 == null) {
        break missingId;
      }

      id = R.id.svga_effect_4;
      SVGAImageView svgaEffect4 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect4 == null) {
        break missingId;
      }

      id = R.id.svga_effect_5;
      SVGAImageView svgaEffect5 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect5 == null) {
        break missingId;
      }

      id = R.id.svga_effect_6;
      SVGAImageView svgaEffect6 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect6 == null) {
        break missingId;
      }

      id = R.id.svga_effect_7;
      SVGAImageView svgaEffect7 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect7 == null) {
        break missingId;
      }

      id = R.id.svga_effect_8;
      SVGAImageView svgaEffect8 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect8 == null) {
        break missingId;
      }

      id = R.id.svga_effect_9;
      SVGAImageView svgaEffect9 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect9 == null) {
        break missingId;
      }

      id = R.id.svga_effect_10;
      SVGAImageView svgaEffect10 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect10 == null) {
        break missingId;
      }

      id = R.id.svga_effect_11;
      SVGAImageView svgaEffect11 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect11 == null) {
        break missingId;
      }

      id = R.id.svga_effect_12;
      SVGAImageView svgaEffect12 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect12 == null) {
        break missingId;
      }

      id = R.id.svga_effect_13;
      SVGAImageView svgaEffect13 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect13 == null) {
        break missingId;
      }

      id = R.id.svga_effect_14;
      SVGAImageView svgaEffect14 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect14 == null) {
        break missingId;
      }

      id = R.id.svga_effect_15;
      SVGAImageView svgaEffect15 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect15 == null) {
        break missingId;
      }

      id = R.id.svga_effect_16;
      SVGAImageView svgaEffect16 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect16 == null) {
        break missingId;
      }

      // svga_effect_17 is the last lookup. Passing its null check means all forty-one children
      // were found.
      id = R.id.svga_effect_17;
      SVGAImageView svgaEffect17 = ViewBindings.findChildViewById(rootView, id);
      if (svgaEffect17 == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. Every argument is non-null at this
      // point, which is what the @NonNull fields rely on.
      return new FragmentSeatsTemplateColumn5Binding((ConstraintLayout) rootView, allSeatsContainer, memberSeatsContainer, micOwner, superMic, mic1, mic2, mic3, mic4, mic5, mic6, mic7, mic8, mic9, mic10, mic11, mic12, mic13, mic14, mic15, mic16, mic17, mic18, mic19, mic20, svgaEffect1, svgaEffect2, svgaEffect3, svgaEffect4, svgaEffect5, svgaEffect6, svgaEffect7, svgaEffect8, svgaEffect9, svgaEffect10, svgaEffect11, svgaEffect12, svgaEffect13, svgaEffect14, svgaEffect15, svgaEffect16, svgaEffect17);
    }
    // Example: if every seat is present but svga_effect_4 is missing, id is R.id.svga_effect_4 and
    // the message ends with a name of the form package:id/svga_effect_4.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so bind and inflate never return a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
