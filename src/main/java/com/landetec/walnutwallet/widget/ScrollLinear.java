/*
 * Lets a scrolling child pull a header into view past its top and, if enabled, push a footer into
 * view past its bottom. Nested pre-scroll events move this layout's own scrollY, where negative
 * values reveal the header and positive values reveal the footer. On finger release,
 * dispatchTouchEvent compares scrollY with the measured heights, sets state, calls the listener
 * and sends message 0 to the handler, which carries out the settle or load step. stopRefresh ends
 * a refresh by switching state to the header reset.
 */
package com.landetec.walnutwallet.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;

import com.landetec.walnutwallet.R;

/**
 * 下拉刷新、上拉加载更多的容器：头部为 R.id.refresh，第三个子 View 为底部。
 */
public class ScrollLinear extends LinearLayout implements NestedScrollingParent {


    private RefreshListener refreshListener;
    private LoadmoreListener loadmoreListener;

    /**
     * Filled once in onMeasure; scrollOffset holds the last scrollY sampled, where below 0 means
     * the header is showing and above 0 means the footer is.
     */
    int headerHeight = 0;
    int footerHeight = 0;
    int scrollOffset = 0;

    /**
     * Farthest the header may be pulled, headerHeight times pullRatio; for example, a 100 px
     * header gives 150.
     */
    private int pullLimit = 0;
    private int footerHeightCache = 0;
    private float pullRatio = 1.5f;

    /**
     * 0 until the first release; the other states are set just before message 0 is sent to the
     * handler.
     */
    int state = 0;
    final int stateHeaderRefresh = 1;
    private final int stateHeaderReset = 2;
    final int stateFooterLoad = 3;
    private final int stateFooterReset = 4;

    private View headerView;
    private View footerView;

    Handler handler = new ScrollHandler(this);
    private RotateAnimation headerAnimation;
    private RotateAnimation refreshAnimation;

    /**
     * Angle last applied to the header, used as the start of the next rotation.
     */
    private int rotation = 0;

    private boolean canRefresh = true;
    private boolean canLoadmore = false;

    public ScrollLinear(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // 滑动中
            case MotionEvent.ACTION_MOVE:
                Log.i("TAG", "MOVE:EVENT__" + ev.getHistorySize());
                if (ev.getHistorySize() > 0) {
                    Log.i("TAG", "MOVE:EVENT__" + ev.getY() + ",____" + ev.getHistoricalY(0));
                    Log.i("TAG", "MOVE:EVENT__" + ev.getX() + ",____" + ev.getHistoricalX(0));
                }

                break;

            // 松开
            case MotionEvent.ACTION_UP:
                // The thresholds leave 2 px of slack; with a 100 px header, a release at scrollY
                // -98 or lower refreshes, and with a 60 px footer, one above 58 loads more.
                scrollOffset = getScrollY();

                if (scrollOffset <= -headerHeight+2) {
                    // 刷新, unless a refresh is running. The state is set first, so a listener
                    // may stopRefresh from within onRefresh.
                    if (refreshListener != null && state != stateHeaderRefresh) {
                        state = stateHeaderRefresh;
                        handler.sendEmptyMessage(0);
                        refreshListener.onRefresh();
                    }
                } else if (scrollOffset < 0) {
                    Log.i("ScrollLinear", "scrollBy：" + scrollOffset);

                    // 复位
                    state = stateHeaderReset;
                    handler.sendEmptyMessage(0);

                } else if (scrollOffset > footerHeight-2) {
                    // 加载更多
                    if (loadmoreListener != null) {
                        // The listener runs before the state changes, the reverse of the refresh
                        // order.
                        loadmoreListener.onLoadmore();
                        state = stateFooterLoad;
                        handler.sendEmptyMessage(0);
                    }
                } else if (scrollOffset > 0) {
                    // 复位
                    state = stateFooterReset;
                    // A footer revealed by 1 to footerHeight-2 px settles back without loading.
                    handler.sendEmptyMessage(0);
                }
                break;
        }
        // The event always goes on to the children; this method only watches it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onFinishInflate() {
        Log.i("ScrollLinear", "onFinishInflate");
        // The layout must contain a view with id R.id.refresh and at least three children, because
        // onMeasure reads both heights.
        headerView = this.findViewById(R.id.refresh);
        footerView = this.getChildAt(2);
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are read before super.onMeasure; if the header still measures 0, this block
        // runs again on the next pass.
        if (headerHeight == 0) {
            headerHeight = headerView.getMeasuredHeight();
            footerHeight = footerView.getMeasuredHeight();
            footerHeightCache = footerHeight;
            pullLimit = (int) (headerHeight * pullRatio);
            Log.i("ScrollLinear", "onMeasure：" + headerHeight);

        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts every nested scroll on any axis, so every pre-scroll reaches onNestedPreScroll.
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {

    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onStopNestedScroll(View target) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        scrollOffset = getScrollY();
        Log.i("ScrollLinear", "onNestedPreScroll：" + scrollOffset);
        // Dragging up while the header shows hides it; dragging down reveals it only while the
        // child is at its top and the pull limit is not reached.
        boolean hidingHeader = (dy > 0 && scrollOffset < 0) ? true : false;
        boolean revealingHeader = (dy < 0 && scrollOffset > -pullLimit && !ViewCompat.canScrollVertically(target, -1)) ? true : false;
        Log.i("ScrollLinear", "MOVE:EVENT__" + "header：" + dy + "," + revealingHeader + "," + hidingHeader);
        if (hidingHeader || revealingHeader) {
            // 只有没有在加载更多的时候才许刷新
            if (canRefresh && state != stateFooterLoad) {
                if (hidingHeader) {
                    // Stops exactly at 0 rather than overshooting into the footer; for example,
                    // offset -30 with dy 50 becomes dy 30.
                    if (scrollOffset + dy > 0) {
                        dy = -scrollOffset;
                    }
                    scrollBy(0, dy);
                    // Reporting dy as consumed keeps the child from also scrolling by it.
                    consumed[1] = dy;

                }
                if (revealingHeader) {
                    // With pullLimit 150, offset -140 and dy -20, dy becomes -10 and the pull ends
                    // at -150.
                    if (scrollOffset + dy < -pullLimit) {
                        dy = -scrollOffset - pullLimit;
                    }
                    scrollBy(0, dy);
                    consumed[1] = dy;

                }
                // Uses the offset from before this scroll; for example, -50 over a 100 px header
                // gives -180 degrees.
                rotateImage(scrollOffset * 360 / headerHeight);
            }
        } else
            // 只有没有在刷新状态的时候才许加载更多
            if (canLoadmore && state != stateHeaderRefresh) {
                // 向下拉了
                boolean pullingFooter = (dy <= 0 && scrollOffset >= 0) ? true : false;
                // 向上推，且canscoll为false
                boolean pushingFooter = (dy >= 0 && scrollOffset <= footerHeightCache && !ViewCompat.canScrollVertically(target, 0)) ? true : false;

                Log.i("ScrollLinear", "foot：" + dy + "," + pushingFooter + "," + pullingFooter);
                if (pullingFooter || pushingFooter) {
                    // 向下拉
                    if (pullingFooter) {
                        // Keeps the footer from crossing into header range; for example, offset 20
                        // with dy -30 becomes dy -20.
                        if (scrollOffset + dy < 0) {
                            dy = -scrollOffset;
                        }

                        scrollBy(0, dy);
                        consumed[1] = dy;
                    }
                    if (pushingFooter) {
                        // With footerHeightCache 60, offset 50 and dy 20, dy becomes 10.
                        if (scrollOffset + dy > footerHeightCache) {
                            dy = footerHeightCache - scrollOffset;
                        }


                        scrollBy(0, dy);
                        consumed[1] = dy;
                    }
                }
            }
    }

    /**
     * Skipped while refreshing so the spin is not replaced; a 1 ms animation with fillAfter holds
     * the new angle, and a change from 0 to 2 degrees is ignored while 0 to 3 is applied.
     */
    public void rotateImage(int rotation) {
        if (state != stateHeaderRefresh) {
            Log.i("ScrollLinear", "rotateImage：" + rotation);
            if (rotation == 0 || Math.abs(rotation - this.rotation) >= 3) {// 只有角度归零或变化3度以上的时候才转动。
                if (headerAnimation != null) {
                    headerAnimation.cancel();
                    headerAnimation = null;
                }
                headerAnimation = new RotateAnimation(this.rotation, rotation, Animation.RELATIVE_TO_SELF,
                        0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
                headerAnimation.setDuration(1);
                headerAnimation.setFillAfter(true);
                headerView.startAnimation(headerAnimation);
                this.rotation = rotation;
            }
        }
    }

    /**
     * Built on first use and reused afterwards, it turns a full circle every second, at constant
     * speed and without end.
     */
    final void startRefreshAnimation() {
        if (refreshAnimation == null) {
            refreshAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            refreshAnimation.setDuration(1000);
            refreshAnimation.setRepeatCount(Animation.INFINITE);
            refreshAnimation.setInterpolator(new LinearInterpolator());
        }
        headerView.startAnimation(refreshAnimation);
    }

    public void setOnRefresh(RefreshListener listener) {
        this.refreshListener = listener;
    }

    public void stopRefresh() {
        // Does nothing unless a refresh is in progress. Its animation starts with the handler's
        // first step, so it may not exist yet.
        if (state == stateHeaderRefresh) {
            if (refreshAnimation != null) refreshAnimation.cancel();
            headerView.clearAnimation();
            state = stateHeaderReset;
            handler.sendEmptyMessage(0);
        }
    }

    public void setOnLoadmore(LoadmoreListener listener) {
        this.loadmoreListener = listener;
    }

    /**
     * Only gates dragging in onNestedPreScroll; the release thresholds in dispatchTouchEvent do
     * not check it.
     */
    public void setCanrefresh(boolean b) {
        canRefresh = b;
    }

    public void setCanloadmore(boolean b) {
        canLoadmore = b;
    }

    public interface LoadmoreListener {
        void onLoadmore();
    }

    public interface RefreshListener {
        void onRefresh();
    }
}
