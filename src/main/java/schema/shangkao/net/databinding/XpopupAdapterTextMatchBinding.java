/*
 * Binds a layout holding a CheckView, an image and a text view under a LinearLayout root. Both
 * inflate overloads end in bind, which looks up the three children by ID. It builds the binding
 * only when all three are present and otherwise throws with the missing ID's resource name. The
 * one-argument overload inflates with no parent and leaves the view detached.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lxj.xpopup.widget.CheckView;

import schema.shangkao.net.R;

public final class XpopupAdapterTextMatchBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckView checkView;

    @NonNull
    public final ImageView ivImage;

    @NonNull
    public final TextView tvText;

    private XpopupAdapterTextMatchBinding(@NonNull LinearLayout rootView,
            @NonNull CheckView checkView, @NonNull ImageView ivImage, @NonNull TextView tvText) {
        this.rootView = rootView;
        this.checkView = checkView;
        this.ivImage = ivImage;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XpopupAdapterTextMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can give the root layout parameters, but attaching
        // is left to the check below. When attachToParent is true, parent must be non-null because
        // addView is called on it.
        View root = inflater.inflate(R.layout._xpopup_adapter_text_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XpopupAdapterTextMatchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.check_view;
            CheckView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.tv_text;
            TextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            // The cast assumes the bound view is a LinearLayout. Any other root type throws
            // ClassCastException here, after all three lookups have succeeded.
            return new XpopupAdapterTextMatchBinding((LinearLayout) rootView, checkView, ivImage,
                    tvText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
