/*
 * Provides a horizontal hue slider: a rounded track painted with a gradient of 13 fully saturated
 * hues, and a thumb bitmap placed at the current colour's hue. onSizeChanged derives the thumb
 * width and track geometry that drawing and touch handling both use, so layout must happen before
 * either is reached. A touch moves the thumb within the track, turns its position into a hue and
 * colour, notifies the listener and redraws. setCurFColor and setCurrentColor set the colour from
 * code instead.
 */
package com.zxy.musicass.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.zxy.musicass.R;

import app.crypto.StyleAttrs;

public class ColorBarView extends View  {

	/**
	 * Static, so every instance shares one array, which is rebuilt each time an instance is
	 * constructed.
	 */
	public static int[] hueColors;

	public float minHeight;
	public float barHeight;
	public float thumbCenterX;
	public float thumbWidth;
	public float trackLength;//实际滚动条长度
	public float viewWidth;
	public float viewHeight;
	public float trackLeft;
	public float trackTop;
	public int barDrawableRes;
	public Bitmap barBitmap;
	public Paint thumbPaint;
	public Paint gradientPaint;
	public float currentHue;
	public int currentColor;
	/**
	 * Static and shared by all instances; set to 1 on touch down.
	 */
	public static int dragging;
	public OnColorChangeListener colorListener;
	
	public static interface OnColorChangeListener {
		public void onColorChanged(int color);
		public void onHueChanged(float hue);
	}

	public ColorBarView(Context context) {
		this(context, null);
	}

	public ColorBarView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public ColorBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
        initPaints(context);
		readAttributes(context, attrs);
        loadBarBitmap();
    }

	public final void initPaints(Context context) {
        initHueColors();
		dragging = 0;//未拖动

        gradientPaint = new Paint();
		gradientPaint.setAntiAlias(true);
		gradientPaint.setStrokeCap(Paint.Cap.ROUND); //线条两端的类型：ROUND 圆角
        thumbPaint = new Paint();
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStrokeCap(Paint.Cap.ROUND);
    }

	public final void initHueColors() {
        hueColors = new int[13];
        float[] hsv = new float[]{0,1.0f,1.0f};
        for (int k = 0; k < hueColors.length; k++) {
            // The modulo applies before the subtraction. k = 0 and k = 12 both give 360, which is
            // stored as 359, so the stops run 359, 330, 300 down to 30 and then 359 again, and
            // both ends of the track match.
            int i = 360 - k * 30 % 360;
            hsv[0] = i;
            if (hsv[0] == 360) {
                hsv[0] = 359;
            }
            hueColors[k] = Color.HSVToColor(hsv);
        }
    }

	public final void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleAttrs.ColorBarView);
        if (a != null) {
            // Indices follow StyleAttrs.ColorBarView: 1 is the thumb drawable, 0 the track height
            // and 2 the thumb height. Numeric defaults are in pixels.
            barDrawableRes = a.getResourceId(1, R.drawable.bar);
            barHeight = a.getDimension(0, 25);
            minHeight = a.getDimension(2, 60);
            a.recycle();
        }
    }

	public final void loadBarBitmap() {
        barBitmap = BitmapFactory.decodeResource(getResources(), barDrawableRes);
    }

	/**
	 * Returns the current hue in degrees, not a colour int.
	 */
	public float getCurFColor() {
		return currentHue;
	}

	private int getCurrentColor() {
		return currentColor;
	}

	@Override
	public void onDraw(Canvas canvas) {
		drawTrack(canvas);
        drawThumb(canvas);
		super.onDraw(canvas);
	}

	public final void drawTrack(Canvas canvas) {
		gradientPaint.setShader(new LinearGradient(trackLeft, trackTop + this.barHeight/2, trackLeft + trackLength,
				trackTop + this.barHeight/2, hueColors, null, Shader.TileMode.CLAMP));
		RectF roundRect = new RectF(trackLeft, trackTop, trackLeft + trackLength, trackTop + barHeight);
		canvas.drawRoundRect(roundRect, barHeight/2, barHeight/2, gradientPaint);
	}

	public final void drawThumb(Canvas canvas) {
		float[] hsv = new float[]{0, 0, 0};
		Color.RGBToHSV(Color.red(getCurrentColor()), Color.green(getCurrentColor()), Color.blue(getCurrentColor()), hsv);
        // Rebuilds the thumb position from the hue of currentColor, so the drawn thumb follows the
        // colour rather than the raw touch point. Example: trackLength 300 and hue 120 give 300 -
        // 100 = 200, plus half the thumb width.
        thumbCenterX = trackLength - trackLength * hsv[0] / 360 + thumbWidth / 2;
		canvas.drawBitmap(barBitmap, null, getThumbRect(), thumbPaint);
	}

	private RectF getThumbRect() {
        return new RectF(thumbCenterX - thumbWidth / 2, viewHeight / 2 - minHeight / 2, thumbCenterX + thumbWidth / 2,
                viewHeight / 2 + minHeight / 2);
    }

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = measureWidth(widthMeasureSpec);
        int h = measureHeight(heightMeasureSpec);
		setMeasuredDimension(w, h);
	}

	public final int measureHeight(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);//获取当前模式
        int specSize = MeasureSpec.getSize(measureSpec);//获取测量尺寸
		if (specMode == MeasureSpec.EXACTLY) {// 当前布局文件中取值为“具体的值（或者match_parent）”
            // In exact mode the result is never less than the track or thumb height, even if the
            // parent asked for less.
            result = Math.max((int)minHeight,(int)barHeight);
            result = Math.max(result, specSize);
		} else if (specMode == MeasureSpec.AT_MOST) {//当前布局文件中取值为“wrap_content”的时候
            // In wrap_content mode the parent's size limit is ignored: the result is the thumb
            // height, or the track height plus vertical padding if that is larger.
            result = Math.max((int)minHeight, (int) barHeight + getPaddingTop() + getPaddingBottom());
        } else {
			result = specSize;
		}
		return result;
	}

	public final int measureWidth(int measureSpec) {
		int result = 0;
		int specMode = MeasureSpec.getMode(measureSpec);//获取当前模式
        int specSize = MeasureSpec.getSize(measureSpec);//获取测量尺寸
		if (specMode == MeasureSpec.EXACTLY) {// 当前布局文件中取值为“具体的值（或者match_parent）”
			result = specSize;
		} else if (specMode == MeasureSpec.AT_MOST) {//当前布局文件中取值为“wrap_content”的时候
            // In wrap_content mode the width is fixed at 200 px; in unspecified mode the result
            // stays 0.
            result = 200;
        }

		return result;
	}

	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		//组件真实宽高
		viewWidth = w;
		viewHeight = h;
		//滑块外框
		thumbWidth = minHeight * ((float) barBitmap.getWidth()/ barBitmap.getHeight());//滑块宽度
		// Half a thumb is reserved at each end so the thumb never leaves the view. Example: a
		// width of 330 with a thumb width of 30 gives a track of 300 starting at x = 15.
		trackLength = viewWidth - thumbWidth;//实际滚动条长度
		//线段范围左上角
		trackLeft = thumbWidth / 2;
		trackTop = viewHeight / 2 - this.barHeight / 2;
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
        int x;
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            x = (int) event.getX();
            thumbCenterX = x;
            // The left clamp adds 1 px so the hue stays just under 360. With a track of 300 and a
            // thumb width of 30, x = 5 becomes 16, giving 360 - 1/300*360 = 358.8. On the right, x
            // = 400 clamps to 315, giving hue 0.
            if (thumbCenterX <= thumbWidth / 2) {
                thumbCenterX = thumbWidth / 2 + 1;
            }
            if (thumbCenterX >= trackLength + thumbWidth / 2) {
                thumbCenterX = trackLength + thumbWidth / 2;
            }
            dragging = 1;
            break;
        case MotionEvent.ACTION_MOVE:
            thumbCenterX = (int) event.getX();
            if (thumbCenterX <= thumbWidth / 2) {
                thumbCenterX = thumbWidth / 2 + 1;
            }
            if (thumbCenterX >= trackLength + thumbWidth / 2) {
                thumbCenterX = trackLength + thumbWidth / 2;
            }
            break;
        case MotionEvent.ACTION_CANCEL:
        case MotionEvent.ACTION_UP:
            break;
        default:
        }
        // Runs for every action, including UP and CANCEL, so the listener hears the final position
        // as well.
        updateColorFromPosition();
        if (colorListener != null) {
            colorListener.onColorChanged(getCurrentColor());
            colorListener.onHueChanged(currentHue);
        }
		invalidate();
		// Returning true claims the gesture, so MOVE and UP events keep coming to this view.
		return true;
    }

	public final void updateColorFromPosition() {
		// Inverse of the mapping in drawThumb: the left end of the track gives 360, the right end
		// gives 0, and the middle gives 180.
		float mercurial = 360 - (thumbCenterX - thumbWidth / 2) / trackLength * 360;
		currentColor = Color.HSVToColor(new float[]{mercurial, 1.0f, 1.0f});
		currentHue = mercurial;
	}

	public void setOnColorChangerListener(OnColorChangeListener colorListener) {
        this.colorListener = colorListener;
    }

	public void setCurFColor(float hue) {
		this.currentHue = hue;
		this.currentColor = Color.HSVToColor(new float[]{hue, 1.0f, 1.0f});
		if (colorListener != null) {
			colorListener.onColorChanged(getCurrentColor());
			colorListener.onHueChanged(currentHue);
		}
		invalidate();
	}
	
	/**
	 * Stores the colour exactly as given, with its saturation and value, and takes only its hue
	 * for currentHue and for the thumb position.
	 */
	public void setCurrentColor(int qur_clr) 
	{
		this.currentColor = qur_clr;
		float[] hsv = new float[3];
		Color.colorToHSV(qur_clr, hsv);
		this.currentHue = hsv[0];
		if (colorListener != null) {
			colorListener.onColorChanged(getCurrentColor());
			colorListener.onHueChanged(currentHue);
		}
		invalidate();
	}
}
