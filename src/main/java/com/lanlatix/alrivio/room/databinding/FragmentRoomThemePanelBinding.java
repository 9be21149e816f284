/*
 * Binds the room theme panel: two text labels, each with an image beside it, and a RecyclerView,
 * under a ConstraintLayout root. inflate loads fragment_room_theme_panel and passes the root to
 * bind. bind resolves the five children by id in a fixed order and builds the binding only when
 * all are present. Otherwise it throws with the name of the first missing id.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for fragment_room_theme_panel: the theme and decoration tabs with their underline marks, and the list.
 */
public final class FragmentRoomThemePanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView themeTitle;

  /**
   * themeSubscript and decorationSubscript are separate ImageView fields. Any link between them
   * and their labels is made by the code that uses this binding, not here.
   */
  @NonNull
  public final ImageView themeSubscript;

  @NonNull
  public final TextView themeDecoration;

  @NonNull
  public final ImageView decorationSubscript;

  @NonNull
  public final RecyclerView themeList;

  /**
   * The constructor is public and does no checks. Building a binding by hand with null views
   * bypasses the guarantee that bind gives.
   */
  public FragmentRoomThemePanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView themeTitle, @NonNull ImageView themeSubscript, @NonNull TextView themeDecoration, @NonNull ImageView decorationSubscript, @NonNull RecyclerView themeList) {
    this.rootView = rootView;
    this.themeTitle = themeTitle;
    this.themeSubscript = themeSubscript;
    this.themeDecoration = themeDecoration;
    this.decorationSubscript = decorationSubscript;
    this.themeList = themeList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomThemePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomThemePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root rather than parent, and parent
    // still supplies layout params. Attachment is a separate step, and it requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_room_theme_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomThemePanelBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: theme_title, theme_subscript, theme_decoration, decoration_subscript,
    // theme_list. The first null breaks out, so later ids are never looked up.
    missingId: {
      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.theme_subscript;
      ImageView themeSubscript = ViewBindings.findChildViewById(rootView, id);
      if (themeSubscript == null) {
        break missingId;
      }

      id = R.id.theme_decoration;
      TextView themeDecoration = ViewBindings.findChildViewById(rootView, id);
      if (themeDecoration == null) {
        break missingId;
      }

      id = R.id.decoration_subscript;
      ImageView decorationSubscript = ViewBindings.findChildViewById(rootView, id);
      if (decorationSubscript == null) {
        break missingId;
      }

      id = R.id.theme_list;
      RecyclerView themeList = ViewBindings.findChildViewById(rootView, id);
      if (themeList == null) {
        break missingId;
      }

      return new FragmentRoomThemePanelBinding((ConstraintLayout) rootView, themeTitle, themeSubscript, themeDecoration, decorationSubscript, themeList);
    }
    // Example: if the first three are found but decoration_subscript is not, id is
    // R.id.decoration_subscript and the thrown message ends with package:id/decoration_subscript.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
