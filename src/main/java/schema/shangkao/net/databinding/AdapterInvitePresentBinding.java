/*
 * Binds the adapter_invite_present layout: a RelativeLayout root with three TextViews, found by id
 * in bind and kept as final fields. The inflate overloads inflate the layout and pass its root to
 * bind. bind is the only path to the private constructor and throws if any of the three views is
 * missing.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterInvitePresentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvInviteName;

    @NonNull
    public final TextView tvInviteNumber;

    @NonNull
    public final TextView tvInviteTime;

    private AdapterInvitePresentBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvInviteName, @NonNull TextView tvInviteNumber,
            @NonNull TextView tvInviteTime) {
        this.rootView = rootView;
        this.tvInviteName = tvInviteName;
        this.tvInviteNumber = tvInviteNumber;
        this.tvInviteTime = tvInviteTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterInvitePresentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToParent false and attaches manually afterwards; a null parent is
     * allowed only when attachToParent is false.
     */
    @NonNull
    public static AdapterInvitePresentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_invite_present, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterInvitePresentBinding bind(@NonNull View rootView) {
        // Any missing child breaks out with its id, which is reported below.
        int id;
        // Lookups run name, number, time. id is updated before each one, so a break leaves the
        // failing id in it, and later lookups are skipped.
        missingId: {
            id = R.id.tv_invite_name;
            TextView tvInviteName = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteName == null) {
                break missingId;
            }

            id = R.id.tv_invite_number;
            TextView tvInviteNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteNumber == null) {
                break missingId;
            }

            id = R.id.tv_invite_time;
            TextView tvInviteTime = ViewBindings.findChildViewById(rootView, id);
            if (tvInviteTime == null) {
                break missingId;
            }

            // All three views exist here; the root cast throws ClassCastException if the layout
            // root is not a RelativeLayout.
            return new AdapterInvitePresentBinding((RelativeLayout) rootView, tvInviteName,
                    tvInviteNumber, tvInviteTime);
        }
        // Example: if tv_invite_number is absent, the exception message ends with its full
        // package:id/name resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
