/*
 * Holds ready references to the four text views of the pop_note_all_more layout. Both inflate
 * methods end in bind, which finds each required child by id and only then calls the private
 * constructor, so an instance exists only when all four were found. A view that is already
 * inflated can go straight to bind.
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

/**
 * 笔记查看 更多
 */
public final class PopNoteAllMoreBinding implements ViewBinding {
    /**
     * bind casts the given view to LinearLayout, so a root of another type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNoteCopy;


    @NonNull
    public final TextView tvNoteCopyMy;

    @NonNull
    public final TextView tvNoteReport;

    @NonNull
    public final TextView tvNoteShare;

    /**
     * Private, so every instance comes from bind after all four lookups have succeeded.
     */
    private PopNoteAllMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoteCopy, @NonNull TextView tvNoteCopyMy, @NonNull TextView tvNoteReport, @NonNull TextView tvNoteShare) {
        this.rootView = rootView;
        this.tvNoteCopy = tvNoteCopy;
        this.tvNoteCopyMy = tvNoteCopyMy;
        this.tvNoteReport = tvNoteReport;
        this.tvNoteShare = tvNoteShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopNoteAllMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the new root gets no container layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopNoteAllMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attaching stays false. With attachToParent true,
        // parent must be non-null because addView is called on it next.
        View root = inflater.inflate(R.layout.pop_note_all_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopNoteAllMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.tv_note_copy;
            // Each lookup searches the root's children, not the root itself. Assigning to TextView
            // means a child with this id that is not a TextView fails with ClassCastException.
            TextView tvNoteCopy = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteCopy == null) {
                break missingId;
            }

            id = R.id.tv_note_copy_my;
            TextView tvNoteCopyMy = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteCopyMy == null) {
                break missingId;
            }

            id = R.id.tv_note_report;
            TextView tvNoteReport = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteReport == null) {
                break missingId;
            }

            id = R.id.tv_note_share;
            TextView tvNoteShare = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteShare == null) {
                break missingId;
            }

            return new PopNoteAllMoreBinding((LinearLayout) rootView, tvNoteCopy, tvNoteCopyMy, tvNoteReport, tvNoteShare);
        }
        // id still holds the id that failed, so the message names only the first missing view in
        // check order; if tv_note_copy_my is absent, the message ends with that view's resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
