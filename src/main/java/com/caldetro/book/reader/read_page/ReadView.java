/*
 * Shows book pages and turns them by tap or drag, drawing two full-screen bitmaps through a chosen
 * animation provider. Each touch goes first to the TouchListener, which may consume it. Otherwise
 * the point is passed to the provider and the event goes on to a GestureDetector. Its
 * onSingleTapUp and onScroll callbacks ask the listener whether the neighbouring page may be
 * shown, tell the ReadManager to turn, and start the animation. A Scroller drives the settling
 * motion, and computeScroll feeds its positions back as touch points and calls turnFinish when it
 * reaches its end.
 */
package com.caldetro.book.reader.read_page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.caldetro.book.reader.read_animation.AnimationProvider;
import com.caldetro.book.reader.read_animation.CoverAnimation;
import com.caldetro.book.reader.read_animation.SimulationAnimation;
import com.caldetro.book.reader.read_animation.SlideAnimation;
import com.caldetro.book.reader.read_enum.EnumReadEffect;
import com.caldetro.book.reader.read_manage.ReadConfig;
import com.caldetro.book.reader.read_manage.ReadManager;
import com.caldetro.reader.utils.LogUtil;

public class ReadView extends FrameLayout implements GestureDetector.OnGestureListener {

    /**
     * Must be set before the first touch: onTouchEvent calls it with no null check.
     */
    TouchListener touchListener;

    public void setTouchListener(TouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * pageDown and pageUp get the target index and return false to stop the turn; touchPage
     * returning true consumes the raw event.
     */
    public interface TouchListener {
        boolean touchPage(MotionEvent event);//触摸

        void recommendBook(View recommendItem);//推荐

        void rechargeRv(View rechargeButton);//充值

        void touchReadBuyChapter(View buyButton);//订阅本章
        void touchMoreChapterReadBuyChapter(View buyButton);//订阅本章

        void touchReadAutoBuy(View autoBuyButton);//订阅

        boolean pageDown(int index);//下一页

        boolean pageUp(int index);//上一页

        void showPageAtIndex(int index);//展示页面

        void pageCenter();//展示菜单
    }

    /**
     * Set during a drag when the finger moves back against the turn direction; read and then reset
     * on ACTION_UP.
     */
    private boolean cancleTurn;
    private Bitmap currPageBmp;
    private Bitmap nextPageBmp;
    public int PRE = 10000;
    public int NEXT = -1;
    private ReadManager readManager;
    private GestureDetector gestureDetector;
    private Scroller mScroller;
    /**
     * Point of the last ACTION_DOWN, used for button hit tests, the tap zones and the drag
     * direction.
     */
    private float DownX;
    private float DownY;
    /**
     * Last scroll position; both zero (reset on ACTION_DOWN) marks the first scroll callback of a
     * gesture.
     */
    private float moveX, moveY;
    private AnimationProvider mAnimationProvider;
    private int mScreenWidth = 0;
    private int mScreenHeight = 0;
    private int mBgColor = -1;
    /**
     * isMoving marks a finger drag in progress; isRunning selects drawMove over drawStatic in
     * onDraw.
     */
    public Boolean isMoving = false;
    private Boolean isRunning = false;

    public Bitmap getCurrPageBmp() {
        return currPageBmp;
    }

    public Bitmap getNextPageBmp() {
        return nextPageBmp;
    }

    public ReadManager getReadManager() {
        return readManager;
    }

    public boolean isRunning() {
        return isMoving || isRunning;
    }

    /**
     * The bitmaps are rebuilt before the provider, so the new provider gets the new bitmaps and
     * size rather than the old ones.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mScreenWidth = w;
        mScreenHeight = h;
        changeSize();
        setPageAnimation(ReadConfig.getPageEffect());
    }

    public ReadView(Context context) {
        super(context);
        init(context);
    }

    public ReadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public ReadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(this.getContext(), this);
        mScroller = new Scroller(context, new LinearInterpolator());
        readManager = new ReadManager(this);
        setBackgroundColor(mBgColor);
    }

    /**
     * RGB_565 uses 2 bytes per pixel, so at 1080x1920 each bitmap takes 1080*1920*2 = 4,147,200
     * bytes.
     */
    private void changeSize() {
        currPageBmp = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        nextPageBmp = Bitmap.createBitmap(mScreenWidth, mScreenHeight, Bitmap.Config.RGB_565);
        readManager.updataScreenSize(mScreenWidth, mScreenHeight);
    }

    /**
     * EFFECT1 gives the simulation effect and EFFECT2 the cover effect; every other value gives
     * the slide effect. The provider captures the current bitmaps, so before the first size change
     * it gets null bitmaps and a 0x0 size.
     */
    public void setPageAnimation(EnumReadEffect enumReadEffect) {
        switch (enumReadEffect) {
            case EFFECT0:
                mAnimationProvider = new SlideAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
                break;
            case EFFECT1:
                mAnimationProvider = new SimulationAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
                break;
            case EFFECT2:
                mAnimationProvider = new CoverAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
                break;
            case EFFECT3:
                mAnimationProvider = new SlideAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
                break;
            case EFFECT4:
                mAnimationProvider = new SlideAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
                break;
            default:
                mAnimationProvider = new SlideAnimation(currPageBmp, nextPageBmp, mScreenWidth, mScreenHeight);
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        if (isRunning) {
            mAnimationProvider.drawMove(canvas);
        } else {
            mAnimationProvider.drawStatic(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A consumed event reaches neither the animation provider nor the gesture detector.
        if (touchListener.touchPage(event)) return true;
        float curX = event.getX();
        float curY = event.getY();
        LogUtil.loge("touchX", "touchX:" + curX);
        // Every event updates the touch point, so drawMove follows the finger.
        mAnimationProvider.setTouchPoint(curX, curY);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DownX = event.getX();
                DownY = event.getY();
                moveX = 0;
                moveY = 0;
                mAnimationProvider.setStartPoint(DownX, DownY);
                // A new touch stops any settling animation and moves the touch point to the
                // scroller's end position.
                abortAnimation();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                LogUtil.loge("ACTION_UP", "ACTION_UP:" + cancleTurn);
                // Only onScroll sets isMoving, so a plain tap starts no release animation here.
                if (isMoving) {
                    isMoving = false;
                    mAnimationProvider.setCancel(cancleTurn);
                    mAnimationProvider.startAnimation(mScroller);
                    postInvalidate();
                }
                // Lets the manager undo the turn that onScroll already made.
                if (cancleTurn) {
                    readManager.setCancelTurn();
                }
                cancleTurn = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    boolean isMove = false;

    @Override

    public boolean onSingleTapUp(MotionEvent e) {
        // Buttons are tested in the order buy, auto-buy, recommend, recharge at the down point;
        // the first hit is handled and no page turns.
        Page page = readManager.getCurrPage();
        View rechargeButton, autoBuyButton, buyButton, recommendButton;
        if (page != null) {
            buyButton = page.checkBuyButtonClick(DownX, DownY);
            if (buyButton != null) {
                touchListener.touchReadBuyChapter(buyButton);
                return true;
            }
            autoBuyButton = page.checkAutoBuyButtonClick(DownX, DownY);
            if (autoBuyButton != null) {
                touchListener.touchReadAutoBuy(autoBuyButton);
                return true;
            }
            recommendButton = page.checkRecommendButtonClick(DownX, DownY);
            if (recommendButton != null) {
                touchListener.recommendBook(recommendButton);
                return true;
            }
            rechargeButton = page.checkRechargedButtonClick(DownX, DownY);
            if (rechargeButton != null) {
                touchListener.rechargeRv(rechargeButton);
                return true;
            }
        }
        // Thirds of the width: at 1080 pixels, a tap below 360 goes back, one above 720 (1080*2/3)
        // goes forward, and anything between opens the menu.
        if (DownX < mScreenWidth / 3) {//向前翻页
            int currIndex = getCurrentIndex();
            if (!touchListener.pageUp(currIndex - 1)) {
                return true;
            }
            // The manager turns before showPageAtIndex, so the listener receives the new index.
            readManager.turnPre();
            touchListener.showPageAtIndex(getCurrentIndex());
            mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
            // Stays true until computeScroll sees the scroller reach its end.
            isRunning = true;
            mAnimationProvider.startAnimation(mScroller);
            invalidate();
        } else if (DownX > mScreenWidth * 2 / 3) {
            int currIndex = getCurrentIndex();
            if (!touchListener.pageDown(currIndex + 1)) {
                return true;
            }
            //向后翻页
            readManager.turnNext();
            touchListener.showPageAtIndex(getCurrentIndex());
            mAnimationProvider.setDirection(AnimationProvider.Direction.next);
            isRunning = true;
            mAnimationProvider.startAnimation(mScroller);
            invalidate();
        } else {
            touchListener.pageCenter();
        }
        return true;
    }

    /**
     * Turn direction of the current drag, fixed at its first scroll callback.
     */
    private boolean isNext;

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        float x = e2.getX();
        float y = e2.getY();
        int currIndex = getCurrentIndex();
        // A leftward drag turns forward: down at x=800 with the first scroll at 760 gives isNext
        // true.
        if (moveX == 0 && moveY == 0) {
            if (x < DownX) {
                isNext = true;
            } else {
                isNext = false;
            }
            if (isNext) {
                // A refused turn returns before moveX is stored, so the next scroll callback
                // repeats this first-step check.
                if (!touchListener.pageDown(currIndex + 1)) {
                    return true;
                }
                readManager.turnNext();
                touchListener.showPageAtIndex(getCurrentIndex());
                Log.d("ReadView", "onScroll--next");
                mAnimationProvider.setDirection(AnimationProvider.Direction.next);
            } else {
                if (!touchListener.pageUp(currIndex - 1)) {
                    return true;
                }
                readManager.turnPre();
                touchListener.showPageAtIndex(getCurrentIndex());
                Log.d("ReadView", "onScroll--pre");
                mAnimationProvider.setDirection(AnimationProvider.Direction.pre);
            }
        } else {
            // Moving back against the turn direction cancels the turn
            if (isNext) {
                // Compared with the previous sample, not the down point: a forward drag going 700,
                // 600, 610 ends with cancleTurn true.
                cancleTurn = x > moveX;
            } else {
                cancleTurn = x < moveX;
            }
        }
        moveX = x;
        moveY = y;
        // Marks the drag so that ACTION_UP starts the release animation.
        isRunning = true;
        isMoving = true;
        postInvalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    /**
     * Does nothing; release after a drag is handled in ACTION_UP.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return true;
    }

    /**
     * 计算偏移量
     */
    @Override
    public void computeScroll() {
        //调用startScroll的时候scroller.computeScrollOffset()返回true，
        if (mScroller.computeScrollOffset()) {
            float x = mScroller.getCurrX();
            float y = mScroller.getCurrY();
            // At the scroller's end the turn is committed and isRunning cleared, so the next draw
            // is static.
            if (mScroller.getFinalX() == x && mScroller.getFinalY() == y) {
                readManager.turnFinish();
                isRunning = false;
            }
            mAnimationProvider.setTouchPoint(x, y);
            // Redrawing makes the framework call computeScroll again each frame while the scroller
            // runs.
            postInvalidate();
        }
        super.computeScroll();
    }

    /**
     * Unlike a natural finish in computeScroll, this does not call readManager.turnFinish.
     */
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            mAnimationProvider.setTouchPoint(mScroller.getFinalX(), mScroller.getFinalY());
            isRunning = false;
            postInvalidate();
        }
    }

    private int getCurrentIndex() {
        return readManager.currPageIndex;
    }
}
