/*
 * Draws a player as a disc in the team colour, with an optional white name above it and an
 * optional black number centred on it; sizes come from four percent of the field-line width on
 * each draw, and a lime halo goes underneath when selected.
 */
package net.solronix.soccercoachanimation.sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Player extends Sprite {

    private float size_;
    private final String name_;
    private final String number_;
    private final Rect textBounds_ = new Rect();

    Player(float xPct, float yPct, int color, String name, String number) {
        super(xPct, yPct, color);
        name_ = name;
        number_ = number;
        size_ = 80;
    }

    @Override
    public void draw(SpritesView view, Canvas c, Paint paint) {

        size_ = view.getSizeForXPct(4);

        float xpx = view.getXfromPct(xPct_);
        float ypx = view.getYfromPct(yPct_);

        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        if (selected_) {
            paint.setColor(COLOR_LIME);
            c.drawCircle(xpx, ypx, size_ * 2 / 3, paint);
        }

        paint.setColor(color_);
        c.drawCircle(xpx, ypx, size_ / 2, paint);

        paint.setTextSize(size_/2);
        if ((name_ != null) && !name_.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.getTextBounds(name_, 0, name_.length(), textBounds_);
            // Bounds are relative to the baseline, so subtracting exactCenterX centres the name
            // horizontally, and the baseline sits at the disc top raised by half the text height,
            // keeping the name above the disc.
            c.drawText(

                    name_,
                    xpx - textBounds_.exactCenterX(),
                    ypx - size_/2 + textBounds_.exactCenterY(),
                    paint
            );
        }
        if ((number_ != null) && !number_.isEmpty()) {
            paint.setColor(Color.BLACK);
            paint.getTextBounds(number_, 0, number_.length(), textBounds_);
            // Subtracting both bound centres puts the middle of the number on the disc centre.
            c.drawText(

                    number_,
                    xpx - textBounds_.exactCenterX(),
                    ypx - textBounds_.exactCenterY(),
                    paint
            );
        }
    }
}
