/*
 * A player star carrying a color, a shirt number and a name. It is written as "player x y color
 * number name", which matches parsePlayer's token layout, and it draws a white or red player
 * sprite.
 */
package net.solronix.soccercoachanimation.play;

import android.content.res.Resources;

import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.util.IdUtils;

public class StarPlayer extends Star {

    private final String color_;
    private final String number_;
    /**
     * The name may contain spaces. It is written last so that the parser can rejoin the trailing
     * tokens.
     */
    private final String name_;

    public StarPlayer(String id, float x, float y, String color, String number, String name) {
        super(id, x, y);
        color_ = color;
        number_ = number;
        name_ = name;
    }

    public String getNumber() {
        return number_;
    }

    public String getName() {
        return name_;
    }

    public String getColor() {
        return color_;
    }

    @Override
    public void toScript(StringBuilder sb) {
        // Always writes the number and name fields. An empty number gives two adjacent spaces,
        // which on reparse yields an empty token that is read back as the empty number.
        sb.append(ScriptParser.TOKEN_PLAYER).append(" ").
                append(getX()).append(" ").append(getY()).
                append(" ").append(color_).
                append(" ").append(number_).
                append(" ").append(name_);
    }

    @Override
    public Sprite createSprite(Resources resources) {
        // Only the exact string "white" gives a white player; any other color, including "red",
        // falls back to the red sprite.
        return (getColor().equals("white")) ? Sprite.whitePlayer(0, 0, getName(), getNumber()) :
                Sprite.redPlayer(0, 0, getName(), getNumber());
    }

    @Override
    public Star copy() {
        // Keeps color, number and name but generates a new id.
        return new StarPlayer(IdUtils.generateId(), getX(), getY(), getColor(), getNumber(), getName());
    }

}
