/*
 * Draws its drawable centered on the midpoint of the text's ascent and descent. The alignment
 * given to the constructor only reaches ImageSpan, because this draw ignores it.
 */
package schema.shangkao.net.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class StickerSpan extends ImageSpan {
    public StickerSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        int transY;

        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

        // Center the drawable vertically on the text's ascent/descent midpoint
        int centerY = (y + fmPaint.descent + y + fmPaint.ascent) / 2;
        // With baseline y 100, ascent -40 and descent 10, centerY is 85. A drawable whose bounds
        // bottom is 30 gets transY 70 and spans 70 to 100, which assumes its bounds top is 0.
        transY = centerY - b.getBounds().bottom / 2;

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
