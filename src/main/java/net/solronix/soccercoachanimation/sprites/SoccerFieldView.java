/*
 * View that draws the pitch on each onDraw with fill on, so the pitch covers the whole view and
 * may be cropped.
 */
package net.solronix.soccercoachanimation.sprites;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

public class SoccerFieldView extends View {

    private final SoccerField field_ = new SoccerField();

    public SoccerFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field_.setFill(true);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        field_.draw(canvas, this);
    }
}
