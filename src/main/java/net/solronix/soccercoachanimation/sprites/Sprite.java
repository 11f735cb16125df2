/*
 * Base type for items placed on the pitch: each holds a position in percent of the field-line
 * rectangle, a colour and a selected flag, and static factories build the concrete balls, cones,
 * players and text. SpritesView moves sprites, sets their selected flag and calls draw with
 * itself, so each subclass converts its percent position to pixels through it.
 */
package net.solronix.soccercoachanimation.sprites;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import net.solronix.soccercoachanimation.R;
import net.solronix.soccercoachanimation.util.BitmapUtils;

public abstract class Sprite {

    public static final int COLOR_DARK_YELLOW = Color.argb(255, 0x99, 0x99, 0);
    public static final int COLOR_LIME = Color.argb(255, 0x7f, 0xff, 0x7f);
    public static final int COLOR_RED = Color.argb(255, 0xff, 0, 0);
    public static final int COLOR_DARK_GREEN = Color.argb(255, 0, 0x66, 0);
    public static final int COLOR_ORANGE = Color.argb(255, 255, 127, 0);

    public static Ball ball(Resources r, float xPct, float yPct) {

        Bitmap b = BitmapUtils.createBitmap(r, R.drawable.ball);
        return new Ball(xPct, yPct, b);
    }

    public static Cone cone(float xPct, float yPct) {
        return new Cone(xPct, yPct);
    }

    public static Player whitePlayer(float xPct, float yPct, String name, String number) {
        return new Player(xPct, yPct, Color.WHITE, name, number);
    }

    public static Player redPlayer(float xPct, float yPct, String name, String number) {
        return new Player(xPct, yPct, Sprite.COLOR_RED, name, number);
    }

    public static Sprite text(float xPct, float yPct, String text) {
        return new Text(xPct, yPct, text);
    }

    /**
     * 0 is the left or top field line and 100 the right or bottom one; values outside that range
     * are kept as given.
     */
    protected float xPct_;
    protected float yPct_;
    protected final int color_;
    protected boolean selected_;

    protected Sprite(float xPct, float yPct, int color) {
        xPct_ = xPct;
        yPct_ = yPct;
        color_ = color;
    }

    public float getXPct() {
        return xPct_;
    }

    public float getYPct() {
        return yPct_;
    }

    public void setXPctYPct(float xPct, float yPct) {
        this.xPct_ = xPct;
        this.yPct_ = yPct;
    }

    public void setSelected(boolean selected) {
        selected_ = selected;
    }

    /**
     * Draws nothing by default; Ball, Cone, Player and Text override it.
     */
    public void draw(SpritesView view, Canvas c, Paint paint) {

    }
}
