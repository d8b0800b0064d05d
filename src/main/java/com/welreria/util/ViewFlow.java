/*
 * Horizontal pager on AdapterView that keeps one array slot per adapter item but attaches as
 * children only the pages within mSideBuffer of the current page. Page i is placed at x = i ×
 * width. A drag moves the scroll directly. On release, either a fling or the nearest page picks a
 * target, snapToScreen animates there with the Scroller, and computeScroll commits the result
 * through setCurrentScreen, which rebuilds the child set and notifies the listener and the
 * indicator. Every scroll change is also forwarded to the indicator.
 */
package com.welreria.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.welreria.R;

/**
 * 横向分页控件：Adapter 的每一项为一页，手指左右滑动翻页。当前页两侧各保留 sidebuffer 页，
 * 翻页后通知 {@link ViewSwitchListener} 和绑定的 {@link FlowIndicator}。
 */
public class ViewFlow extends AdapterView<Adapter> {

	/**
	 * Fling speed in pixels per second above which a release turns the page, however short the
	 * drag was.
	 */
	private static final int SNAP_VELOCITY = 1000;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mMaximumVelocity;
	private float mLastMotionX;
	private boolean mIsBeingDragged;

	private int mSideBuffer;
	private int mCurrentScreen;
	/**
	 * -1 means no snap is pending; any other value is the page the running Scroller animation will
	 * land on.
	 */
	private int mNextScreen = -1;

	private Adapter mAdapter;
	/**
	 * One slot per adapter item, where null means the page has not been created yet. The array
	 * length also serves as the page count for indicators.
	 */
	private View[] mViews = new View[0];
	private FlowIndicator mIndicator;
	private ViewSwitchListener mViewSwitchListener;

	/**
	 * Any data change rebuilds all pages but tries to stay on the current page, clamped if that
	 * page no longer exists.
	 */
	private DataSetObserver mDataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			resetViews(mCurrentScreen);
		}

		@Override
		public void onInvalidated() {
			resetViews(mCurrentScreen);
		}
	};

	/**
	 * 翻页回调
	 */
	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ViewFlow);
		// Pages kept on each side of the current one, 2 when the attribute is unset. With 2 and
		// current page 5, pages 3 to 7 stay attached.
		mSideBuffer = a.getInt(R.styleable.ViewFlow_sidebuffer, 2);
		a.recycle();
		mScroller = new Scroller(context);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		mTouchSlop = configuration.getScaledTouchSlop();
		mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();
	}

	public void setOnViewSwitchListener(ViewSwitchListener l) {
		mViewSwitchListener = l;
	}

	public void setFlowIndicator(FlowIndicator flowIndicator) {
		mIndicator = flowIndicator;
		mIndicator.setViewFlow(this);
	}

	public int getViewsCount() {
		return mViews.length;
	}

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(Adapter adapter) {
		setAdapter(adapter, 0);
	}

	public void setAdapter(Adapter adapter, int initialPosition) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mDataSetObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mDataSetObserver);
		}
		resetViews(initialPosition);
	}

	@Override
	public View getSelectedView() {
		return mCurrentScreen < mViews.length ? mViews[mCurrentScreen] : null;
	}

	@Override
	public void setSelection(int position) {
		if (mViews.length == 0) {
			return;
		}
		// Clamps the position into range, so 9 with five pages becomes 4. Any running snap is
		// dropped so that computeScroll cannot later override this jump.
		position = Math.max(0, Math.min(position, mViews.length - 1));
		mScroller.forceFinished(true);
		mNextScreen = -1;
		// Before the first layout the width is 0, so this scrolls to 0. onSizeChanged later
		// realigns the scroll to the stored page.
		scrollTo(position * getWidth(), 0);
		setCurrentScreen(position);
	}

	private void resetViews(int position) {
		removeAllViewsInLayout();
		// A new array discards every cached page, so the adapter is asked again for each page that
		// gets attached.
		mViews = new View[mAdapter == null ? 0 : mAdapter.getCount()];
		mCurrentScreen = 0;
		setSelection(position);
		requestLayout();
	}

	private void setCurrentScreen(int position) {
		mCurrentScreen = position;
		// 只保留当前页两侧 sidebuffer 页
		for (int i = 0; i < mViews.length; i++) {
			if (Math.abs(i - position) <= mSideBuffer) {
				if (mViews[i] == null) {
					mViews[i] = mAdapter.getView(i, null, this);
				}
				// Reattaches a cached view that an earlier pass or resetViews detached.
				if (mViews[i].getParent() == null) {
					LayoutParams params = mViews[i].getLayoutParams();
					if (params == null) {
						params = new LayoutParams(LayoutParams.MATCH_PARENT,
								LayoutParams.MATCH_PARENT);
					}
					addViewInLayout(mViews[i], -1, params, true);
				}
			} else if (mViews[i] != null && mViews[i].getParent() == this) {
				removeViewInLayout(mViews[i]);
			}
		}
		requestLayout();
		if (mViewSwitchListener != null) {
			mViewSwitchListener.onSwitched(mViews[position], position);
		}
		if (mIndicator != null) {
			mIndicator.onSwitched(mViews[position], position);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = 0;
		// Every child gets exactly the pager's width. The height follows the tallest child unless
		// the parent fixes it.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			height = Math.max(height, child.getMeasuredHeight());
		}
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
			height = MeasureSpec.getSize(heightMeasureSpec);
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		scrollTo(mCurrentScreen * w, 0);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < mViews.length; i++) {
			View child = mViews[i];
			if (child != null && child.getParent() == this) {
				// Pages sit side by side at multiples of the pager's width, so scrolling to
				// position × width shows that page.
				child.layout(i * width, 0, i * width + child.getMeasuredWidth(),
						child.getMeasuredHeight());
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			// A touch that lands while a snap is animating is claimed immediately, so the user can
			// catch the moving page.
			mIsBeingDragged = !mScroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mIsBeingDragged = true;
			}
			break;
		default:
			mIsBeingDragged = false;
			break;
		}
		return mIsBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mViews.length == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
			}
			mLastMotionX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int maxX = (mViews.length - 1) * getWidth();
			// Drags are clamped between 0 for the first page and (count − 1) × width for the last.
			scrollTo(Math.max(0, Math.min(maxX, getScrollX() + deltaX)), 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			// Positive velocity means the finger moved right, which goes back one page.
			if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
				snapToScreen(mCurrentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY
					&& mCurrentScreen < mViews.length - 1) {
				snapToScreen(mCurrentScreen + 1);
			} else if (getWidth() > 0) {
				// Picks the nearest page: with width 480 and scroll 700, (700 + 240) / 480 = 1.
				snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
			}
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			mIsBeingDragged = false;
			break;
		}
		return true;
	}

	private void snapToScreen(int whichScreen) {
		mNextScreen = Math.max(0, Math.min(whichScreen, mViews.length - 1));
		int delta = mNextScreen * getWidth() - getScrollX();
		// The animation takes 2 ms per pixel, so a 480 pixel snap lasts 960 ms.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mNextScreen != -1) {
			int next = mNextScreen;
			mNextScreen = -1;
			// Snapping back to the same page commits nothing, so listeners fire only on a real
			// page change.
			if (next != mCurrentScreen) {
				setCurrentScreen(next);
			}
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			mIndicator.onScrolled(h, v, oldh, oldv);
		}
	}
}
