/*
 * Binds the adapter_identity_selection layout, whose root is a single TextView with no children to
 * look up.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import schema.shangkao.net.R;

public final class AdapterIdentitySelectionBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvIdentityName;

    /**
     * Both fields hold the same view because the root itself is the name TextView.
     */
    private AdapterIdentitySelectionBinding(@NonNull TextView rootView,
            @NonNull TextView tvIdentityName) {
        this.rootView = rootView;
        this.tvIdentityName = tvIdentityName;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached, then adds to parent only when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static AdapterIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_identity_selection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterIdentitySelectionBinding bind(@NonNull View rootView) {
        // The null check is explicit because no child lookup would otherwise fail first; a null
        // root throws with the message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the inflated root is not a TextView; the same
        // reference then fills both constructor arguments.
        TextView tvIdentityName = (TextView) rootView;

        return new AdapterIdentitySelectionBinding((TextView) rootView, tvIdentityName);
    }
}
