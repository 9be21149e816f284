/*
 * Wraps an inflated country cell as its ConstraintLayout root and the TextView for the country
 * name. The no-parent inflate delegates to the three-argument one, which always goes through bind,
 * so a layout missing tv_country_name fails at creation with a NullPointerException rather than
 * later on use.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

/**
 * ViewBinding for item_select_room_list_country: a cell of the room list's country picker.
 */
public final class ItemSelectRoomListCountryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCountryName;

  /**
   * Public and unchecked: a caller using it directly must supply non-null views itself.
   */
  public ItemSelectRoomListCountryBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCountryName) {
    this.rootView = rootView;
    this.tvCountryName = tvCountryName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectRoomListCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectRoomListCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached to it, so layout params come from parent while
    // adding stays under attachToParent's control; a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_select_room_list_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectRoomListCountryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_country_name;
      TextView tvCountryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryName == null) {
        break missingId;
      }

      return new ItemSelectRoomListCountryBinding((ConstraintLayout) rootView, tvCountryName);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
