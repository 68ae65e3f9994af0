/*
 * Holds typed, non-null references to the views of the activity_teams_search layout. Both inflate
 * overloads build the view tree and pass its root to bind. bind looks up four required children by
 * id in a fixed order and hands them to the private constructor, with the root cast to
 * LinearLayout. If any child is absent, bind throws before an instance exists, so every instance
 * holds all five views.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import schema.shangkao.lib_base.utils.ClearEditText;
import schema.shangkao.net.R;

public final class ActivityTeamsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etSearch;

  @NonNull
  public final RecyclerView rvTeamsSearch;

  @NonNull
  public final SmartRefreshLayout smartview;

  @NonNull
  public final TextView tvCancel;

  private ActivityTeamsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etSearch, @NonNull RecyclerView rvTeamsSearch,
      @NonNull SmartRefreshLayout smartview, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.rvTeamsSearch = rvTeamsSearch;
    this.smartview = smartview;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes get no LayoutParams from a container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when a parent is given, so the parent only supplies layout parameters and
    // inflate returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_teams_search, parent, false);
    // A true attachToParent with a null parent fails here with a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamsSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding that
    // lookup's id. Only the path on which all four lookups succeed reaches the return.
    missingId: {
      id = R.id.et_search;
      ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rv_teams_search;
      RecyclerView rvTeamsSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvTeamsSearch == null) {
        break missingId;
      }

      id = R.id.smartview;
      SmartRefreshLayout smartview = ViewBindings.findChildViewById(rootView, id);
      if (smartview == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      return new ActivityTeamsSearchBinding((LinearLayout) rootView, etSearch, rvTeamsSearch,
          smartview, tvCancel);
    }
    // For example, if smartview is missing, the lookup for tv_cancel never runs and the message
    // ends in id/smartview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
