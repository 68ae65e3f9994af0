/*
 * Holds typed references to the views of the activity_other_person layout, so callers reach each
 * one through a field instead of looking it up by id. The two inflate methods build the view tree
 * from that layout and pass its root to bind. bind finds all thirty-four child views in a fixed
 * order and hands them to the private constructor. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its resource id, so a binding object exists only
 * when every view was found. getRoot returns the FrameLayout at the top of the tree.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import schema.shangkao.net.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Instances never
 * change after construction, because every field is final and is set once in the constructor.
 */
public final class ActivityOtherPersonBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot. It is typed as
   * FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below points at the view that bind found for the resource id of the matching
   * name. bind never passes null, so callers can use these fields without null checks.
   */
  @NonNull
  public final TextView addFlowTv;

  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ImageView backimg;

  @NonNull
  public final ImageView bgview;

  @NonNull
  public final TextView bianjiTv;

  @NonNull
  public final ImageView bjimg;

  @NonNull
  public final CollapsingToolbarLayout collapslayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final LinearLayout followLin2;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout follwLine;

  @NonNull
  public final RoundedImageView headerId;

  @NonNull
  public final TextView identityTv;

  @NonNull
  public final TextView identityTv2;

  @NonNull
  public final TextView identityTv3;

  @NonNull
  public final RoundedImageView ivheader;

  @NonNull
  public final LinearLayout line;

  /**
   * Filled from R.id.line_desc: the underscored id becomes a camel-case field name, so line_desc
   * gives lineDesc.
   */
  @NonNull
  public final LinearLayout lineDesc;

  @NonNull
  public final LinearLayout lineaFllow;

  @NonNull
  public final LinearLayout linehint;

  @NonNull
  public final LinearLayout lineview;

  @NonNull
  public final TextView name;

  /**
   * Looked up under its own id, so namew is a different TextView from name.
   */
  @NonNull
  public final TextView namew;

  @NonNull
  public final TextView parseDuration;

  @NonNull
  public final TextView school;

  @NonNull
  public final ImageView seximg;

  @NonNull
  public final ImageView shareimg;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView stuDuartion;

  @NonNull
  public final MagicIndicator tabview;

  /**
   * toolbarlayout and toolbarlayout2 are two distinct Toolbar views, found under
   * R.id.toolbarlayout and R.id.toolbarlayout2.
   */
  @NonNull
  public final Toolbar toolbarlayout;

  @NonNull
  public final Toolbar toolbarlayout2;

  @NonNull
  public final ViewPager viewpagerid;

  @NonNull
  public final ImageView vipstatus;

  /**
   * Private so that only bind can create an instance, which keeps the rule that no field is null.
   * The parameters follow the order of the lookups in bind.
   */
  private ActivityOtherPersonBinding(@NonNull FrameLayout rootView, @NonNull TextView addFlowTv,
      @NonNull AppBarLayout appbarlayout, @NonNull ImageView backimg, @NonNull ImageView bgview,
      @NonNull TextView bianjiTv, @NonNull ImageView bjimg,
      @NonNull CollapsingToolbarLayout collapslayout, @NonNull TextView desc,
      @NonNull LinearLayout followLin2, @NonNull TextView followNum,
      @NonNull LinearLayout follwLine, @NonNull RoundedImageView headerId,
      @NonNull TextView identityTv, @NonNull TextView identityTv2, @NonNull TextView identityTv3,
      @NonNull RoundedImageView ivheader, @NonNull LinearLayout line,
      @NonNull LinearLayout lineDesc, @NonNull LinearLayout lineaFllow,
      @NonNull LinearLayout linehint, @NonNull LinearLayout lineview, @NonNull TextView name,
      @NonNull TextView namew, @NonNull TextView parseDuration, @NonNull TextView school,
      @NonNull ImageView seximg, @NonNull ImageView shareimg,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TextView stuDuartion,
      @NonNull MagicIndicator tabview, @NonNull Toolbar toolbarlayout,
      @NonNull Toolbar toolbarlayout2, @NonNull ViewPager viewpagerid,
      @NonNull ImageView vipstatus) {
    // Plain assignments with no checks of their own; the constructor relies on bind having already
    // rejected every null.
    this.rootView = rootView;
    this.addFlowTv = addFlowTv;
    this.appbarlayout = appbarlayout;
    this.backimg = backimg;
    this.bgview = bgview;
    this.bianjiTv = bianjiTv;
    this.bjimg = bjimg;
    this.collapslayout = collapslayout;
    this.desc = desc;
    this.followLin2 = followLin2;
    this.followNum = followNum;
    this.follwLine = follwLine;
    this.headerId = headerId;
    this.identityTv = identityTv;
    this.identityTv2 = identityTv2;
    this.identityTv3 = identityTv3;
    this.ivheader = ivheader;
    this.line = line;
    this.lineDesc = lineDesc;
    this.lineaFllow = lineaFllow;
    this.linehint = linehint;
    this.lineview = lineview;
    this.name = name;
    this.namew = namew;
    this.parseDuration = parseDuration;
    this.school = school;
    this.seximg = seximg;
    this.shareimg = shareimg;
    this.smartRefresh = smartRefresh;
    this.stuDuartion = stuDuartion;
    this.tabview = tabview;
    this.toolbarlayout = toolbarlayout;
    this.toolbarlayout2 = toolbarlayout2;
    this.viewpagerid = viewpagerid;
    this.vipstatus = vipstatus;
  }

  /**
   * Returns the same root object that was passed to bind, with no lookup or copying.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the tree is inflated without parent layout params and is left unattached
   * for the caller to place.
   */
  @NonNull
  public static ActivityOtherPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the inflated root comes back rather
    // than the parent. A non-null parent still supplies the layout params for that root.
    View root = inflater.inflate(R.layout.activity_other_person, parent, false);
    // Attaching is done by hand afterwards. With attachToParent true and a null parent, addView is
    // called on null and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does every child lookup, so inflating and binding share one failure path when the
    // layout lacks a view.
    return bind(root);
  }

  /**
   * Also works on a view tree inflated elsewhere, provided its root is a FrameLayout holding every
   * required id. A root of any other class makes the cast at the end throw ClassCastException.
   */
  @NonNull
  public static ActivityOtherPersonBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be named in the error.
    int id;
    // The labeled block has one normal exit, the return at its end; every break jumps past that
    // return to the error code below.
    missingId: {
      id = R.id.addFlowTv;
      // ViewBindings.findChildViewById searches the children of rootView for a view with this id
      // and yields null when none matches. Assigning the result to a TextView variable casts it,
      // so a view of the wrong class fails with ClassCastException.
      TextView addFlowTv = ViewBindings.findChildViewById(rootView, id);
      // Order matters for reporting: if several views are missing, only the first in this sequence
      // is named. For example, with followNum and school both absent, id holds R.id.followNum at
      // the break, and the message names followNum.
      if (addFlowTv == null) {
        break missingId;
      }

      id = R.id.appbarlayout;
      AppBarLayout appbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarlayout == null) {
        break missingId;
      }

      id = R.id.backimg;
      ImageView backimg = ViewBindings.findChildViewById(rootView, id);
      if (backimg == null) {
        break missingId;
      }

      id = R.id.bgview;
      ImageView bgview = ViewBindings.findChildViewById(rootView, id);
      if (bgview == null) {
        break missingId;
      }

      id = R.id.bianjiTv;
      TextView bianjiTv = ViewBindings.findChildViewById(rootView, id);
      if (bianjiTv == null) {
        break missingId;
      }

      id = R.id.bjimg;
      ImageView bjimg = ViewBindings.findChildViewById(rootView, id);
      if (bjimg == null) {
        break missingId;
      }

      id = R.id.collapslayout;
      CollapsingToolbarLayout collapslayout = ViewBindings.findChildViewById(rootView, id);
      if (collapslayout == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.followLin2;
      LinearLayout followLin2 = ViewBindings.findChildViewById(rootView, id);
      if (followLin2 == null) {
        break missingId;
      }

      id = R.id.followNum;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.follwLine;
      LinearLayout follwLine = ViewBindings.findChildViewById(rootView, id);
      if (follwLine == null) {
        break missingId;
      }

      id = R.id.headerId;
      RoundedImageView headerId = ViewBindings.findChildViewById(rootView, id);
      if (headerId == null) {
        break missingId;
      }

      id = R.id.identityTv;
      TextView identityTv = ViewBindings.findChildViewById(rootView, id);
      if (identityTv == null) {
        break missingId;
      }

      id = R.id.identityTv2;
      TextView identityTv2 = ViewBindings.findChildViewById(rootView, id);
      if (identityTv2 == null) {
        break missingId;
      }

      id = R.id.identityTv3;
      TextView identityTv3 = ViewBindings.findChildViewById(rootView, id);
      if (identityTv3 == null) {
        break missingId;
      }

      id = R.id.ivheader;
      RoundedImageView ivheader = ViewBindings.findChildViewById(rootView, id);
      if (ivheader == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line_desc;
      LinearLayout lineDesc = ViewBindings.findChildViewById(rootView, id);
      if (lineDesc == null) {
        break missingId;
      }

      id = R.id.lineaFllow;
      LinearLayout lineaFllow = ViewBindings.findChildViewById(rootView, id);
      if (lineaFllow == null) {
        break missingId;
      }

      id = R.id.linehint;
      LinearLayout linehint = ViewBindings.findChildViewById(rootView, id);
      if (linehint == null) {
        break missingId;
      }

      id = R.id.lineview;
      LinearLayout lineview = ViewBindings.findChildViewById(rootView, id);
      if (lineview == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.namew;
      TextView namew = ViewBindings.findChildViewById(rootView, id);
      if (namew == null) {
        break missingId;
      }

      id = R.id.parseDuration;
      TextView parseDuration = ViewBindings.findChildViewById(rootView, id);
      if (parseDuration == null) {
        break missingId;
      }

      id = R.id.school;
      TextView school = ViewBindings.findChildViewById(rootView, id);
      if (school == null) {
        break missingId;
      }

      id = R.id.seximg;
      ImageView seximg = ViewBindings.findChildViewById(rootView, id);
      if (seximg == null) {
        break missingId;
      }

      id = R.id.shareimg;
      ImageView shareimg = ViewBindings.findChildViewById(rootView, id);
      if (shareimg == null) {
        break missingId;
      }

      id = R.id.smartRefresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.stuDuartion;
      TextView stuDuartion = ViewBindings.findChildViewById(rootView, id);
      if (stuDuartion == null) {
        break missingId;
      }

      id = R.id.tabview;
      MagicIndicator tabview = ViewBindings.findChildViewById(rootView, id);
      if (tabview == null) {
        break missingId;
      }

      id = R.id.toolbarlayout;
      Toolbar toolbarlayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarlayout == null) {
        break missingId;
      }

      id = R.id.toolbarlayout2;
      Toolbar toolbarlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (toolbarlayout2 == null) {
        break missingId;
      }

      id = R.id.viewpagerid;
      ViewPager viewpagerid = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerid == null) {
        break missingId;
      }

      id = R.id.vipstatus;
      ImageView vipstatus = ViewBindings.findChildViewById(rootView, id);
      if (vipstatus == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. The cast assumes the root of
      // activity_other_person is a FrameLayout.
      return new ActivityOtherPersonBinding((FrameLayout) rootView, addFlowTv, appbarlayout,
          backimg, bgview, bianjiTv, bjimg, collapslayout, desc, followLin2, followNum, follwLine,
          headerId, identityTv, identityTv2, identityTv3, ivheader, line, lineDesc, lineaFllow,
          linehint, lineview, name, namew, parseDuration, school, seximg, shareimg, smartRefresh,
          stuDuartion, tabview, toolbarlayout, toolbarlayout2, viewpagerid, vipstatus);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry. It
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException rather than a custom type, and carries the resource name so the
    // missing view can be traced in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
