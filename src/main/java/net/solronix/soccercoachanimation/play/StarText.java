/*
 * A free text label on the field, written as "text x y words..." and drawn as a text sprite.
 */
package net.solronix.soccercoachanimation.play;

import android.content.res.Resources;

import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.util.IdUtils;

public class StarText extends Star {

    private final String text_;

    public StarText(String id, float x, float y, String text) {
        super(id, x, y);
        text_ = text;
    }

    @Override
    public void toScript(StringBuilder sb) {
        // The text goes last so that multi-word labels survive parseText's joining of the trailing
        // tokens.
        sb.append(ScriptParser.TOKEN_TEXT).append(" ").append(getX()).append(" ").append(getY()).append(" ").append(text_);
    }

    public String getText() {
        return text_;
    }

    @Override
    public Sprite createSprite(Resources resources) {
        return Sprite.text(0, 0, getText());
    }

    @Override
    public Star copy() {
        // A new id is generated for the copy; the text is kept.
        return new StarText(IdUtils.generateId(), getX(), getY(), getText());
    }
}
