/*
 * Binds the fragment_forum layout. bind finds, in order, a ViewPager, a MagicIndicator and an
 * included title view inside the LinearLayout root. It then wraps the title view in its own
 * LayoutCustomTitleBinding, so callers reach that view's children through titleId rather than
 * through this class. The first view not found ends the labeled block, and its ID's resource name
 * goes into a NullPointerException.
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

import schema.shangkao.lib_base.databinding.LayoutCustomTitleBinding;
import schema.shangkao.net.R;

public final class FragmentForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager frageList;

  @NonNull
  public final MagicIndicator tabview;

  /**
   * A nested binding, not a View; its root is the view found under R.id.titleId.
   */
  @NonNull
  public final LayoutCustomTitleBinding titleId;

  private FragmentForumBinding(@NonNull LinearLayout rootView, @NonNull ViewPager frageList,
      @NonNull MagicIndicator tabview, @NonNull LayoutCustomTitleBinding titleId) {
    this.rootView = rootView;
    this.frageList = frageList;
    this.tabview = tabview;
    this.titleId = titleId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attaching waits for addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForumBinding bind(@NonNull View rootView) {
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

      id = R.id.titleId;
      // Looked up as a plain View because only the nested binding built from it is kept.
      View titleId = ViewBindings.findChildViewById(rootView, id);
      if (titleId == null) {
        break missingId;
      }
      // Runs only after the included view was found. Any exception the nested bind throws passes
      // out of this method unchanged, bypassing the missing-ID message below.
      LayoutCustomTitleBinding binding_titleId = LayoutCustomTitleBinding.bind(titleId);

      return new FragmentForumBinding((LinearLayout) rootView, frageList, tabview, binding_titleId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
