/*
 * Binds the views of a header layout (an arrow image, a progress image, a center container, and
 * title and update text views) to typed fields. Unlike the usual inflate, this one adds the layout
 * straight into the given parent and then binds the parent itself. The parent therefore becomes
 * the root, and the children are looked up beneath it. bind must find all five IDs, and the
 * private constructor sets the final fields once, so a binding is only ever built complete.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import schema.shangkao.net.R;

public final class SrlClassicsHeaderBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ImageView srlClassicsArrow;
    @NonNull
    public final LinearLayout srlClassicsCenter;
    @NonNull
    public final ImageView srlClassicsProgress;
    @NonNull
    public final TextView srlClassicsTitle;
    @NonNull
    public final TextView srlClassicsUpdate;

    private SrlClassicsHeaderBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
                                     @NonNull LinearLayout srlClassicsCenter, @NonNull ImageView srlClassicsProgress,
                                     @NonNull TextView srlClassicsTitle, @NonNull TextView srlClassicsUpdate) {
        this.rootView = rootView;
        this.srlClassicsArrow = srlClassicsArrow;
        this.srlClassicsCenter = srlClassicsCenter;
        this.srlClassicsProgress = srlClassicsProgress;
        this.srlClassicsTitle = srlClassicsTitle;
        this.srlClassicsUpdate = srlClassicsUpdate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SrlClassicsHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each lookup bail out on the first missing view. id always holds
        // the ID of the lookup that failed, which the code after the block turns into the error
        // message.
        missingId: {
            id = R.id.srl_classics_arrow;
            ImageView srlClassicsArrow = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsArrow == null) {
                break missingId;
            }

            id = R.id.srl_classics_center;
            LinearLayout srlClassicsCenter = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsCenter == null) {
                break missingId;
            }

            id = R.id.srl_classics_progress;
            ImageView srlClassicsProgress = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsProgress == null) {
                break missingId;
            }

            id = R.id.srl_classics_title;
            TextView srlClassicsTitle = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsTitle == null) {
                break missingId;
            }

            id = R.id.srl_classics_update;
            TextView srlClassicsUpdate = ViewBindings.findChildViewById(rootView, id);
            if (srlClassicsUpdate == null) {
                break missingId;
            }

            return new SrlClassicsHeaderBinding(rootView, srlClassicsArrow, srlClassicsCenter,
                    srlClassicsProgress, srlClassicsTitle, srlClassicsUpdate);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry name of
        // the missing ID, so the exception names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SrlClassicsHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @NonNull ViewGroup parent) {
        // parent is required because the layout is inflated into it, and the parent, not a new
        // view, is passed to bind. A null parent fails here with a message naming it.
        parent = Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.srl_classics_header, parent);
        return bind(parent);
    }
}
