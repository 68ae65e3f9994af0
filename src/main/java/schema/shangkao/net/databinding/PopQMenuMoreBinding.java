/*
 * Wraps the pop_q_menu_more layout with references to two text views and one plain view. Calls
 * flow from inflate to bind. bind looks up tv_question_error, tv_question_friend and
 * view_pop_menu_bg in that order and creates the binding only after all three are found.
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

public final class PopQMenuMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvQuestionError;

    @NonNull
    public final TextView tvQuestionFriend;

    /**
     * Declared as View, so any view class in the layout under view_pop_menu_bg is accepted.
     */
    @NonNull
    public final View viewPopMenuBg;

    private PopQMenuMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvQuestionError,
            @NonNull TextView tvQuestionFriend, @NonNull View viewPopMenuBg) {
        this.rootView = rootView;
        this.tvQuestionError = tvQuestionError;
        this.tvQuestionFriend = tvQuestionFriend;
        this.viewPopMenuBg = viewPopMenuBg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQMenuMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQMenuMoreBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_q_menu_more, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true; otherwise this line throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQMenuMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.tv_question_error;
            // The search covers the root's children but not the root itself, so a root carrying
            // one of these ids would not satisfy the check.
            TextView tvQuestionError = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionError == null) {
                break missingId;
            }

            id = R.id.tv_question_friend;
            TextView tvQuestionFriend = ViewBindings.findChildViewById(rootView, id);
            if (tvQuestionFriend == null) {
                break missingId;
            }

            id = R.id.view_pop_menu_bg;
            View viewPopMenuBg = ViewBindings.findChildViewById(rootView, id);
            if (viewPopMenuBg == null) {
                break missingId;
            }

            // Fails with ClassCastException when the layout root is not a LinearLayout.
            return new PopQMenuMoreBinding((LinearLayout) rootView, tvQuestionError,
                    tvQuestionFriend, viewPopMenuBg);
        }
        // getResourceName turns the failing id into its full resource name. The message is then
        // "Missing required view with ID: " followed by that name; for example, it ends in
        // id/view_pop_menu_bg when only that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
