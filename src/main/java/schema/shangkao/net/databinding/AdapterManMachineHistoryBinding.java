/*
 * Binds the adapter_man_machine_history layout, a LinearLayout root holding eight TextViews that
 * bind finds by id and stores as final fields. Callers either inflate the layout through one of
 * the inflate overloads, which forward to bind, or call bind on a view tree they already have.
 * bind checks the views in a fixed order and returns a binding only when all eight exist;
 * otherwise it throws naming the first one missing.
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

public final class AdapterManMachineHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvError;

    @NonNull
    public final TextView tvExamTime;

    @NonNull
    public final TextView tvLookAnalysis;

    @NonNull
    public final TextView tvNoAnswer;

    @NonNull
    public final TextView tvQTitle;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvUseTime;

    /**
     * Private; reached only from bind once every TextView has been found, so the fields never hold
     * null.
     */
    private AdapterManMachineHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull TextView tvError, @NonNull TextView tvExamTime,
            @NonNull TextView tvLookAnalysis, @NonNull TextView tvNoAnswer,
            @NonNull TextView tvQTitle, @NonNull TextView tvRight, @NonNull TextView tvScore,
            @NonNull TextView tvUseTime) {
        this.rootView = rootView;
        this.tvError = tvError;
        this.tvExamTime = tvExamTime;
        this.tvLookAnalysis = tvLookAnalysis;
        this.tvNoAnswer = tvNoAnswer;
        this.tvQTitle = tvQTitle;
        this.tvRight = tvRight;
        this.tvScore = tvScore;
        this.tvUseTime = tvUseTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and no attaching, so the root's layout_ attributes get no parent layout
     * params.
     */
    @NonNull
    public static AdapterManMachineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself; addView is called only when attachToParent is
     * true, so a null parent is valid only with false.
     */
    @NonNull
    public static AdapterManMachineHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_man_machine_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterManMachineHistoryBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups go from tv_error through tv_use_time, and id is assigned first each time so that
        // a break carries the failing id out of the block. For example, if tv_q_title is missing,
        // tv_right, tv_score and tv_use_time are not searched and the message names tv_q_title.
        missingId: {
            id = R.id.tv_error;
            TextView tvError = ViewBindings.findChildViewById(rootView, id);
            if (tvError == null) {
                break missingId;
            }

            id = R.id.tv_exam_time;
            TextView tvExamTime = ViewBindings.findChildViewById(rootView, id);
            if (tvExamTime == null) {
                break missingId;
            }

            id = R.id.tv_look_analysis;
            TextView tvLookAnalysis = ViewBindings.findChildViewById(rootView, id);
            if (tvLookAnalysis == null) {
                break missingId;
            }

            id = R.id.tv_no_answer;
            TextView tvNoAnswer = ViewBindings.findChildViewById(rootView, id);
            if (tvNoAnswer == null) {
                break missingId;
            }

            id = R.id.tv_q_title;
            TextView tvQTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQTitle == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = ViewBindings.findChildViewById(rootView, id);
            if (tvRight == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_use_time;
            TextView tvUseTime = ViewBindings.findChildViewById(rootView, id);
            if (tvUseTime == null) {
                break missingId;
            }

            // The cast of the root to LinearLayout throws ClassCastException if the layout's root
            // is another type.
            return new AdapterManMachineHistoryBinding((LinearLayout) rootView, tvError,
                    tvExamTime, tvLookAnalysis, tvNoAnswer, tvQTitle, tvRight, tvScore, tvUseTime);
        }
        // Only reached via break, so id is always assigned here; getResourceName turns it into the
        // readable package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
