/*
 * Wraps the inflated fragment_man_machine layout, a LinearLayout root with six TextViews: a title,
 * a desc and an in view for each of a pc group and a phone group. Either inflate overload builds
 * the tree and hands it to bind, which finds the six children by id in order and builds the
 * binding only when all are present. A missing child ends binding with a NullPointerException
 * naming the first absent id. Unlike the bindings above, no field aliases the root.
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

import schema.shangkao.net.R;

/**
 * The root stays private and is read through getRoot; only the six text views are public fields.
 */
public final class FragmentManMachineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPcDesc;

  @NonNull
  public final TextView tvPcIn;

  @NonNull
  public final TextView tvPcTitle;

  @NonNull
  public final TextView tvPhoneDesc;

  @NonNull
  public final TextView tvPhoneIn;

  @NonNull
  public final TextView tvPhoneTitle;

  /**
   * Reached only from bind, once all six lookups have returned non-null views.
   */
  private FragmentManMachineBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPcDesc,
      @NonNull TextView tvPcIn, @NonNull TextView tvPcTitle, @NonNull TextView tvPhoneDesc,
      @NonNull TextView tvPhoneIn, @NonNull TextView tvPhoneTitle) {
    this.rootView = rootView;
    this.tvPcDesc = tvPcDesc;
    this.tvPcIn = tvPcIn;
    this.tvPcTitle = tvPcTitle;
    this.tvPhoneDesc = tvPhoneDesc;
    this.tvPhoneIn = tvPhoneIn;
    this.tvPhoneTitle = tvPhoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManMachineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManMachineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_man_machine, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManMachineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to report its id.
    int id;
    // The labelled block lets any failed lookup jump to the error path below, with id left at the
    // failing id.
    missingId: {
      id = R.id.tv_pc_desc;
      TextView tvPcDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPcDesc == null) {
        break missingId;
      }

      id = R.id.tv_pc_in;
      TextView tvPcIn = ViewBindings.findChildViewById(rootView, id);
      if (tvPcIn == null) {
        break missingId;
      }

      id = R.id.tv_pc_title;
      TextView tvPcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPcTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_desc;
      TextView tvPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneDesc == null) {
        break missingId;
      }

      id = R.id.tv_phone_in;
      TextView tvPhoneIn = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIn == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView tvPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all six lookups, so a root that is not a LinearLayout
      // throws ClassCastException at this point.
      return new FragmentManMachineBinding((LinearLayout) rootView, tvPcDesc, tvPcIn, tvPcTitle,
          tvPhoneDesc, tvPhoneIn, tvPhoneTitle);
    }
    // If tv_phone_in is absent, the three lookups before it succeed, id equals R.id.tv_phone_in,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
