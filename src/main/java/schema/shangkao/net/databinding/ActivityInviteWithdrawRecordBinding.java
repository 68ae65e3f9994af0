/*
 * Maps the activity_invite_withdraw_record layout onto a binding holding its RelativeLayout root,
 * a SmartRefreshLayout and a RecyclerView. inflate creates the tree and passes it to bind. bind
 * finds both children by id and either builds the binding or throws an exception naming the first
 * child it could not find.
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

import schema.shangkao.net.R;

public final class ActivityInviteWithdrawRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout mSwipeLayput;

  @NonNull
  public final RecyclerView rvInviteRecord;

  private ActivityInviteWithdrawRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout mSwipeLayput, @NonNull RecyclerView rvInviteRecord) {
    this.rootView = rootView;
    this.mSwipeLayput = mSwipeLayput;
    this.rvInviteRecord = rvInviteRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteWithdrawRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view by hand, so bind receives the layout root
    // rather than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_withdraw_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteWithdrawRecordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its id.
    int id;
    // The refresh layout is checked before the list, so when both are absent the error names
    // mSwipeLayput.
    missingId: {
      id = R.id.mSwipeLayput;
      SmartRefreshLayout mSwipeLayput = ViewBindings.findChildViewById(rootView, id);
      if (mSwipeLayput == null) {
        break missingId;
      }

      id = R.id.rv_invite_record;
      RecyclerView rvInviteRecord = ViewBindings.findChildViewById(rootView, id);
      if (rvInviteRecord == null) {
        break missingId;
      }

      // The cast limits bind to trees whose root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityInviteWithdrawRecordBinding((RelativeLayout) rootView, mSwipeLayput,
          rvInviteRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
