/*
 * Holds typed references to the ten child views of the layout_vote_pop tree under a LinearLayout
 * root: header and tips containers, a title input, a RecyclerView, several text and image views,
 * and two plain View fields. inflate builds the tree and passes it to bind, and bind may also be
 * called directly on an existing tree. bind checks the ids one at a time in field order and throws
 * at the first one not found, so a returned binding has every field set.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutVotePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any widget class with this id passes the lookup; callers get no
   * subclass methods without a cast.
   */
  @NonNull
  public final View animaView;

  @NonNull
  public final TextView clearOption;

  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView oneclick;

  /**
   * The binding only finds this RecyclerView, so the caller must set a layout manager and an
   * adapter before it shows any items.
   */
  @NonNull
  public final RecyclerView recyviewId;

  @NonNull
  public final RelativeLayout tipsView;

  @NonNull
  public final EditText titleEdit;

  @NonNull
  public final ImageView votetips;

  private LayoutVotePopBinding(@NonNull LinearLayout rootView, @NonNull View animaView,
      @NonNull TextView clearOption, @NonNull ImageView closeImg,
      @NonNull RelativeLayout headerView, @NonNull View line1, @NonNull TextView oneclick,
      @NonNull RecyclerView recyviewId, @NonNull RelativeLayout tipsView,
      @NonNull EditText titleEdit, @NonNull ImageView votetips) {
    this.rootView = rootView;
    this.animaView = animaView;
    this.clearOption = clearOption;
    this.closeImg = closeImg;
    this.headerView = headerView;
    this.line1 = line1;
    this.oneclick = oneclick;
    this.recyviewId = recyviewId;
    this.tipsView = tipsView;
    this.titleEdit = titleEdit;
    this.votetips = votetips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVotePopBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the caller is left
    // to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVotePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent serves only for layout parameters; attaching, when asked, happens through
    // addView below and needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_vote_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVotePopBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.animaView;
      View animaView = ViewBindings.findChildViewById(rootView, id);
      if (animaView == null) {
        break missingId;
      }

      id = R.id.clearOption;
      TextView clearOption = ViewBindings.findChildViewById(rootView, id);
      if (clearOption == null) {
        break missingId;
      }

      id = R.id.closeImg;
      ImageView closeImg = ViewBindings.findChildViewById(rootView, id);
      if (closeImg == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.recyviewId;
      RecyclerView recyviewId = ViewBindings.findChildViewById(rootView, id);
      if (recyviewId == null) {
        break missingId;
      }

      id = R.id.tipsView;
      RelativeLayout tipsView = ViewBindings.findChildViewById(rootView, id);
      if (tipsView == null) {
        break missingId;
      }

      id = R.id.titleEdit;
      EditText titleEdit = ViewBindings.findChildViewById(rootView, id);
      if (titleEdit == null) {
        break missingId;
      }

      // Last of the ten lookups; a miss here still reports votetips even though the nine before it
      // matched, because id is reset before each search.
      id = R.id.votetips;
      ImageView votetips = ViewBindings.findChildViewById(rootView, id);
      if (votetips == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; several share a type (two
      // RelativeLayout, two View, two TextView, two ImageView), so a swap would still compile and
      // wire fields to the wrong views.
      return new LayoutVotePopBinding((LinearLayout) rootView, animaView, clearOption, closeImg,
          headerView, line1, oneclick, recyviewId, tipsView, titleEdit, votetips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
