/*
 * Collects the seven required views of the pop_q_ecn_more layout: two plain views, a LinearLayout,
 * a Switch and three text views. Both inflate methods finish in bind, which resolves the ids in
 * declaration order. bind constructs the binding only when every id is found; otherwise it throws
 * with the first missing name. The object holds nothing but these final references, so any state,
 * such as the switch position, lives in the views themselves.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopQEcnMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so the layout may use any view class for line_q_remove and
     * line_test_paper without a cast failure in bind.
     */
    @NonNull
    public final View lineQRemove;

    @NonNull
    public final View lineTestPaper;

    @NonNull
    public final LinearLayout llQRemove;

    /**
     * An android.widget.Switch; a view under switch_remove that is not a Switch or a subclass of
     * it fails the assignment in bind with ClassCastException.
     */
    @NonNull
    public final Switch switchRemove;

    @NonNull
    public final TextView tvPopEcnCancel;

    @NonNull
    public final TextView tvPopEcnExport;

    @NonNull
    public final TextView tvPopEcnTestPaper;

    /**
     * Private, so instances only come from bind with all seven views present.
     */
    private PopQEcnMoreBinding(@NonNull LinearLayout rootView, @NonNull View lineQRemove,
            @NonNull View lineTestPaper, @NonNull LinearLayout llQRemove,
            @NonNull Switch switchRemove, @NonNull TextView tvPopEcnCancel,
            @NonNull TextView tvPopEcnExport, @NonNull TextView tvPopEcnTestPaper) {
        this.rootView = rootView;
        this.lineQRemove = lineQRemove;
        this.lineTestPaper = lineTestPaper;
        this.llQRemove = llQRemove;
        this.switchRemove = switchRemove;
        this.tvPopEcnCancel = tvPopEcnCancel;
        this.tvPopEcnExport = tvPopEcnExport;
        this.tvPopEcnTestPaper = tvPopEcnTestPaper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQEcnMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent, so attachToParent is false and no parent is touched.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQEcnMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when a parent is given. The parent only shapes the root's
        // layout params, and attaching is left to the next lines.
        View root = inflater.inflate(R.layout.pop_q_ecn_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQEcnMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Checks run from line_q_remove to tv_pop_ecn_test_paper. Each step stores its id
            // first so the failure path can report it.
            id = R.id.line_q_remove;
            View lineQRemove = ViewBindings.findChildViewById(rootView, id);
            if (lineQRemove == null) {
                break missingId;
            }

            id = R.id.line_test_paper;
            View lineTestPaper = ViewBindings.findChildViewById(rootView, id);
            if (lineTestPaper == null) {
                break missingId;
            }

            id = R.id.ll_q_remove;
            // ll_q_remove must be a LinearLayout or a subclass, or this assignment throws
            // ClassCastException.
            LinearLayout llQRemove = ViewBindings.findChildViewById(rootView, id);
            if (llQRemove == null) {
                break missingId;
            }

            id = R.id.switch_remove;
            Switch switchRemove = ViewBindings.findChildViewById(rootView, id);
            if (switchRemove == null) {
                break missingId;
            }

            id = R.id.tv_pop_ecn_cancel;
            TextView tvPopEcnCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvPopEcnCancel == null) {
                break missingId;
            }

            id = R.id.tv_pop_ecn_export;
            TextView tvPopEcnExport = ViewBindings.findChildViewById(rootView, id);
            if (tvPopEcnExport == null) {
                break missingId;
            }

            id = R.id.tv_pop_ecn_test_paper;
            TextView tvPopEcnTestPaper = ViewBindings.findChildViewById(rootView, id);
            if (tvPopEcnTestPaper == null) {
                break missingId;
            }

            // Casting the root needs the top view of pop_q_ecn_more to be a LinearLayout.
            return new PopQEcnMoreBinding((LinearLayout) rootView, lineQRemove, lineTestPaper,
                    llQRemove, switchRemove, tvPopEcnCancel, tvPopEcnExport, tvPopEcnTestPaper);
        }
        // With switch_remove and tv_pop_ecn_export both missing, id holds switch_remove at the
        // break, so only that name appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
