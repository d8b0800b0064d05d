// Stand-in for the pull-to-refresh library class com.stay.pull.lib.PullToRefreshBase (served by no
// registry): a small working replacement using the app's PullToRefresh attributes and the
// pull_to_refresh_header / pull_to_refresh_foot layouts.
package com.stay.pull.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welreria.R;

/**
 * A view that can be pulled down at its top (the listener's onDownExcuter refreshes) or up at its
 * bottom (onUpExcuter loads more). Pulled past 60 dp and released, the header or footer shows the
 * refreshing state until onRefreshComplete. The mode attribute picks the directions (both by
 * default).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public interface OnExcuterListener {
		void onUpExcuter();

		void onDownExcuter();
	}

	static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	static final int MODE_PULL_UP_TO_REFRESH = 0x2;
	static final int MODE_BOTH = 0x3;
	private static final int NONE = 0;

	private final T refreshableView;
	private final View header;
	private final View footer;
	private final int mode;
	private final int touchSlop;
	private final int threshold;
	private boolean enabled = true;
	private boolean refreshing;
	private OnExcuterListener listener;
	private float downY;
	private int pulling = NONE;
	private boolean released;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_BOTH);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		footer = inflater.inflate(R.layout.pull_to_refresh_foot, this, false);
		refreshableView = createRefreshableView(context, attrs);
		if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
			header.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
			footer.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_headerBackground));
		}
		if (a.hasValue(R.styleable.PullToRefresh_headerTextColor)) {
			((TextView) header.findViewById(R.id.pull_to_refresh_text)).setTextColor(a.getColorStateList(R.styleable.PullToRefresh_headerTextColor));
			((TextView) footer.findViewById(R.id.pull_to_refresh_text)).setTextColor(a.getColorStateList(R.styleable.PullToRefresh_headerTextColor));
		}
		if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
			refreshableView.setBackgroundDrawable(a.getDrawable(R.styleable.PullToRefresh_adapterViewBackground));
		}
		a.recycle();
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the content shows its very top. */
	protected abstract boolean isReadyForPullDown();

	/** Whether the content shows its very bottom. */
	protected abstract boolean isReadyForPullUp();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setExcuterListener(OnExcuterListener listener) {
		this.listener = listener;
	}

	public void setPullToRefreshEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Ends the refresh or load: header and footer go away. */
	public void onRefreshComplete() {
		refreshing = false;
		pulling = NONE;
		show(header, false, 0);
		show(footer, false, 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enabled || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			pulling = NONE;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = event.getY() - downY;
			if (dy > touchSlop && (mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown()) {
				pulling = MODE_PULL_DOWN_TO_REFRESH;
			} else if (-dy > touchSlop && (mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp()) {
				pulling = MODE_PULL_UP_TO_REFRESH;
			}
			return pulling != NONE;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!enabled || refreshing) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (pulling == NONE) {
				onInterceptTouchEvent(event);
			}
			if (pulling != NONE) {
				released = Math.abs(event.getY() - downY) / 2 >= threshold;
				show(pulling == MODE_PULL_DOWN_TO_REFRESH ? header : footer, true, released
						? R.string.pull_to_refresh_release_label : 0);
			}
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (pulling != NONE && released) {
				refreshing = true;
				View v = pulling == MODE_PULL_DOWN_TO_REFRESH ? header : footer;
				show(v, true, R.string.pull_to_refresh_refreshing_label);
				v.findViewById(R.id.pull_to_refresh_image).setVisibility(GONE);
				v.findViewById(R.id.pull_to_refresh_progress).setVisibility(VISIBLE);
				if (listener != null) {
					if (pulling == MODE_PULL_DOWN_TO_REFRESH) {
						listener.onDownExcuter();
					} else {
						listener.onUpExcuter();
					}
				}
			} else {
				onRefreshComplete();
			}
			released = false;
			return true;
		default:
			return false;
		}
	}

	/** Shows or hides the header/footer; text 0 keeps the layout's own pull text. */
	private void show(View v, boolean visible, int text) {
		v.setVisibility(visible ? VISIBLE : GONE);
		v.findViewById(R.id.pull_to_refresh_image).setVisibility(VISIBLE);
		v.findViewById(R.id.pull_to_refresh_progress).setVisibility(GONE);
		TextView label = (TextView) v.findViewById(R.id.pull_to_refresh_text);
		if (text != 0) {
			label.setText(text);
		} else if (v == header) {
			label.setText(R.string.pull_to_refresh_pull_label);
		} else {
			label.setText("上拉加载更多");
		}
	}
}
