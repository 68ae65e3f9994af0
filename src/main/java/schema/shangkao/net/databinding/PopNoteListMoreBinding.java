/*
 * Gives typed access to the four text views tv_note_delete, tv_note_edit, tv_note_open and
 * tv_note_share of the pop_note_list_more layout. inflate creates the view tree and hands it to
 * bind. bind resolves the four ids in a fixed order and builds the binding only if none is
 * missing, throwing otherwise. Callers that already hold the inflated root can call bind directly.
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
 * 笔记列表 更多
 */
public final class PopNoteListMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvNoteDelete;

    @NonNull
    public final TextView tvNoteEdit;

    @NonNull
    public final TextView tvNoteOpen;

    @NonNull
    public final TextView tvNoteShare;

    /**
     * Reached only from bind, so the four fields are never null once an object exists.
     */
    private PopNoteListMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoteDelete, @NonNull TextView tvNoteEdit, @NonNull TextView tvNoteOpen, @NonNull TextView tvNoteShare) {
        this.rootView = rootView;
        this.tvNoteDelete = tvNoteDelete;
        this.tvNoteEdit = tvNoteEdit;
        this.tvNoteOpen = tvNoteOpen;
        this.tvNoteShare = tvNoteShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopNoteListMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopNoteListMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pop_note_list_more, parent, false);
        if (attachToParent) {
            // Only taken when attachToParent is true; a null parent then throws
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopNoteListMoreBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Lookups run delete, edit, open, share. id is updated before each one so the error
            // path below can name the view that was not found.
            id = R.id.tv_note_delete;
            TextView tvNoteDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteDelete == null) {
                break missingId;
            }

            id = R.id.tv_note_edit;
            TextView tvNoteEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteEdit == null) {
                break missingId;
            }

            id = R.id.tv_note_open;
            TextView tvNoteOpen = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteOpen == null) {
                break missingId;
            }

            id = R.id.tv_note_share;
            TextView tvNoteShare = ViewBindings.findChildViewById(rootView, id);
            if (tvNoteShare == null) {
                break missingId;
            }

            // The root cast requires pop_note_list_more to have a LinearLayout at its top; any
            // other root type throws ClassCastException here.
            return new PopNoteListMoreBinding((LinearLayout) rootView, tvNoteDelete, tvNoteEdit,
                    tvNoteOpen, tvNoteShare);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // If both tv_note_edit and tv_note_share are missing, this reports only tv_note_edit,
        // since the first failing check ends the block.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
