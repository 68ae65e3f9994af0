/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.BasePopupView): a popup shown as an overlay
 * on its activity's decor view. On the first show it builds its content (the inner layout, or a
 * subclass's container holding getImplLayoutId()), then runs onCreate() and p() as the create
 * hooks. It dims the screen behind when popupInfo.hasShadowBg (unless it set a background of its
 * own), dismisses on an outside touch or the back key when allowed, and dismiss() removes it and
 * calls onDismiss(). It is a LifecycleOwner: created, resumed while showing, stopped when
 * dismissed, destroyed when its window goes away. No animation.
 */
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.lxj.xpopup.util.KeyboardUtils;

public class BasePopupView extends FrameLayout implements LifecycleOwner {

    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();

    private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
    private View popupImplView;
    private Drawable shadow;
    private boolean created;
    private boolean showing;
    private boolean touchDownOutside;

    public BasePopupView(Context context) {
        super(context);
        setFocusableInTouchMode(true);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /** Layout filling the whole popup, for popups built straight on BasePopupView. */
    protected int getInnerLayoutId() {
        return 0;
    }

    /** Layout of the content of Center/Bottom/Position/Attach/FullScreen popups. */
    protected int getImplLayoutId() {
        return 0;
    }

    protected int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected int getPopupWidth() {
        return popupInfo.popupWidth;
    }

    protected int getPopupHeight() {
        return popupInfo.popupHeight;
    }

    /** Create hook, run once before the first show, after the content is inflated. */
    protected void onCreate() {
    }

    /** Second create hook, run right after onCreate(). */
    protected void p() {
    }

    /** Called after the popup has been removed by dismiss(). */
    protected void onDismiss() {
    }

    /** Called when the popup's window goes away while the popup still shows. */
    protected void onDestroy() {
    }

    protected void applyDarkTheme() {
    }

    protected void applyLightTheme() {
    }

    /** The popup's content view (inflated inner or impl layout). */
    public View getPopupImplView() {
        return popupImplView;
    }

    protected void setPopupImplView(View view) {
        popupImplView = view;
    }

    /** Builds the content: by default the inner layout, filling the popup. */
    protected void initPopupContent() {
        if (getInnerLayoutId() != 0) {
            View inner = LayoutInflater.from(getContext()).inflate(getInnerLayoutId(), this, false);
            addView(inner);
            popupImplView = inner;
        }
    }

    /**
     * Adds a container that holds the impl layout, sized by getPopupWidth/Height (exact) and
     * getMaxWidth/Height (limits), placed by gravity.
     */
    protected FrameLayout addImplContainer(int width, int height, int gravity) {
        FrameLayout container = new ImplContainer(getContext());
        addView(container, new LayoutParams(width, height, gravity));
        return container;
    }

    /** Inflates getImplLayoutId() into container. */
    protected void inflateImpl(ViewGroup container) {
        if (getImplLayoutId() == 0) return;
        View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), container, false);
        container.addView(impl);
        popupImplView = impl;
    }

    /** The activity the popup's context belongs to, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return showing;
    }

    public BasePopupView show() {
        // called from another thread (a drawing or loading worker), the popup is laid over the
        // activity on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (showing || lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return this;
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return this;
        if (!created) {
            created = true;
            lifecycle.setCurrentState(Lifecycle.State.CREATED);
            initPopupContent();
            onCreate();
            p();
        }
        if (getBackground() == null || getBackground() == shadow) {
            shadow = popupInfo.hasShadowBg ? new ColorDrawable(SHADOW_COLOR) : null;
            setBackground(shadow);
        }
        beforeShow();
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showing = true;
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        requestFocus();
        if (popupInfo.autoOpenSoftInput) openSoftInput();
        return this;
    }

    /** Lets subclasses apply popupInfo to their content before each show. */
    protected void beforeShow() {
    }

    public void dismiss() {
        if (!showing) return;
        showing = false;
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        lifecycle.setCurrentState(Lifecycle.State.CREATED);
        onDismiss();
    }

    public void toggle() {
        if (showing) dismiss();
        else show();
    }

    /** Hides the keyboard when it is open, else dismisses the popup. */
    public void dismissOrHideSoftInput() {
        Activity activity = getActivity();
        View decor = activity == null ? null : activity.getWindow().getDecorView();
        if (decor != null) {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            if (decor.getHeight() - visible.bottom > decor.getHeight() / 5) {
                KeyboardUtils.hideSoftInput(this);
                return;
            }
        }
        dismiss();
    }

    /** Focuses view and opens the soft keyboard for it. */
    protected void showSoftInput(View view) {
        if (view == null) return;
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    /** Same as showSoftInput(view), under the name some callers use. */
    protected void u(View view) {
        showSoftInput(view);
    }

    private void openSoftInput() {
        showSoftInput(findEditText(this));
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText && view.isShown()) return (EditText) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private boolean isOutsideContent(MotionEvent event) {
        if (popupImplView == null || popupImplView.getParent() == null) return true;
        Rect rect = new Rect(0, 0, popupImplView.getWidth(), popupImplView.getHeight());
        offsetDescendantRectToMyCoords(popupImplView, rect);
        return !rect.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownOutside = isOutsideContent(event);
                // Click-through: an outside touch goes on to the views below.
                return !(touchDownOutside && popupInfo.isClickThrough);
            case MotionEvent.ACTION_UP:
                if (touchDownOutside && isOutsideContent(event) && popupInfo.isDismissOnTouchOutside) {
                    dismiss();
                }
                touchDownOutside = false;
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (showing && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                dismiss();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (showing) {
            // Removed with its window (the activity went away), not by dismiss().
            showing = false;
            onDismiss();
            onDestroy();
            lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        }
    }

    /** Holds the impl layout within the popup's exact sizes and limits. */
    private class ImplContainer extends FrameLayout {
        ImplContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            BasePopupView popup = BasePopupView.this;
            int widthSpec = limit(widthMeasureSpec, popup.getPopupWidth(), popup.getMaxWidth());
            // Content asking for the full width gets all the width the popup allows.
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            if (content != null && content.getLayoutParams().width == LayoutParams.MATCH_PARENT
                    && MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST) {
                widthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthSpec,
                    limit(heightMeasureSpec, popup.getPopupHeight(), popup.getMaxHeight()));
        }

        private int limit(int spec, int exact, int max) {
            if (exact > 0) return MeasureSpec.makeMeasureSpec(exact, MeasureSpec.EXACTLY);
            int mode = MeasureSpec.getMode(spec);
            if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || MeasureSpec.getSize(spec) > max)) {
                return MeasureSpec.makeMeasureSpec(max,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
            return spec;
        }
    }
}
