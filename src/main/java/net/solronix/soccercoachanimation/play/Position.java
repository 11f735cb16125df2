/*
 * Immutable coordinates of one star within one step, written as a "pos <starId> <x> <y>" script
 * line.
 */
package net.solronix.soccercoachanimation.play;

import java.util.HashMap;

public class Position {

    private final String starId_;
    private final float x_;
    private final float y_;

    public Position(String starId, float x, float y) {
        starId_ = starId;
        x_ = x;
        y_ = y;
    }

    public float getX() {
        return x_;
    }

    public float getY() {
        return y_;
    }

    public String getStarId() {
        return starId_;
    }

    public void toScript(StringBuilder sb) {
        sb.append(ScriptParser.TOKEN_POSITION).append(' ');
        sb.append(starId_).append(" ");
        sb.append(x_).append(" ");
        sb.append(y_).append("\n");
    }

    /**
     * With a null map the star id is kept, as duplicateStep needs. With a map, the id is replaced
     * by its mapped value, which is null if the id is absent from the map.
     */
    public Position copy(HashMap<String, String> idsMap) {
        String starId = starId_;
        if (idsMap != null) {
            starId = idsMap.get(starId_);
        }
        return new Position(starId, x_, y_);
    }
}
