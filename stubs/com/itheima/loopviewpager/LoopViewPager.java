/*
 * Stand-in for the outside com.itheima.loopviewpager library (served by no registry): a frame holding
 * a ViewPager that shows the images at the URLs given to setImgData() (loaded with Glide), wraps round
 * from the last to the first in both directions, moves on by itself after start(), and reports taps
 * with the index of the tapped image.
 */
package com.itheima.loopviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.itheima.loopviewpager.anim.transformer.LoopTransformer;
import com.itheima.loopviewpager.listener.OnItemClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LoopViewPager extends FrameLayout {

    /** Pages on each side of the start; the pager starts in the middle so it can go either way. */
    private static final int LOOPS = 1000;
    /** Time a page stays still before the pager moves on by itself. */
    private static final int PAUSE_MS = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<String>();
    private int imgLength;
    private int scrollDurationMs = 600;
    private boolean running;
    private OnItemClickListener onItemClickListener;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (running && count() > 1) {
                pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                handler.postDelayed(this, PAUSE_MS + scrollDurationMs);
            }
        }
    };

    public LoopViewPager(Context context) {
        this(context, null);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setOffscreenPageLimit(1);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Pages());
    }

    /** Pages scroll from one to the next in {@code durationMs}, changed on the way by {@code transformer}. */
    public void setPageTransformer(int durationMs, LoopTransformer transformer) {
        scrollDurationMs = durationMs;
        pager.setPageTransformer(true, transformer);
        setScrollDuration(durationMs);
    }

    /** ViewPager has no setter for its scroll time: its Scroller is swapped for one with a fixed time. */
    private void setScrollDuration(final int durationMs) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(pager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy, durationMs);
                }
            });
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Keeps ViewPager's own scroll time.
        }
    }

    /** How many images the pager loops over (at most the number of URLs given). */
    public void setImgLength(int length) {
        imgLength = length;
        refresh();
    }

    /** The URLs of the images, in order. */
    public void setImgData(List<String> imgUrls) {
        urls.clear();
        if (imgUrls != null) {
            urls.addAll(imgUrls);
        }
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    /** Starts moving on to the next image by itself (paused while a finger is down). */
    public void start() {
        running = true;
        handler.removeCallbacks(next);
        handler.postDelayed(next, PAUSE_MS);
    }

    /** Stops moving on by itself. */
    public void stop() {
        running = false;
        handler.removeCallbacks(next);
    }

    private int count() {
        return imgLength > 0 ? Math.min(imgLength, urls.size()) : urls.size();
    }

    private void refresh() {
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(count() > 1 ? LOOPS * count() : 0, false);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (running) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(next);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(next);
                handler.postDelayed(next, PAUSE_MS);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) {
            start();
        }
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            int count = count();
            return count > 1 ? count * LOOPS * 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final int index = position % count();
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, index);
                    }
                }
            });
            Glide.with(container.getContext()).load(urls.get(index)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
