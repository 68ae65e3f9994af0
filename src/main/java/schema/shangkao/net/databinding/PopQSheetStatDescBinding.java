/*
 * Holds the four text views tv_grasp, tv_grasp1, tv_look and tv_look1 of the pop_q_sheet_stat_desc
 * layout. Either inflate method leads to bind, which finds each id under the root and builds the
 * binding only when none is missing. bind can also take a root inflated elsewhere.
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

import schema.shangkao.net.R;

public final class PopQSheetStatDescBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * tvGrasp and tvGrasp1 are separate views with separate ids; the same holds for tvLook and
     * tvLook1.
     */
    @NonNull
    public final TextView tvGrasp;

    @NonNull
    public final TextView tvGrasp1;

    @NonNull
    public final TextView tvLook;

    @NonNull
    public final TextView tvLook1;

    /**
     * Private, so each binding comes from bind with every field set.
     */
    private PopQSheetStatDescBinding(@NonNull LinearLayout rootView, @NonNull TextView tvGrasp,
            @NonNull TextView tvGrasp1, @NonNull TextView tvLook, @NonNull TextView tvLook1) {
        this.rootView = rootView;
        this.tvGrasp = tvGrasp;
        this.tvGrasp1 = tvGrasp1;
        this.tvLook = tvLook;
        this.tvLook1 = tvLook1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQSheetStatDescBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent here means the root is created detached, with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQSheetStatDescBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_q_sheet_stat_desc, parent, false);
        if (attachToParent) {
            // Adds the root only after inflation. Combined with attachToRoot false above, the root
            // is attached once, and only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQSheetStatDescBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.tv_grasp;
            TextView tvGrasp = ViewBindings.findChildViewById(rootView, id);
            if (tvGrasp == null) {
                break missingId;
            }

            // tv_grasp1 is checked only after tv_grasp was found, so its absence is reported only
            // when tv_grasp exists.
            id = R.id.tv_grasp1;
            TextView tvGrasp1 = ViewBindings.findChildViewById(rootView, id);
            if (tvGrasp1 == null) {
                break missingId;
            }

            id = R.id.tv_look;
            TextView tvLook = ViewBindings.findChildViewById(rootView, id);
            if (tvLook == null) {
                break missingId;
            }

            id = R.id.tv_look1;
            TextView tvLook1 = ViewBindings.findChildViewById(rootView, id);
            if (tvLook1 == null) {
                break missingId;
            }

            // The root has to be a LinearLayout for this cast to succeed.
            return new PopQSheetStatDescBinding((LinearLayout) rootView, tvGrasp, tvGrasp1, tvLook,
                    tvLook1);
        }
        // If tv_look1 alone is missing, the first three checks pass and id holds tv_look1, so the
        // message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
