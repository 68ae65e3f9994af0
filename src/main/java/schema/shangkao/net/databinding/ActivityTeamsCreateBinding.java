/*
 * Binds the activity_teams_create layout: a LinearLayout root holding four EditTexts, an
 * ImageFilterView, a member RecyclerView with its container, and seven TextViews. inflate builds
 * the tree and passes it to bind. bind runs fifteen id lookups in a fixed order and fills
 * llTeamsMain with the root itself. It either returns a binding with all sixteen public fields set
 * or throws naming the first missing id.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.net.R;

public final class ActivityTeamsCreateBinding implements ViewBinding {
    /**
     * Same object as llTeamsMain, because bind casts the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etTeamsDesc;

    @NonNull
    public final EditText etTeamsMemberNum;

    @NonNull
    public final EditText etTeamsName;

    @NonNull
    public final EditText etTeamsQuestionNum;

    @NonNull
    public final ImageFilterView ivTeamsImg;

    @NonNull
    public final LinearLayout llTeamsEdit;

    /**
     * Not searched for by id: bind assigns the root view here.
     */
    @NonNull
    public final LinearLayout llTeamsMain;

    @NonNull
    public final RelativeLayout rlMember;

    @NonNull
    public final RecyclerView rvTeamsMember;

    @NonNull
    public final TextView tvTeamsCreate;

    @NonNull
    public final TextView tvTeamsDisband;

    @NonNull
    public final TextView tvTeamsMember;

    @NonNull
    public final TextView tvTeamsMemberCancel;

    @NonNull
    public final TextView tvTeamsMemberDelete;

    @NonNull
    public final TextView tvTeamsMemberEdit;

    @NonNull
    public final TextView tvTeamsSave;

    /**
     * Private, so instances exist only after all fifteen lookups in bind have succeeded. None of
     * the sixteen public fields is ever null.
     */
    private ActivityTeamsCreateBinding(@NonNull LinearLayout rootView,
            @NonNull EditText etTeamsDesc, @NonNull EditText etTeamsMemberNum,
            @NonNull EditText etTeamsName, @NonNull EditText etTeamsQuestionNum,
            @NonNull ImageFilterView ivTeamsImg, @NonNull LinearLayout llTeamsEdit,
            @NonNull LinearLayout llTeamsMain, @NonNull RelativeLayout rlMember,
            @NonNull RecyclerView rvTeamsMember, @NonNull TextView tvTeamsCreate,
            @NonNull TextView tvTeamsDisband, @NonNull TextView tvTeamsMember,
            @NonNull TextView tvTeamsMemberCancel, @NonNull TextView tvTeamsMemberDelete,
            @NonNull TextView tvTeamsMemberEdit, @NonNull TextView tvTeamsSave) {
        this.rootView = rootView;
        this.etTeamsDesc = etTeamsDesc;
        this.etTeamsMemberNum = etTeamsMemberNum;
        this.etTeamsName = etTeamsName;
        this.etTeamsQuestionNum = etTeamsQuestionNum;
        this.ivTeamsImg = ivTeamsImg;
        this.llTeamsEdit = llTeamsEdit;
        this.llTeamsMain = llTeamsMain;
        this.rlMember = rlMember;
        this.rvTeamsMember = rvTeamsMember;
        this.tvTeamsCreate = tvTeamsCreate;
        this.tvTeamsDisband = tvTeamsDisband;
        this.tvTeamsMember = tvTeamsMember;
        this.tvTeamsMemberCancel = tvTeamsMemberCancel;
        this.tvTeamsMemberDelete = tvTeamsMemberDelete;
        this.tvTeamsMemberEdit = tvTeamsMemberEdit;
        this.tvTeamsSave = tvTeamsSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTeamsCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTeamsCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that bind receives the inflated root and not the parent. The parent
        // only shapes the layout params.
        View root = inflater.inflate(R.layout.activity_teams_create, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTeamsCreateBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block turns every failed lookup into a jump to the throw below. id always
        // holds the id last searched for, so the message names the view that failed.
        missingId: {
            // This lookup runs first. If et_teams_desc is missing, no other view is searched for,
            // even if several others are also missing.
            id = R.id.et_teams_desc;
            EditText etTeamsDesc = ViewBindings.findChildViewById(rootView, id);
            if (etTeamsDesc == null) {
                break missingId;
            }

            id = R.id.et_teams_member_num;
            EditText etTeamsMemberNum = ViewBindings.findChildViewById(rootView, id);
            if (etTeamsMemberNum == null) {
                break missingId;
            }

            id = R.id.et_teams_name;
            EditText etTeamsName = ViewBindings.findChildViewById(rootView, id);
            if (etTeamsName == null) {
                break missingId;
            }

            id = R.id.et_teams_question_num;
            EditText etTeamsQuestionNum = ViewBindings.findChildViewById(rootView, id);
            if (etTeamsQuestionNum == null) {
                break missingId;
            }

            id = R.id.iv_teams_img;
            ImageFilterView ivTeamsImg = ViewBindings.findChildViewById(rootView, id);
            if (ivTeamsImg == null) {
                break missingId;
            }

            id = R.id.ll_teams_edit;
            LinearLayout llTeamsEdit = ViewBindings.findChildViewById(rootView, id);
            if (llTeamsEdit == null) {
                break missingId;
            }

            // The root cast sits between lookups. If any of the first six lookups fails, the
            // missing-view exception wins. If all six pass and the root is not a LinearLayout,
            // ClassCastException is thrown instead.
            LinearLayout llTeamsMain = (LinearLayout) rootView;

            id = R.id.rl_member;
            RelativeLayout rlMember = ViewBindings.findChildViewById(rootView, id);
            if (rlMember == null) {
                break missingId;
            }

            id = R.id.rv_teams_member;
            // Only the view reference is obtained here. No adapter or layout manager is set on the
            // RecyclerView in this class.
            RecyclerView rvTeamsMember = ViewBindings.findChildViewById(rootView, id);
            if (rvTeamsMember == null) {
                break missingId;
            }

            id = R.id.tv_teams_create;
            TextView tvTeamsCreate = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsCreate == null) {
                break missingId;
            }

            id = R.id.tv_teams_disband;
            TextView tvTeamsDisband = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsDisband == null) {
                break missingId;
            }

            id = R.id.tv_teams_member;
            TextView tvTeamsMember = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsMember == null) {
                break missingId;
            }

            id = R.id.tv_teams_member_cancel;
            TextView tvTeamsMemberCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsMemberCancel == null) {
                break missingId;
            }

            id = R.id.tv_teams_member_delete;
            TextView tvTeamsMemberDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsMemberDelete == null) {
                break missingId;
            }

            id = R.id.tv_teams_member_edit;
            TextView tvTeamsMemberEdit = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsMemberEdit == null) {
                break missingId;
            }

            // This is the last lookup. A layout that lacks only tv_teams_save still fails here,
            // after fourteen successful searches.
            id = R.id.tv_teams_save;
            TextView tvTeamsSave = ViewBindings.findChildViewById(rootView, id);
            if (tvTeamsSave == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, so rootView and llTeamsMain
            // point to one object.
            return new ActivityTeamsCreateBinding((LinearLayout) rootView, etTeamsDesc,
                    etTeamsMemberNum, etTeamsName, etTeamsQuestionNum, ivTeamsImg, llTeamsEdit,
                    llTeamsMain, rlMember, rvTeamsMember, tvTeamsCreate, tvTeamsDisband,
                    tvTeamsMember, tvTeamsMemberCancel, tvTeamsMemberDelete, tvTeamsMemberEdit,
                    tvTeamsSave);
        }
        // Reached only by a break. getResourceName turns the failed numeric id into a readable
        // package:type/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
