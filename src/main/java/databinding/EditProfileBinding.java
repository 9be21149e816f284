/*
 * Gives typed access to the fifteen views of the edit_profile layout, under a LinearLayout root
 * that only getRoot exposes. Callers create it through inflate, which inflates edit_profile and
 * passes the result to bind, or call bind directly on a view they inflated. bind walks the IDs one
 * by one from title_bar to btn_save and either constructs the binding or throws naming the first
 * ID it could not find. Several fields are typed as plain View, so callers must cast them before
 * using anything beyond View methods.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lanlatix.frame.commonui.widget.CommonTopBar;
import com.lanlatix.frame.image.view.NetworkImageView;

/**
 * Binding for the edit-profile screen: avatar, photo wall, name, birthday, constellation, bio and the save button.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTopBar titleBar;

  /**
   * Typed as View, so only View methods such as click listeners and visibility are available
   * without a cast; the same holds for the other layout fields and btnSave.
   */
  @NonNull
  public final View layoutAvatar;

  @NonNull
  public final NetworkImageView ivAvatar;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final View layoutNameEdit;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ImageView ivEditName;

  @NonNull
  public final TextView tvNameCount;

  @NonNull
  public final View layoutBirthday;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final View layoutConstellation;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final EditText etAddBio;

  @NonNull
  public final TextView tvBioCount;

  @NonNull
  public final View btnSave;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private EditProfileBinding(@NonNull LinearLayout rootView, @NonNull CommonTopBar titleBar, @NonNull View layoutAvatar, @NonNull NetworkImageView ivAvatar, @NonNull RecyclerView rvPhotos, @NonNull View layoutNameEdit, @NonNull EditText etName, @NonNull ImageView ivEditName, @NonNull TextView tvNameCount, @NonNull View layoutBirthday, @NonNull TextView tvBirthday, @NonNull View layoutConstellation, @NonNull TextView tvConstellation, @NonNull EditText etAddBio, @NonNull TextView tvBioCount, @NonNull View btnSave) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.layoutAvatar = layoutAvatar;
    this.ivAvatar = ivAvatar;
    this.rvPhotos = rvPhotos;
    this.layoutNameEdit = layoutNameEdit;
    this.etName = etName;
    this.ivEditName = ivEditName;
    this.tvNameCount = tvNameCount;
    this.layoutBirthday = layoutBirthday;
    this.tvBirthday = tvBirthday;
    this.layoutConstellation = layoutConstellation;
    this.tvConstellation = tvConstellation;
    this.etAddBio = etAddBio;
    this.tvBioCount = tvBioCount;
    this.btnSave = btnSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are dropped, so the container it is later
    // added to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied by hand after inflation so bind always receives the inflated root
    // rather than the parent. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns each failed lookup into a jump to the throw below, and because id is
    // overwritten just before each lookup it still holds the ID that failed. Example: with
    // title_bar through rv_photos present and layout_name_edit absent, the message ends with the
    // resource name of layout_name_edit and no later ID is searched.
    missingId: {
      id = R.id.title_bar;
      CommonTopBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      View layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // The result is assigned to NetworkImageView without a check, so a view with this ID of
      // another class raises ClassCastException here rather than the missing-ID exception.
      NetworkImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.layout_name_edit;
      View layoutNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (layoutNameEdit == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_edit_name;
      ImageView ivEditName = ViewBindings.findChildViewById(rootView, id);
      if (ivEditName == null) {
        break missingId;
      }

      id = R.id.tv_name_count;
      TextView tvNameCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNameCount == null) {
        break missingId;
      }

      id = R.id.layout_birthday;
      View layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.layout_constellation;
      View layoutConstellation = ViewBindings.findChildViewById(rootView, id);
      if (layoutConstellation == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.et_add_bio;
      EditText etAddBio = ViewBindings.findChildViewById(rootView, id);
      if (etAddBio == null) {
        break missingId;
      }

      id = R.id.tv_bio_count;
      TextView tvBioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBioCount == null) {
        break missingId;
      }

      id = R.id.btn_save;
      View btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order. The many View and TextView
      // parameters share types, so swapping two of them would still compile. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new EditProfileBinding((LinearLayout) rootView, titleBar, layoutAvatar, ivAvatar, rvPhotos, layoutNameEdit, etName, ivEditName, tvNameCount, layoutBirthday, tvBirthday, layoutConstellation, tvConstellation, etAddBio, tvBioCount, btnSave);
    }
    // Reached only through a break. getResourceName turns the int ID into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
