/*
 * Wraps one inflated adapter_home_square_child layout and exposes its eight child views as final
 * fields, so callers reach them without repeated findViewById calls. Both inflate overloads funnel
 * into bind, which looks up every child by id and builds the instance through the private
 * constructor, making bind the only place a binding is created. A binding is returned only when
 * all eight children exist; otherwise bind throws naming the first absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterHomeSquareChildBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivHomeSq;

    @NonNull
    public final ImageView ivUnitContent;

    @NonNull
    public final RelativeLayout rlHomeSq;

    @NonNull
    public final TextView tvImgSecondaryTitle;

    @NonNull
    public final TextView tvImgTitle;

    @NonNull
    public final TextView tvQSheetNum;

    @NonNull
    public final TextView tvQSheetTitle;

    @NonNull
    public final TextView tvUintTag;

    /**
     * Private so every instance comes from bind, which has already checked that each argument was
     * found; the fields are stored without further checks.
     */
    private AdapterHomeSquareChildBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivHomeSq, @NonNull ImageView ivUnitContent,
            @NonNull RelativeLayout rlHomeSq, @NonNull TextView tvImgSecondaryTitle,
            @NonNull TextView tvImgTitle, @NonNull TextView tvQSheetNum,
            @NonNull TextView tvQSheetTitle, @NonNull TextView tvUintTag) {
        this.rootView = rootView;
        this.ivHomeSq = ivHomeSq;
        this.ivUnitContent = ivUnitContent;
        this.rlHomeSq = rlHomeSq;
        this.tvImgSecondaryTitle = tvImgSecondaryTitle;
        this.tvImgTitle = tvImgTitle;
        this.tvQSheetNum = tvQSheetNum;
        this.tvQSheetTitle = tvQSheetTitle;
        this.tvUintTag = tvUintTag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
     */
    @NonNull
    public static AdapterHomeSquareChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is always inflated with attachToParent false, and the root is added by hand only
     * when asked. Passing parent still lets the inflater build layout params for it. When
     * attachToParent is true the parent must be non-null, since addView is called on it.
     */
    @NonNull
    public static AdapterHomeSquareChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_home_square_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterHomeSquareChildBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Each lookup assigns id before searching, so on a break id still holds the id that
        // failed. For example, if tv_img_title is absent after the first four are found, the
        // message names tv_img_title and the remaining three are never looked up.
        missingId: {
            id = R.id.iv_home_sq;
            ImageView ivHomeSq = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeSq == null) {
                break missingId;
            }

            id = R.id.iv_unit_content;
            ImageView ivUnitContent = ViewBindings.findChildViewById(rootView, id);
            if (ivUnitContent == null) {
                break missingId;
            }

            id = R.id.rl_home_sq;
            RelativeLayout rlHomeSq = ViewBindings.findChildViewById(rootView, id);
            if (rlHomeSq == null) {
                break missingId;
            }

            id = R.id.tv_img_secondary_title;
            TextView tvImgSecondaryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImgSecondaryTitle == null) {
                break missingId;
            }

            id = R.id.tv_img_title;
            TextView tvImgTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImgTitle == null) {
                break missingId;
            }

            id = R.id.tv_q_sheet_num;
            TextView tvQSheetNum = ViewBindings.findChildViewById(rootView, id);
            if (tvQSheetNum == null) {
                break missingId;
            }

            id = R.id.tv_q_sheet_title;
            TextView tvQSheetTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvQSheetTitle == null) {
                break missingId;
            }

            id = R.id.tv_uint_tag;
            TextView tvUintTag = ViewBindings.findChildViewById(rootView, id);
            if (tvUintTag == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast assumes the layout's root is
            // a LinearLayout and throws ClassCastException otherwise.
            return new AdapterHomeSquareChildBinding((LinearLayout) rootView, ivHomeSq,
                    ivUnitContent, rlHomeSq, tvImgSecondaryTitle, tvImgTitle, tvQSheetNum,
                    tvQSheetTitle, tvUintTag);
        }
        // getResourceName gives the full package:id/name form, so the message pinpoints the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
