/*
 * Two-state toggle view that draws a rounded track coloured by its state and a white knob at the
 * left or right end. A tap passes through the framework's click handling to performClick, which
 * flips the state, redraws and notifies the listener. setSwitchState changes the state without
 * notifying. While motion is disabled, touches are refused and performClick leaves the state
 * unchanged.
 */
package com.welreria.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welreria.R;

/**
 * 滑动开关：点按或滑动切换开/关，切换后通知 OnSwitchListener；setMotionEvent(false) 时不响应触摸
 */
public class MySlipSwitch extends View {
	private boolean isSwitchOn = false;
	private boolean motionEnabled = true;
	private OnSwitchListener onSwitchListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private RectF rect = new RectF();

	public MySlipSwitch(Context context) {
		super(context);
		// Clickable so that the base touch handling turns a tap into a performClick call.
		setClickable(true);
	}

	public MySlipSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	public void setSwitchState(boolean switchState) {
		isSwitchOn = switchState;
		invalidate();
	}

	public void setMotionEvent(boolean enabled) {
		motionEnabled = enabled;
	}

	public void setOnSwitchListener(OnSwitchListener listener) {
		onSwitchListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!motionEnabled) {
			// Returning false leaves the touch unconsumed, so parent views can handle it.
			return false;
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		if (motionEnabled) {
			isSwitchOn = !isSwitchOn;
			invalidate();
			if (onSwitchListener != null) {
				onSwitchListener.onSwitched(isSwitchOn);
			}
		}
		// The super call still runs any OnClickListener, even when the state was not toggled.
		return super.performClick();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		// The default size is 56 by 28 dp, for example 112 by 56 pixels at density 2, unless the
		// parent imposes another size.
		setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
				resolveSize((int) (28 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		paint.setColor(getResources().getColor(isSwitchOn ? R.color.switch_on : R.color.switch_off));
		rect.set(0, 0, w, h);
		canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
		paint.setColor(0xFFFFFFFF);
		float cx = isSwitchOn ? w - h / 2f : h / 2f;
		canvas.drawCircle(cx, h / 2f, h / 2f - 2, paint);
	}

	public interface OnSwitchListener {
		void onSwitched(boolean isSwitchOn);
	}
}
