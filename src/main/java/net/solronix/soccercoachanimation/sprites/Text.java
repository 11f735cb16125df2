/*
 * Draws a white text label centred on its position, with text size half of four percent of the
 * field-line width on each draw; null or empty text draws nothing, and selection is not shown.
 */
package net.solronix.soccercoachanimation.sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Text extends Sprite {

    private float size_;
    private final Rect textBounds_ = new Rect();
    private final String text_;

    Text(float xPct, float yPct, String text) {
        super(xPct, yPct, Color.WHITE);
        text_ = text;
        size_ = 80;
    }

    @Override
    public void draw(SpritesView view, Canvas c, Paint paint) {

        size_ = view.getSizeForXPct(4);

        float xpx = view.getXfromPct(xPct_);
        float ypx = view.getYfromPct(yPct_);

        paint.setColor(color_);
        paint.setTextSize(size_/2);

        if ((text_ != null) && !text_.isEmpty()) {
            paint.setColor(Color.WHITE);
            paint.getTextBounds(text_, 0, text_.length(), textBounds_);
            // Subtracting the bound centres from the position centres the text both ways.
            c.drawText(

                    text_,
                    xpx - textBounds_.exactCenterX(),
                    ypx - textBounds_.exactCenterY(),
                    paint
            );
        }
    }
}
