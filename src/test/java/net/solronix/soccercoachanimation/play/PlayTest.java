/*
 * Exercises Play on the sample script from ScriptParserTest and on the first bundled play. It
 * covers copying, position lookup through steps, duplicating and zeroing steps, removing stars,
 * ball timing and sort order. It also checks StringUtils.pullArrayItemToTop.
 */
package net.solronix.soccercoachanimation.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.solronix.soccercoachanimation.App;
import net.solronix.soccercoachanimation.Storage;
import net.solronix.soccercoachanimation.util.StringUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

    private static Play play() throws ParseException {
        return ScriptParser.parseScript(ScriptParserTest.SCRIPT);
    }

    @Test
    public void copyGivesNewIdsAndRemapsSteps() throws ParseException {
        Play play = play();
        Play copy = play.copy();
        assertNotEquals(play.getId(), copy.getId());
        assertEquals("Play 1 - Copy", copy.getTitle());
        assertEquals(play.getStars().size(), copy.getStars().size());
        for (String id : copy.getStars().keySet()) assertFalse(play.getStars().containsKey(id));
        assertEquals(2, copy.getSteps().size());
        for (Step step : copy.getSteps()) {
            for (Position position : step.getPositions()) {
                assertTrue(copy.getStars().containsKey(position.getStarId()));
            }
        }
    }

    @Test
    public void getPositionWalksBackToTheLatestMove() throws ParseException {
        Play play = play();
        // Step 1 has no line for w, so the lookup walks back to step 0, where w moved to 15. b
        // moved in step 1 itself, c never moved and keeps its defined 60, and step -1 gives b's
        // defined 50.
        assertEquals(15f, play.getPosition("w", 1).getX(), 0);
        assertEquals(60f, play.getPosition("b", 1).getX(), 0);
        assertEquals(60f, play.getPosition("c", 1).getX(), 0);
        assertEquals(50f, play.getPosition("b", -1).getX(), 0);
    }

    @Test
    public void duplicateStepIsSaved() {
        Context app = App.getInstance();
        // This uses the app's own storage, so the play is a bundled one.
        Play play = App.getInstance().getStorage().loadPlays(app).get(0);
        int steps = play.getSteps().size();
        // After duplicating step 0 and then calling with -1, index 0 holds a step without
        // positions, and indices 1 and 2 hold the same positions.
        play.duplicateStep(0);
        play.duplicateStep(-1);

        assertEquals(steps + 2, play.getSteps().size());
        assertTrue(play.getSteps().get(0).getPositions().isEmpty());
        Step first = play.getSteps().get(1);
        Step copy = play.getSteps().get(2);
        assertEquals(first.getPositions().size(), copy.getPositions().size());
        for (Position position : first.getPositions()) {
            assertEquals(position.getX(), copy.getPosition(position.getStarId()).getX(), 0);
        }

        // A new Storage over the app's preferences sees the extra steps, so duplicateStep saves
        // the play by itself.
        Storage storage = new Storage(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE));
        Play loaded = null;
        for (Play stored : storage.loadPlays(app)) {
            if (stored.getId().equals(play.getId())) loaded = stored;
        }
        assertEquals(steps + 2, loaded.getSteps().size());
    }

    @Test
    public void zeroPositionsAndRemoveStar() throws ParseException {
        Play play = play();
        // zeroPositions(0) gives step 0 a position for each of the five stars at its defined
        // place, so w goes from 15 back to 10.
        play.zeroPositions(0);
        assertEquals(5, play.getSteps().get(0).getPositions().size());
        assertEquals(10f, play.getSteps().get(0).getPosition("w").getX(), 0);

        // Removing a star must also drop its positions from every step.
        play.removeStar(play.getStar("b"));
        assertNull(play.getStar("b"));
        for (Step step : play.getSteps()) assertNull(step.getPosition("b"));
    }

    @Test
    public void ballEasesOut() {
        // curlTime(0.5) gives 0.75, so the result runs ahead of time.
        assertEquals(0.75f, new StarBall("b", 0, 0).curlTime(0.5f), 0.0001f);
    }

    @Test
    public void comparatorOrdersNumbersAndThenIds() {
        Play p10 = titled("Play 10", "a");
        Play p2b = titled("Play 2", "b");
        Play p2a = titled("Play 2", "a");
        ArrayList<Play> plays = new ArrayList<>(Arrays.asList(p10, p2b, p2a));
        Collections.sort(plays, Play.COMPARATOR);
        assertSame(p2a, plays.get(0));
        assertSame(p2b, plays.get(1));
        assertSame(p10, plays.get(2));
        Play corner = titled("Corner", "a");
        Play numbered = titled("2 Corner", "a");
        assertTrue(Play.COMPARATOR.compare(corner, numbered) < 0);
        assertTrue(Play.COMPARATOR.compare(numbered, corner) > 0);

        ArrayList<String> items = new ArrayList<>(Arrays.asList("a", "b", "c"));
        // c moves to the front while a and b keep their order; the absent x leaves the list
        // unchanged.
        StringUtils.pullArrayItemToTop("c", items);
        StringUtils.pullArrayItemToTop("x", items);
        assertEquals(Arrays.asList("c", "a", "b"), items);
    }

    /**
     * A bare Play with only a title and an id, which is all the comparator reads.
     */
    private static Play titled(String title, String id) {
        Play play = new Play();
        play.setTitle(title);
        play.setId(id);
        return play;
    }
}
