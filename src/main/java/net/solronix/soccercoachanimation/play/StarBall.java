/*
 * A ball star, written as "ball x y", with a ball sprite and an ease-out movement curve.
 */
package net.solronix.soccercoachanimation.play;

import android.content.res.Resources;

import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.util.IdUtils;

public class StarBall extends Star {

    public StarBall(String id, float x, float y) {
        super(id, x, y);
    }

    @Override
    public void toScript(StringBuilder sb) {
        sb.append(ScriptParser.TOKEN_BALL).append(" ").append(getX()).append(" ").append(getY());
    }

    @Override
    public Sprite createSprite(Resources resources) {
        // Sprite is created at 0, 0.
        return Sprite.ball(resources, 0, 0);
    }

    @Override
    public Star copy() {
        // A copy gets a new id, so a map from old to new ids is needed to remap step positions.
        return new StarBall(IdUtils.generateId(), getX(), getY());
    }

    @Override
    public float curlTime(float progress) {
        // Quadratic ease-out: progress 0.5 gives 0.75, and 0 and 1 are unchanged, so the ball
        // slows as it nears its target.
        return 1 - (1 - progress) * (1 - progress);
    }
}
