/*
 * Base type for objects placed on the field. Each has a fixed id and mutable base coordinates.
 * Subclasses supply their script payload and their copy. They can also override the sprite and the
 * timing curve used for movement.
 */
package net.solronix.soccercoachanimation.play;

import android.content.res.Resources;

import net.solronix.soccercoachanimation.sprites.Sprite;

public abstract class Star {

    private final String id_;
    private float x_;
    private float y_;

    Star(String id, float x, float y) {
        id_ = id;
        x_ = x;
        y_ = y;
    }

    public String getId() {
        return id_;
    }

    public abstract void toScript(StringBuilder sb);

    public float getY() {
        return y_;
    }

    public float getX() {
        return x_;
    }

    public void setX(float x) {
        x_ = x;
    }

    public void setY(float y) {
        y_ = y;
    }

    /**
     * Returns null here; subclasses that can be drawn return their own sprite.
     */
    public Sprite createSprite(Resources resources) {
        return null;
    }

    /**
     * Identity timing: progress passes through unchanged, so motion is linear unless a subclass
     * overrides it.
     */
    public float curlTime(float progress) {
        return progress;
    }

    public abstract Star copy();
}
