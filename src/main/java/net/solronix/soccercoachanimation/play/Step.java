/*
 * One frame of a play: at most one position per star id. Stars absent here keep their earlier
 * position through Play.getPosition.
 */
package net.solronix.soccercoachanimation.play;

import java.util.Collection;
import java.util.HashMap;

public class Step {

    private final HashMap<String, Position> positions_ = new HashMap<>();

    public Collection<Position> getPositions() {
        return positions_.values();
    }

    public Position getPosition(String starId) {
        return positions_.get(starId);
    }

    public void setPosition(Position position) {
        // Replaces any existing position for the same star.
        positions_.put(position.getStarId(), position);
    }

    /**
     * Emits one pos line per star, in HashMap order.
     */
    public void toScript(StringBuilder sb) {
        for (Position position : positions_.values()) {
            position.toScript(sb);
        }
    }

    /**
     * idsMap is passed through to Position.copy: null keeps star ids, a map rewrites them to the
     * copied stars' ids.
     */
    public Step copy(HashMap<String, String> idsMap) {
        Step another = new Step();
        for (Position position : positions_.values()) {
            another.setPosition(position.copy(idsMap));
        }
        return another;
    }

    public void removePosition(String id) {
        positions_.remove(id);
    }
}
