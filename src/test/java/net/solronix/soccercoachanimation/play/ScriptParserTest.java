/*
 * Checks that ScriptParser reads each part of the line-based script format into a Play, and that
 * toScript output parses back to the same text. It also checks that a ParseException's error
 * offset is the 1-based line of the fault.
 */
package net.solronix.soccercoachanimation.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.text.ParseException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScriptParserTest {

    /**
     * Header lines come first, then def lines with id, kind, x and y. A player adds a colour, a
     * number and a name that takes the rest of the line, and text takes the rest of the line too.
     * Each "----" opens a step of pos lines. The Java "\\n" puts a backslash and n into the
     * script, which the parser turns into a newline.
     */
    static final String SCRIPT = "# a comment\n"
            + "id p1\n"
            + "title Play 1\n"
            + "details Pass wide\\nthen cross\n"
            + "category Attack\n"
            + "def b ball 50 50\n"
            + "def w player 10 20 white 7 Ann Lee\n"
            + "def r player 30 40 red\n"
            + "def c cone 60 70\n"
            + "def t text 80 90 Go left\n"
            + "----\n"
            + "pos b 55 55\n"
            + "pos w 15 25\n"
            + "----\n"
            + "pos b 60 60\n";

    @Test
    public void scriptParsesAndRoundTrips() throws ParseException {
        Play play = ScriptParser.parseScript(SCRIPT);
        assertEquals("p1", play.getId());
        assertEquals("Play 1", play.getTitle());
        assertEquals("Pass wide\nthen cross", play.getDetails());
        assertEquals("Attack", play.getCategory());
        assertEquals(5, play.getStars().size());
        StarPlayer white = (StarPlayer) play.getStar("w");
        assertEquals("white", white.getColor());
        assertEquals("7", white.getNumber());
        assertEquals("Ann Lee", white.getName());
        StarPlayer red = (StarPlayer) play.getStar("r");
        assertEquals("red", red.getColor());
        assertEquals("", red.getNumber());
        assertEquals("Go left", ((StarText) play.getStar("t")).getText());
        assertEquals(StarCone.class, play.getStar("c").getClass());
        assertEquals(2, play.getSteps().size());
        assertEquals(25f, play.getSteps().get(0).getPosition("w").getY(), 0);

        // The output is compared with its own reparse, not with SCRIPT.
        String script = play.toScript();
        Play again = ScriptParser.parseScript(script);
        assertEquals(script, again.toScript());
        assertEquals("Pass wide\nthen cross", again.getDetails());
        assertEquals("Ann Lee", ((StarPlayer) again.getStar("w")).getName());
    }

    @Test
    public void errorsCarryTheLineNumber() {
        assertParseError("id p\nfoo bar\n", 2);
        assertParseError("def b ball 1 2\npos b 3 4\n", 2);
        assertParseError("def b ball 1 2\n----\npos x 3 4\n", 3);
        assertParseError("def g goal 1 2\n", 1);
    }

    private static void assertParseError(String script, int line) {
        try {
            ScriptParser.parseScript(script);
            fail("parsed: " + script);
        } catch (ParseException e) {
            assertEquals(line, e.getErrorOffset());
        }
    }
}
