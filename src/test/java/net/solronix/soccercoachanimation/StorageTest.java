/*
 * Checks that Storage keeps plays and settings in SharedPreferences across separate Storage
 * objects, and that listed plays whose script is absent or can't be parsed are left out of
 * loadPlays. It uses its own "test" preferences file, not the app's.
 */
package net.solronix.soccercoachanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.solronix.soccercoachanimation.play.Play;
import net.solronix.soccercoachanimation.play.ScriptParser;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

    private final Context context_ = App.getInstance();
    private final SharedPreferences preferences_ = context_.getSharedPreferences("test", Context.MODE_PRIVATE);

    @Test
    public void savedPlaysLoadBackAndBadOnesAreDropped() throws ParseException {
        Play good = ScriptParser.parseScript("id good\ntitle Good one\n");
        Play missing = ScriptParser.parseScript("id missing\n");
        Play broken = ScriptParser.parseScript("id broken\n");
        Storage storage = new Storage(preferences_);
        storage.savePlay(good);
        // Three ids are listed, but only good was saved with a script, so missing has none.
        storage.savePlayIds(new ArrayList<>(Arrays.asList(good, missing, broken)));
        // This writes non-script text under "play" plus the id, the key the test expects Storage
        // to use for a play's script.
        preferences_.edit().putString("play" + broken.getId(), "not a script").apply();

        // A fresh Storage makes the load come from the preferences and not from the first object.
        ArrayList<Play> plays = new Storage(preferences_).loadPlays(context_);
        assertEquals(1, plays.size());
        assertEquals("good", plays.get(0).getId());
        assertEquals("Good one", plays.get(0).getTitle());
    }

    @Test
    public void storedEmptyListLoadsEmpty() {
        // A stored empty list differs from no list at all, which on first start yields the bundled
        // plays.
        new Storage(preferences_).savePlayIds(new ArrayList<>());
        assertTrue(new Storage(preferences_).loadPlays(context_).isEmpty());
    }

    @Test
    public void settingsComeBackAsSet() {
        Storage storage = new Storage(preferences_);
        storage.setSelectedPlayId("p7");
        storage.setSelectedCategory("Defence");
        storage.setScriptToImport("title Imported");
        storage.setIntro(true);

        Storage again = new Storage(preferences_);
        assertEquals("p7", again.getSelectedPlayId());
        assertEquals("Defence", again.getSelectedCategory());
        assertEquals("title Imported", again.getScriptToImport());
        assertTrue(again.getIntro());
    }
}
