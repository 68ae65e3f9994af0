/*
 * Wraps the fragment_mycommentlist layout, a LinearLayout root holding a ViewPager and a
 * MagicIndicator tab strip, in typed fields. inflate builds the view tree and hands its root to
 * bind, which finds both children by ID. A binding exists only when both were found; otherwise
 * bind throws.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

public final class FragmentMycommentlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager frageList;

  @NonNull
  public final MagicIndicator tabview;

  private FragmentMycommentlistBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager frageList, @NonNull MagicIndicator tabview) {
    this.rootView = rootView;
    this.frageList = frageList;
    this.tabview = tabview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMycommentlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMycommentlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_mycommentlist, parent, false);
    // attachToParent true needs a non-null parent, because addView is then called on it; the
    // single-argument inflate always passes null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMycommentlistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frageList;
      ViewPager frageList = ViewBindings.findChildViewById(rootView, id);
      if (frageList == null) {
        break missingId;
      }

      id = R.id.tabview;
      MagicIndicator tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new FragmentMycommentlistBinding((LinearLayout) rootView, frageList, tabview);
    }
    // getResourceName turns the int ID into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
