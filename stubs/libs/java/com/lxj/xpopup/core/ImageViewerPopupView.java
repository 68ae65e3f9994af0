/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.core.ImageViewerPopupView): a full-screen black
 * popup paging through images (loaded by the given XPopupImageLoader), starting at the given one,
 * with an "n/total" label; a tap on an image closes it. Page changes go to the
 * OnSrcViewUpdateListener.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageViewerPopupView extends BasePopupView {

    /** Same as the listener in com.lxj.xpopup.interfaces, reachable from this class too. */
    public interface OnSrcViewUpdateListener
            extends com.lxj.xpopup.interfaces.OnSrcViewUpdateListener {
    }

    private final List<Object> urls;
    private final com.lxj.xpopup.interfaces.OnSrcViewUpdateListener srcViewUpdateListener;
    private final XPopupImageLoader imageLoader;
    private int position;
    private TextView indicator;

    public ImageViewerPopupView(Context context, List<?> urls, int position,
                                com.lxj.xpopup.interfaces.OnSrcViewUpdateListener listener,
                                XPopupImageLoader imageLoader) {
        super(context);
        this.urls = urls == null ? new ArrayList<>() : new ArrayList<>(urls);
        this.position = Math.max(0, Math.min(position, this.urls.size() - 1));
        this.srcViewUpdateListener = listener;
        this.imageLoader = imageLoader;
    }

    @Override
    protected void initPopupContent() {
        Context context = getContext();
        ViewPager pager = new ViewPager(context);
        pager.setBackgroundColor(Color.BLACK);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new TextView(context);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = XPopupUtils.dp2px(context, 30);
        addView(indicator, lp);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                // A plain ImageView holds each image, so there is no pinch zoom here, unlike
                // XPopup's viewer, whose pages zoom.
                ImageView image = new ImageView(container.getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (imageLoader != null) imageLoader.loadImage(index, urls.get(index), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showIndicator();
                if (srcViewUpdateListener != null) {
                    srcViewUpdateListener.onSrcViewUpdate(ImageViewerPopupView.this, index);
                }
            }
        });
        showIndicator();
        setPopupImplView(pager);
    }

    private void showIndicator() {
        indicator.setVisibility(urls.size() > 1 ? VISIBLE : GONE);
        indicator.setText((position + 1) + "/" + urls.size());
    }
}
