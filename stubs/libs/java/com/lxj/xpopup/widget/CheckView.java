/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.widget.CheckView): a tick mark in the XPopup
 * primary colour, marking the chosen row of a list popup.
 */
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lxj.xpopup.XPopup;

public class CheckView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setColor(XPopup.getPrimaryColor());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        paint.setStrokeWidth(Math.max(2f, Math.min(w, h) / 8f));
        path.reset();
        path.moveTo(left + w * 0.15f, top + h * 0.5f);
        path.lineTo(left + w * 0.42f, top + h * 0.75f);
        path.lineTo(left + w * 0.85f, top + h * 0.28f);
        canvas.drawPath(path, paint);
    }
}
