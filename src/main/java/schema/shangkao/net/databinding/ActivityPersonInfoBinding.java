/*
 * Holds typed references to the views of the activity_person_info layout: the header image, the
 * back and close icons, the row containers and the text views that show their values. An instance
 * comes from inflate, which builds the layout and passes its root to bind, or from bind called
 * directly on a root that is already inflated. bind resolves each id in a fixed order and either
 * returns an object with every public field set or throws, so no field of a returned instance is
 * null. getRoot returns the same root, cast to LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import schema.shangkao.net.R;

public final class ActivityPersonInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundedImageView imHeader;

  @NonNull
  public final ImageView imback;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout lineEduId;

  @NonNull
  public final LinearLayout lineHospitalId;

  @NonNull
  public final LinearLayout lineIdentity;

  @NonNull
  public final LinearLayout lineIntakeId;

  @NonNull
  public final LinearLayout lineMajorId;

  @NonNull
  public final LinearLayout lineName;

  @NonNull
  public final LinearLayout lineSex;

  @NonNull
  public final LinearLayout lineschool;

  @NonNull
  public final LinearLayout linestu;

  @NonNull
  public final LinearLayout linework;

  @NonNull
  public final LinearLayout lineworktime;

  @NonNull
  public final LinearLayout lineworkunit;

  @NonNull
  public final RelativeLayout relc;

  @NonNull
  public final TextView tvC;

  @NonNull
  public final TextView tvEduId;

  @NonNull
  public final TextView tvHospitalId;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvIntakeId;

  @NonNull
  public final TextView tvMajorId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvjump;

  @NonNull
  public final TextView tvschool;

  @NonNull
  public final TextView tvworktime;

  @NonNull
  public final TextView tvworkunit;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found in the tree; the constructor only stores references and checks nothing itself.
   */
  private ActivityPersonInfoBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView imHeader, @NonNull ImageView imback, @NonNull ImageView ivClose,
      @NonNull LinearLayout lineEduId, @NonNull LinearLayout lineHospitalId,
      @NonNull LinearLayout lineIdentity, @NonNull LinearLayout lineIntakeId,
      @NonNull LinearLayout lineMajorId, @NonNull LinearLayout lineName,
      @NonNull LinearLayout lineSex, @NonNull LinearLayout lineschool,
      @NonNull LinearLayout linestu, @NonNull LinearLayout linework,
      @NonNull LinearLayout lineworktime, @NonNull LinearLayout lineworkunit,
      @NonNull RelativeLayout relc, @NonNull TextView tvC, @NonNull TextView tvEduId,
      @NonNull TextView tvHospitalId, @NonNull TextView tvIdentity, @NonNull TextView tvIntakeId,
      @NonNull TextView tvMajorId, @NonNull TextView tvName, @NonNull TextView tvSex,
      @NonNull TextView tvjump, @NonNull TextView tvschool, @NonNull TextView tvworktime,
      @NonNull TextView tvworkunit) {
    this.rootView = rootView;
    this.imHeader = imHeader;
    this.imback = imback;
    this.ivClose = ivClose;
    this.lineEduId = lineEduId;
    this.lineHospitalId = lineHospitalId;
    this.lineIdentity = lineIdentity;
    this.lineIntakeId = lineIntakeId;
    this.lineMajorId = lineMajorId;
    this.lineName = lineName;
    this.lineSex = lineSex;
    this.lineschool = lineschool;
    this.linestu = linestu;
    this.linework = linework;
    this.lineworktime = lineworktime;
    this.lineworkunit = lineworkunit;
    this.relc = relc;
    this.tvC = tvC;
    this.tvEduId = tvEduId;
    this.tvHospitalId = tvHospitalId;
    this.tvIdentity = tvIdentity;
    this.tvIntakeId = tvIntakeId;
    this.tvMajorId = tvMajorId;
    this.tvName = tvName;
    this.tvSex = tvSex;
    this.tvjump = tvjump;
    this.tvschool = tvschool;
    this.tvworktime = tvworktime;
    this.tvworkunit = tvworkunit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_person_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to the single error path below; the block ends
    // in a return, so code after it runs only after a break.
    missingId: {
      id = R.id.im_header;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. Its generic return is assigned without a cast, so a view of an incompatible type
      // under this id throws ClassCastException here.
      RoundedImageView imHeader = ViewBindings.findChildViewById(rootView, id);
      if (imHeader == null) {
        break missingId;
      }

      id = R.id.imback;
      ImageView imback = ViewBindings.findChildViewById(rootView, id);
      if (imback == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_edu_id;
      LinearLayout lineEduId = ViewBindings.findChildViewById(rootView, id);
      if (lineEduId == null) {
        break missingId;
      }

      id = R.id.line_hospital_id;
      LinearLayout lineHospitalId = ViewBindings.findChildViewById(rootView, id);
      if (lineHospitalId == null) {
        break missingId;
      }

      id = R.id.line_identity;
      LinearLayout lineIdentity = ViewBindings.findChildViewById(rootView, id);
      if (lineIdentity == null) {
        break missingId;
      }

      id = R.id.line_intake_id;
      LinearLayout lineIntakeId = ViewBindings.findChildViewById(rootView, id);
      if (lineIntakeId == null) {
        break missingId;
      }

      id = R.id.line_major_id;
      LinearLayout lineMajorId = ViewBindings.findChildViewById(rootView, id);
      if (lineMajorId == null) {
        break missingId;
      }

      id = R.id.line_name;
      LinearLayout lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.line_sex;
      LinearLayout lineSex = ViewBindings.findChildViewById(rootView, id);
      if (lineSex == null) {
        break missingId;
      }

      id = R.id.lineschool;
      LinearLayout lineschool = ViewBindings.findChildViewById(rootView, id);
      if (lineschool == null) {
        break missingId;
      }

      id = R.id.linestu;
      LinearLayout linestu = ViewBindings.findChildViewById(rootView, id);
      if (linestu == null) {
        break missingId;
      }

      id = R.id.linework;
      LinearLayout linework = ViewBindings.findChildViewById(rootView, id);
      if (linework == null) {
        break missingId;
      }

      id = R.id.lineworktime;
      LinearLayout lineworktime = ViewBindings.findChildViewById(rootView, id);
      if (lineworktime == null) {
        break missingId;
      }

      id = R.id.lineworkunit;
      LinearLayout lineworkunit = ViewBindings.findChildViewById(rootView, id);
      if (lineworkunit == null) {
        break missingId;
      }

      id = R.id.relc;
      RelativeLayout relc = ViewBindings.findChildViewById(rootView, id);
      if (relc == null) {
        break missingId;
      }

      id = R.id.tv_c;
      TextView tvC = ViewBindings.findChildViewById(rootView, id);
      if (tvC == null) {
        break missingId;
      }

      id = R.id.tv_edu_id;
      TextView tvEduId = ViewBindings.findChildViewById(rootView, id);
      if (tvEduId == null) {
        break missingId;
      }

      id = R.id.tv_hospital_id;
      TextView tvHospitalId = ViewBindings.findChildViewById(rootView, id);
      if (tvHospitalId == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_intake_id;
      TextView tvIntakeId = ViewBindings.findChildViewById(rootView, id);
      if (tvIntakeId == null) {
        break missingId;
      }

      id = R.id.tv_major_id;
      TextView tvMajorId = ViewBindings.findChildViewById(rootView, id);
      if (tvMajorId == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.tvjump;
      TextView tvjump = ViewBindings.findChildViewById(rootView, id);
      if (tvjump == null) {
        break missingId;
      }

      id = R.id.tvschool;
      TextView tvschool = ViewBindings.findChildViewById(rootView, id);
      if (tvschool == null) {
        break missingId;
      }

      id = R.id.tvworktime;
      TextView tvworktime = ViewBindings.findChildViewById(rootView, id);
      if (tvworktime == null) {
        break missingId;
      }

      id = R.id.tvworkunit;
      TextView tvworkunit = ViewBindings.findChildViewById(rootView, id);
      if (tvworkunit == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast assumes the layout's top element is a
      // LinearLayout.
      return new ActivityPersonInfoBinding((LinearLayout) rootView, imHeader, imback, ivClose,
          lineEduId, lineHospitalId, lineIdentity, lineIntakeId, lineMajorId, lineName, lineSex,
          lineschool, linestu, linework, lineworktime, lineworkunit, relc, tvC, tvEduId,
          tvHospitalId, tvIdentity, tvIntakeId, tvMajorId, tvName, tvSex, tvjump, tvschool,
          tvworktime, tvworkunit);
    }
    // id still holds the identifier whose lookup failed, and getResourceName turns it into its
    // full package:type/entry name, so a missing tv_name is reported by that full name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return contract, so callers must
    // supply a tree that contains every id listed above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
