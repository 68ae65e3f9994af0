/*
 * Wraps the forum-list layout in an object holding typed references to its RelativeLayout root,
 * two RecyclerViews, two FloatingActionButtons and a SmartRefreshLayout. Both inflate overloads
 * build the view tree and pass its root to bind. bind looks up each child by id and calls the
 * private constructor only after all five are found, so a returned binding never has a null field.
 * Callers show getRoot() and reach the children through the public fields instead of repeating id
 * lookups.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.lib_base.utils.floatingActionButton.FloatingActionButton;
import schema.shangkao.net.R;

public final class FragmentForumListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView contentView;

  @NonNull
  public final FloatingActionButton fatieFv;

  @NonNull
  public final FloatingActionButton goHomeFv;

  @NonNull
  public final RecyclerView rvChildrenTab;

  @NonNull
  public final SmartRefreshLayout smartViewId;

  /**
   * Private, so bind is the only way to create an instance, and it runs only after every argument
   * has passed its null check.
   */
  private FragmentForumListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView contentView, @NonNull FloatingActionButton fatieFv,
      @NonNull FloatingActionButton goHomeFv, @NonNull RecyclerView rvChildrenTab,
      @NonNull SmartRefreshLayout smartViewId) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.fatieFv = fatieFv;
    this.goHomeFv = goHomeFv;
    this.rvChildrenTab = rvChildrenTab;
    this.smartViewId = smartViewId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent; a non-null parent still supplies layout params. If attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_forum_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the view that
    // was missing, and the message below names that view. Lookups run in the written order, so
    // only the first missing view is reported.
    missingId: {
      id = R.id.contentView;
      RecyclerView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.fatieFv;
      FloatingActionButton fatieFv = ViewBindings.findChildViewById(rootView, id);
      if (fatieFv == null) {
        break missingId;
      }

      id = R.id.goHomeFv;
      FloatingActionButton goHomeFv = ViewBindings.findChildViewById(rootView, id);
      if (goHomeFv == null) {
        break missingId;
      }

      id = R.id.rv_children_tab;
      RecyclerView rvChildrenTab = ViewBindings.findChildViewById(rootView, id);
      if (rvChildrenTab == null) {
        break missingId;
      }

      id = R.id.smartViewId;
      SmartRefreshLayout smartViewId = ViewBindings.findChildViewById(rootView, id);
      if (smartViewId == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new FragmentForumListBinding((RelativeLayout) rootView, contentView, fatieFv, goHomeFv,
          rvChildrenTab, smartViewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
