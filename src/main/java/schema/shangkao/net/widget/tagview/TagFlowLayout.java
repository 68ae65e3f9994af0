/*
 * Turns a TagAdapter's items into child views and rebuilds all of them whenever the adapter
 * reports a change. setAdapter registers the layout as the adapter's data listener; both it and
 * onChanged call changeAdapter. changeAdapter wraps each non-null item view in a new TagView,
 * which takes the item's layout params and receives its clicks. The item fills its wrapper and
 * mirrors the wrapper's pressed and selected state. Clicks are passed on with the item's adapter
 * position.
 */
package schema.shangkao.net.widget.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link FlowLayout} of tags made by a {@link TagAdapter}. Each tag is put in a {@link TagView},
 * which takes over the tag's layout params; a tap on it goes to the {@link OnTagClickListener}.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    /**
     * Null until setAdapter, and changeAdapter reads it without a check, so a rebuild can only
     * happen once an adapter is set.
     */
    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // Registering here means a later notifyDataChanged on this adapter rebuilds the layout.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        // Every rebuild starts with no children, so repeated notifications don't duplicate tags.
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            // A null view skips the item and adds no placeholder, so child indices can fall behind
            // adapter positions; the click callback reports the captured position, not the child
            // index.
            if (tagView == null) continue;
            final TagView tagViewContainer = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            // The wrapper takes over the item's params so the flow layout measures it as the item
            // asked; the item itself is then reset to fill the wrapper.
            if (tagView.getLayoutParams() != null) {
                tagViewContainer.setLayoutParams(tagView.getLayoutParams());
            }
            tagView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tagViewContainer.addView(tagView);
            addView(tagViewContainer);
            final int position = i;
            tagViewContainer.setOnClickListener(v -> {
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(tagViewContainer, position, TagFlowLayout.this);
                }
            });
        }
    }
}
