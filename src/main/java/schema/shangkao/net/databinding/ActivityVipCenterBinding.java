/*
 * Gives typed access to the sixteen required views of the activity_vip_center layout, whose root
 * is a RelativeLayout. Each inflate overload creates the tree and passes the root to bind. bind
 * finds each child by id in declaration order and builds the binding through the private
 * constructor. A missing child stops bind at once with a NullPointerException that names the id,
 * so no partly filled binding is ever returned.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The layout's root. getRoot returns it as a RelativeLayout, relying on the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is android.widget.TableLayout, so the view with id dbtablayout must be of that type or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final TableLayout dbtablayout;

  @NonNull
  public final TextView endtime;

  @NonNull
  public final RoundedImageView headerIv;

  @NonNull
  public final TextView imback;

  @NonNull
  public final TextView imback2;

  @NonNull
  public final LinearLayout linezc;

  @NonNull
  public final NestedScrollView nestedsview;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final RecyclerView recyViewDesc;

  @NonNull
  public final RecyclerView recyid;

  @NonNull
  public final RelativeLayout relview2;

  /**
   * toolbars and toolbars2 are two separate required Toolbar views. The class here is the
   * appcompat Toolbar, not the platform one.
   */
  @NonNull
  public final Toolbar toolbars;

  @NonNull
  public final Toolbar toolbars2;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final ImageView vipstatus;

  @NonNull
  public final RecyclerView zxrecyview;

  /**
   * Several parameters share a type: five TextViews, three RecyclerViews and two Toolbars. bind
   * must pass them in exactly this order, because a swap would compile.
   */
  private ActivityVipCenterBinding(@NonNull RelativeLayout rootView,
      @NonNull TableLayout dbtablayout, @NonNull TextView endtime,
      @NonNull RoundedImageView headerIv, @NonNull TextView imback, @NonNull TextView imback2,
      @NonNull LinearLayout linezc, @NonNull NestedScrollView nestedsview,
      @NonNull TextView nickname, @NonNull RecyclerView recyViewDesc, @NonNull RecyclerView recyid,
      @NonNull RelativeLayout relview2, @NonNull Toolbar toolbars, @NonNull Toolbar toolbars2,
      @NonNull TextView tvBuy, @NonNull ImageView vipstatus, @NonNull RecyclerView zxrecyview) {
    this.rootView = rootView;
    this.dbtablayout = dbtablayout;
    this.endtime = endtime;
    this.headerIv = headerIv;
    this.imback = imback;
    this.imback2 = imback2;
    this.linezc = linezc;
    this.nestedsview = nestedsview;
    this.nickname = nickname;
    this.recyViewDesc = recyViewDesc;
    this.recyid = recyid;
    this.relview2 = relview2;
    this.toolbars = toolbars;
    this.toolbars2 = toolbars2;
    this.tvBuy = tvBuy;
    this.vipstatus = vipstatus;
    this.zxrecyview = zxrecyview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only shapes the root's layout parameters. Attaching is done by
    // hand below, so the returned binding always wraps this layout's own root.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // All sixteen lookups share the same exit. The first null sends control past the return to the
    // throw, with id naming that view.
    missingId: {
      id = R.id.dbtablayout;
      TableLayout dbtablayout = ViewBindings.findChildViewById(rootView, id);
      if (dbtablayout == null) {
        break missingId;
      }

      id = R.id.endtime;
      TextView endtime = ViewBindings.findChildViewById(rootView, id);
      if (endtime == null) {
        break missingId;
      }

      id = R.id.headerIv;
      // The view with this id must be a RoundedImageView. A plain ImageView here would make the
      // assignment throw ClassCastException.
      RoundedImageView headerIv = ViewBindings.findChildViewById(rootView, id);
      if (headerIv == null) {
        break missingId;
      }

      id = R.id.imback;
      TextView imback = ViewBindings.findChildViewById(rootView, id);
      if (imback == null) {
        break missingId;
      }

      id = R.id.imback2;
      TextView imback2 = ViewBindings.findChildViewById(rootView, id);
      if (imback2 == null) {
        break missingId;
      }

      id = R.id.linezc;
      LinearLayout linezc = ViewBindings.findChildViewById(rootView, id);
      if (linezc == null) {
        break missingId;
      }

      id = R.id.nestedsview;
      NestedScrollView nestedsview = ViewBindings.findChildViewById(rootView, id);
      if (nestedsview == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.recyViewDesc;
      RecyclerView recyViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (recyViewDesc == null) {
        break missingId;
      }

      id = R.id.recyid;
      RecyclerView recyid = ViewBindings.findChildViewById(rootView, id);
      if (recyid == null) {
        break missingId;
      }

      id = R.id.relview2;
      RelativeLayout relview2 = ViewBindings.findChildViewById(rootView, id);
      if (relview2 == null) {
        break missingId;
      }

      // Lookups beneath rootView only, so the root itself never matches an id.
      id = R.id.toolbars;
      Toolbar toolbars = ViewBindings.findChildViewById(rootView, id);
      if (toolbars == null) {
        break missingId;
      }

      id = R.id.toolbars2;
      Toolbar toolbars2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbars2 == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.vipstatus;
      ImageView vipstatus = ViewBindings.findChildViewById(rootView, id);
      if (vipstatus == null) {
        break missingId;
      }

      id = R.id.zxrecyview;
      RecyclerView zxrecyview = ViewBindings.findChildViewById(rootView, id);
      if (zxrecyview == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. The argument order mirrors the
      // constructor's parameter order.
      return new ActivityVipCenterBinding((RelativeLayout) rootView, dbtablayout, endtime,
          headerIv, imback, imback2, linezc, nestedsview, nickname, recyViewDesc, recyid,
          relview2, toolbars, toolbars2, tvBuy, vipstatus, zxrecyview);
    }
    // If only tvBuy were missing, for example, the vipstatus and zxrecyview lookups would be
    // skipped and the message would end in id/tvBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
