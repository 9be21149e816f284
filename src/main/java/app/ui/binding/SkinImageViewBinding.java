/*
 * Binds a ConstraintLayout root holding two image views, netImageView and svgaImageView, which
 * bind finds by ID. inflate creates the layout detached, optionally adds it to the parent, and
 * binds against the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.image.view.NetworkImageView;
import com.lanlatix.alrivio.R;
import com.opensource.svgaplayer.WenextSvgaView;

public final class SkinImageViewBinding implements ViewBinding {

    @NonNull
    public final NetworkImageView netImageView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView svgaImageView;

    public SkinImageViewBinding(@NonNull ConstraintLayout rootView, @NonNull NetworkImageView netImageView, @NonNull WenextSvgaView svgaImageView) {
        this.rootView = rootView;
        this.netImageView = netImageView;
        this.svgaImageView = svgaImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SkinImageViewBinding bind(@NonNull View rootView) {
        // net_image_view is checked before svga_image_view, and the first one found missing is the
        // ID named in the exception. If net_image_view is missing, the second lookup never runs.
        int id = R.id.net_image_view;
        NetworkImageView netImageView = (NetworkImageView) ViewBindings.findChildViewById(rootView, id);
        if (netImageView != null) {
            id = R.id.svga_image_view;
            WenextSvgaView svgaImageView = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
            if (svgaImageView != null) {
                // The cast requires the root to be a ConstraintLayout, otherwise it throws
                // ClassCastException.
                return new SkinImageViewBinding((ConstraintLayout) rootView, netImageView, svgaImageView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SkinImageViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only provides layout parameters, so a null parent is
        // allowed when attachToParent is false. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.layout_skin_image_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
