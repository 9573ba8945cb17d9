/*
 * Clips a LinearLayout and all its children to a rectangle with some or all corners rounded. draw
 * saves the canvas, clips to a cached Path, draws and restores. updateClipPath rebuilds that path
 * only when width, height or radius differ from the last build, and setRoundMode clears the cached
 * width so a mode change also forces a rebuild. Neither setter requests a redraw, so changes show
 * on the next draw.
 */
package com.norronia.yueyue.electric.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.util.LogUtil;

/**
 * 矩形圆角
 */
public class RoundLinearLayout extends LinearLayout {
	private static final String TAG = "RoundLinearLayout";

	public static final int ROUND_MODEL_ALL = 1;// 所有角都为圆角
	public static final int ROUND_MODEL_TOP_RECT = 5;// 上半部分直角，下半部分下圆角
	public static final int ROUND_MODEL_BOTTOM_RECT = 3;// 下半部分直角，上半部分为圆角
	public static final int ROUND_MODEL_LEFT_RECT = 4;// 左半部分直角，右半部分为圆角
	public static final int ROUND_MODEL_RIGHT_RECT = 2;// 左半部分圆角，右半部分为直角
	public static final int ROUND_MODEL_NONE = 0;

	/*
	 * mRoundMode=1 四个角全为圆角 mRoundMode=2 左半部分圆角，右半部分为直角 mRoundMode=3
	 * 下半部分直角，上半部分为圆角 mRoundMode=4，左半部分直角，右半部分为圆角
	 * mRoundMode=5，上半部分直角，下半部分下圆角
	 */

	private int cornerRadius = 100;// 四个角的圆弧半径
	/**
	 * Rebuilt lazily by updateClipPath; lastWidth, lastHeight and lastRadius record the size and
	 * radius it was built for.
	 */
	private Path clipPath;
	private int roundMode = ROUND_MODEL_ALL;// 圆角模式

	private int lastWidth;
	private int lastHeight;
	private int lastRadius;

	public RoundLinearLayout(Context context) {
		this(context, null);
	}

	public RoundLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RoundLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFromAttributes(context, attrs);
	}

	private void initFromAttributes(Context context, AttributeSet attrs) {

		clipPath = new Path();
		clipPath.setFillType(Path.FillType.EVEN_ODD);

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundLinearLayout);
			// When attributes are present, a missing radius or mode becomes 0 and
			// ROUND_MODEL_NONE, unlike the 100 and ROUND_MODEL_ALL kept when the view is built in
			// code without attributes.
			cornerRadius = a.getDimensionPixelSize(1, 0);
			roundMode = a.getInteger(0, ROUND_MODEL_NONE);
			a.recycle();
		}

		// A ViewGroup with no background is flagged not to draw itself, which would skip this
		// class's draw override; a transparent background keeps it running so the clip applies.
		if (getBackground() == null) {
			LogUtil.debugWithTag(TAG, "getBackground is null");
			setBackgroundColor(Color.TRANSPARENT);
		}
		LogUtil.debugWithTag(TAG, "mRoundMode=" + roundMode + "  mRadius=" + cornerRadius);

	}

	@Override
	public void draw(Canvas canvas) {
		if (roundMode != ROUND_MODEL_NONE) {
			// restoreToCount after super.draw removes the clip so it does not affect later drawing
			// on the same canvas.
			final int state = canvas.save();
			updateClipPath();
			canvas.clipPath(clipPath);
			super.draw(canvas);
			canvas.restoreToCount(state);
		} else {
			super.draw(canvas);
		}
	}

	public void setCornerRadius(int cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public void setRoundMode(int roundMode) {
		this.roundMode = roundMode;
		// The mode is not part of the cache key, so -1, which no real width matches, makes the
		// next draw rebuild the path.
		lastWidth = -1;
	}

	/**
	 * 更新不规则4个圆角path
	 */
	private void updateClipPath() {
		// Nothing in the cache key changed, so the existing path is reused.
		if (getWidth() == lastWidth && getHeight() == lastHeight
				&& lastRadius == cornerRadius) {
			return;
		}
		LogUtil.debugWithTag(TAG, "getWidth()=" + getWidth()
				+ "  getHeight()=" + getHeight() + "  mRadius=" + cornerRadius);
		lastWidth = getWidth();
		lastHeight = getHeight();
		lastRadius = cornerRadius;

		clipPath.reset();
		// Radius arrays hold x,y pairs for top-left, top-right, bottom-right and bottom-left;
		// ROUND_MODEL_LEFT_RECT, for example, zeroes the top-left and bottom-left pairs so only
		// the right corners round. Any other non-zero mode leaves the path empty after reset, so
		// draw clips the whole layout away.
		switch (roundMode) {
		case ROUND_MODEL_ALL:// 4个角圆角
			clipPath.addRoundRect(new RectF(0, 0, lastWidth, lastHeight),
					cornerRadius, cornerRadius, Path.Direction.CW);
			break;
		case ROUND_MODEL_TOP_RECT:// 上半部分直角，下半部分下圆角

			clipPath.addRoundRect(
					new RectF(0, 0, lastWidth, lastHeight),
					new float[] { 0, 0, 0, 0, cornerRadius, cornerRadius,
							cornerRadius, cornerRadius }, Path.Direction.CW);
			break;
		case ROUND_MODEL_BOTTOM_RECT:// 下半部分直角，上半部分为圆角
			clipPath.addRoundRect(
					new RectF(0, 0, lastWidth, lastHeight),
					new float[] { cornerRadius, cornerRadius, cornerRadius,
							cornerRadius, 0, 0, 0, 0 }, Path.Direction.CW);
			break;
		case ROUND_MODEL_LEFT_RECT:
			clipPath.addRoundRect(
					new RectF(0, 0, lastWidth, lastHeight),
					new float[] { 0, 0, cornerRadius, cornerRadius,
							cornerRadius, cornerRadius, 0, 0 }, Path.Direction.CW);

			break;
		case ROUND_MODEL_RIGHT_RECT:
			clipPath.addRoundRect(
					new RectF(0, 0, lastWidth, lastHeight),
					new float[] { cornerRadius, cornerRadius, 0, 0, 0, 0,
							cornerRadius, cornerRadius }, Path.Direction.CW);
			break;
		default:
			break;
		}
	}

}
