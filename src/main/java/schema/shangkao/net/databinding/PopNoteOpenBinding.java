/*
 * Binds the pop_note_open layout, whose only required child is the RecyclerView rv_note_publish.
 * inflate produces the tree and passes it to bind, which looks up that one id and either builds
 * the binding or throws an error naming it.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class PopNoteOpenBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvNotePublish;

    private PopNoteOpenBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvNotePublish) {
        this.rootView = rootView;
        this.rvNotePublish = rvNotePublish;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopNoteOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, leaving the root detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopNoteOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching is done separately
        // below.
        View root = inflater.inflate(R.layout.pop_note_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopNoteOpenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId:
        {
            id = R.id.rv_note_publish;
            // A view with this id that is not a RecyclerView causes ClassCastException on this
            // assignment, not the missing-view error.
            RecyclerView rvNotePublish = ViewBindings.findChildViewById(rootView, id);
            if (rvNotePublish == null) {
                break missingId;
            }

            return new PopNoteOpenBinding((LinearLayout) rootView, rvNotePublish);
        }
        // Reached only when rv_note_publish is absent, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
