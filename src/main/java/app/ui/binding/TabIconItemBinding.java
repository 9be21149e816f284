/*
 * Binds a tab icon layout made of a SkinImageView, a Space and a DotView under a ConstraintLayout
 * root. Only bind is provided, so the caller supplies an already inflated view. bind finds the
 * three children in order and throws with the first missing ID's name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.dot.DotView;
import com.lanlatix.alrivio.R;
import com.lanlatix.alrivio.module.skin.view.SkinImageView;

/**
 * @see SkinImageView
 * @see DotView
 */
public final class TabIconItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SkinImageView iconView;

    /**
     * The Space is required too: a layout without R.id.space makes bind throw even though the
     * Space draws nothing.
     */
    @NonNull
    public final Space spaceView;

    @NonNull
    public final DotView dotView;

    public TabIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull SkinImageView iconView,
            @NonNull Space spaceView, @NonNull DotView dotView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.spaceView = spaceView;
        this.dotView = dotView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabIconItemBinding bind(@NonNull View rootView) {
        // id is updated before each lookup so the throw names the failing view. With the icon
        // present and the space missing, the message names R.id.space and the dot is never looked
        // up.
        int id;
        missingId: {
            id = R.id.iv_tab_icon;
            SkinImageView iconView = (SkinImageView)ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.space;
            Space spaceView = (Space)ViewBindings.findChildViewById(rootView, id);
            if (spaceView == null) {
                break missingId;
            }

            id = R.id.tab_dot_view;
            DotView dotView = (DotView)ViewBindings.findChildViewById(rootView, id);
            if (dotView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so other root types throw ClassCastException.
            return new TabIconItemBinding((ConstraintLayout)rootView, iconView, spaceView, dotView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
