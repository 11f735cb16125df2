/*
 * Draws a cone marker as a narrow orange pie wedge, with a larger lime wedge behind it while
 * selected, sized from three percent of the field-line width on each draw.
 */
package net.solronix.soccercoachanimation.sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class Cone extends Sprite {

    private float size_ = 80;

    public Cone(float xPct, float yPct) {
        super(xPct, yPct, Sprite.COLOR_ORANGE);
    }

    @Override
    public void draw(SpritesView view, Canvas c, Paint paint) {

        size_ = view.getSizeForXPct(3);

        float xpx = view.getXfromPct(xPct_);
        float ypx = view.getYfromPct(yPct_);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (selected_) {
            paint.setColor(COLOR_LIME);
            float w = size_ * 1.5f;
            float h = size_ * 1.5f / 5;
            RectF r = new RectF(xpx - w, ypx - 3*size_, xpx + w, ypx + h);
            c.drawArc(r, 70, 40, true, paint);
        }

        paint.setColor(color_);
        float w = size_;
        float h = size_ / 5;
        RectF r = new RectF(xpx -w, ypx - 2*w, xpx + w, ypx + h);
        // Android measures angles clockwise from the x axis, so 70 to 110 degrees is a slice
        // pointing down from the oval's centre; for size 30 the oval spans ypx-60 to ypx+6, so the
        // wedge tip is at ypx-27 and its curved base lies just below the position.
        c.drawArc(r, 70, 40, true, paint);
    }
}
