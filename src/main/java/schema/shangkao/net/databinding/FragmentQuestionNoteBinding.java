/*
 * Binds the fragment_question_note layout, whose root is a SmartRefreshLayout wrapping a
 * RecyclerView, to typed fields. Both inflate overloads inflate the layout and pass the root to
 * bind, which looks up the list and either returns the binding or throws an exception naming the
 * missing id.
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

public final class FragmentQuestionNoteBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView rvNoteList;

  @NonNull
  public final SmartRefreshLayout smartview;

  /**
   * bind passes the same object as rootView and smartview, so both refer to the refresh layout at
   * the root.
   */
  private FragmentQuestionNoteBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView rvNoteList, @NonNull SmartRefreshLayout smartview) {
    this.rootView = rootView;
    this.rvNoteList = rvNoteList;
    this.smartview = smartview;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_question_note, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_note_list;
      RecyclerView rvNoteList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoteList == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is taken by cast rather than by an id lookup
      // among children; a root of any other type throws ClassCastException here.
      SmartRefreshLayout smartview = (SmartRefreshLayout) rootView;

      return new FragmentQuestionNoteBinding((SmartRefreshLayout) rootView, rvNoteList, smartview);
    }
    // Reached only when the list lookup breaks out, so id is always R.id.rv_note_list at this
    // point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
