/*
 * Loads all stored plays, picks the one whose id matches the stored selection (else the first
 * after sorting), and places one sprite per star at the star's start position on the SpritesView.
 * Each sprite is mapped to its star, so a drag reported back by the view updates that star and
 * saves the whole play.
 */
package net.solronix.soccercoachanimation;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import net.solronix.soccercoachanimation.play.Play;
import net.solronix.soccercoachanimation.play.Position;
import net.solronix.soccercoachanimation.play.Star;
import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.sprites.SpritesView;

/**
 * Shows the selected play (else the first by title) on the field and saves where a sprite is
 * dragged as its star's start position.
 */
public class MainActivity extends Activity implements SpritesView.SpriteMovedListener {

    private Play play_;
    private final HashMap<Sprite, Star> stars_ = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Storage storage = App.getInstance().getStorage();
        ArrayList<Play> plays = storage.loadPlays(this);
        // With no plays the field stays bare: play_ stays null and no listener is set, so
        // onSpriteMoved is never reached.
        if (plays.isEmpty()) return;

        Collections.sort(plays, Play.COMPARATOR);
        play_ = plays.get(0);
        String selectedPlayId = storage.getSelectedPlayId();
        for (Play play : plays) {
            // There is no break, so with duplicate ids the last match wins; if nothing matches,
            // the first sorted play stays.
            if (play.getId().equals(selectedPlayId)) play_ = play;
        }
        setTitle(play_.getTitle());

        SpritesView spritesView = findViewById(R.id.sprites);
        for (Star star : play_.getStars().values()) {
            Sprite sprite = star.createSprite(getResources());
            // Step -1 asks for the position before any step, the one given when the star was
            // defined.
            Position position = play_.getPosition(star.getId(), -1);
            sprite.setXPctYPct(position.getX(), position.getY());
            stars_.put(sprite, star);
            spritesView.addSprite(sprite);
        }
        spritesView.setListener(this);
    }

    @Override
    public void onSpriteMoved(Sprite s) {
        Star star = stars_.get(s);
        // The sprite's percentages become the star's own x and y, which the next start reads back
        // through getPosition(id, -1).
        star.setX(s.getXPct());
        star.setY(s.getYPct());
        App.getInstance().savePlay(play_);
    }
}
