/*
 * Binds the activity_identity_selection layout to typed fields: a RelativeLayout root, two
 * RecyclerViews, a LinearLayout and two plain Views. inflate creates the tree detached, attaches
 * it to parent only on request, and then calls bind. bind resolves the five ids in order and
 * builds the binding only when all five exist, throwing a NullPointerException that names the
 * first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

/**
 * 身份选择
 **/
public final class ActivityIdentitySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llIdentityItem;

  /**
   * The two RecyclerView fields have distinct ids, rv_identity and rv_identity_item, and the code
   * keeps them apart.
   */
  @NonNull
  public final RecyclerView rvIdentity;

  @NonNull
  public final RecyclerView rvIdentityItem;

  /**
   * Plain View fields accept any widget class, so only the presence of their ids is checked.
   */
  @NonNull
  public final View viewIdentityItem;

  @NonNull
  public final View viewTopLine;

  /**
   * Private, so every instance comes out of bind with all five views resolved.
   */
  private ActivityIdentitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llIdentityItem, @NonNull RecyclerView rvIdentity,
      @NonNull RecyclerView rvIdentityItem, @NonNull View viewIdentityItem,
      @NonNull View viewTopLine) {
    this.rootView = rootView;
    this.llIdentityItem = llIdentityItem;
    this.rvIdentity = rvIdentity;
    this.rvIdentityItem = rvIdentityItem;
    this.viewIdentityItem = viewIdentityItem;
    this.viewTopLine = viewTopLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater size the root for that container while
    // leaving the attachment to addView below.
    View root = inflater.inflate(R.layout.activity_identity_selection, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentitySelectionBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    missingId: {
      // Lookups follow declaration order, so when several ids are absent the earliest one in this
      // sequence is the one named in the exception.
      id = R.id.ll_identity_item;
      LinearLayout llIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (llIdentityItem == null) {
        break missingId;
      }

      id = R.id.rv_identity;
      RecyclerView rvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentity == null) {
        break missingId;
      }

      id = R.id.rv_identity_item;
      RecyclerView rvIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentityItem == null) {
        break missingId;
      }

      id = R.id.view_identity_item;
      View viewIdentityItem = ViewBindings.findChildViewById(rootView, id);
      if (viewIdentityItem == null) {
        break missingId;
      }

      id = R.id.view_top_line;
      View viewTopLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopLine == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if the layout's top element is some
      // other class.
      return new ActivityIdentitySelectionBinding((RelativeLayout) rootView, llIdentityItem,
          rvIdentity, rvIdentityItem, viewIdentityItem, viewTopLine);
    }
    // Only reachable through a break, so id is the id that failed, which getResourceName turns
    // into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
