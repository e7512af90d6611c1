/*
 * Builds one child view per adapter item when setAdapter is called, with no recycling, and places
 * them left to right in onLayout. Horizontal movement is done by scrolling the whole view with
 * scrollTo, so children keep fixed content coordinates and taps are mapped back through
 * getScrollX. All touch handling goes through a single GestureDetector, which turns drags into
 * clamped scrolls and taps or long presses into item callbacks.
 */
package pineapple.christmasphotoframe.Activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out every item of its adapter in one row, each as tall as the list, and scrolls them
 * sideways with a finger. A tap on an item is reported to the OnItemClickListener, a long press to
 * the OnItemLongClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private ListAdapter adapter;
    private final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true on down makes onTouchEvent claim the gesture, so the later move and
            // up events that drive scrolling and taps are delivered.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // The last child's right edge is the content width, since onLayout packs children from
            // x = 0 with no gaps.
            int right = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight();
            // distanceX is positive when the finger moves left, which scrolls further right. With
            // content 900 wide in a 400-wide view, scroll is clamped to 0..500; content narrower
            // than the view makes the upper bound negative, and the outer max keeps it at 0.
            scrollTo(Math.max(0, Math.min(getScrollX() + (int) distanceX, right - getWidth())), 0);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int position = positionAt(e.getX());
            if (position >= 0) {
                // A child's index equals its adapter position because setAdapter adds views in
                // adapter order and nothing else adds children; performItemClick reaches the
                // OnItemClickListener if one is set.
                performItemClick(getChildAt(position), position, adapter.getItemId(position));
            }
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            int position = positionAt(e.getX());
            if (position >= 0 && getOnItemLongClickListener() != null) {
                getOnItemLongClickListener().onItemLongClick(HorizontalListView.this, getChildAt(position), position, adapter.getItemId(position));
            }
        }
    });

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        // Old children are dropped and scroll reset, so the row reflects the adapter's state at
        // this call only.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        for (int i = 0; i < adapter.getCount(); i++) {
            addViewInLayout(adapter.getView(i, null, this), i, generateDefaultLayoutParams(), true);
        }
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Width is left unconstrained so each item keeps its natural width, while height is
            // forced to the list's own height.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
            child.layout(x, 0, x + child.getMeasuredWidth(), bottom - top);
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private int positionAt(float x) {
        for (int i = 0; i < getChildCount(); i++) {
            // Touch x is in view coordinates; adding getScrollX gives content coordinates. With
            // scroll 300 and a tap at 50, x = 350 falls in the child spanning 300..450.
            if (x + getScrollX() >= getChildAt(i).getLeft() && x + getScrollX() < getChildAt(i).getRight()) {
                return i;
            }
        }
        return -1;
    }
}
