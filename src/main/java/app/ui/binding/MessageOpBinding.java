/*
 * Binds an operation menu layout in which the root and both children, a copy entry and a report
 * entry, are LinearLayoutCompat containers. inflate creates the view tree and passes it to bind.
 * bind finds both children by ID and returns the binding, or throws naming the first ID it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;

public final class MessageOpBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat copyLayout;

    @NonNull
    public final LinearLayoutCompat reportLayout;

    public MessageOpBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat copyLayout, @NonNull LinearLayoutCompat reportLayout) {
        this.rootView = rootView;
        this.copyLayout = copyLayout;
        this.reportLayout = reportLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static MessageOpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached. attachToParent adds it to parent afterwards, so parent
        // must not be null in that case.
        View root = inflater.inflate(R.layout.layout_zalvovo_message_op, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageOpBinding bind(@NonNull View rootView) {
        // The copy entry is checked before the report entry; with both missing, the message names
        // R.id.l_copy.
        int id;
        missingId: {
            id = R.id.l_copy;
            LinearLayoutCompat copyLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
            if (copyLayout == null) {
                break missingId;
            }

            id = R.id.l_report;
            LinearLayoutCompat reportLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
            if (reportLayout == null) {
                break missingId;
            }

            // The root is cast to LinearLayoutCompat, so a view of another type passed to bind
            // fails with ClassCastException here.
            return new MessageOpBinding((LinearLayoutCompat)rootView, copyLayout, reportLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources()
            .getResourceName(id)));
    }
}
