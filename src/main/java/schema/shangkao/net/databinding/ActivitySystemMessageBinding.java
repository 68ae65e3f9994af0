/*
 * Binds the activity_system_message layout, whose root is a SmartRefreshLayout that contains a
 * RecyclerView. inflate builds the tree and calls bind, which finds the recycler by id or throws
 * with that id's resource name. The root itself fills both rootView and smartview.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.net.R;

public final class ActivitySystemMessageBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Same object as rootView and getRoot(). bind casts the root rather than searching for it.
     */
    @NonNull
    public final SmartRefreshLayout smartview;

    private ActivitySystemMessageBinding(@NonNull SmartRefreshLayout rootView,
            @NonNull RecyclerView recycler, @NonNull SmartRefreshLayout smartview) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.smartview = smartview;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only to build layout params. Attach is false, so the returned view is the
        // inflated root and not the parent.
        View root = inflater.inflate(R.layout.activity_system_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so a failure always reports R.id.recycler.
            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // If the root is not a SmartRefreshLayout, this cast throws ClassCastException rather
            // than the missing-view exception.
            SmartRefreshLayout smartview = (SmartRefreshLayout) rootView;

            return new ActivitySystemMessageBinding((SmartRefreshLayout) rootView, recycler,
                    smartview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
