/*
 * Binds the activity_teams_rank_home layout: a LinearLayout root holding a MagicIndicator and a
 * ViewPager. inflate builds the tree and calls bind. bind looks up both children in order and
 * returns a binding holding them, or throws naming the first id it could not find.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityTeamsRankHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind, and only after both lookups have found their
     * views.
     */
    private ActivityTeamsRankHomeBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamsRankHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamsRankHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so the returned view is the root that bind expects. parent only supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_teams_rank_home, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamsRankHomeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The indicator is searched for first. If both views are missing, the message names
            // only magic_indicator, because the first break skips the viewpager lookup.
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A root of another type throws ClassCastException
            // rather than the missing-view exception.
            return new ActivityTeamsRankHomeBinding((LinearLayout) rootView, magicIndicator,
                    viewpager);
        }
        // Reached only after a break. The id is turned into its resource name so the error message
        // is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
