/*
 * Persists the app's plays and a few UI settings in SharedPreferences. loadPlays is the entry
 * point: on first run, when no id list exists, it seeds plays from numbered raw resources and
 * writes each script plus the id list. Later runs rebuild each play from its stored script. The id
 * list, written by savePlayIds, decides which plays come back, so callers must re-save it whenever
 * they add or remove a play. Each play's script is stored separately through savePlay.
 */
package net.solronix.soccercoachanimation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.text.ParseException;
import java.util.ArrayList;

import net.solronix.soccercoachanimation.play.Play;

public class Storage {

    /**
     * Shared with Play.save and Play.loadPlay, which keep each play's script under a key built
     * from its id.
     */
    private final SharedPreferences preferences_;

    private static final String STORE_KEY_INTRODUCTION = "intro";
    private static final String STORE_KEY_SCRIPT_TO_IMPORT = "script";
    private static final String STORE_KEY_SELECTED_PLAY = "play";
    private static final String STORE_KEY_SELECTED_CATEGORY = "category";

    // play ids are stored here
    private static final String STORE_KEY_PLAYS = "playIds1";

    public Storage(SharedPreferences preferences) {
        preferences_ = preferences;
    }

    /**
     * Writes ids comma-joined in list order, e.g. plays with ids a and b give "a,b". An empty list
     * stores "", which is non-null, so later loads return an empty list instead of reseeding from
     * resources.
     */
    public void savePlayIds(ArrayList<Play> plays) {
        StringBuilder sb = new StringBuilder();
        
        for (Play play : plays) {
            if (sb.length() > 0) sb.append(',');
            sb.append(play.getId());
        }
        preferences_.edit().putString(STORE_KEY_PLAYS, sb.toString()).apply();
    }

    public ArrayList<Play> loadPlays(Context context) {
        ArrayList<Play> ret = new ArrayList<>();

        String storedPlayIds = preferences_.getString(STORE_KEY_PLAYS, null);
        // A null id list means nothing was ever saved, so the bundled resources seed the store
        // once.
        if (storedPlayIds == null) {
            loadPlaysFromResource(ret, context);

            savePlayIds(ret);
        } else for (String id : storedPlayIds.split(",")) {
            // Skips the empty token that splitting "" produces. Ids whose script is missing or
            // fails to parse are dropped from the result.
            if (!id.isEmpty()) {
                Play play = loadPlayFromPreferences(id);
                if (play != null) ret.add(play);
            }
        }

        return ret;
    }

    private void loadPlaysFromResource(ArrayList<Play> ret, Context context) {
        // Probes play1, play2, ... until a lookup returns null. Any null, whether from a missing
        // resource or a parse failure, ends the loop, so later numbers are not tried.
        for (int i = 1;; i++) {
            Play play = loadPlayFromResource(context, "play" + String.valueOf(i));
            if (play == null) break;

            savePlay(play);
            ret.add(play);
        }
    }

    private Play loadPlayFromResource(Context context, String name) {
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "raw", context.getPackageName());
            // getIdentifier returns 0 when no raw resource has this name.
            if (id == 0) return null;
            return Play.loadPlay(resources, id);
        } catch (Resources.NotFoundException notFound) {
            return null;
        } catch (ParseException scriptParsingException) {
            scriptFailed("Error while parsing script, line " + scriptParsingException.getErrorOffset()
                    + ": " + scriptParsingException.getMessage());
        }
        return null;
    }

    private void scriptFailed(String errorMessage) {
        // parsing errors are currently ignored
    }

    /**
     * Returns null when no script is stored under this id or it fails to parse.
     */
    private Play loadPlayFromPreferences(final String playId) {
        try {
            return Play.loadPlay(playId, preferences_);
        } catch (Resources.NotFoundException notFound) {
            return null;
        } catch (ParseException scriptParsingException) {
            scriptFailed("Error while parsing script, line " + scriptParsingException.getErrorOffset()
                    + ": " + scriptParsingException.getMessage());
        }
        return null;
    }

    public void savePlay(Play play) {
        play.save(preferences_);
    }

    public void setSelectedPlayId(String playId) {
        preferences_.edit().putString(STORE_KEY_SELECTED_PLAY, playId).apply();
    }

    public String getSelectedPlayId() {
        return preferences_.getString(STORE_KEY_SELECTED_PLAY, null);
    }

    public void setSelectedCategory(String category) {
        preferences_.edit().putString(STORE_KEY_SELECTED_CATEGORY, category).apply();
    }

    public String getSelectedCategory() {
        return preferences_.getString(STORE_KEY_SELECTED_CATEGORY, null);
    }

    public void setScriptToImport(String script) {
        preferences_.edit().putString(STORE_KEY_SCRIPT_TO_IMPORT, script).apply();
    }

    public String getScriptToImport() {
        // Defaults to an empty string rather than null, unlike the selection getters.
        return preferences_.getString(STORE_KEY_SCRIPT_TO_IMPORT, "");
    }

    public void setIntro(boolean isIntro) {
        preferences_.edit().putBoolean(STORE_KEY_INTRODUCTION, isIntro).apply();
    }

    public boolean getIntro() {
        // Defaults to false when the flag was never written.
        return preferences_.getBoolean(STORE_KEY_INTRODUCTION, false);
    }
}
