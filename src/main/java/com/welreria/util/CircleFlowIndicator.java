/*
 * Page-dot indicator bound to a ViewFlow. ViewFlow.setFlowIndicator calls setViewFlow, the flow
 * calls onSwitched after a page change and onScrolled on every scroll, and each call stores the
 * scroll offset and redraws. onDraw places one inactive dot per page and slides the active dot in
 * proportion to the flow's scroll. When a fadeOut time is configured, each scroll makes the view
 * opaque and restarts a delayed task that makes it transparent.
 */
package com.welreria.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.welreria.R;

/**
 * ViewFlow 的圆点页码指示器：每页一个圆点，当前页的圆点随滑动移动。fadeOut 毫秒无滑动后淡出。
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private static final int STYLE_STROKE = 0;
	private static final int STYLE_FILL = 1;

	private float radius;
	private boolean centered;
	private int fadeOutTime;
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int currentScroll = 0;

	/**
	 * Posted by onScrolled after fadeOutTime milliseconds. It hides the dots through alpha only,
	 * so the view keeps its layout space.
	 */
	private Runnable fadeOut = new Runnable() {
		@Override
		public void run() {
			setAlpha(0f);
		}
	};

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.CircleFlowIndicator);
		initPaint(mPaintActive,
				a.getInt(R.styleable.CircleFlowIndicator_activeType, STYLE_FILL),
				a.getColor(R.styleable.CircleFlowIndicator_activeColor, 0xFFFFFFFF));
		initPaint(mPaintInactive,
				a.getInt(R.styleable.CircleFlowIndicator_inactiveType, STYLE_STROKE),
				a.getColor(R.styleable.CircleFlowIndicator_inactiveColor, 0x44FFFFFF));
		// Dot radius in pixels, 4 when the attribute is unset. onDraw and onMeasure both space dot
		// centres 3 radii apart.
		radius = a.getDimension(R.styleable.CircleFlowIndicator_radius, 4.0f);
		centered = a.getBoolean(R.styleable.CircleFlowIndicator_centered, false);
		fadeOutTime = a.getInt(R.styleable.CircleFlowIndicator_fadeOut, 0);
		a.recycle();
	}

	private void initPaint(Paint paint, int type, int color) {
		paint.setStyle(type == STYLE_FILL ? Paint.Style.FILL : Paint.Style.STROKE);
		paint.setColor(color);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewFlow != null ? viewFlow.getViewsCount() : 0;
		if (count == 0) {
			return;
		}
		// Example: radius 4 gives a 12 pixel step, so the dots of three pages are centred at left,
		// left+12 and left+24.
		float circleSeparation = 2 * radius + radius;
		float centeringOffset = centered
				? (getWidth() - getPaddingLeft() - getPaddingRight()) / 2
						- count * circleSeparation / 2 : 0;
		float left = getPaddingLeft() + radius + centeringOffset;
		float top = getPaddingTop() + radius;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * circleSeparation, top, radius,
					mPaintInactive);
		}
		float flowWidth = viewFlow.getWidth();
		// Maps scroll pixels to dot pixels. A 480 pixel wide flow scrolled to 720, halfway between
		// pages 1 and 2, puts the active dot 18 pixels right of the first dot. A flow width of 0,
		// before layout, keeps it on the first dot.
		float cx = flowWidth == 0 ? 0 : currentScroll * circleSeparation / flowWidth;
		canvas.drawCircle(left + cx, top, radius, mPaintActive);
	}

	@Override
	public void onSwitched(View view, int position) {
		// Reads the flow's width, so setViewFlow must have run first.
		currentScroll = position * viewFlow.getWidth();
		invalidate();
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		currentScroll = h;
		if (fadeOutTime > 0) {
			setAlpha(1f);
			removeCallbacks(fadeOut);
			postDelayed(fadeOut, fadeOutTime);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before a flow is attached, the view reserves room for three dots.
		int count = viewFlow != null ? viewFlow.getViewsCount() : 3;
		int width = (int) (getPaddingLeft() + getPaddingRight() + count * 3 * radius + 1);
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}
}
