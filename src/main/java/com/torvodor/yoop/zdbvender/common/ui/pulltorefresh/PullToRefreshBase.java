package com.torvodor.yoop.zdbvender.common.ui.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 可下拉刷新、上拉加载的容器：内含一个可刷新的视图 T；在顶部下拉或在底部上拉超过一段距离后松手，
 * 通知刷新监听；没有数据时可改为显示一个空结果视图。
 */
public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    public enum Mode {
        /** 不能刷新 */
        DISABLED,
        /** 只能下拉 */
        PULL_FROM_START,
        /** 只能上拉 */
        PULL_FROM_END,
        /** 下拉与上拉 */
        BOTH,
        /** 不能拉动，只由代码刷新 */
        MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T mRefreshableView;
    private View mEmptyView;
    private Mode mMode = Mode.BOTH;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    private boolean mRefreshing;
    private float mDownY;
    private final int mPullDistance;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** 可刷新的视图已在顶部，可以下拉 */
    protected abstract boolean isReadyForPullStart();

    /** 可刷新的视图已到底部，可以上拉 */
    protected abstract boolean isReadyForPullEnd();

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
    }

    /** 刷新结束，可以再次拉动 */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    /** 显示列表（去掉空结果视图） */
    public void displayGrid() {
        if (mEmptyView != null) {
            removeView(mEmptyView);
            mEmptyView = null;
        }
        mRefreshableView.setVisibility(View.VISIBLE);
    }

    /** 没有记录：用给定的视图代替列表 */
    public void emptyRecord(View emptyView) {
        displayGrid();
        mEmptyView = emptyView;
        mRefreshableView.setVisibility(View.GONE);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !mRefreshing) {
            float dy = ev.getY() - mDownY;
            boolean start = mMode == Mode.BOTH || mMode == Mode.PULL_FROM_START;
            boolean end = mMode == Mode.BOTH || mMode == Mode.PULL_FROM_END;
            if (dy > mPullDistance && start && (mEmptyView != null || isReadyForPullStart())) {
                refresh(true);
            } else if (-dy > mPullDistance && end && mEmptyView == null && isReadyForPullEnd()) {
                refresh(false);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refresh(boolean down) {
        mRefreshing = true;
        if (mListener2 != null) {
            if (down) {
                mListener2.onPullDownToRefresh(this);
            } else {
                mListener2.onPullUpToRefresh(this);
            }
        } else if (mListener != null) {
            mListener.onRefresh(this);
        } else {
            mRefreshing = false;
        }
    }
}
