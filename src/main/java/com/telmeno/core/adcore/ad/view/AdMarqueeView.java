package com.telmeno.core.adcore.ad.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A marquee of lights running round the view's edge. The style is the lights' radius in dp; the
 * lights take the colours of the two sets by turns, shifting one place each step.
 */
public class AdMarqueeView extends View {
    private static final long STEP_MS = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = 3;
    private int[] colors = {Color.YELLOW};
    private int[] altColors = {Color.RED};
    private int step;

    public AdMarqueeView(Context context) {
        this(context, null);
    }

    public AdMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdMarqueeViewStyle(int style) {
        this.style = style;
        invalidate();
    }

    public void setColors(int[] colors, int[] altColors) {
        // Null or empty arrays are ignored, so neither set is ever empty and the modulo in onDraw
        // never divides by zero.
        if (colors != null && colors.length > 0) {
            this.colors = colors;
        }
        if (altColors != null && altColors.length > 0) {
            this.altColors = altColors;
        }
        invalidate();
    }

    /** The lights have no size of their own: the view takes the size its parent gives, else none. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: style 3 at density 2 gives a 6 px radius and a 24 px gap. A 200 by 100 view
        // leaves a 188 by 88 track, 552 px round, which holds 23 lights.
        float radius = style * getResources().getDisplayMetrics().density;
        float gap = radius * 4;
        // Centres are inset by one radius so whole circles fit inside the view.
        float width = getWidth() - 2 * radius;
        float height = getHeight() - 2 * radius;
        // Returning here skips postInvalidateDelayed, so the animation halts until something else
        // invalidates.
        if (radius <= 0 || width < gap || height < gap) {
            return;
        }
        // The sets swap each step while the index moves by one, so the colours appear to run.
        int[] set = step % 2 == 0 ? colors : altColors;
        int i = 0;
        for (float d = 0; d < 2 * (width + height); d += gap, i++) {
            float x;
            float y;
            if (d < width) {
                x = d;
                y = 0;
            } else if (d < width + height) {
                x = width;
                y = d - width;
            } else if (d < 2 * width + height) {
                x = 2 * width + height - d;
                y = height;
            } else {
                x = 0;
                y = 2 * (width + height) - d;
            }
            paint.setColor(set[(i + step) % set.length]);
            canvas.drawCircle(radius + x, radius + y, radius, paint);
        }
        step++;
        postInvalidateDelayed(STEP_MS);
    }
}
