/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator): a row of tabs
 * built from its CommonNavigatorAdapter (getTitleView for each, getIndicator behind them). In
 * adjust mode the tabs share the width equally; otherwise the row scrolls horizontally and keeps
 * the selected tab at scrollPivotX of the width. Page events select and deselect the tabs and
 * move the indicator. Tab taps are left to the views' own click listeners. Without an exact
 * height the row is as tall as its tabs, as a tab strip is.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rebuilds its tab row from the adapter when attached and whenever the adapter, adjust mode or
 * data change. After each layout it hands the tabs' bounds to the indicator, and it scrolls to
 * keep the selected tab at the pivot.
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private boolean smoothScrolling = true;
    private boolean followTouch = true;
    /** Kept only: every tab passed over gets its leave/enter calls either way. */
    private boolean skimOver;

    private HorizontalScrollView scrollView;
    private LinearLayout titleContainer;
    private IPagerIndicator indicator;
    private final List<PositionData> positions = new ArrayList<>();
    private boolean attached;
    private int selectedIndex;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (this.adapter == adapter) return;
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        if (attached) build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        if (attached) build();
    }

    public float getScrollPivotX() {
        return scrollPivotX;
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public boolean isSmoothScroll() {
        return smoothScrolling;
    }

    /** Same as isSmoothScroll(), for callers that write the property as smoothScroll. */
    public boolean getSmoothScroll() {
        return smoothScrolling;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        this.smoothScrolling = smoothScroll;
    }

    public boolean isFollowTouch() {
        return followTouch;
    }

    /** Whether the tab row scrolls along while the pager is dragged. */
    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public boolean isSkimOver() {
        return skimOver;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    @Override
    public void notifyDataSetChanged() {
        if (attached) build();
    }

    @Override
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    @Override
    public void onDetachFromMagicIndicator() {
        attached = false;
    }

    private int count() {
        return titleContainer == null ? 0 : titleContainer.getChildCount();
    }

    private void build() {
        removeAllViews();
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        if (adjustMode) {
            scrollView = null;
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        FrameLayout indicatorContainer = new FrameLayout(context);
        content.addView(indicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        titleContainer = new LinearLayout(context);
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titleContainer, new LayoutParams(
                adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));

        int total = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < total; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) continue;
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            titleContainer.addView((View) title, lp);
        }
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        selectedIndex = Math.max(0, Math.min(selectedIndex, count() - 1));
        for (int i = 0; i < count(); i++) {
            if (i == selectedIndex) title(i).onSelected(i, count());
            else title(i).onDeselected(i, count());
        }
        if (indicator != null) indicator.onPageSelected(selectedIndex);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titleContainer.getChildAt(index);
    }

    /** Unless given an exact height, the row is as tall as its tabs (the indicator takes what it is offered). */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY && titleContainer != null) {
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            titleContainer.measure(unspecified, unspecified);
            int height = titleContainer.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            if (mode == MeasureSpec.AT_MOST) height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titleContainer == null) return;
        positions.clear();
        for (int i = 0; i < count(); i++) positions.add(positionOf(titleContainer.getChildAt(i)));
        if (indicator != null) {
            indicator.onPositionDataProvide(positions);
            ((View) indicator).invalidate();
        }
        if (changed) scrollToTab(selectedIndex, 0f, false);
    }

    /** The tab's bounds; for a text tab, the text's bounds as its content. */
    private static PositionData positionOf(View view) {
        PositionData data = new PositionData();
        data.mLeft = view.getLeft();
        data.mTop = view.getTop();
        data.mRight = view.getRight();
        data.mBottom = view.getBottom();
        data.mContentLeft = data.mLeft;
        data.mContentTop = data.mTop;
        data.mContentRight = data.mRight;
        data.mContentBottom = data.mBottom;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Paint.FontMetrics fm = text.getPaint().getFontMetrics();
            int textWidth = (int) text.getPaint().measureText(String.valueOf(text.getText()));
            int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
            int innerLeft = data.mLeft + text.getPaddingLeft();
            int innerWidth = view.getWidth() - text.getPaddingLeft() - text.getPaddingRight();
            textWidth = Math.min(textWidth, innerWidth);
            data.mContentLeft = innerLeft + (innerWidth - textWidth) / 2;
            data.mContentRight = data.mContentLeft + textWidth;
            data.mContentTop = data.verticalCenter() - textHeight / 2;
            data.mContentBottom = data.mContentTop + textHeight;
        }
        return data;
    }

    /** Scrolls the row so the point offset of the way from tab index to the next sits at the pivot. */
    private void scrollToTab(int index, float offset, boolean animate) {
        if (scrollView == null || positions.isEmpty()) return;
        int from = Math.max(0, Math.min(index, positions.size() - 1));
        int to = Math.min(from + 1, positions.size() - 1);
        float center = positions.get(from).horizontalCenter()
                + (positions.get(to).horizontalCenter() - positions.get(from).horizontalCenter()) * offset;
        int x = (int) (center - scrollView.getWidth() * scrollPivotX);
        if (animate) scrollView.smoothScrollTo(x, 0);
        else scrollView.scrollTo(x, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        int total = count();
        if (total == 0) return;
        if (positionOffset > 0f && position + 1 < total) {
            // leftToRight is always true here, whichever way the pager moves; the library works
            // out the direction from how the offset changes between calls.
            title(position).onLeave(position, total, positionOffset, true);
            title(position + 1).onEnter(position + 1, total, positionOffset, true);
        }
        if (followTouch) scrollToTab(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        int total = count();
        if (total == 0) {
            selectedIndex = position;
            return;
        }
        position = Math.max(0, Math.min(position, total - 1));
        if (position != selectedIndex) {
            title(selectedIndex).onDeselected(selectedIndex, total);
            selectedIndex = position;
            title(position).onSelected(position, total);
        }
        if (indicator != null) indicator.onPageSelected(position);
        scrollToTab(position, 0f, smoothScrolling);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (indicator != null) indicator.onPageScrollStateChanged(state);
    }
}
