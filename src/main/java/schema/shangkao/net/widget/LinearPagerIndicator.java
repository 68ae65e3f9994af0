package schema.shangkao.net.widget;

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
 * A rounded line at the bottom of a tab row, under the selected tab: as wide as the tab (mode 0),
 * its text (mode 1) or lineWidth (mode 2), in the colour given for that tab. While the pager
 * moves, it slides towards the next tab. The sizes take any number, as callers hand over px from
 * both int and float conversions.
 */
public class LinearPagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private int[] colors = new int[0];
    private int mode = 0;
    private Number lineHeight;
    private Number lineWidth;
    private Number roundRadius = 0f;
    private int position;
    private float offset;

    public LinearPagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        lineHeight = 3 * density;
        lineWidth = 10 * density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public Number getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(Number lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public Number getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(Number lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public Number getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(Number roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** The line's colour under each tab, in tab order, repeating when there are more tabs. */
    public void setColors(int... colors) {
        this.colors = colors;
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
        // Without scroll events the line goes straight to the tab.
        if (offset == 0f) {
            this.position = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private float left(PositionData data) {
        if (mode == 1) return data.mContentLeft;
        if (mode == 2) return data.horizontalCenter() - lineWidth.floatValue() / 2f;
        return data.mLeft;
    }

    private float right(PositionData data) {
        if (mode == 1) return data.mContentRight;
        if (mode == 2) return data.horizontalCenter() + lineWidth.floatValue() / 2f;
        return data.mRight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions == null || positions.isEmpty()) return;
        int from = Math.max(0, Math.min(position, positions.size() - 1));
        int to = Math.min(from + 1, positions.size() - 1);
        PositionData current = positions.get(from);
        PositionData next = positions.get(to);
        lineRect.left = left(current) + (left(next) - left(current)) * offset;
        lineRect.right = right(current) + (right(next) - right(current)) * offset;
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight.floatValue();
        paint.setColor(colors.length == 0 ? 0xFF000000 : colors[from % colors.length]);
        float radius = roundRadius.floatValue();
        canvas.drawRoundRect(lineRect, radius, radius, paint);
    }
}
