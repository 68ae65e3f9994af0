/*
 * Gives direct access to an ImageView, an XPopup VerticalRecyclerView and a TextView in the
 * pop_q_note_lisst layout. inflate builds the tree and calls bind. bind resolves the three ids one
 * by one and returns a binding only when all exist; otherwise it throws.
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

import com.lxj.xpopup.widget.VerticalRecyclerView;

import schema.shangkao.net.R;

/**
 * 做题页 笔记列表
 */
public final class PopQNoteLisstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivNoteClose;

    /**
     * Typed as the XPopup library's VerticalRecyclerView, so the layout must declare that class or
     * a subclass under rv_q_note, or bind fails with ClassCastException.
     */
    @NonNull
    public final VerticalRecyclerView rvQNote;

    @NonNull
    public final TextView tvAddNote;

    /**
     * Only bind calls this, after all three lookups succeed.
     */
    private PopQNoteLisstBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivNoteClose,
            @NonNull VerticalRecyclerView rvQNote, @NonNull TextView tvAddNote) {
        this.rootView = rootView;
        this.ivNoteClose = ivNoteClose;
        this.rvQNote = rvQNote;
        this.tvAddNote = tvAddNote;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopQNoteLisstBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopQNoteLisstBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root rather than the parent,
        // which bind needs so it can cast it to LinearLayout.
        View root = inflater.inflate(R.layout.pop_q_note_lisst, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopQNoteLisstBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            // Order is iv_note_close, rv_q_note, tv_add_note; the first one found absent stops the
            // search.
            id = R.id.iv_note_close;
            ImageView ivNoteClose = ViewBindings.findChildViewById(rootView, id);
            if (ivNoteClose == null) {
                break missingId;
            }

            id = R.id.rv_q_note;
            VerticalRecyclerView rvQNote = ViewBindings.findChildViewById(rootView, id);
            if (rvQNote == null) {
                break missingId;
            }

            id = R.id.tv_add_note;
            TextView tvAddNote = ViewBindings.findChildViewById(rootView, id);
            if (tvAddNote == null) {
                break missingId;
            }

            return new PopQNoteLisstBinding((LinearLayout) rootView, ivNoteClose, rvQNote,
                    tvAddNote);
        }
        // Only the id that broke out is named. With iv_note_close missing, rv_q_note and
        // tv_add_note are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
