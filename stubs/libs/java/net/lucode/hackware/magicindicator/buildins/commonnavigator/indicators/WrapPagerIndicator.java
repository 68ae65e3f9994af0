/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator): a
 * filled rounded box behind the selected tab's text, horizontalPadding/verticalPadding larger than
 * the text, sliding with the pager.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a padded rounded box around the content bounds of the tab at position and slides it toward
 * the next tab by the offset.
 */
public class WrapPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int fillColor;
    private float roundRadius;
    private int horizontalPadding;
    private int verticalPadding;
    private boolean roundRadiusSet;
    private int position;
    private float offset;

    public WrapPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalPadding = (int) (10 * density);
        verticalPadding = (int) (6 * density);
        paint.setStyle(Paint.Style.FILL);
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    /** Corner radius; unset, the box's ends are half circles. */
    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        roundRadiusSet = true;
        invalidate();
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        invalidate();
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public void setVerticalPadding(int verticalPadding) {
        this.verticalPadding = verticalPadding;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        offset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // This stub moves the box on selection when no scroll is in progress, unlike the library,
        // whose onPageSelected does nothing.
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        int from = Math.max(0, Math.min(position, positions.size() - 1));
        int to = Math.min(from + 1, positions.size() - 1);
        PositionData current = positions.get(from), next = positions.get(to);
        // Both ends move linearly with the offset in this stub, where the library eases them
        // through its start and end interpolators.
        rect.left = current.mContentLeft - horizontalPadding
                + (next.mContentLeft - current.mContentLeft) * offset;
        rect.right = current.mContentRight + horizontalPadding
                + (next.mContentRight - current.mContentRight) * offset;
        rect.top = current.mContentTop - verticalPadding;
        rect.bottom = current.mContentBottom + verticalPadding;
        float radius = roundRadiusSet ? roundRadius : rect.height() / 2f;
        paint.setColor(fillColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
