package net.solronix.soccercoachanimation;

import android.app.Application;

import net.solronix.soccercoachanimation.play.Play;

/**
 * The running application: holds the one Storage, on the app's SharedPreferences.
 */
public class App extends Application {

    private static App instance_;

    private Storage storage_;

    public static App getInstance() {
        return instance_;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance() returns null until this line runs, and Storage access through App depends
        // on it.
        instance_ = this;
        // The preferences file is named after the package, so every start reopens the same stored
        // plays and settings.
        storage_ = new Storage(getSharedPreferences(getPackageName(), MODE_PRIVATE));
    }

    public Storage getStorage() {
        return storage_;
    }

    public void savePlay(Play play) {
        storage_.savePlay(play);
    }

    /**
     * Screen dots per inch, so a fraction of it is a distance in inches on any screen.
     */
    public float getDensity() {
        return getResources().getDisplayMetrics().densityDpi;
    }
}
