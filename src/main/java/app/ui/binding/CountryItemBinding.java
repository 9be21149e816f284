/*
 * Builds typed references to a country row's views. inflate creates the layout detached,
 * optionally adds it to the parent, and always hands it to bind. bind finds the flag image and the
 * two text views by id and builds the binding only when all three exist. The getRoot result is the
 * same ConstraintLayout kept in rootView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;

/**
 * Binding for country_item, one row of the country picker: the flag, the country's name and its
 * calling code.
 */
public final class CountryItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NetworkImageView ivFlag;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvCode;

  public CountryItemBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView ivFlag,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvCode) {
    this.rootView = rootView;
    this.ivFlag = ivFlag;
    this.tvName = tvName;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump to one shared throw. id still holds the last
    // id tried, so the message names the first child not found: with the flag present but the name
    // absent, it names tv_name.
    missingId: {
      id = R.id.iv_flag;
      NetworkImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_code;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The cast requires the view passed in to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new CountryItemBinding((ConstraintLayout) rootView, ivFlag, tvName, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CountryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false lets parent supply the layout parameters while the view is added by
    // hand below. parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.country_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CountryItemBinding.bind(root);
  }
}
