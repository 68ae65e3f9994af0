/*
 * Binds the adapter_my_coupons layout, a RelativeLayout root with one ImageView and five TextViews
 * found by id and kept as final fields. The inflate overloads inflate the layout and forward its
 * root to bind, which is the only caller of the private constructor. bind returns only when all
 * six views exist and otherwise throws with the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterMyCouponsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivChoice;

    @NonNull
    public final TextView tvCouponsCode;

    @NonNull
    public final TextView tvCouponsDate;

    @NonNull
    public final TextView tvCouponsNum;

    @NonNull
    public final TextView tvCouponsTxt;

    @NonNull
    public final TextView tvSend;

    /**
     * Stores the views bind resolved; nothing here rechecks them.
     */
    private AdapterMyCouponsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivChoice,
            @NonNull TextView tvCouponsCode, @NonNull TextView tvCouponsDate,
            @NonNull TextView tvCouponsNum, @NonNull TextView tvCouponsTxt,
            @NonNull TextView tvSend) {
        this.rootView = rootView;
        this.ivChoice = ivChoice;
        this.tvCouponsCode = tvCouponsCode;
        this.tvCouponsDate = tvCouponsDate;
        this.tvCouponsNum = tvCouponsNum;
        this.tvCouponsTxt = tvCouponsTxt;
        this.tvSend = tvSend;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent, so nothing is attached and no parent layout params are applied.
     */
    @NonNull
    public static AdapterMyCouponsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false and adding afterwards lets parent supply layout params
     * even when not attaching. attachToParent true with a null parent fails at addView.
     */
    @NonNull
    public static AdapterMyCouponsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_my_coupons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterMyCouponsBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // id is reassigned before every lookup, so on a break it names the view that failed. For
        // instance, a missing tv_coupons_num ends the search before tv_coupons_txt and tv_send.
        missingId: {
            id = R.id.iv_choice;
            ImageView ivChoice = ViewBindings.findChildViewById(rootView, id);
            if (ivChoice == null) {
                break missingId;
            }

            id = R.id.tv_coupons_code;
            TextView tvCouponsCode = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponsCode == null) {
                break missingId;
            }

            id = R.id.tv_coupons_date;
            TextView tvCouponsDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponsDate == null) {
                break missingId;
            }

            id = R.id.tv_coupons_num;
            TextView tvCouponsNum = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponsNum == null) {
                break missingId;
            }

            id = R.id.tv_coupons_txt;
            TextView tvCouponsTxt = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponsTxt == null) {
                break missingId;
            }

            id = R.id.tv_send;
            TextView tvSend = ViewBindings.findChildViewById(rootView, id);
            if (tvSend == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new AdapterMyCouponsBinding((RelativeLayout) rootView, ivChoice, tvCouponsCode,
                    tvCouponsDate, tvCouponsNum, tvCouponsTxt, tvSend);
        }
        // The thrown NullPointerException carries the full resource name of the first absent view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
