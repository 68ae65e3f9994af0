/*
 * Holds typed references to the views of the activity_static_home_rank layout, whose root is a
 * CoordinatorLayout. Either inflate overload builds the view tree and passes it to bind. bind
 * looks up each required child by id, then either returns an instance holding all of them or
 * throws an exception that names the first id it could not find. Callers that inflated the tree
 * themselves can call bind directly. Every field is final, so the set of views never changes after
 * construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityStaticHomeRankBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * Not looked up by id: bind assigns the root view itself here, so this field and getRoot()
     * return one object.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageFilterView ivHeadimg;

    @NonNull
    public final ImageView ivHomeRank;

    @NonNull
    public final ImageView ivLeftBack;

    @NonNull
    public final LinearLayout llRank;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final RelativeLayout rlContent;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvHomeCount;

    @NonNull
    public final TextView tvHomeRank;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUserName;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private, so instances come only from bind, and only after every lookup has returned
     * non-null; no field of a built instance is null.
     */
    private ActivityStaticHomeRankBinding(@NonNull CoordinatorLayout rootView,
            @NonNull AppBarLayout appBarLayout,
            @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageFilterView ivHeadimg,
            @NonNull ImageView ivHomeRank, @NonNull ImageView ivLeftBack,
            @NonNull LinearLayout llRank, @NonNull MagicIndicator magicIndicator,
            @NonNull RelativeLayout rlContent, @NonNull Toolbar toolbar,
            @NonNull TextView tvHomeCount, @NonNull TextView tvHomeRank, @NonNull TextView tvTitle,
            @NonNull TextView tvUserName, @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.ivHeadimg = ivHeadimg;
        this.ivHomeRank = ivHomeRank;
        this.ivLeftBack = ivLeftBack;
        this.llRank = llRank;
        this.magicIndicator = magicIndicator;
        this.rlContent = rlContent;
        this.toolbar = toolbar;
        this.tvHomeCount = tvHomeCount;
        this.tvHomeRank = tvHomeRank;
        this.tvTitle = tvTitle;
        this.tvUserName = tvUserName;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached. The caller must attach getRoot() itself, for example by passing it to
     * setContentView.
     */
    @NonNull
    public static ActivityStaticHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityStaticHomeRankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit that container.
        // Attach is always false, so the call returns the inflated root rather than the parent,
        // which is what bind must receive. Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_static_home_rank, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityStaticHomeRankBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, and each one stores its id in id before searching.
        // When a search returns null, the break leaves id holding exactly the id that failed. For
        // example, if appBarLayout and collapsingToolbarLayout are found but iv_headimg is not, id
        // equals R.id.iv_headimg, the message names it, and the views already found are dropped.
        missingId: {
            id = R.id.appBarLayout;
            // findChildViewById searches below rootView. The assignment casts the result to the
            // declared type, so a view that has the right id but a different class throws
            // ClassCastException instead of the missing-view exception.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.collapsingToolbarLayout;
            CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbarLayout == null) {
                break missingId;
            }

            // The root is cast rather than searched for. If the root is not a CoordinatorLayout,
            // this throws ClassCastException, but only once the two earlier lookups have
            // succeeded.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

            id = R.id.iv_headimg;
            ImageFilterView ivHeadimg = ViewBindings.findChildViewById(rootView, id);
            if (ivHeadimg == null) {
                break missingId;
            }

            id = R.id.iv_home_rank;
            ImageView ivHomeRank = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeRank == null) {
                break missingId;
            }

            id = R.id.iv_left_back;
            ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
            if (ivLeftBack == null) {
                break missingId;
            }

            id = R.id.ll_rank;
            LinearLayout llRank = ViewBindings.findChildViewById(rootView, id);
            if (llRank == null) {
                break missingId;
            }

            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.rl_content;
            RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_home_count;
            TextView tvHomeCount = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeCount == null) {
                break missingId;
            }

            id = R.id.tv_home_rank;
            TextView tvHomeRank = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeRank == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user_name;
            TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
            if (tvUserName == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast again to fill the private rootView field, so rootView and
            // coordinatorLayout refer to the same object.
            return new ActivityStaticHomeRankBinding((CoordinatorLayout) rootView, appBarLayout,
                    collapsingToolbarLayout, coordinatorLayout, ivHeadimg, ivHomeRank, ivLeftBack,
                    llRank, magicIndicator, rlContent, toolbar, tvHomeCount, tvHomeRank, tvTitle,
                    tvUserName, viewpager);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form, so the message can be read without looking up numbers.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is unchecked and also propagates out of both inflate overloads. Nothing
        // here retries or falls back to a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
