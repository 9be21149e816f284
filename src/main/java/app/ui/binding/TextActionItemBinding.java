/*
 * Binds a layout whose root is itself a single AppCompatTextView, so there are no child lookups.
 * bind only checks for null and casts. inflate creates the view detached, optionally adds it to
 * parent, and passes it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lanlatix.alrivio.R;

public final class TextActionItemBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView rootView;

    public TextActionItemBinding(@NonNull AppCompatTextView rootView) {
        this.rootView = rootView;

    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextActionItemBinding bind(@NonNull View rootView) {
        // Null is rejected here with a fixed message. The cast below throws ClassCastException if
        // the root is not an AppCompatTextView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new TextActionItemBinding((AppCompatTextView)rootView);
    }
    @NonNull
    public static TextActionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_common_text_action, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
