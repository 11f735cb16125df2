/*
 * Models a play: named stars with base coordinates, plus an ordered list of steps that each hold
 * per-star positions. Scripts are the storage format. save serialises through ScriptParser and
 * writes under "play" + id, and loadPlay parses either that stored text or a raw resource. A step
 * only records the stars that moved, and getPosition resolves the rest by walking back to earlier
 * steps and finally to the star's own coordinates. Editing helpers such as copy, removeStar,
 * duplicateStep and zeroPositions keep the stars and the step positions consistent by star id.
 */
package net.solronix.soccercoachanimation.play;

import android.content.SharedPreferences;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;

import net.solronix.soccercoachanimation.App;
import net.solronix.soccercoachanimation.util.IdUtils;
import net.solronix.soccercoachanimation.util.StringUtils;

public class Play {

    public static final String CATEGORY_GENERAL = "General";

    private String id_;
    private String title_;
    private String details_;
    private String category_;

    /**
     * Keyed by star id, so adding a star with an existing id replaces the earlier one.
     */
    private final HashMap<String, Star> stars_ = new HashMap<>();
    private final ArrayList<Step> steps_ = new ArrayList<>();

    private static final String STORE_KEY_PLAY = "play";

    /**
     * Sorts by title with StringUtils' number-aware comparison, and falls back to id so that plays
     * with equal titles still get a stable order.
     */
    public static final Comparator<? super Play> COMPARATOR = new Comparator<Play>() {
        @Override
        public int compare(Play p1, Play p2) {
            int cmp = StringUtils.COMPARE_STRINGS_WITH_NUMBERS.compare(p1.getTitle(), p2.getTitle());
            if (cmp == 0) cmp = StringUtils.COMPARE_STRINGS_WITH_NUMBERS.compare(p1.getId(), p2.getId());
            return cmp;
        }
    };

    public Play() {
        // Parsed scripts overwrite this generated id when they contain an id line.
        id_ = IdUtils.generateId();

        title_ = "Play";
        details_ = "";
        category_ = "";
    }

    public String getId() {
        return id_;
    }

    public void addStar(Star star) {
        stars_.put(star.getId(), star);
    }

    public void addStep(Step step) {
        steps_.add(step);
    }

    public HashMap<String, Star> getStars() {
        return stars_;
    }

    public ArrayList<Step> getSteps() {
        return steps_;
    }

    public Star getStar(String id) {
        return stars_.get(id);
    }

    boolean starExists(String starId) {
        return getStars().containsKey(starId);
    }

    public String toScript() {
        return ScriptParser.toScript(this);
    }

    public void setTitle(String title) {
        title_ = title;
    }

    public String getTitle() {
        return title_ != null ? title_ : "";
    }

    @Override
    public String toString() {
        return title_;
    }

    /**
     * Index -1 means the star's base coordinates. Example: if step 2 has no entry for the star,
     * step 1 is checked, then step 0, then its base x/y. The star must exist once the walk reaches
     * -1, or star is null.
     */
    public Position getPosition(String starId, int currentStep) {
        if (currentStep < 0) {
            Star star = getStar(starId);
            return new Position(starId, star.getX(), star.getY());
        } else {
            Step step = getSteps().get(currentStep);
            Position position = step.getPosition(starId);
            if (position != null) return position;
            return getPosition(starId, currentStep - 1);
        }
    }

    public String getDetails() {
        return details_;
    }

    public void setDetails(String details) {
        details_ = details;
    }

    public void save(SharedPreferences preferences) {
        String script = toScript();

        preferences.edit().putString(STORE_KEY_PLAY + getId(), script).apply();
    }

    public static Play loadPlay(String playId, SharedPreferences preferences) throws ParseException {
        String script = preferences.getString(STORE_KEY_PLAY + playId, null);
        // A play with no stored script gives null rather than an empty play.
        if (script == null) return null;

        return ScriptParser.parseScript(script);
    }

    public static Play loadPlay(Resources resources, int id) throws ParseException {
        InputStream resource = resources.openRawResource(id);
        try {
            return ScriptParser.parseScript(resource);
        } finally {
            try {
                resource.close();
            } catch (IOException ignored) {
            }
        }
    }

    public void setId(String id) {
        id_ = id;
    }

    /**
     * Copied stars get fresh ids, and idsMap records old to new, e.g. p1 to k9. Each copied step
     * rewrites its positions through that map so they point at the new stars.
     */
    public Play copy() {
        Play another = new Play();
        another.setTitle(getTitle() + " - Copy");
        another.setCategory(getCategory());
        another.setDetails(getDetails());

        HashMap<String, String> idsMap = new HashMap<>();

        for (Star star : stars_.values()) {
            Star copy = star.copy();
            idsMap.put(star.getId(), copy.getId());
            another.addStar(copy);
        }

        for (Step step : steps_) {
            Step copy = step.copy(idsMap);
            another.addStep(copy);
        }

        return another;
    }

    public void removeStar(Star star) {
        stars_.remove(star.getId());
        // Drops the star's position from every step so no step refers to a removed id.
        for (Step step : steps_) {
            step.removePosition(star.getId());
        }
    }

    public String getCategory() {
        // Null and empty both read as "General", so scripts always write a non-empty category.
        if (category_ == null || category_.isEmpty()) return CATEGORY_GENERAL;
        else return category_;
    }

    public void setCategory(String category) {
        category_ = category;
    }

    /**
     * after == -1 inserts an empty step at index 0. Otherwise step after is cloned with its star
     * ids unchanged and inserted right behind it, e.g. after = 2 puts the clone at index 3. The
     * play is then saved through App.
     */
    public void duplicateStep(int after) {
        Step step;
        if (after >= 0) {
            Step previousStep = steps_.get(after);
            step = previousStep.copy(null);
        }
        else step = new Step();

        steps_.add(after + 1, step);
        App.getInstance().savePlay(this);
    }

    /**
     * Pins every star at its base coordinates in this step, overwriting any position already
     * there. Negative indices do nothing.
     */
    public void zeroPositions(int step) {
        if (step < 0) return;

        Step currentStep = steps_.get(step);
        for (Star star : getStars().values()) {
            Position position = new Position(star.getId(), star.getX(), star.getY());
            currentStep.setPosition(position);
        }
    }
}
