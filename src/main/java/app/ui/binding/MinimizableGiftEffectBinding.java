/*
 * Binds a gift effect overlay that has a background EffectView, two top bars (one under the normal
 * ID and one under the minimized ID) and four image buttons, all inside a ConstraintLayout root.
 * inflate creates the view tree and calls bind. bind resolves all seven children in a fixed order,
 * and the instance is built only when every lookup succeeds. The class itself sets no visibility,
 * listeners or effect content; it only holds the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.frame.effect.view.EffectView;
import com.lanlatix.alrivio.R;

/**
 * @see EffectView
 */
public final class MinimizableGiftEffectBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Background animation view, looked up under R.id.bg_effect_view and checked first in bind.
     */
    @NonNull
    public final EffectView bgEffectView;

    @NonNull
    public final AppCompatImageView closeMinimizedButton;

    @NonNull
    public final AppCompatImageView expandButton;

    @NonNull
    public final AppCompatImageView minimizeButton;

    /**
     * Both top bars must be present in the layout; bind throws if either is missing, whichever
     * state the overlay is in.
     */
    @NonNull
    public final ConstraintLayout minimizedTopLayout;

    @NonNull
    public final ConstraintLayout normalTopLayout;

    @NonNull
    public final AppCompatImageView voiceCloseButton;

    public MinimizableGiftEffectBinding(@NonNull ConstraintLayout rootView,
            @NonNull EffectView bgEffectView, @NonNull AppCompatImageView closeMinimizedButton,
            @NonNull AppCompatImageView expandButton, @NonNull AppCompatImageView minimizeButton,
            @NonNull ConstraintLayout minimizedTopLayout,
            @NonNull ConstraintLayout normalTopLayout,
            @NonNull AppCompatImageView voiceCloseButton) {
        this.rootView = rootView;
        this.bgEffectView = bgEffectView;
        this.closeMinimizedButton = closeMinimizedButton;
        this.expandButton = expandButton;
        this.minimizeButton = minimizeButton;
        this.minimizedTopLayout = minimizedTopLayout;
        this.normalTopLayout = normalTopLayout;
        this.voiceCloseButton = voiceCloseButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MinimizableGiftEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the same detached inflation as the other bindings: parent supplies layout
        // parameters, and addView runs only when attachToParent is true, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_minimizable_gift_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MinimizableGiftEffectBinding bind(@NonNull View rootView) {
        // All seven lookups share this id variable, and the first null result breaks out with id
        // still set to that view's ID. For example, with the four buttons found but
        // minimized_top_cl absent, the exception message ends with the resource name of
        // R.id.minimized_top_cl, and the normal bar and voice button are never looked up.
        int id;
        missingId: {
            id = R.id.bg_effect_view;
            EffectView bgEffectView = (EffectView)ViewBindings.findChildViewById(rootView, id);
            if (bgEffectView == null) {
                break missingId;
            }

            id = R.id.close_minimized_btn;
            AppCompatImageView closeMinimizedButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (closeMinimizedButton == null) {
                break missingId;
            }

            id = R.id.expand_btn;
            AppCompatImageView expandButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (expandButton == null) {
                break missingId;
            }

            id = R.id.minimize_btn;
            AppCompatImageView minimizeButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (minimizeButton == null) {
                break missingId;
            }

            id = R.id.minimized_top_cl;
            ConstraintLayout minimizedTopLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (minimizedTopLayout == null) {
                break missingId;
            }

            id = R.id.normal_top_cl;
            ConstraintLayout normalTopLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
            if (normalTopLayout == null) {
                break missingId;
            }

            id = R.id.voice_close_btn;
            AppCompatImageView voiceCloseButton = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
            if (voiceCloseButton == null) {
                break missingId;
            }

            // All seven checks passed. The root cast requires the bound view to be a
            // ConstraintLayout.
            return new MinimizableGiftEffectBinding((ConstraintLayout)rootView, bgEffectView,
                closeMinimizedButton, expandButton, minimizeButton, minimizedTopLayout, normalTopLayout,
                voiceCloseButton);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
