/*
 * Draws a stroked arc whose sweep tracks the value from setValue; setValue stores the value and
 * invalidates, and onDraw sizes the arc on every frame.
 */
package com.talsafen.tabclasses;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Arc gauge: the sweep follows the value on a 0 to 800 scale (8 per percent).
 */
public class CustomGauge extends View {

	private static final int MAX_VALUE = 800;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int value;

	public CustomGauge(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(20);
		paint.setColor(Color.rgb(0x66, 0xBB, 0x6A));
	}

	public void setValue(int value) {
		this.value = value;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Shrinking by the stroke width keeps the whole stroke inside the view; a 300x200 view
		// gives size 180 and offset (60, 10).
		float size = Math.min(getWidth(), getHeight()) - paint.getStrokeWidth();
		oval.set(0, 0, size, size);
		oval.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
		// The sweep starts at 135 degrees; value 456 sweeps 270 * 456 / 800 = 153.9 degrees, and
		// values over 800 stop at 270.
		canvas.drawArc(oval, 135, 270f * Math.min(value, MAX_VALUE) / MAX_VALUE, false, paint);
	}
}
