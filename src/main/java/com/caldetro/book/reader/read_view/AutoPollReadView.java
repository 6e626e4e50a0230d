/*
 * RecyclerView that scrolls down on its own. After start, a Runnable posted to the view scrolls a
 * few pixels and posts itself again every 10 ms. The chain ends when stop clears running and
 * removes the pending post. Touches still go to RecyclerView, but a gesture that never moves more
 * than 8 px on either axis is reported as a tap through ReadTouchListener. The nested
 * ReadViewAdapter binds Line objects to text rows sized from ReadConfig.
 */
package com.caldetro.book.reader.read_view;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.caldetro.book.R;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_page.Line;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.ref.WeakReference;
import java.util.List;

public class AutoPollReadView extends RecyclerView implements GestureDetector.OnGestureListener {
    /**
     * Pause between scroll steps in milliseconds. postDelayed may run later than this, so 10 ms is
     * a lower bound.
     */
    private final static long delayTime = 10l;
    /**
     * speed is the number of pixels moved per step. At the 10 ms pace, middle (2 px) gives at most
     * about 200 px per second.
     */
    enum Speed {
        slow (1,"慢"),
        middle (2,"中"),
        fast (3,"快") ;
        int speed;
        String describe;
        Speed(int speed, String describe) {
            this.speed = speed;
            this.describe = describe;
        }
    }
    private Speed mSpeed =Speed.middle;
    AutoPollTask autoPollTask;
           /**
            * running is true between start and stop; the task posts itself again only while both
            * running and canRun are true.
            */
           public boolean running;
    private boolean canRun;
    // 自动翻页手势监听
    GestureDetector gestureDetector;
    private boolean isPageSlideEnabled =false;

    public AutoPollReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoPollTask = new AutoPollTask(this);
        gestureDetector = new GestureDetector(context, this);

    }

    public AutoPollReadView(Context context) {
        super(context);
    }

    public void start() {
        // Stopping first removes any pending post. Without it a restart could leave two chains of
        // posts running, doubling the scroll rate.
        if (running) {
            stop();
        }

        canRun = true;
        running = true;
        postDelayed(autoPollTask, delayTime);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    class AutoPollTask implements Runnable {

        private final WeakReference<AutoPollReadView> mReference;

        public AutoPollTask(AutoPollReadView reference) {
            this.mReference = new WeakReference<AutoPollReadView>(reference);
        }

        @Override
        public void run() {
            // Gets the view through the weak reference and ends the chain quietly if the view is
            // gone or stopped. Otherwise it scrolls by the enclosing view's current speed and
            // posts itself again.
            final AutoPollReadView readView = mReference.get();
            if (readView != null && readView.running && readView.canRun) {
                readView.scrollBy(0, mSpeed.speed);
                readView.postDelayed(readView.autoPollTask, delayTime);
            }
        }
    }
    /**
     * touchListener must be set before the first touch ends, because ACTION_UP calls it without a
     * null check.
     */
    public void setTouchListener(ReadTouchListener touchListener) {
        this.touchListener = touchListener;
    }
    ReadTouchListener touchListener;
    private float firstX, firstY;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // Each new gesture starts as a tap, and the down position is the origin for the 8
                // px test. For example, a touch down at (100,200) that moves to (105,206) is still
                // a tap, since neither 5 nor 6 exceeds 8.
                isPageSlideEnabled=false;
                firstX= event.getX();
                firstY= event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Counts as a slide when either axis moves more than 8 px, so a vertical scroll is
                // not treated as a tap.
                if (Math.abs(firstX-event.getX())>8f||Math.abs(firstY- event.getY())>8f){
                    isPageSlideEnabled=true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // 没有滑动时视为点击
                if (!isPageSlideEnabled) {
                    touchListener.touchScrollPage();
                }
                break;
            default:
                break;
        }
      // Always passes the event to RecyclerView, so normal drag scrolling keeps working alongside
      // tap detection.
      return   super.onTouchEvent(event);
    }

    public interface ReadTouchListener {
        void touchScrollPage();
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        touchListener.touchScrollPage();
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }
        public static class ReadViewAdapter extends BaseQuickAdapter<Line, BaseViewHolder> {

            public ReadViewAdapter(List<Line> lines ) {
                super(R.layout.item_read_view, lines);

            }

            @Override
            protected void convert(BaseViewHolder helper, Line item) {
                // The font size is read on every bind, so rows rebound after a ReadConfig change
                // use the new size; TextView.setTextSize treats the value as sp.
                int fontSize = ReadConfig.getFontSize();
                SpannableString msp = new SpannableString(item.content);
                TextView lineView= helper.getView(R.id.lineView);
                lineView.setText(msp);
                lineView.setTextSize(fontSize);
                lineView.setEnabled(true);
                // The row height is the line's lineHeight truncated to whole pixels.
                lineView.setHeight((int) item.lineHeight);
                lineView.setTextColor( getContext().getResources().getColor(R.color.color_A3A7AD));
            }
        }
}
