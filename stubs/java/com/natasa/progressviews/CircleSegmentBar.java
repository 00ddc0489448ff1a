/*
 * Stand-in for the progress views library's segment ring, which no registry serves: a ring with
 * one coloured segment that turns while the progress is indeterminate.
 */
package com.natasa.progressviews;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.natasa.progressviews.utils.ProgressStartPoint;

public class CircleSegmentBar extends View {
    private final Paint background = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int padding, size;
    private float startDegrees, turn;
    private ValueAnimator animator;

    public CircleSegmentBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setStyle(Paint.Style.STROKE);
        background.setColor(Color.LTGRAY);
        line.setStyle(Paint.Style.STROKE);
        line.setColor(Color.rgb(0x2e, 0x9e, 0x4f));
    }

    public void setCircleViewPadding(int padding) {
        this.padding = padding;
        invalidate();
    }

    public void setWidth(int width) {
        size = width;
        requestLayout();
    }

    public void setWidthProgressBackground(float width) {
        background.setStrokeWidth(width);
        invalidate();
    }

    public void setWidthProgressBarLine(float width) {
        line.setStrokeWidth(width);
        invalidate();
    }

    public void setStartPositionInDegrees(ProgressStartPoint startPoint) {
        startDegrees = startPoint.degrees;
        invalidate();
    }

    /** Turns the segment once every duration milliseconds until the view is detached. */
    public void setProgressIndeterminateAnimation(int duration) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                turn = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (size > 0) {
            setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = padding + Math.max(background.getStrokeWidth(), line.getStrokeWidth()) / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(oval, background);
        canvas.drawArc(oval, startDegrees + turn, 90f, false, line);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
