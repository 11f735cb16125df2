/*
 * Overlay view that draws the pitch and the sprites and lets the user drag one sprite with a
 * finger. A touch down selects the nearest sprite in range and records the finger offset, each
 * following event moves it, and touch up reports it to the listener and clears the selection.
 */
package net.solronix.soccercoachanimation.sprites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import net.solronix.soccercoachanimation.App;
import net.solronix.soccercoachanimation.R;

public class SpritesView extends View implements View.OnTouchListener {

    public interface SpriteMovedListener {
        void onSpriteMoved(Sprite s);
    }

    private final ArrayList<Sprite> sprites_ = new ArrayList<>();
    private final Paint paint_ = new Paint();
    private Sprite selectedSprite_;
    private boolean selectabale_;
    private SoccerField field_;

    /**
     * Offset from the sprite centre to the finger at touch down, subtracted while dragging so the
     * sprite does not jump under the finger.
     */
    private float touchOffsetX_;
    private float touchOffsetY_;

    private SpriteMovedListener listener_;

    public SpritesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // In edit mode setup is skipped and field_ stays null; onDraw returns early there, so
        // field_ is never touched.
        if (isInEditMode()) {
            return;
        }

        selectabale_ = true;

        paint_.setAntiAlias(true);

        setFocusable(true);
        setOnTouchListener(this);

        field_ = new SoccerField();
    }

    public void setListener(SpriteMovedListener listener) {
        listener_ = listener;
    }

    public void setSelectabale(boolean selectabale) {
        selectabale_ = selectabale;
    }


    public void addSprite(Sprite sprite) {
        sprites_.add(sprite);
    }

    /**
     * Density-scaled distance the touch point is shifted up before searching; twice this value is
     * also the pick radius.
     */
    private float calcSelectionOffset() {
        return App.getInstance().getDensity() * 0.15f;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        if (isInEditMode()) {
            super.onDraw(canvas);
            return;
        }

        if (selectedSprite_ != null) {
            drawOnCanvas(canvas);
        } else {
            drawOnCanvas(canvas);
        }
    }

    private void drawOnCanvas(Canvas canvas) {

        // Expects the parent to be a View holding a child with id field; that child's width and
        // height size this pitch, so sprites line up with it.
        View parent = (View) getParent();
        View fieldView = parent.findViewById(R.id.field);

        field_.draw(canvas, fieldView);

        // Draw the other sprites first so balls end up on top
        for (Sprite sprite : sprites_) {
            if ((sprite instanceof Ball)) {
                continue;
            }
            sprite.draw(SpritesView.this, canvas, paint_);
        }

        for (Sprite sprite : sprites_) {
            if (!(sprite instanceof Ball)) {
                continue;
            }
            sprite.draw(SpritesView.this, canvas, paint_);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();

        // Each new touch first clears every selection, so at most one sprite is selected at a
        // time.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            unselectAll();
            selectedSprite_ = null;

            if (selectabale_) {
                selectedSprite_ = findSprite(x, y - calcSelectionOffset());
                if (selectedSprite_ != null) {
                    touchOffsetX_ = x - getXfromPct(selectedSprite_.getXPct());
                    touchOffsetY_ = y - getYfromPct(selectedSprite_.getYPct());
                    selectedSprite_.setSelected(true);
                }
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (selectedSprite_ != null) {
                onSpriteMoved(selectedSprite_);
            }
            selectedSprite_ = null;
            unselectAll();
            invalidate();
        }

        // Also runs on touch down, so the sprite moves to finger minus offset at once; after touch
        // up selectedSprite_ is null and nothing moves. Example: finger at (500, 300) with offset
        // (4, -6) puts the centre at (496, 306), clamped to the view, then converted to percent.
        if (selectedSprite_ != null) {
            float movedX = x - touchOffsetX_;
            float movedY = y - touchOffsetY_;

            movedX = adjustX(v, movedX);
            movedY = adjustY(v, movedY);

            float movedXPct = getXfromPx(movedX);
            float movedYPct = getYfromPx(movedY);

            selectedSprite_.setXPctYPct(movedXPct, movedYPct);
            invalidate();
        }

        // Returning true for every event consumes the touch down, so Android keeps delivering the
        // move and up events that drive the drag.
        return true;
    }

    private float adjustY(View v, float movedY) {
        if (movedY < 0) {
            movedY = 0;
        }
        if (movedY > v.getHeight()) {
            movedY = v.getHeight();
        }
        return movedY;
    }

    private float adjustX(View v, float movedX) {
        if (movedX < 0) {
            movedX = 0;
        }
        if (movedX > v.getWidth()) {
            movedX = v.getWidth();
        }
        return movedX;
    }

    private void unselectAll() {
        for (Sprite s : sprites_) {
            s.setSelected(false);
        }
    }

    /**
     * Returns the pixel distance from the point to the sprite centre, or Float.MAX_VALUE when it
     * exceeds twice the selection offset, marking the sprite out of range.
     */
    public float getDistance(Sprite s, float x, float y) {

        float sx = getXfromPct(s.getXPct());
        float sy = getYfromPct(s.getYPct());

        float distance = (float) Math.sqrt(Math.pow(sx - x, 2) + Math.pow(sy - y, 2));

        if (distance <= calcSelectionOffset() * 2) {
            return distance;
        } else {
            return Float.MAX_VALUE;
        }
    }

    /**
     * Keeps the nearest in-range sprite; the strict comparison keeps the earlier one on a tie, so
     * distances 10, 5, 5 select the second, and nothing in range gives null.
     */
    private Sprite findSprite(float x, float y) {

        Sprite spriteFound = null;
        float minD = 0;

        for (Sprite sprite : sprites_) {

            float d = getDistance(sprite, x, y);

            if (d == Float.MAX_VALUE) {
                continue;
            }

            if ((spriteFound == null) || (minD > d)) {
                minD = d;
                spriteFound = sprite;
            }
        }
        return spriteFound;
    }

    public float getSizeForXPct(float sizePct) {
        return field_.getSizeForXPct(sizePct);
    }

    public float getXfromPct(float xPct) {
        return field_.getXfromPct(xPct);
    }

    public float getYfromPct(float yPct) {
        return field_.getYfromPct(yPct);
    }

    public float getXfromPx(float x) {
        return field_.getXfromPx(x);
    }

    public float getYfromPx(float y) {
        return field_.getYfromPx(y);
    }

    private void onSpriteMoved(Sprite s) {
        if (listener_ == null) {
            return;
        }
        listener_.onSpriteMoved(s);
    }

    public void removeAllSprites() {
        sprites_.clear();
    }

    public void removeSprite(Sprite sprite) {
        sprites_.remove(sprite);
    }
}
