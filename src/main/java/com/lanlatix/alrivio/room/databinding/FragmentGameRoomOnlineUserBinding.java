/*
 * Holds direct references to the five views of the online-user layout under a ConstraintLayout
 * root. The only way to build it is bind, which a caller runs on a root view it has already
 * inflated. bind looks up each child by id in a fixed order. It either returns an instance with
 * every view set or throws, so no instance holds a null view.
 */
package com.lanlatix.alrivio.room.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanlatix.alrivio.room.R;

/**
 * Binding of fragment_game_room_online_user.xml: the views its callers use.
 */
public final class FragmentGameRoomOnlineUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clearBtn;

  @NonNull
  public final TextView memberCountTv;

  @NonNull
  public final RecyclerView memberRv;

  @NonNull
  public final EditText searchEt;

  @NonNull
  public final ImageView searchIv;

  private FragmentGameRoomOnlineUserBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clearBtn, @NonNull TextView memberCountTv, @NonNull RecyclerView memberRv, @NonNull EditText searchEt, @NonNull ImageView searchIv) {
    this.rootView = rootView;
    this.clearBtn = clearBtn;
    this.memberCountTv = memberCountTv;
    this.memberRv = memberRv;
    this.searchEt = searchEt;
    this.searchIv = searchIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameRoomOnlineUserBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the first child that was not
    // found.
    int id;
    // A failed lookup breaks out of this labelled block, skipping the return and falling through
    // to the throw. The label may share its name with the later String local because labels have
    // their own namespace.
    missingId: {
      id = R.id.clear_btn;
      ImageView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      // Example: if clear_btn is found but member_count_tv is not, id still holds
      // R.id.member_count_tv at the break. The exception names that resource, and the three later
      // lookups never run.
      id = R.id.member_count_tv;
      TextView memberCountTv = ViewBindings.findChildViewById(rootView, id);
      if (memberCountTv == null) {
        break missingId;
      }

      id = R.id.member_rv;
      RecyclerView memberRv = ViewBindings.findChildViewById(rootView, id);
      if (memberRv == null) {
        break missingId;
      }

      id = R.id.search_et;
      EditText searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      id = R.id.search_iv;
      ImageView searchIv = ViewBindings.findChildViewById(rootView, id);
      if (searchIv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new FragmentGameRoomOnlineUserBinding((ConstraintLayout) rootView, clearBtn, memberCountTv, memberRv, searchEt, searchIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
