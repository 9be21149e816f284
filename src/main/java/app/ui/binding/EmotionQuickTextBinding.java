/*
 * Binds a ConstraintLayout root to two children, a FrameLayout container and a RecyclerView,
 * through bind. That method either returns the complete binding or throws an exception naming the
 * missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class EmotionQuickTextBinding implements ViewBinding {

    @NonNull
    public final FrameLayout fcvEmotion;

    @NonNull
    public final RecyclerView rcQuickText;

    @NonNull
    public final ConstraintLayout rootView;

    public EmotionQuickTextBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fcvEmotion, @NonNull RecyclerView rcQuickText) {
        this.rootView = rootView;
        this.fcvEmotion = fcvEmotion;
        this.rcQuickText = rcQuickText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmotionQuickTextBinding bind(@NonNull View rootView) {
        // Lookups run in the order fcv_emotion then rc_quick_text, and id is reassigned before
        // each one. If the FrameLayout is missing, the search stops and the message names
        // fcv_emotion without the list being tried.
        int id = R.id.fcv_emotion;
        FrameLayout fcvEmotion = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (fcvEmotion != null) {
            id = R.id.rc_quick_text;
            RecyclerView rcQuickText = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcQuickText != null) {
                // The cast requires the root to be a ConstraintLayout; any other root type throws
                // ClassCastException here.
                return new EmotionQuickTextBinding((ConstraintLayout) rootView, fcvEmotion, rcQuickText);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
