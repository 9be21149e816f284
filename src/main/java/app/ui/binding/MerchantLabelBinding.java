/*
 * Wraps a small label layout made of an icon and a text view inside a ConstraintLayout, exposing
 * both as final fields. inflate builds the tree from the layout resource and delegates to bind.
 * bind looks up the two children and fails with the missing ID's resource name if either is
 * absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class MerchantLabelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView merchantIconView;

    @NonNull
    public final AppCompatTextView merchantTextView;

    public MerchantLabelBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView merchantIconView, @NonNull AppCompatTextView merchantTextView) {
        this.rootView = rootView;
        this.merchantIconView = merchantIconView;
        this.merchantTextView = merchantTextView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MerchantLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached, and parent is used only for layout parameters. It is
        // added to parent only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_merchat_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MerchantLabelBinding bind(@NonNull View rootView) {
        // The icon lookup runs first, so if both children are missing the message reports the
        // icon's ID, R.id.iv_merchant_left.
        int id;
        missingId: {
            id = R.id.iv_merchant_left;
            AppCompatImageView merchantIconView = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (merchantIconView == null) {
                break missingId;
            }

            id = R.id.tv_merchant;
            AppCompatTextView merchantTextView = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
            if (merchantTextView == null) {
                break missingId;
            }

            // The cast requires the root of the bound view to be a ConstraintLayout.
            return new MerchantLabelBinding((ConstraintLayout)rootView, merchantIconView, merchantTextView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
