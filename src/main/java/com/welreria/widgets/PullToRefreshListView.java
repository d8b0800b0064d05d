/*
 * Adds a hidden header and footer to a ListView and drives them from touch and scroll events.
 * onTouchEvent tracks a downward drag that starts with the first row visible and, on release past
 * the threshold, calls onRefresh. onScroll calls loadMore once the last row is on screen.
 * refreshing and loading block repeat calls until the owner ends them, with onRefreshComplete for
 * either or with setFoot for a load.
 */
package com.welreria.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.welreria.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A list that refreshes when pulled down at its top (with an OnRefreshListener) and loads more when
 * scrolled to its foot. setFoot(show, noMore) sets the foot: hidden, "加载更多" (the next page loads
 * when the foot comes into view) or "没有更多数据".
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public interface OnLoadMoreListener {
		void loadMore();
	}

	private final View headContent;
	private final TextView tipsText;
	private final TextView lastUpdatedText;
	private final View arrow;
	private final View headProgress;
	private final View footContent;
	private final TextView footText;
	private final View footProgress;
	/**
	 * Pull distance in pixels needed to arm a refresh: 60 dp, e.g. 120 px at density 2.
	 */
	private final int threshold;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private boolean refreshing;
	private boolean loading;
	private boolean footShown;
	private boolean noMore;
	/**
	 * Finger y where the pull began, or -1 while no pull is being tracked.
	 */
	private float downY = -1;
	/**
	 * Whether the last move passed the threshold; read on finger up to decide whether a refresh
	 * starts.
	 */
	private boolean release;

	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
		LayoutInflater inflater = LayoutInflater.from(context);
		// Each piece is wrapped in a LinearLayout, so hiding the inflated content collapses the
		// row while the wrapper stays in the list.
		LinearLayout head = new LinearLayout(context);
		headContent = inflater.inflate(R.layout.pull_to_refresh_header_li, head, false);
		head.addView(headContent);
		tipsText = (TextView) headContent.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headContent.findViewById(R.id.head_lastUpdatedTextView);
		arrow = headContent.findViewById(R.id.head_arrowImageView);
		headProgress = headContent.findViewById(R.id.head_progressBar);
		headContent.setVisibility(GONE);
		// Added as not selectable, so the head is not clickable as a list item.
		addHeaderView(head, null, false);

		LinearLayout foot = new LinearLayout(context);
		footContent = inflater.inflate(R.layout.pull_foot, foot, false);
		foot.addView(footContent);
		footText = (TextView) footContent.findViewById(R.id.loading);
		footProgress = footContent.findViewById(R.id.progress);
		footContent.setVisibility(GONE);
		addFooterView(foot, null, false);
		setOnScrollListener(this);
	}

	public void setonRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	/** Ends a refresh or a load: the head goes away and shows the time of this update. */
	public void onRefreshComplete() {
		refreshing = false;
		loading = false;
		release = false;
		headContent.setVisibility(GONE);
		lastUpdatedText.setText("最近更新:" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		footProgress.setVisibility(GONE);
	}

	/** show: whether the foot is there; noMore: it says there is nothing more to load. */
	public void setFoot(boolean show, boolean noMore) {
		footShown = show;
		this.noMore = noMore;
		// Clearing loading here lets the next scroll to the foot ask for another page.
		loading = false;
		footContent.setVisibility(show ? VISIBLE : GONE);
		footProgress.setVisibility(GONE);
		footText.setText(noMore ? "没有更多数据" : "加载更多");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// firstVisibleItem + visibleItemCount >= totalItemCount means the last row, the foot, is
		// on screen. loading is set before loadMore so that the scroll events that follow do not
		// ask again.
		if (footShown && !noMore && !loading && !refreshing && loadMoreListener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			footProgress.setVisibility(VISIBLE);
			footText.setText(R.string.pull_to_refresh_refreshing_label);
			loadMoreListener.loadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// While a refresh runs, the whole gesture is ignored here, but super still scrolls the
		// list.
		if (refreshListener != null && !refreshing) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				downY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
				break;
			case MotionEvent.ACTION_MOVE:
				// A drag that began mid-list starts being tracked once it reaches the top.
				if (downY < 0 && getFirstVisiblePosition() == 0) {
					downY = event.getY();
				}
				// Halved so the head lags the finger: with a 120 px threshold, the finger must
				// travel 240 px.
				float pulled = (event.getY() - downY) / 2;
				if (downY >= 0 && pulled > 0) {
					release = pulled >= threshold;
					headContent.setVisibility(VISIBLE);
					arrow.setVisibility(VISIBLE);
					headProgress.setVisibility(GONE);
					tipsText.setText(release ? R.string.pull_to_refresh_release_label
							: R.string.pull_to_refresh_pull_label);
				}
				break;
			case MotionEvent.ACTION_UP:
			// A cancelled gesture is handled like a release, so it still refreshes if armed.
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				if (release) {
					refreshing = true;
					arrow.setVisibility(GONE);
					headProgress.setVisibility(VISIBLE);
					tipsText.setText(R.string.pull_to_refresh_refreshing_label);
					refreshListener.onRefresh();
				} else {
					headContent.setVisibility(GONE);
				}
				break;
			default:
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
