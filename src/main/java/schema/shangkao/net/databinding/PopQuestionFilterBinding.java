/*
 * Holds typed references to the six required views of the pop_question_filter layout: an
 * ImageView, a RelativeLayout, a RecyclerView and three text views. Control passes from inflate to
 * bind, which looks up the ids in a fixed order. bind stops at the first absent id and throws;
 * otherwise it hands all six views to the private constructor. Callers reach the views through the
 * public final fields and the root through getRoot.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * 做题 筛选
 */
public final class PopQuestionFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivFilterClose;

    /**
     * rl_pop_top must be a RelativeLayout or a subclass, since bind assigns it to that type.
     */
    @NonNull
    public final RelativeLayout rlPopTop;

    /**
     * A plain RecyclerView; this class sets no adapter on it.
     */
    @NonNull
    public final RecyclerView rvFilter;

    @NonNull
    public final TextView tvFilterRe;

    @NonNull
    public final TextView tvFilterSure;

    @NonNull
    public final TextView tvFilterTitle;

    /**
     * Private; bind is the only caller and supplies the views in the order of its lookups.
     */
    private PopQuestionFilterBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivFilterClose, @NonNull RelativeLayout rlPopTop,
            @NonNull RecyclerView rvFilter, @NonNull TextView tvFilterRe,
            @NonNull TextView tvFilterSure, @NonNull TextView tvFilterTitle) {
        this.rootView = rootView;
        this.ivFilterClose = ivFilterClose;
        this.rlPopTop = rlPopTop;
        this.rvFilter = rvFilter;
        this.tvFilterRe = tvFilterRe;
        this.tvFilterSure = tvFilterSure;
        this.tvFilterTitle = tvFilterTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQuestionFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to a null parent with no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQuestionFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the root take layout params that match the
        // parent's type, while it stays detached until the next step.
        View root = inflater.inflate(R.layout.pop_question_filter, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and parent is null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQuestionFilterBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Checks run iv_filter_close, rl_pop_top, rv_filter, tv_filter_re, tv_filter_sure,
            // tv_filter_title. id is reassigned before each check so a failure is reported by
            // name.
            id = R.id.iv_filter_close;
            ImageView ivFilterClose = ViewBindings.findChildViewById(rootView, id);
            if (ivFilterClose == null) {
                break missingId;
            }

            id = R.id.rl_pop_top;
            RelativeLayout rlPopTop = ViewBindings.findChildViewById(rootView, id);
            if (rlPopTop == null) {
                break missingId;
            }

            id = R.id.rv_filter;
            RecyclerView rvFilter = ViewBindings.findChildViewById(rootView, id);
            if (rvFilter == null) {
                break missingId;
            }

            id = R.id.tv_filter_re;
            TextView tvFilterRe = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterRe == null) {
                break missingId;
            }

            id = R.id.tv_filter_sure;
            TextView tvFilterSure = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterSure == null) {
                break missingId;
            }

            id = R.id.tv_filter_title;
            TextView tvFilterTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterTitle == null) {
                break missingId;
            }

            // Needs the layout's root to be a LinearLayout; otherwise ClassCastException.
            return new PopQuestionFilterBinding((LinearLayout) rootView, ivFilterClose, rlPopTop,
                    rvFilter, tvFilterRe, tvFilterSure, tvFilterTitle);
        }
        // With rv_filter and tv_filter_title both missing, the block exits at rv_filter, so only
        // rv_filter is named and the last three ids are never examined.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
