/*
 * Binds the fragment_follow layout. bind looks up five children of the LinearLayout root in order
 * (followid, header, nickname, owenTv and school) and keeps them in public fields. header is a
 * RoundedImageView from the roundedimageview library; the other four are TextViews. The first
 * lookup that returns null breaks out of the labeled block, and the ID it left in id becomes the
 * message of a NullPointerException.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class FragmentFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView followid;

  @NonNull
  public final RoundedImageView header;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView owenTv;

  @NonNull
  public final TextView school;

  private FragmentFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView followid,
      @NonNull RoundedImageView header, @NonNull TextView nickname, @NonNull TextView owenTv,
      @NonNull TextView school) {
    this.rootView = rootView;
    this.followid = followid;
    this.header = header;
    this.nickname = nickname;
    this.owenTv = owenTv;
    this.school = school;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView below does the attaching, so a null parent with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFollowBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, which is read after the block to name a missing
    // view.
    int id;
    missingId: {
      id = R.id.followid;
      TextView followid = ViewBindings.findChildViewById(rootView, id);
      if (followid == null) {
        break missingId;
      }

      id = R.id.header;
      // The lookup's return type comes from this variable, so a view with this ID but of another
      // class fails with ClassCastException, not with the missing-ID message.
      RoundedImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.owenTv;
      TextView owenTv = ViewBindings.findChildViewById(rootView, id);
      if (owenTv == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      return new FragmentFollowBinding((LinearLayout) rootView, followid, header, nickname, owenTv,
          school);
    }
    // Example: if the layout lacks nickname, id stays at R.id.nickname and the message ends with
    // that resource name; owenTv and school are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
