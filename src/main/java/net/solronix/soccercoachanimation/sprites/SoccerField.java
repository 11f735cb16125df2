/*
 * Draws a football pitch scaled into a view and keeps the pixel rectangle of its outer lines,
 * which the percent and pixel conversions use. Percent runs from 0 at the left or top line to 100
 * at the right or bottom line, so draw must run before any conversion: until then all four edges
 * are 0.
 */
package net.solronix.soccercoachanimation.sprites;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class SoccerField {

    private static final float MARGIN = 2;
    private static final float WIDTH = 112;
    private static final float HEIGHT = 76;
    /**
     * Equals (WIDTH + 2*MARGIN) / (HEIGHT + 2*MARGIN), that is 116/80, the aspect of the pitch
     * with its margin.
     */
    private static final float FIELD_RATIO = 1.45f;

    private static final float PENALTY_BOX = 18;
    private static final float PENALTY_POINT = 12;
    private static final float GOAL_BOX = 6;
    private static final float GOAL_WIDTH = 8;

    private static final float CENTER_CIRCLE_RADIUS = 10;

    private static final int COLOR = Sprite.COLOR_DARK_YELLOW;
    private final Paint paint_ = new Paint();

    private float x1_;
    private float x2_;
    private float y1_;
    private float y2_;
    /**
     * When true the pitch covers the whole view and may be cropped; when false it fits entirely
     * inside.
     */
    private boolean fill_;

    public void draw(Canvas c, View view) {
        float viewWidth = view.getWidth();
        float viewHeight = view.getHeight();
        float viewAspect = viewWidth / viewHeight;

        float unit;
        // Scaling by height either fills a view narrower than the pitch or fits one wider than it.
        // Example: a 1600x900 view without fill has aspect 1.78, so unit = 900/80 = 11.25 and the
        // lines span x 170 to 1430 and y 22.5 to 877.5.
        if ((fill_ && (FIELD_RATIO >= viewAspect)) || (!fill_ && (FIELD_RATIO < viewAspect))) {
            unit = viewHeight / (HEIGHT + 2*MARGIN);
        } else {
            unit = viewWidth / (WIDTH + 2*MARGIN);
        }
        float xc = viewWidth / 2;
        float yc = viewHeight / 2;
        float w = WIDTH / 2 * unit;
        x1_ = xc - w;
        float h = HEIGHT / 2 * unit;
        y1_ = yc - h;
        x2_ = xc + w;
        y2_ = yc + h;

        paint_.setColor(getFieldColor());
        paint_.setStyle(Paint.Style.FILL_AND_STROKE);
        // Background extends MARGIN units past the lines on each side, so the outer lines and
        // goals sit on green.
        c.drawRect(x1_ - MARGIN*unit, y1_ - MARGIN*unit, x2_ + MARGIN*unit, y2_ + MARGIN*unit, paint_);

        paint_.setStrokeWidth(unit / 2);
        paint_.setColor(COLOR);
        paint_.setStyle(Paint.Style.STROKE);
        c.drawRect(x1_, y1_, x2_, y2_, paint_);

        // Quarter circles of radius 3 units at each corner; each start angle and sweep opens the
        // arc toward the inside of the pitch.
        float edgeCircleRadius = 3*unit;
        c.drawArc(new RectF(x1_ - edgeCircleRadius, y1_ - edgeCircleRadius, x1_ + edgeCircleRadius, y1_ + edgeCircleRadius), 0, 90, false, paint_);
        c.drawArc(new RectF(x1_ - edgeCircleRadius, y2_ - edgeCircleRadius, x1_ + edgeCircleRadius, y2_ + edgeCircleRadius), 0, -90, false, paint_);
        c.drawArc(new RectF(x2_ - edgeCircleRadius, y1_ - edgeCircleRadius, x2_ + edgeCircleRadius, y1_ + edgeCircleRadius), 90, 90, false, paint_);
        c.drawArc(new RectF(x2_ - edgeCircleRadius, y2_ - edgeCircleRadius, x2_ + edgeCircleRadius, y2_ + edgeCircleRadius), 180, 90, false, paint_);

        c.drawLine(xc, y1_, xc, y2_, paint_);

        float centerCircleRadius = CENTER_CIRCLE_RADIUS * unit;
        c.drawCircle(xc, yc, centerCircleRadius, paint_);

        float penaltyPointXOffset = PENALTY_POINT * unit;

        // Full circles of the centre-circle radius around each penalty spot; the parts inside the
        // penalty boxes are painted over below, leaving only the arcs outside.
        c.drawCircle(x1_ + penaltyPointXOffset, yc, centerCircleRadius, paint_);
        c.drawCircle(x2_ - penaltyPointXOffset, yc, centerCircleRadius, paint_);

        float penaltyBoxXOffset = PENALTY_BOX * unit;
        // Half the box height is 22 units, so the box reaches 18 units past each post of the
        // 8-unit goal.
        float penaltyBoxYOffset = (PENALTY_BOX + GOAL_WIDTH / 2) * unit;

        // cover lines with background
        paint_.setStyle(Paint.Style.FILL_AND_STROKE);
        paint_.setColor(getFieldColor());
        // Each box is filled with the field colour to hide the circle inside it, then outlined;
        // goal boxes, spots and goals come after so the fill does not erase them.
        c.drawRect(x1_, yc - penaltyBoxYOffset, x1_ + penaltyBoxXOffset, yc + penaltyBoxYOffset, paint_);
        paint_.setStyle(Paint.Style.STROKE);
        paint_.setColor(COLOR);
        c.drawRect(x1_, yc - penaltyBoxYOffset, x1_ + penaltyBoxXOffset, yc + penaltyBoxYOffset, paint_);
        paint_.setStyle(Paint.Style.FILL_AND_STROKE);
        paint_.setColor(getFieldColor());
        c.drawRect(x2_ - penaltyBoxXOffset, yc - penaltyBoxYOffset, x2_, yc + penaltyBoxYOffset, paint_);
        paint_.setStyle(Paint.Style.STROKE);
        paint_.setColor(COLOR);
        c.drawRect(x2_ - penaltyBoxXOffset, yc - penaltyBoxYOffset, x2_, yc + penaltyBoxYOffset, paint_);

        paint_.setStyle(Paint.Style.STROKE);
        // Goal boxes reuse the centre-circle radius as half their height, 10 units.
        c.drawRect(x1_, yc - centerCircleRadius, x1_ + GOAL_BOX * unit, yc + centerCircleRadius, paint_);
        c.drawRect(x2_ - GOAL_BOX * unit, yc - centerCircleRadius, x2_, yc + centerCircleRadius, paint_);

        paint_.setStyle(Paint.Style.FILL_AND_STROKE);
        c.drawCircle(xc, yc, unit, paint_);
        c.drawCircle(x1_ + penaltyPointXOffset, yc, unit, paint_);
        c.drawCircle(x2_ - penaltyPointXOffset, yc, unit, paint_);

        float halfGoalWidth = GOAL_WIDTH * unit / 2;

        // Goals are filled bars one unit deep just outside each goal line.
        c.drawRect(x1_ - unit, yc - halfGoalWidth, x1_, yc + halfGoalWidth, paint_);
        c.drawRect(x2_, yc - halfGoalWidth, x2_ + unit, yc + halfGoalWidth, paint_);
    }

    private int getFieldColor() {
        return Sprite.COLOR_DARK_GREEN;
    }

    public float getSizeForXPct(float sizePct) {
        return (x2_ - x1_) * sizePct / 100;
    }
    public float getXfromPct(float xPct) {
        return x1_ + (x2_ - x1_ ) * xPct / 100;
    }
    public float getYfromPct(float yPct) {
        return y1_ + (y2_ - y1_) * yPct / 100;
    }
    public float getXfromPx(float x) {
        // Inverse of getXfromPct and not clamped, so pixels outside the lines give values below 0
        // or above 100.
        return (x - x1_) * 100 / (x2_ - x1_);
    }
    public float getYfromPx(float y) {
        return (y - y1_) * 100 / (y2_ - y1_);
    }

    public void setFill(boolean fill) {
        fill_ = fill;
    }
}
