/*
 * Gives typed access to the fourteen child views of the activity_setting layout, whose root is a
 * NestedScrollView. inflate builds the view tree and passes its root to bind. bind resolves every
 * child by id in declaration order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. No field of a returned instance is
 * ever null. Callers read the fields directly and pass getRoot() to whatever hosts the screen.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is kept private and exposed only through getRoot, whose return type is
   * NestedScrollView, so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout banbenRel;

  @NonNull
  public final RelativeLayout rlCache;

  @NonNull
  public final TextView tvAccout;

  @NonNull
  public final TextView tvCache;

  @NonNull
  public final TextView tvClearQuestion;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMyAddress;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvSignOut;

  /**
   * Declared as the framework Switch, so the view with id tv_switch in the layout must be a Switch
   * or a subclass; any other type fails when bind assigns the lookup result.
   */
  @NonNull
  public final Switch tvSwitch;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvaboutUs;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivitySettingBinding(@NonNull NestedScrollView rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout banbenRel, @NonNull RelativeLayout rlCache,
      @NonNull TextView tvAccout, @NonNull TextView tvCache, @NonNull TextView tvClearQuestion,
      @NonNull TextView tvLogout, @NonNull TextView tvMyAddress, @NonNull TextView tvPrivacyPolicy,
      @NonNull TextView tvSignOut, @NonNull Switch tvSwitch, @NonNull TextView tvUserAgreement,
      @NonNull TextView tvVersion, @NonNull TextView tvaboutUs) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.banbenRel = banbenRel;
    this.rlCache = rlCache;
    this.tvAccout = tvAccout;
    this.tvCache = tvCache;
    this.tvClearQuestion = tvClearQuestion;
    this.tvLogout = tvLogout;
    this.tvMyAddress = tvMyAddress;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvSignOut = tvSignOut;
    this.tvSwitch = tvSwitch;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVersion = tvVersion;
    this.tvaboutUs = tvaboutUs;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the inflater returns the NestedScrollView root;
    // parent, when given, only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // A true attachToParent with a null parent throws at addView, so callers that attach must
    // supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a null result breaks out with id holding that
    // view's id; lookups stop at the first miss, and later missing views go unreported.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.banbenRel;
      RelativeLayout banbenRel = ViewBindings.findChildViewById(rootView, id);
      if (banbenRel == null) {
        break missingId;
      }

      // Several fields map from snake_case ids, for example rl_cache to rlCache and
      // tv_Privacy_Policy to tvPrivacyPolicy, while banbenRel, tvVersion and tvaboutUs use their
      // ids unchanged; renaming an id in the layout requires changing the matching line here.
      id = R.id.rl_cache;
      RelativeLayout rlCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCache == null) {
        break missingId;
      }

      id = R.id.tv_accout;
      TextView tvAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvAccout == null) {
        break missingId;
      }

      id = R.id.tv_cache;
      TextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tv_clear_question;
      TextView tvClearQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvClearQuestion == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_my_address;
      TextView tvMyAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAddress == null) {
        break missingId;
      }

      id = R.id.tv_Privacy_Policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_sign_out;
      TextView tvSignOut = ViewBindings.findChildViewById(rootView, id);
      if (tvSignOut == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      Switch tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tvaboutUs;
      TextView tvaboutUs = ViewBindings.findChildViewById(rootView, id);
      if (tvaboutUs == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; a different root type throws
      // ClassCastException here even when every child was found.
      return new ActivitySettingBinding((NestedScrollView) rootView, arrow, banbenRel, rlCache,
          tvAccout, tvCache, tvClearQuestion, tvLogout, tvMyAddress, tvPrivacyPolicy, tvSignOut,
          tvSwitch, tvUserAgreement, tvVersion, tvaboutUs);
    }
    // getResourceName turns the integer id into a readable name in package:type/entry form, so the
    // message names the missing view; it throws Resources.NotFoundException if rootView's
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
