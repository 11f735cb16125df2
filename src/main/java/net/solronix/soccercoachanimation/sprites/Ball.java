/*
 * Draws a ball as a bitmap scaled into a square centred on its position, with a lime disc behind
 * it while selected; size and position are recomputed through the SpritesView on each draw, so
 * they follow the pitch's current layout.
 */
package net.solronix.soccercoachanimation.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class Ball extends Sprite {

    private float size_;
    private final Bitmap image_;

    Ball(float xPct, float yPct, Bitmap image) {
        super(xPct, yPct, Color.BLACK);
        size_ = 80;
        image_ = image;
    }

    @Override
    public void draw(SpritesView view, Canvas c, Paint paint) {

        size_ = view.getSizeForXPct(3);

        float xpx = view.getXfromPct(xPct_);
        float ypx = view.getYfromPct(yPct_);

        if (selected_) {
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(COLOR_LIME);
            c.drawCircle(xpx, ypx, size_ * 2 / 3, paint);
        }

        c.drawBitmap(image_,
                new Rect(0, 0, image_.getWidth(), image_.getHeight()),
                new RectF(xpx - size_ / 2, ypx - size_ / 2, xpx + size_ / 2, ypx + size_ / 2),
                null);
    }
}
