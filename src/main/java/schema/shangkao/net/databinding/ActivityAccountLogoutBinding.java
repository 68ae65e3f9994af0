/*
 * Binds the account logout layout, whose root is a FrameLayout, to eight typed child views: two
 * RecyclerView lists, four TextViews and two container layouts. inflate builds
 * R.layout.activity_account_logout and passes the root to bind. bind checks each id in declaration
 * order and stops at the first one that is absent. A binding object exists only when all eight
 * views were found, so its fields can be used without null checks.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityAccountLogoutBinding implements ViewBinding {
  /**
   * The inflated root, kept private and exposed through getRoot as a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checked;

  @NonNull
  public final RecyclerView childList;

  @NonNull
  public final TextView hintTxtv;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final TextView oneclick;

  @NonNull
  public final RecyclerView recyId;

  @NonNull
  public final RelativeLayout view1;

  @NonNull
  public final LinearLayout view2;

  private ActivityAccountLogoutBinding(@NonNull FrameLayout rootView, @NonNull TextView checked,
                                       @NonNull RecyclerView childList, @NonNull TextView hintTxtv, @NonNull TextView okBtn,
                                       @NonNull TextView oneclick, @NonNull RecyclerView recyId, @NonNull RelativeLayout view1,
                                       @NonNull LinearLayout view2) {
    this.rootView = rootView;
    this.checked = checked;
    this.childList = childList;
    this.hintTxtv = hintTxtv;
    this.okBtn = okBtn;
    this.oneclick = oneclick;
    this.recyId = recyId;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller adds getRoot to a
    // hierarchy afterwards, for example by setting it as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLogoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLogoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // means all eight lookups succeeded.
    missingId: {
      id = R.id.checked;
      // ViewBindings.findChildViewById searches the children of rootView, so an id set on the root
      // itself would not match.
      TextView checked = ViewBindings.findChildViewById(rootView, id);
      if (checked == null) {
        break missingId;
      }

      id = R.id.childList;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.hintTxtv;
      TextView hintTxtv = ViewBindings.findChildViewById(rootView, id);
      if (hintTxtv == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.oneclick;
      TextView oneclick = ViewBindings.findChildViewById(rootView, id);
      if (oneclick == null) {
        break missingId;
      }

      id = R.id.recyId;
      RecyclerView recyId = ViewBindings.findChildViewById(rootView, id);
      if (recyId == null) {
        break missingId;
      }

      id = R.id.view1;
      RelativeLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      LinearLayout view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new ActivityAccountLogoutBinding((FrameLayout) rootView, checked, childList, hintTxtv,
          okBtn, oneclick, recyId, view1, view2);
    }
    // The int id is turned into its resource name so the exception message reads in
    // package:id/name form, for example naming view2 when only that last view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
