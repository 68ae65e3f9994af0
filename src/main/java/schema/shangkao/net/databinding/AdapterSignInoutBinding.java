/*
 * Maps the adapter_sign_inout layout onto typed fields: three text views under a RelativeLayout
 * root. inflate builds the tree and passes it to bind. bind looks up tv_sign_nume, tv_sign_time
 * and tv_sign_title in that order and constructs the binding only if all three are present.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class AdapterSignInoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSignNume;

  @NonNull
  public final TextView tvSignTime;

  @NonNull
  public final TextView tvSignTitle;

  private AdapterSignInoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSignNume,
      @NonNull TextView tvSignTime, @NonNull TextView tvSignTitle) {
    this.rootView = rootView;
    this.tvSignNume = tvSignNume;
    this.tvSignTime = tvSignTime;
    this.tvSignTitle = tvSignTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSignInoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root is inflated on its own and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSignInoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_sign_inout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSignInoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup share one throw. id is updated before each
    // lookup, so the message names the view that failed.
    missingId: {
      id = R.id.tv_sign_nume;
      TextView tvSignNume = ViewBindings.findChildViewById(rootView, id);
      if (tvSignNume == null) {
        break missingId;
      }

      id = R.id.tv_sign_time;
      TextView tvSignTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTime == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSignTitle == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if bind is handed another
      // view type.
      return new AdapterSignInoutBinding((RelativeLayout) rootView, tvSignNume, tvSignTime,
          tvSignTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
