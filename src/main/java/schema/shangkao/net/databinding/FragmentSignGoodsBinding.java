/*
 * Holds typed references to the LinearLayout root of the fragment_sign_goods layout and to the
 * single RecyclerView inside it. The inflate methods inflate that layout and pass its root to
 * bind. bind looks up the RecyclerView by id and either wraps both views or throws naming that id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class FragmentSignGoodsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyid;

  private FragmentSignGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyid) {
    this.rootView = rootView;
    this.recyid = recyid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that bind always sees the inflated root and not the parent.
    View root = inflater.inflate(R.layout.fragment_sign_goods, parent, false);
    // If this is true the parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignGoodsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, a break can only mean recyid was absent, so id always holds R.id.recyid on
    // the error path.
    missingId: {
      id = R.id.recyid;
      RecyclerView recyid = ViewBindings.findChildViewById(rootView, id);
      if (recyid == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type fails this cast with a ClassCastException.
      return new FragmentSignGoodsBinding((LinearLayout) rootView, recyid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
