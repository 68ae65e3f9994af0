/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a
 * plain pull-to-refresh layout around its content child. Pulling the content down from its top
 * past the header height (or autoRefresh()) starts a refresh; pulling it up from its end, or
 * scrolling it to its end (a list inside it reports its own scrolling), (or autoLoadMore()) starts
 * a load-more. finish* calls end the states.
 * No header or footer is drawn: the content only follows the finger while pulled.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;
    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = 2;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    /** Set once setEnableLoadMore is called; until then a load-more listener turns load-more on. */
    private boolean loadMoreSetByHand = false;
    private boolean noMoreData = false;
    private int state = IDLE;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private final int touchSlop;
    private final int headerHeight;
    private final int maxDragHeight;
    private float downX, downY;
    private int pull = PULL_NONE;
    private int offset;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::loadMoreAtEnd;
    /** The lists inside the content that report their scrolling here. */
    private final Set<RecyclerView> watched = Collections.newSetFromMap(new WeakHashMap<>());
    private final RecyclerView.OnScrollListener listScrolled = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            if (dy > 0) loadMoreAtEnd();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Refreshing needs a 60dp pull here, while SmartRefreshLayout's default header height is
        // 100dp.
        headerHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        maxDragHeight = headerHeight * 2;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!loadMoreSetByHand) enableLoadMore = listener != null;
        return this;
    }

    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        loadMoreSetByHand = true;
        enableLoadMore = enabled;
        return this;
    }

    /** Starts a refresh as soon as the layout's queue runs, if refresh is enabled and idle. */
    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != IDLE) return false;
        // The posted run calls the refresh listener at once, whereas SmartRefreshLayout first
        // scrolls its header into view.
        post(this::startRefresh);
        return true;
    }

    /** Starts a load-more as soon as the layout's queue runs, if load-more is enabled and idle. */
    public boolean autoLoadMore() {
        if (!canLoadMore()) return false;
        post(this::startLoadMore);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (state == REFRESHING) state = IDLE;
        return this;
    }

    @Override
    public RefreshLayout finishRefreshWithNoMoreData() {
        finishRefresh(true);
        return setNoMoreData();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        if (state == LOADING) state = IDLE;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        return setNoMoreData();
    }

    /** No further load-more until the next refresh; a load in progress ends with it. */
    private RefreshLayout setNoMoreData() {
        noMoreData = true;
        if (state == LOADING) state = IDLE;
        return this;
    }

    private void startRefresh() {
        if (!enableRefresh || state != IDLE) return;
        state = REFRESHING;
        noMoreData = false;
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        if (!canLoadMore()) return;
        state = LOADING;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && state == IDLE;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** Load-more once the content, having been scrolled, can scroll no further down. */
    private void loadMoreAtEnd() {
        View content = content();
        if (content == null || !canLoadMore()) return;
        float x = content.getWidth() / 2f, y = content.getHeight() / 2f;
        if (canScroll(content, -1, x, y) && !canScroll(content, 1, x, y)) startLoadMore();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        watchLists(this);
    }

    /** Hears the scrolling of each list inside (not the lists inside its rows). */
    private void watchLists(View view) {
        if (view instanceof RecyclerView) {
            if (watched.add((RecyclerView) view)) ((RecyclerView) view).addOnScrollListener(listScrolled);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) watchLists(group.getChildAt(i));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = PULL_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return pull != PULL_NONE || startPull(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pull = PULL_NONE;
                return enableRefresh || enableLoadMore;
            case MotionEvent.ACTION_MOVE:
                if (pull == PULL_NONE && !startPull(ev)) return false;
                // The content moves a fixed half of the finger's travel, whereas
                // SmartRefreshLayout damps the drag more as it nears its limit.
                int dy = Math.round((ev.getY() - downY) / 2);
                moveContent(pull == PULL_DOWN ? Math.min(Math.max(dy, 0), maxDragHeight)
                        : Math.max(Math.min(dy, 0), -maxDragHeight), true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull == PULL_NONE) return false;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int pulled = pull;
                int distance = Math.abs(offset);
                pull = PULL_NONE;
                // The content jumps straight back, even when a refresh starts, whereas
                // SmartRefreshLayout animates it and keeps the header open until the refresh
                // finishes.
                moveContent(0, false);
                if (release && distance >= headerHeight) {
                    if (pulled == PULL_DOWN) startRefresh();
                    else startLoadMore();
                }
                return true;
            default:
                return false;
        }
    }

    /** Takes the gesture when it goes down from the content's top or up from its end. */
    private boolean startPull(MotionEvent ev) {
        View content = content();
        if (content == null || state != IDLE) return false;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) return false;
        float x = downX - content.getLeft(), y = downY - content.getTop();
        if (dy > 0 && enableRefresh && !canScroll(content, -1, x, y)) {
            pull = PULL_DOWN;
        } else if (dy < 0 && canLoadMore() && !canScroll(content, 1, x, y)) {
            pull = PULL_UP;
        } else {
            return false;
        }
        downY = ev.getY() + (dy > 0 ? -touchSlop : touchSlop);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void moveContent(int newOffset, boolean dragging) {
        View content = content();
        offset = newOffset;
        if (content != null) content.setTranslationY(newOffset);
        // Upward pulls reach no listener here, whereas SmartRefreshLayout reports them through
        // onFooterMoving, which this stub's listener lacks.
        if (multiPurposeListener != null && newOffset >= 0) {
            multiPurposeListener.onHeaderMoving(null, dragging, newOffset / (float) headerHeight,
                    newOffset, headerHeight, maxDragHeight);
        }
    }

    /** Whether the view at (x, y) in view's coordinates, or one inside it, can scroll that way. */
    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(direction)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
