/*
 * Stand-in for the ColorSeekBar library, which no registry here serves: a small working
 * replacement written from this app's calls. A horizontal bar of colours; a touch or drag picks
 * the colour under the finger.
 */
package com.rtugeek.android.colorseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorSeekBar extends View {

    private static final int[] COLORS = {0xFF000000, 0xFFFF0000, 0xFFFFFF00, 0xFF00FF00,
            0xFF00FFFF, 0xFF0000FF, 0xFFFF00FF, 0xFFFFFFFF};
    /** The bar has positions 0 to STEPS, left to right. */
    private static final int STEPS = 100;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int position;
    private OnColorChangeListener onColorChangeListener;

    public interface OnColorChangeListener {
        void onColorChangeListener(int colorBarPosition, int alphaBarPosition, int color);
    }

    /**
     * Unlike the library's view, which reads its own XML attributes such as colour seeds and bar
     * height, this stub ignores attrs beyond the base View, so the bar always uses the fixed
     * COLORS.
     */
    public ColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangeListener(OnColorChangeListener onColorChangeListener) {
        this.onColorChangeListener = onColorChangeListener;
    }

    /** Moves the thumb to the bar's colour nearest to color, without calling the listener. */
    public void setColor(int color) {
        int best = Integer.MAX_VALUE;
        for (int i = 0; i <= STEPS; i++) {
            int c = colorAt(i);
            int dr = Color.red(c) - Color.red(color);
            int dg = Color.green(c) - Color.green(color);
            int db = Color.blue(c) - Color.blue(color);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < best) {
                best = distance;
                position = i;
            }
        }
        invalidate();
    }

    private static int colorAt(int pos) {
        float f = pos * (COLORS.length - 1) / (float) STEPS;
        int i = Math.min((int) f, COLORS.length - 2);
        float t = f - i;
        int a = COLORS[i], b = COLORS[i + 1];
        return Color.rgb(Math.round(Color.red(a) + (Color.red(b) - Color.red(a)) * t),
                Math.round(Color.green(a) + (Color.green(b) - Color.green(a)) * t),
                Math.round(Color.blue(a) + (Color.blue(b) - Color.blue(a)) * t));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) {
            return false;
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        position = Math.max(0, Math.min(STEPS, Math.round(event.getX() * STEPS / getWidth())));
        invalidate();
        if (onColorChangeListener != null) {
            onColorChangeListener.onColorChangeListener(position, 0, colorAt(position));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, COLORS, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, h / 3, w, h * 2 / 3, paint);
        paint.setShader(null);
        paint.setColor(Color.GRAY);
        canvas.drawCircle(position * w / STEPS, h / 2, h / 2, paint);
        paint.setColor(colorAt(position));
        canvas.drawCircle(position * w / STEPS, h / 2, h / 2 - 3, paint);
    }
}
