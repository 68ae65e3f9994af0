/*
 * Binds the activity_personalized_chapter_choice layout to typed fields for its expandable list,
 * its bottom bar and two text views. inflate builds the layout and forwards the root to bind. bind
 * looks up the four ids in order and either returns an instance with every field set or throws,
 * naming the first id it could not find. getRoot returns the root cast to LinearLayout.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityPersonalizedChapterChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvMain;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvExport;

  @NonNull
  public final TextView tvSelect;

  private ActivityPersonalizedChapterChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvMain, @NonNull RelativeLayout rlBottom,
      @NonNull TextView tvExport, @NonNull TextView tvSelect) {
    this.rootView = rootView;
    this.elvMain = elvMain;
    this.rlBottom = rlBottom;
    this.tvExport = tvExport;
    this.tvSelect = tvSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalizedChapterChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalizedChapterChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personalized_chapter_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalizedChapterChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out here with id still set to the missing view's identifier, which
    // feeds the error message below; otherwise the block exits through its return.
    missingId: {
      id = R.id.elv_main;
      ExpandableListView elvMain = ViewBindings.findChildViewById(rootView, id);
      if (elvMain == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_export;
      TextView tvExport = ViewBindings.findChildViewById(rootView, id);
      if (tvExport == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException even after every lookup has succeeded.
      return new ActivityPersonalizedChapterChoiceBinding((LinearLayout) rootView, elvMain,
          rlBottom, tvExport, tvSelect);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
