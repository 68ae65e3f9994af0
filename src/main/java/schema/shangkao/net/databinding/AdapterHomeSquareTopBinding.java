/*
 * Binds the adapter_home_square_top layout, holding its root RelativeLayout plus a nested
 * RelativeLayout, a RecyclerView and five TextViews as final fields. The inflate overloads create
 * the view tree and hand it to bind, which looks up the children in a fixed order and constructs
 * the binding privately. Unlike the other fields, rlSpTop is not searched for: it is the root view
 * itself, so rlSpTop and getRoot() return the same object. If any searched child is missing, bind
 * throws naming its id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeSquareTopBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout rlHomeSpContent;

    @NonNull
    public final RelativeLayout rlSpTop;

    @NonNull
    public final RecyclerView rvHomeSquareChi;

    @NonNull
    public final TextView tvSpMore;

    @NonNull
    public final TextView tvSpTitle1;

    @NonNull
    public final TextView tvSpTitle2;

    @NonNull
    public final TextView tvSpTitle3;

    @NonNull
    public final TextView tvTitleSp;

    /**
     * Private; only bind calls it, after every view argument has been resolved.
     */
    private AdapterHomeSquareTopBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout rlHomeSpContent, @NonNull RelativeLayout rlSpTop,
            @NonNull RecyclerView rvHomeSquareChi, @NonNull TextView tvSpMore,
            @NonNull TextView tvSpTitle1, @NonNull TextView tvSpTitle2, @NonNull TextView tvSpTitle3,
            @NonNull TextView tvTitleSp) {
        this.rootView = rootView;
        this.rlHomeSpContent = rlHomeSpContent;
        this.rlSpTop = rlSpTop;
        this.rvHomeSquareChi = rvHomeSquareChi;
        this.tvSpMore = tvSpMore;
        this.tvSpTitle1 = tvSpTitle1;
        this.tvSpTitle2 = tvSpTitle2;
        this.tvSpTitle3 = tvSpTitle3;
        this.tvTitleSp = tvTitleSp;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent, so no parent-derived layout params and nothing attached.
     */
    @NonNull
    public static AdapterHomeSquareTopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and adds the root to parent only on request; attachToParent true with a
     * null parent fails in addView.
     */
    @NonNull
    public static AdapterHomeSquareTopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_home_square_top, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeSquareTopBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is set before each lookup so that after a break it identifies the failing one;
        // lookups after it are skipped.
        missingId: {
            id = R.id.rl_home_sp_content;
            RelativeLayout rlHomeSpContent = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeSpContent == null) {
                break missingId;
            }

            // The root is reused as rlSpTop rather than looked up, so this cast and the one passed
            // as rootView below must both succeed. A root that is not a RelativeLayout throws
            // ClassCastException here, before the remaining lookups.
            RelativeLayout rlSpTop = (RelativeLayout) rootView;

            id = R.id.rv_home_square_chi;
            RecyclerView rvHomeSquareChi = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeSquareChi == null) {
                break missingId;
            }

            id = R.id.tv_sp_more;
            TextView tvSpMore = ViewBindings.findChildViewById(rootView, id);
            if (tvSpMore == null) {
                break missingId;
            }

            id = R.id.tv_sp_title1;
            TextView tvSpTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_sp_title2;
            TextView tvSpTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_sp_title3;
            TextView tvSpTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvSpTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_title_sp;
            TextView tvTitleSp = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleSp == null) {
                break missingId;
            }

            return new AdapterHomeSquareTopBinding((RelativeLayout) rootView, rlHomeSpContent,
                    rlSpTop, rvHomeSquareChi, tvSpMore, tvSpTitle1, tvSpTitle2, tvSpTitle3,
                    tvTitleSp);
        }
        // For example, a missing tv_sp_title2 yields the message with its full resource name, and
        // tv_sp_title3 and tv_title_sp are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
