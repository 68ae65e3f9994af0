/*
 * setAdapter and setMaxSize rebuild the child image views, one for each shown picture. onMeasure
 * chooses the columns and cell size from the count and measures each child to that size. onLayout
 * then places the children row by row, using the columns and cell size stored by the last
 * onMeasure. The click on each cell hands the adapter its index and the whole picture list.
 */
package schema.shangkao.lib_base.utils.ninegridview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import schema.shangkao.lib_base.utils.GlideEngine;
import schema.shangkao.lib_base.utils.ScreenUtils;
import schema.shangkao.lib_base.utils.ninegridview.data.ImageInfo;
import schema.shangkao.net.ShangKaoApplication;

/**
 * Up to {@link #setMaxSize} pictures (nine unless set) in a grid of three columns (two for four
 * pictures); a lone picture takes the shape its ImageInfo gives, up to two thirds of the width.
 * Each cell shows the picture at the thumbnailUrl (a stored key, turned into its address) and passes
 * taps to the adapter.
 */
public class NineGridView extends ViewGroup {

    /**
     * The gap in pixels between cells, used both across and down.
     */
    private final int spacing;
    private int maxSize = 9;
    /**
     * Set in onMeasure and read in onLayout, so a layout pass uses the sizes of the last measure
     * pass.
     */
    private int columns = 3;
    private int cellWidth;
    private int cellHeight;
    private NineGridViewAdapter adapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spacing = ScreenUtils.INSTANCE.dp2Pix(context, 3f);
    }

    public NineGridViewAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(NineGridViewAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        rebuild();
    }

    private int shownCount() {
        // The count is capped by maxSize: 12 pictures with the default limit show 9, and a null
        // adapter shows none.
        return adapter == null ? 0 : Math.min(adapter.getImageInfo().size(), maxSize);
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) return;
        // The click listeners keep this adapter and this list. A later setAdapter rebuilds the
        // views, so old cells never reach a new adapter.
        final NineGridViewAdapter current = adapter;
        final List<ImageInfo> infos = current.getImageInfo();
        for (int i = 0; i < shownCount(); i++) {
            final int index = i;
            ImageView imageView = current.generateImageView(getContext());
            imageView.setOnClickListener(v ->
                    current.onImageItemClick(getContext(), this, (ImageView) v, index, infos));
            addView(imageView);
            // The thumbnail key goes through getOssUrl to become a loadable address. An empty key
            // gives an empty string.
            GlideEngine.Companion.createGlideEngine().loadImage(getContext(),
                    new ShangKaoApplication().getOssUrl(infos.get(i).getThumbnailUrl()), imageView);
        }
        // A new number of children changes the grid's height, so a new measure pass is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int count = shownCount();
        int height = 0;
        // With no pictures, or before a width is known, the height stays 0 and only the padding
        // counts.
        if (count > 0 && width > 0) {
            if (count == 1) {
                ImageInfo info = adapter.getImageInfo().get(0);
                columns = 1;
                // For a width of 300 the cell is 200 wide. A 400x300 picture gets 200*300/400 =
                // 150. A 100x1000 picture would need 2000 and is capped at 400. A picture with no
                // size shows as a 200 square.
                cellWidth = width * 2 / 3;
                cellHeight = info.getImageViewWidth() > 0 && info.getImageViewHeight() > 0
                        ? Math.min(cellWidth * info.getImageViewHeight() / info.getImageViewWidth(), cellWidth * 2)
                        : cellWidth;
            } else {
                columns = count == 4 ? 2 : 3;
                // The cell is always a third of the width less two gaps, even with two columns, so
                // four pictures fill two thirds. A width of 306 with 3px gaps gives (306-6)/3 =
                // 100.
                cellWidth = (width - spacing * 2) / 3;
                cellHeight = cellWidth;
            }
            // This rounds up: 5 pictures in 3 columns give (5+2)/3 = 2 rows.
            int rows = (count + columns - 1) / columns;
            // Rows plus the gaps between them: 2 rows of 100 with a 3px gap give 203.
            height = rows * cellHeight + (rows - 1) * spacing;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
        // The width is always the full size offered by the parent, and the height is the grid's
        // height plus padding, resolved against the parent's limit.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes to column i % columns and row i / columns: with 3 columns, child 4 sits
            // in column 1 of row 1.
            int left = getPaddingLeft() + (i % columns) * (cellWidth + spacing);
            int top = getPaddingTop() + (i / columns) * (cellHeight + spacing);
            getChildAt(i).layout(left, top, left + cellWidth, top + cellHeight);
        }
    }
}
