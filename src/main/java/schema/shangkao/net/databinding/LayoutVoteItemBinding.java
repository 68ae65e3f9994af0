/*
 * Gives typed access to the layout_vote_item row: a LinearLayout root with the editView input, the
 * optionTv label and the vdeleteimg image. Both inflate overloads funnel into bind, which looks
 * the three children up in a fixed order and builds the binding when all are found, throwing
 * otherwise. The fields are final, so one binding stays tied to the view tree it was built from.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class LayoutVoteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editView;

  @NonNull
  public final TextView optionTv;

  @NonNull
  public final ImageView vdeleteimg;

  private LayoutVoteItemBinding(@NonNull LinearLayout rootView, @NonNull EditText editView,
      @NonNull TextView optionTv, @NonNull ImageView vdeleteimg) {
    this.rootView = rootView;
    this.editView = editView;
    this.optionTv = optionTv;
    this.vdeleteimg = vdeleteimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoteItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller supplies its own when adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vote_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoteItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.editView;
      EditText editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.optionTv;
      TextView optionTv = ViewBindings.findChildViewById(rootView, id);
      if (optionTv == null) {
        break missingId;
      }

      id = R.id.vdeleteimg;
      ImageView vdeleteimg = ViewBindings.findChildViewById(rootView, id);
      if (vdeleteimg == null) {
        break missingId;
      }

      // Reached only after editView, optionTv and vdeleteimg are all non-null; the cast needs
      // rootView to be a LinearLayout.
      return new LayoutVoteItemBinding((LinearLayout) rootView, editView, optionTv, vdeleteimg);
    }
    // For example, if vdeleteimg is absent, id still holds R.id.vdeleteimg here, and
    // getResourceName turns it into the package:id/vdeleteimg form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
