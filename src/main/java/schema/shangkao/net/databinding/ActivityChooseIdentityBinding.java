/*
 * Binds the activity_choose_identity layout, whose ConstraintLayout root holds the TextViews
 * commmitBtn and tips and the RecyclerView recyclerViewid. The single-argument inflate delegates
 * to the three-argument one, which inflates the layout and hands the tree to bind. bind looks up
 * the three children in order and either constructs the binding or throws, naming the first id it
 * could not find.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityChooseIdentityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView commmitBtn;

  @NonNull
  public final RecyclerView recyclerViewid;

  @NonNull
  public final TextView tips;

  /**
   * Private, so every instance comes through bind, which has already checked the three views for
   * null.
   */
  private ActivityChooseIdentityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView commmitBtn, @NonNull RecyclerView recyclerViewid, @NonNull TextView tips) {
    this.rootView = rootView;
    this.commmitBtn = commmitBtn;
    this.recyclerViewid = recyclerViewid;
    this.tips = tips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChooseIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs, rather
    // than the parent. A true attachToParent is honoured afterwards by addView.
    View root = inflater.inflate(R.layout.activity_choose_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseIdentityBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error below.
    int id;
    // Lookup order is commmitBtn, recyclerViewid, tips. If recyclerViewid and tips were both
    // missing, id would hold recyclerViewid when the break runs.
    missingId: {
      id = R.id.commmitBtn;
      TextView commmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (commmitBtn == null) {
        break missingId;
      }

      id = R.id.recyclerViewid;
      RecyclerView recyclerViewid = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewid == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here
      // even though all three children were found.
      return new ActivityChooseIdentityBinding((ConstraintLayout) rootView, commmitBtn,
          recyclerViewid, tips);
    }
    // Runs only after a break. getResourceName gives the id's package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
