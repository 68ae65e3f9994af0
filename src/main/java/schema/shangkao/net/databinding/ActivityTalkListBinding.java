/*
 * Binds the activity_talk_list layout: a LinearLayout root holding a MagicIndicator, an EditText
 * and a ViewPager. inflate builds the tree and hands it to bind. bind looks up the three children
 * in order, then builds the binding or throws naming the first id that is missing. The root is
 * reached only through getRoot().
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class ActivityTalkListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final EditText talksearch;

    @NonNull
    public final ViewPager viewpager;

    /**
     * Private: only bind constructs an instance, and only after all three lookups have returned
     * non-null.
     */
    private ActivityTalkListBinding(@NonNull LinearLayout rootView,
            @NonNull MagicIndicator magicIndicator, @NonNull EditText talksearch,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.magicIndicator = magicIndicator;
        this.talksearch = talksearch;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTalkListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is left detached and the caller must attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTalkListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that inflate returns the root itself, which bind requires. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_talk_list, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTalkListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each step sets id before searching. If talksearch is missing, the break leaves id
            // equal to R.id.talksearch, so the message names that view and not magic_indicator.
            id = R.id.magic_indicator;
            MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.talksearch;
            EditText talksearch = ViewBindings.findChildViewById(rootView, id);
            if (talksearch == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // The root is cast to LinearLayout. A root of any other type throws ClassCastException
            // here, after all lookups have succeeded.
            return new ActivityTalkListBinding((LinearLayout) rootView, magicIndicator, talksearch,
                    viewpager);
        }
        // Reached only through a break, with id holding the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
