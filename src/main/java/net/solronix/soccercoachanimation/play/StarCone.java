/*
 * A cone star, written as "cone x y", drawn with a cone sprite; it keeps the default linear
 * timing.
 */
package net.solronix.soccercoachanimation.play;

import android.content.res.Resources;

import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.util.IdUtils;

public class StarCone extends Star {

    public StarCone(String id, float x, float y) {
        super(id, x, y);
    }

    @Override
    public void toScript(StringBuilder sb) {
        sb.append(ScriptParser.TOKEN_CONE).append(" ").append(getX()).append(" ").append(getY());
    }

    @Override
    public Sprite createSprite(Resources resources) {
        return Sprite.cone(0, 0);
    }

    @Override
    public Star copy() {
        // A new id is generated, as for every star copy.
        return new StarCone(IdUtils.generateId(), getX(), getY());
    }
}
