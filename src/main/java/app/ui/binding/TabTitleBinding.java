/*
 * Binds a tab title layout's ConstraintLayout root to its text view and a plain View, building the
 * binding from an already inflated view through bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class TabTitleBinding implements ViewBinding {

    /**
     * Resolved from R.id.v_line and typed only as View, so only the base View methods are
     * available on it.
     */
    @NonNull
    public final View ivLine;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    public TabTitleBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView title, @NonNull View ivLine) {
        this.rootView = rootView;
        this.title = title;
        this.ivLine = ivLine;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TabTitleBinding bind(@NonNull View rootView) {
        // tab_title is looked up before v_line, and id follows each lookup, so the exception names
        // whichever view was missing first. The cast below requires the root to be a
        // ConstraintLayout.
        int id = R.id.tab_title;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = R.id.v_line;
            View ivLine = ViewBindings.findChildViewById(rootView, id);
            if (ivLine != null) {
                return new TabTitleBinding((ConstraintLayout) rootView, title, ivLine);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
