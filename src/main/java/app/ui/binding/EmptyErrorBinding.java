/*
 * Binds the button, image and two text views of an empty or error layout. inflate attaches that
 * layout into a parent supplied by the caller and then binds against that parent, so the root is a
 * plain View. bind resolves the four children in order and throws an exception naming the first ID
 * that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanlatix.alrivio.R;
import com.lanlatix.frame.commonui.widget.CommonButton;

public final class EmptyErrorBinding implements ViewBinding {

    @NonNull
    public final CommonButton btnEmptyError;

    @NonNull
    public final ImageView ivErrorEmpty;

    /**
     * Typed as View rather than a specific layout class, because inflate passes the parent
     * container here, whatever its class.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatTextView tvEmptyErrorSubTitle;

    @NonNull
    public final AppCompatTextView tvEmptyErrorTitle;

    public EmptyErrorBinding(@NonNull View rootView, @NonNull CommonButton btnEmptyError, @NonNull ImageView ivErrorEmpty, @NonNull AppCompatTextView tvEmptyErrorSubTitle, @NonNull AppCompatTextView tvEmptyErrorTitle) {
        this.rootView = rootView;
        this.btnEmptyError = btnEmptyError;
        this.ivErrorEmpty = ivErrorEmpty;
        this.tvEmptyErrorSubTitle = tvEmptyErrorSubTitle;
        this.tvEmptyErrorTitle = tvEmptyErrorTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyErrorBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first child not found. For
        // example, it names tv_empty_error_sub_title if the button and image exist but that text
        // view does not.
        int id = R.id.btn_empty_error;
        CommonButton btnEmptyError = (CommonButton) ViewBindings.findChildViewById(rootView, id);
        if (btnEmptyError != null) {
            id = R.id.iv_error_empty;
            ImageView ivErrorEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivErrorEmpty != null) {
                id = R.id.tv_empty_error_sub_title;
                AppCompatTextView tvEmptyErrorSubTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tvEmptyErrorSubTitle != null) {
                    id = R.id.tv_empty_error_title;
                    AppCompatTextView tvEmptyErrorTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvEmptyErrorTitle != null) {
                        return new EmptyErrorBinding(rootView, btnEmptyError, ivErrorEmpty, tvEmptyErrorSubTitle, tvEmptyErrorTitle);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static EmptyErrorBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // @NonNull is not enforced at runtime, so this check turns a null parent into an immediate
        // exception with the message "parent", before any inflation happens.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent, so bind(parent) below
        // finds them among parent's descendants and getRoot returns the parent itself.
        inflater.inflate(R.layout.layout_common_empty_error, parent);
        return bind(parent);
    }
}
