/*
 * Gives typed access to a layout's nine views: a ConstraintLayout root, a text view, two inner
 * ConstraintLayouts, an image view, two AvatarViews, the svgaBg view and a marquee text view.
 * inflate creates the layout without attaching it, optionally adds it to the parent, and passes
 * the new root to bind. bind resolves the eight children by ID in a fixed order and either builds
 * the binding or throws naming the first missing ID.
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
import com.lanlatix.alrivio.commonui.imageview.AvatarView;
import com.lanlatix.alrivio.commonui.widget.AutoMarqueeTextView;
import com.opensource.svgaplayer.WenextSvgaView;

public final class PkHeadlineBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView btnGo;

    @NonNull
    public final ConstraintLayout clLeftContent;

    @NonNull
    public final ConstraintLayout clRightContent;

    @NonNull
    public final AppCompatImageView ivRightIcon;

    @NonNull
    public final AvatarView leftAvatar;

    @NonNull
    public final AvatarView rightAvatar;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final WenextSvgaView svgaBg;

    @NonNull
    public final AutoMarqueeTextView tvDesc;

    public PkHeadlineBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView btnGo, @NonNull ConstraintLayout clLeftContent, @NonNull ConstraintLayout clRightContent, @NonNull AppCompatImageView ivRightIcon, @NonNull AvatarView leftAvatar, @NonNull AvatarView rightAvatar, @NonNull WenextSvgaView svgaBg, @NonNull AutoMarqueeTextView tvDesc) {
        this.rootView = rootView;
        this.btnGo = btnGo;
        this.clLeftContent = clLeftContent;
        this.clRightContent = clRightContent;
        this.ivRightIcon = ivRightIcon;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
        this.svgaBg = svgaBg;
        this.tvDesc = tvDesc;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PkHeadlineBinding bind(@NonNull View rootView) {
        // The lookups run in sequence: btn_go, cl_left_content, cl_right_content, iv_right_icon,
        // left_avatar, right_avatar, svga_bg, tv_desc. A null at any step skips the rest, and
        // because id was set just before that lookup, the message names it. For example, a layout
        // lacking right_avatar fails with that name, and svga_bg and tv_desc are never checked.
        int id = R.id.btn_go;
        AppCompatTextView btnGo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (btnGo != null) {
            id = R.id.cl_left_content;
            ConstraintLayout clLeftContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clLeftContent != null) {
                id = R.id.cl_right_content;
                ConstraintLayout clRightContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (clRightContent != null) {
                    id = R.id.iv_right_icon;
                    AppCompatImageView ivRightIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivRightIcon != null) {
                        id = R.id.left_avatar;
                        AvatarView leftAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                        if (leftAvatar != null) {
                            id = R.id.right_avatar;
                            AvatarView rightAvatar = (AvatarView) ViewBindings.findChildViewById(rootView, id);
                            if (rightAvatar != null) {
                                id = R.id.svga_bg;
                                WenextSvgaView svgaBg = (WenextSvgaView) ViewBindings.findChildViewById(rootView, id);
                                if (svgaBg != null) {
                                    id = R.id.tv_desc;
                                    AutoMarqueeTextView tvDesc = (AutoMarqueeTextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvDesc != null) {
                                        // The cast assumes the root is a ConstraintLayout; calling
                                        // bind on any other kind of view that contains all eight
                                        // IDs throws ClassCastException here.
                                        return new PkHeadlineBinding((ConstraintLayout) rootView, btnGo, clLeftContent, clRightContent, ivRightIcon, leftAvatar, rightAvatar, svgaBg, tvDesc);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static PkHeadlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the parent only supplies layout parameters for the new root and
        // the view is not added yet. This lets bind work on the standalone inflated root, and
        // parent may be null in this case.
        View root = inflater.inflate(R.layout.layout_single_pk_headline, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly. Either way, the binding's root is the inflated view, not the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
