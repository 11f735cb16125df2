/*
 * Starts MainActivity under Robolectric and checks it against the bundled plays and the stored
 * selection. It drags a sprite with real touch events, then starts a second activity to see the
 * saved result. Drawing the view into a bitmap lets tests check colours at a star's place, found
 * from the same percent-to-pixel mapping that SpritesView uses.
 */
package net.solronix.soccercoachanimation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import net.solronix.soccercoachanimation.play.Play;
import net.solronix.soccercoachanimation.play.Star;
import net.solronix.soccercoachanimation.sprites.Sprite;
import net.solronix.soccercoachanimation.sprites.SpritesView;

/**
 * Native graphics mode makes Canvas drawing fill real pixels, which draw and pixel then read back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    private static final int FIELD_GREEN = Sprite.COLOR_DARK_GREEN;

    private static Activity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static SpritesView sprites(Activity activity) {
        return activity.findViewById(R.id.sprites);
    }

    /**
     * sprites_ is private in SpritesView, so the sprite count is read by reflection; renaming that
     * field breaks these tests.
     */
    private static List<?> spritesOf(Activity activity) throws ReflectiveOperationException {
        Field field = SpritesView.class.getDeclaredField("sprites_");
        field.setAccessible(true);
        return (List<?>) field.get(sprites(activity));
    }

    private static Bitmap draw(Activity activity) {
        SpritesView view = sprites(activity);
        // The bitmap takes the view's laid-out size, so this only works after setup() has run
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The colour at a star's place, moved down by a share of a player's radius. */
    private static int pixel(Activity activity, Bitmap bitmap, float xPct, float yPct, float down) {
        SpritesView view = sprites(activity);
        // 4 percent of the width is taken as a player's diameter, so with down 0.7 the sample sits
        // 0.7 of a radius below the centre.
        float radius = view.getSizeForXPct(4) / 2;
        return bitmap.getPixel((int) view.getXfromPct(xPct), (int) (view.getYfromPct(yPct) + down * radius));
    }

    private static Star star(String playId, String starId) {
        for (Play play : App.getInstance().getStorage().loadPlays(App.getInstance())) {
            if (play.getId().equals(playId)) return play.getStar(starId);
        }
        return null;
    }

    @Test
    public void firstStartShowsTheFirstBundledPlay() throws ReflectiveOperationException {
        Activity activity = start();
        // With nothing stored, the first play by title is "Corner kick", with seven stars, out of
        // two plays.
        assertEquals("Corner kick", activity.getTitle().toString());
        assertEquals(7, spritesOf(activity).size());
        assertEquals(2, App.getInstance().getStorage().loadPlays(activity).size());
    }

    @Test
    public void selectedPlayIsShown() {
        App.getInstance().getStorage().setSelectedPlayId("play2");
        assertEquals("Wall pass", start().getTitle().toString());
    }

    @Test
    public void noPlaysShowsTheBareField() throws ReflectiveOperationException {
        // An id list that is stored but empty, unlike one that was never stored, gives zero plays.
        App.getInstance().getStorage().savePlayIds(new ArrayList<>());
        assertEquals(0, spritesOf(start()).size());
    }

    @Test
    public void dragMovesAndSavesTheStar() {
        Activity activity = start();
        SpritesView view = sprites(activity);
        draw(activity);
        float x = view.getXfromPct(75) + 5;
        // The press lands 5 px right of and 0.15 inch below the centre of star w10 at 75, 30, so
        // it hits that sprite; the move then goes 40 px left and 30 px down.
        float y = view.getYfromPct(30) + App.getInstance().getDensity() * 0.15f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - 40, y + 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x - 40, y + 30, 0));

        Star moved = star("play1", "w10");
        // With a delta of 1, the stored percentages must differ from the start by more than one
        // point.
        assertNotEquals(75f, moved.getX(), 1);
        assertNotEquals(30f, moved.getY(), 1);

        // The second activity reads the play from storage, so its pixels show that the move was
        // saved and not only drawn.
        Activity again = start();
        Bitmap bitmap = draw(again);
        assertEquals(0xFFFFFFFF, pixel(again, bitmap, moved.getX(), moved.getY(), 0.7f));
        assertEquals(FIELD_GREEN, pixel(again, bitmap, 75, 30, 0.7f));
    }

    @Test
    public void drawingShowsPlayersConeAndBall() {
        Activity activity = start();
        Bitmap bitmap = draw(activity);
        assertEquals(0xFFFFFFFF, pixel(activity, bitmap, 75, 30, 0.7f));
        assertEquals(Sprite.COLOR_RED, pixel(activity, bitmap, 85, 40, 0.7f));
        // Down 0 samples the centre itself, and any colour but field green passes.
        assertNotEquals(FIELD_GREEN, pixel(activity, bitmap, 70, 10, 0));
        assertNotEquals(FIELD_GREEN, pixel(activity, bitmap, 99, 1, 0));
    }
}
