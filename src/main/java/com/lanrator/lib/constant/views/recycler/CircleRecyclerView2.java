/*
 * Turns a horizontal list of 3600 narrow tick views into callbacks on one ScrollListener.
 * onTouchEvent sets the touching flag on down and clears it on up or cancel, reporting gesture
 * start and end. A GestureDetector that sees every event turns a double tap into onReset.
 * onScrolled reports each horizontal step with its sign, the first visible tick and whether the
 * step was under four density-scaled pixels. onScrollStateChanged passes the new state together
 * with the touching flag, so the listener knows whether a finger was down when scrolling started
 * or stopped.
 */
package com.lanrator.lib.constant.views.recycler;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal dial of tick marks. Scrolling it reports steps to its ScrollListener: the start and
 * end of a touch, each scroll step (its direction, the first visible tick, and whether it was a
 * slow, fine step), the scroll state, and a double tap, which resets.
 */
public class CircleRecyclerView2 extends RecyclerView {
    /**
     * This is the adapter's item count. The dial starts at TICKS / 2 = 1800, so it can travel far
     * in both directions before reaching either end.
     */
    private static final int TICKS = 3600;
    private ScrollListener scrollListener;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL. onScrollStateChanged hands it on as
     * fromUser, so a fling that settles after the finger lifts reports false.
     */
    private boolean touching;
    private final GestureDetector gestureDetector;

    public CircleRecyclerView2(Context context) {
        this(context, null);
    }

    public CircleRecyclerView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TickAdapter());
        // Starting at the middle tick leaves 1800 ticks of room on each side.
        scrollToPosition(TICKS / 2);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (scrollListener != null) {
                    scrollListener.onReset();
                }
                return true;
            }
        });
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // The detector sees every event before the action check, and its result is ignored, so a
        // double tap still reaches super and does not block scrolling.
        gestureDetector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
            if (scrollListener != null) {
                scrollListener.onGestureStart();
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            if (scrollListener != null) {
                scrollListener.onGestureEnd();
            }
        }
        // Always delegating to super keeps RecyclerView's own drag and fling, which is what
        // produces the onScrolled calls below.
        return super.onTouchEvent(e);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // A call with dx 0 (a purely vertical or empty scroll) reports nothing.
        if (dx != 0 && scrollListener != null) {
            int first = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            // The threshold is 4 dp in pixels. At density 2 it is 8 px: dx -5 reports direction -1
            // and fine true, while dx 12 reports direction 1 and fine false.
            boolean fine = Math.abs(dx) < getResources().getDisplayMetrics().density * 4;
            scrollListener.onAdjust(dx < 0 ? -1 : 1, first, fine);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollListener != null) {
            scrollListener.onItemSettled(state, touching);
        }
    }

    /** The dial's events; each does nothing unless overridden. */
    public abstract static class ScrollListener {
        public void onGestureEnd() {
        }

        public void onGestureStart() {
        }

        public void onReset() {
        }

        public void onItemSettled(int state, boolean fromUser) {
        }

        public void onAdjust(int direction, int position, boolean fine) {
        }
    }

    private static final class TickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            float density = parent.getResources().getDisplayMetrics().density;
            View tick = new View(parent.getContext());
            // Each tick is 10 dp wide and as tall as the dial. The 4.5 dp padding on each side
            // leaves a visible stripe 1 dp wide.
            tick.setLayoutParams(new RecyclerView.LayoutParams((int) (density * 10), ViewGroup.LayoutParams.MATCH_PARENT));
            int pad = (int) (density * 4.5f);
            tick.setPadding(pad, 0, pad, 0);
            return new RecyclerView.ViewHolder(tick) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            View tick = holder.itemView;
            // Every tenth position is opaque grey; the rest use the same grey at alpha 0x66. For
            // example, position 1800 is strong and 1801 is faint.
            int color = position % 10 == 0 ? 0xFF9E9E9E : 0x669E9E9E;
            // A background ignores padding, so the padding is repeated as insets on the drawable;
            // only the middle 1 dp is painted.
            tick.setBackground(new InsetDrawable(new ColorDrawable(color),
                    tick.getPaddingLeft(), 0, tick.getPaddingRight(), 0));
        }

        @Override
        public int getItemCount() {
            return TICKS;
        }
    }
}
