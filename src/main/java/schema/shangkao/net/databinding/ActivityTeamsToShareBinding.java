/*
 * Wraps the activity_teams_to_share layout: two EditText fields and two TextViews under a
 * LinearLayout root. Both inflate overloads produce the root, and bind collects the four children
 * by id into a new instance. bind fails as soon as the first of them is not found, so a created
 * binding never holds a null view. Callers read the public fields directly; getRoot is what an
 * activity passes to setContentView.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityTeamsToShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etTeamsShareContent;

  @NonNull
  public final EditText etTeamsShareTitle;

  @NonNull
  public final TextView tvTeamsAddAttachment;

  @NonNull
  public final TextView tvTeamsCreateShare;

  /**
   * Only bind calls this, after it has checked each argument for null.
   */
  private ActivityTeamsToShareBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etTeamsShareContent, @NonNull EditText etTeamsShareTitle,
      @NonNull TextView tvTeamsAddAttachment, @NonNull TextView tvTeamsCreateShare) {
    this.rootView = rootView;
    this.etTeamsShareContent = etTeamsShareContent;
    this.etTeamsShareTitle = etTeamsShareTitle;
    this.tvTeamsAddAttachment = tvTeamsAddAttachment;
    this.tvTeamsCreateShare = tvTeamsCreateShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamsToShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamsToShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used here only for layout parameters. Attaching happens
    // separately below, so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.activity_teams_to_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamsToShareBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookups run in the order et_teams_share_content, et_teams_share_title,
    // tv_teams_add_attachment, tv_teams_create_share. The first one that returns null decides
    // which id is reported.
    missingId: {
      id = R.id.et_teams_share_content;
      // The view found must be an EditText, or this assignment throws ClassCastException. The
      // search covers views beneath rootView, not rootView itself.
      EditText etTeamsShareContent = ViewBindings.findChildViewById(rootView, id);
      if (etTeamsShareContent == null) {
        break missingId;
      }

      id = R.id.et_teams_share_title;
      EditText etTeamsShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTeamsShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_teams_add_attachment;
      TextView tvTeamsAddAttachment = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsAddAttachment == null) {
        break missingId;
      }

      id = R.id.tv_teams_create_share;
      TextView tvTeamsCreateShare = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamsCreateShare == null) {
        break missingId;
      }

      // The argument order must match the constructor. Both EditTexts and both TextViews share a
      // type, so swapping a pair would still compile but would bind the wrong view to each field.
      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityTeamsToShareBinding((LinearLayout) rootView, etTeamsShareContent,
          etTeamsShareTitle, tvTeamsAddAttachment, tvTeamsCreateShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If the title field is missing, for example, the two TextView lookups are skipped and the
    // message ends in id/et_teams_share_title.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
