/*
 * Binds the views of the fragment_my layout to typed fields. inflate builds the layout under an
 * optional parent and passes its root to bind. bind looks up twenty-three child views by id in a
 * fixed order and throws a NullPointerException naming the first missing id. The scrollview field
 * is not looked up: bind reuses the root view for it, so scrollview and getRoot() refer to the
 * same LinearLayout. Only a complete set of views reaches the private constructor.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class FragmentMyBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, and the same object is also stored in
   * scrollview.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView doQuestonDuration;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final LinearLayout followView;

  @NonNull
  public final LinearLayout followView2;

  @NonNull
  public final RoundedImageView imheader;

  @NonNull
  public final ImageView imsetting;

  @NonNull
  public final ImageView imxiaoxi;

  @NonNull
  public final LinearLayout lineView;

  @NonNull
  public final TextView loginTv;

  @NonNull
  public final TextView openview;

  @NonNull
  public final TextView parseDuration;

  @NonNull
  public final RecyclerView recy1;

  @NonNull
  public final RecyclerView recy2;

  @NonNull
  public final RelativeLayout relLoginTrue;

  @NonNull
  public final RelativeLayout relhight;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for a child with that id.
   */
  @NonNull
  public final LinearLayout scrollview;

  @NonNull
  public final RelativeLayout sharerel;

  @NonNull
  public final TextView stuDuartion;

  @NonNull
  public final TextView timetipz;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvname;

  @NonNull
  public final TextView tvperson;

  @NonNull
  public final ImageView vipstatus;

  @NonNull
  public final TextView viptips;

  /**
   * Stores the views bind collected, unchanged, with no checks of its own. Callers other than bind
   * cannot construct a binding with missing views.
   */
  private FragmentMyBinding(@NonNull LinearLayout rootView, @NonNull TextView doQuestonDuration,
      @NonNull TextView followNum, @NonNull LinearLayout followView,
      @NonNull LinearLayout followView2, @NonNull RoundedImageView imheader,
      @NonNull ImageView imsetting, @NonNull ImageView imxiaoxi, @NonNull LinearLayout lineView,
      @NonNull TextView loginTv, @NonNull TextView openview, @NonNull TextView parseDuration,
      @NonNull RecyclerView recy1, @NonNull RecyclerView recy2,
      @NonNull RelativeLayout relLoginTrue, @NonNull RelativeLayout relhight,
      @NonNull LinearLayout scrollview, @NonNull RelativeLayout sharerel,
      @NonNull TextView stuDuartion, @NonNull TextView timetipz, @NonNull TextView tvDesc,
      @NonNull TextView tvname, @NonNull TextView tvperson, @NonNull ImageView vipstatus,
      @NonNull TextView viptips) {
    this.rootView = rootView;
    this.doQuestonDuration = doQuestonDuration;
    this.followNum = followNum;
    this.followView = followView;
    this.followView2 = followView2;
    this.imheader = imheader;
    this.imsetting = imsetting;
    this.imxiaoxi = imxiaoxi;
    this.lineView = lineView;
    this.loginTv = loginTv;
    this.openview = openview;
    this.parseDuration = parseDuration;
    this.recy1 = recy1;
    this.recy2 = recy2;
    this.relLoginTrue = relLoginTrue;
    this.relhight = relhight;
    this.scrollview = scrollview;
    this.sharerel = sharerel;
    this.stuDuartion = stuDuartion;
    this.timetipz = timetipz;
    this.tvDesc = tvDesc;
    this.tvname = tvname;
    this.tvperson = tvperson;
    this.vipstatus = vipstatus;
    this.viptips = viptips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params from a container, so the caller must attach getRoot()
    // somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_my, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException before any binding happens.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout that contains every listed id. A wrong root type fails with
   * ClassCastException at the scrollview step, and a missing child fails with a
   * NullPointerException.
   */
  @NonNull
  public static FragmentMyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Any null lookup leaves the block with id naming the missing view. For example, if R.id.recy2
    // is absent, the twelve lookups before it succeed, id equals R.id.recy2, and no later view is
    // searched.
    missingId: {
      id = R.id.doQuestonDuration;
      TextView doQuestonDuration = ViewBindings.findChildViewById(rootView, id);
      if (doQuestonDuration == null) {
        break missingId;
      }

      id = R.id.followNum;
      TextView followNum = ViewBindings.findChildViewById(rootView, id);
      if (followNum == null) {
        break missingId;
      }

      id = R.id.followView;
      LinearLayout followView = ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.followView2;
      LinearLayout followView2 = ViewBindings.findChildViewById(rootView, id);
      if (followView2 == null) {
        break missingId;
      }

      id = R.id.imheader;
      RoundedImageView imheader = ViewBindings.findChildViewById(rootView, id);
      if (imheader == null) {
        break missingId;
      }

      id = R.id.imsetting;
      ImageView imsetting = ViewBindings.findChildViewById(rootView, id);
      if (imsetting == null) {
        break missingId;
      }

      id = R.id.imxiaoxi;
      ImageView imxiaoxi = ViewBindings.findChildViewById(rootView, id);
      if (imxiaoxi == null) {
        break missingId;
      }

      id = R.id.lineView;
      LinearLayout lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.loginTv;
      TextView loginTv = ViewBindings.findChildViewById(rootView, id);
      if (loginTv == null) {
        break missingId;
      }

      id = R.id.openview;
      TextView openview = ViewBindings.findChildViewById(rootView, id);
      if (openview == null) {
        break missingId;
      }

      id = R.id.parseDuration;
      TextView parseDuration = ViewBindings.findChildViewById(rootView, id);
      if (parseDuration == null) {
        break missingId;
      }

      id = R.id.recy1;
      RecyclerView recy1 = ViewBindings.findChildViewById(rootView, id);
      if (recy1 == null) {
        break missingId;
      }

      id = R.id.recy2;
      RecyclerView recy2 = ViewBindings.findChildViewById(rootView, id);
      if (recy2 == null) {
        break missingId;
      }

      id = R.id.relLoginTrue;
      RelativeLayout relLoginTrue = ViewBindings.findChildViewById(rootView, id);
      if (relLoginTrue == null) {
        break missingId;
      }

      id = R.id.relhight;
      RelativeLayout relhight = ViewBindings.findChildViewById(rootView, id);
      if (relhight == null) {
        break missingId;
      }

      // The root itself serves as scrollview, so there is no lookup or null check, and id stays
      // R.id.relhight until the next assignment. If the root is not a LinearLayout, this cast
      // throws ClassCastException before sharerel or any later child is checked.
      LinearLayout scrollview = (LinearLayout) rootView;

      id = R.id.sharerel;
      RelativeLayout sharerel = ViewBindings.findChildViewById(rootView, id);
      if (sharerel == null) {
        break missingId;
      }

      id = R.id.stuDuartion;
      TextView stuDuartion = ViewBindings.findChildViewById(rootView, id);
      if (stuDuartion == null) {
        break missingId;
      }

      id = R.id.timetipz;
      TextView timetipz = ViewBindings.findChildViewById(rootView, id);
      if (timetipz == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvname;
      TextView tvname = ViewBindings.findChildViewById(rootView, id);
      if (tvname == null) {
        break missingId;
      }

      id = R.id.tvperson;
      TextView tvperson = ViewBindings.findChildViewById(rootView, id);
      if (tvperson == null) {
        break missingId;
      }

      id = R.id.vipstatus;
      ImageView vipstatus = ViewBindings.findChildViewById(rootView, id);
      if (vipstatus == null) {
        break missingId;
      }

      id = R.id.viptips;
      TextView viptips = ViewBindings.findChildViewById(rootView, id);
      if (viptips == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned non-null. The root is cast again here
      // and passed both as rootView and as scrollview.
      return new FragmentMyBinding((LinearLayout) rootView, doQuestonDuration, followNum,
          followView, followView2, imheader, imsetting, imxiaoxi, lineView, loginTv, openview,
          parseDuration, recy1, recy2, relLoginTrue, relhight, scrollview, sharerel, stuDuartion,
          timetipz, tvDesc, tvname, tvperson, vipstatus, viptips);
    }
    // The full package:type/entry name of the view that aborted the block goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
