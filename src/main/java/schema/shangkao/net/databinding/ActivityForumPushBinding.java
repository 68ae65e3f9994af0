/*
 * Wraps the views of the activity_forum_push layout in one object so callers reach each widget
 * through a typed final field instead of repeated id lookups. Callers either let inflate create
 * the layout, which then hands its root to bind, or pass an already inflated root straight to
 * bind. bind resolves all twenty-four child ids in a fixed order and builds the binding only when
 * every one is found. The first id that cannot be found ends the method with a
 * NullPointerException naming that id, and the root must be a LinearLayout because bind casts it
 * without a check.
 */
package schema.shangkao.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import schema.shangkao.lib_base.utils.rich.RichEditor;
import schema.shangkao.net.R;

/**
 * 发布论坛
 **/
public final class ActivityForumPushBinding implements ViewBinding {
  /**
   * The top of the inflated tree, exposed only through getRoot; the public fields below all point
   * at its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonBold;

  @NonNull
  public final ImageView buttonImage;

  @NonNull
  public final LinearLayout buttonLineView;

  @NonNull
  public final ImageView buttonLink;

  @NonNull
  public final ImageView buttonListOl;

  @NonNull
  public final ImageView buttonListUl;

  @NonNull
  public final ImageView buttonRichDo;

  @NonNull
  public final ImageView buttonRichUndo;

  @NonNull
  public final ImageView buttonUnderline;

  /**
   * Declared as AppCompatButton, so the view under this id in bind must be that class or a
   * subclass, or the assignment there throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton fatieView;

  @NonNull
  public final ImageView leftBtn;

  @NonNull
  public final ImageView r9img;

  @NonNull
  public final ImageView r9wimg;

  /**
   * RichEditor comes from the project's rich-text utilities; this class only stores the reference
   * and never calls into it.
   */
  @NonNull
  public final RichEditor richEditor;

  @NonNull
  public final RelativeLayout talkRel;

  @NonNull
  public final TextView talkTv;

  @NonNull
  public final ImageView talktips;

  @NonNull
  public final TextView tips;

  @NonNull
  public final EditText titled;

  /**
   * Typed as plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final RelativeLayout voteRel;

  @NonNull
  public final TextView voteTv;

  @NonNull
  public final ImageView votesimg;

  /**
   * Private, so the only instances are the ones bind creates after every lookup succeeded; the
   * constructor stores each reference as given and checks nothing.
   */
  private ActivityForumPushBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView buttonBold, @NonNull ImageView buttonImage,
      @NonNull LinearLayout buttonLineView, @NonNull ImageView buttonLink,
      @NonNull ImageView buttonListOl, @NonNull ImageView buttonListUl,
      @NonNull ImageView buttonRichDo, @NonNull ImageView buttonRichUndo,
      @NonNull ImageView buttonUnderline, @NonNull AppCompatButton fatieView,
      @NonNull ImageView leftBtn, @NonNull ImageView r9img, @NonNull ImageView r9wimg,
      @NonNull RichEditor richEditor, @NonNull RelativeLayout talkRel, @NonNull TextView talkTv,
      @NonNull ImageView talktips, @NonNull TextView tips, @NonNull EditText titled,
      @NonNull View view1, @NonNull View view2, @NonNull RelativeLayout voteRel,
      @NonNull TextView voteTv, @NonNull ImageView votesimg) {
    this.rootView = rootView;
    this.buttonBold = buttonBold;
    this.buttonImage = buttonImage;
    this.buttonLineView = buttonLineView;
    this.buttonLink = buttonLink;
    this.buttonListOl = buttonListOl;
    this.buttonListUl = buttonListUl;
    this.buttonRichDo = buttonRichDo;
    this.buttonRichUndo = buttonRichUndo;
    this.buttonUnderline = buttonUnderline;
    this.fatieView = fatieView;
    this.leftBtn = leftBtn;
    this.r9img = r9img;
    this.r9wimg = r9wimg;
    this.richEditor = richEditor;
    this.talkRel = talkRel;
    this.talkTv = talkTv;
    this.talktips = talktips;
    this.tips = tips;
    this.titled = titled;
    this.view1 = view1;
    this.view2 = view2;
    this.voteRel = voteRel;
    this.voteTv = voteTv;
    this.votesimg = votesimg;
  }

  /**
   * Returns the same LinearLayout object that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and attachToParent false, so the returned root is not attached to any
   * view group.
   */
  @NonNull
  public static ActivityForumPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still lets it build layout
    // params for the root, and the attachment is done by the next step.
    View root = inflater.inflate(R.layout.activity_forum_push, parent, false);
    // A true flag needs a non-null parent, otherwise addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry all the listed ids. Lookups stop at the first
   * failure, so the later views are never searched for.
   */
  @NonNull
  public static ActivityForumPushBinding bind(@NonNull View rootView) {
    // Leaving the block means id holds the first view that was not found.
    int id;
    // Each failed lookup jumps past the return to the code after this block. A full set of views
    // returns from inside the block, so the throw below runs only when a view is missing.
    missingId: {
      // The lookup order decides which id gets reported. If both button_bold and votesimg are
      // absent, only button_bold appears in the message.
      id = R.id.button_bold;
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null when no descendant has the id.
      ImageView buttonBold = ViewBindings.findChildViewById(rootView, id);
      if (buttonBold == null) {
        break missingId;
      }

      id = R.id.button_image;
      ImageView buttonImage = ViewBindings.findChildViewById(rootView, id);
      if (buttonImage == null) {
        break missingId;
      }

      id = R.id.buttonLineView;
      LinearLayout buttonLineView = ViewBindings.findChildViewById(rootView, id);
      if (buttonLineView == null) {
        break missingId;
      }

      id = R.id.button_link;
      ImageView buttonLink = ViewBindings.findChildViewById(rootView, id);
      if (buttonLink == null) {
        break missingId;
      }

      id = R.id.button_list_ol;
      ImageView buttonListOl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListOl == null) {
        break missingId;
      }

      id = R.id.button_list_ul;
      ImageView buttonListUl = ViewBindings.findChildViewById(rootView, id);
      if (buttonListUl == null) {
        break missingId;
      }

      id = R.id.button_rich_do;
      ImageView buttonRichDo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichDo == null) {
        break missingId;
      }

      id = R.id.button_rich_undo;
      ImageView buttonRichUndo = ViewBindings.findChildViewById(rootView, id);
      if (buttonRichUndo == null) {
        break missingId;
      }

      id = R.id.button_underline;
      ImageView buttonUnderline = ViewBindings.findChildViewById(rootView, id);
      if (buttonUnderline == null) {
        break missingId;
      }

      id = R.id.fatieView;
      AppCompatButton fatieView = ViewBindings.findChildViewById(rootView, id);
      if (fatieView == null) {
        break missingId;
      }

      id = R.id.leftBtn;
      ImageView leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.r9img;
      ImageView r9img = ViewBindings.findChildViewById(rootView, id);
      if (r9img == null) {
        break missingId;
      }

      id = R.id.r9wimg;
      ImageView r9wimg = ViewBindings.findChildViewById(rootView, id);
      if (r9wimg == null) {
        break missingId;
      }

      // The generic return value is cast when it is assigned, so a view of another class under
      // this id throws ClassCastException rather than taking the missing-view path.
      id = R.id.richEditor;
      RichEditor richEditor = ViewBindings.findChildViewById(rootView, id);
      if (richEditor == null) {
        break missingId;
      }

      id = R.id.talkRel;
      RelativeLayout talkRel = ViewBindings.findChildViewById(rootView, id);
      if (talkRel == null) {
        break missingId;
      }

      id = R.id.talkTv;
      TextView talkTv = ViewBindings.findChildViewById(rootView, id);
      if (talkTv == null) {
        break missingId;
      }

      id = R.id.talktips;
      ImageView talktips = ViewBindings.findChildViewById(rootView, id);
      if (talktips == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.titled;
      EditText titled = ViewBindings.findChildViewById(rootView, id);
      if (titled == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.voteRel;
      RelativeLayout voteRel = ViewBindings.findChildViewById(rootView, id);
      if (voteRel == null) {
        break missingId;
      }

      id = R.id.voteTv;
      TextView voteTv = ViewBindings.findChildViewById(rootView, id);
      if (voteTv == null) {
        break missingId;
      }

      id = R.id.votesimg;
      ImageView votesimg = ViewBindings.findChildViewById(rootView, id);
      if (votesimg == null) {
        break missingId;
      }

      // All twenty-four lookups succeeded by this point. The LinearLayout cast still throws
      // ClassCastException if the layout's top element is any other class.
      return new ActivityForumPushBinding((LinearLayout) rootView, buttonBold, buttonImage,
          buttonLineView, buttonLink, buttonListOl, buttonListUl, buttonRichDo, buttonRichUndo,
          buttonUnderline, fatieView, leftBtn, r9img, r9wimg, richEditor, talkRel, talkTv, talktips,
          tips, titled, view1, view2, voteRel, voteTv, votesimg);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // This line is reached only through a break, so id always holds the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
