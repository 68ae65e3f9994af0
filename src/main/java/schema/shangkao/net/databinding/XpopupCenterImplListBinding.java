/*
 * Binds a layout holding a title text view and a VerticalRecyclerView, with a LinearLayout root.
 * inflate builds the view and hands it to bind, which requires both IDs. If one is absent, bind
 * throws with the resource name of the first one it cannot find. The binding only keeps references
 * and adds no behavior.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.VerticalRecyclerView;

import schema.shangkao.net.R;

public final class XpopupCenterImplListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final VerticalRecyclerView recyclerView;

    @NonNull
    public final TextView tvTitle;

    private XpopupCenterImplListBinding(@NonNull LinearLayout rootView,
            @NonNull VerticalRecyclerView recyclerView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupCenterImplListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupCenterImplListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflating, so the root is added to parent at
        // most once. The one-argument overload passes null and false, leaving the view unattached.
        View root = inflater.inflate(R.layout._xpopup_center_impl_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupCenterImplListBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order, recyclerView then tv_title, and id is updated before each one. If
        // both were missing, the error would name recyclerView.
        missingId: {
            id = R.id.recyclerView;
            VerticalRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new XpopupCenterImplListBinding((LinearLayout) rootView, recyclerView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
