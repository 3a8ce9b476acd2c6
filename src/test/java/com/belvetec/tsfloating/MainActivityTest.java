/*
 * Drives MainActivity under Robolectric with native graphics. One test resolves the launcher
 * activity from the manifest and renders its window to a PNG. A second follows the changefrag
 * extra and the add and settings buttons to what they start. A third checks that list fragments
 * neither duplicate rows when their view is rebuilt nor reload once replaced. Every test reads the
 * shown fragment through visibleFragment, which flushes pending fragment transactions before
 * looking in the fragment container.
 */
package com.belvetec.tsfloating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvetec.tsfloating.Activity.ClockEditingActivity;
import com.belvetec.tsfloating.Activity.MainActivity;
import com.belvetec.tsfloating.Activity.SettingsActivity;
import com.belvetec.tsfloating.Fragments.ClockFragment;
import com.belvetec.tsfloating.Fragments.StopwatchFragment;
import com.belvetec.tsfloating.Fragments.TimerFragment;
import com.belvetec.tsfloating.database.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app starts as Android starts it, from the manifest's launcher activity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /** The README's start command: launches the app and writes a PNG of its screen. */
    @Test
    public void launcherOpensClockListAndWritesScreenshot() throws Exception {
        // Limiting the launcher intent to this app's package makes resolveActivity choose among
        // this app's own entries. The activity class then comes from the resolved name, not from
        // the test.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // setup() runs create, start, postCreate, resume and visible, so the decor view is
        // attached and sized before it is drawn.
        Activity activity = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch).setup().get();

        // With no clocks stored, the first screen is the clock list and its empty-state view is
        // visible.
        assertTrue(visibleFragment(activity) instanceof ClockFragment);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_clock_view).getVisibility());

        View root = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws if width or height is zero, so this line also fails if the
        // window was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the run's working directory. The target directory must already
        // exist, or FileOutputStream throws. The absolute path is printed so the image can be
        // found.
        File png = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    @Test
    public void changefragPicksTheListAndActionsOpenEditorAndSettings() {
        // changefrag 1 in the creating intent selects the timer list.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("changefrag", 1)).setup();
        MainActivity activity = controller.get();
        assertTrue(visibleFragment(activity) instanceof TimerFragment);
        // The second extra arrives as a new intent during a pause, stop and restart cycle. The
        // stopwatch list appearing shows the activity reacts to later intents, not only the one it
        // was created with.
        controller.pause().stop().newIntent(new Intent().putExtra("changefrag", 2)).restart().start().resume();
        assertTrue(visibleFragment(activity) instanceof StopwatchFragment);

        // The add button depends on the selected tab, so the clock tab is chosen first to get the
        // clock editor.
        activity.findViewById(R.id.tab_clock).performClick();
        activity.findViewById(R.id.addbtn).performClick();
        // getNextStartedActivity removes intents in order, so each check sees the intent started
        // by the click just before it.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClockEditingActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(Boolean.FALSE, editor.getSerializableExtra("clock_isUpdate"));

        activity.findViewById(R.id.settingsbtn).performClick();
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A list whose view is made again shows each row once; a list that was replaced no longer reloads on its service's news. */
    @Test
    public void recreatedListShowsRowsOnceAndReplacedListStopsListening() {
        // One row per kind is stored before the activity is built, so each list starts with
        // exactly one row. The same lambdas run again later to add a second row behind a list that
        // is no longer shown.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        Runnable[] store = {
                () -> db.insertClockData("Desk", 0, Color.BLUE, 20, 10, 10, 1, 1, 1, 1, Color.WHITE, "fonts/font1.ttf", "d", 0, "GMT", 0, 1, 0),
                () -> db.insertTimerData("Tea", "d", 1, 0, 10, 20, 10, 60000, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0),
                () -> db.insertStopwatchData("Run", "d", 1, 0, 10, 20, 10, 1, 1, 1, Color.DKGRAY, Color.WHITE, Color.GREEN, Color.BLACK, "fonts/font1.ttf", 0, 0)};
        // news[i] is the broadcast for the same kind as store[i]. Each kind has its own action and
        // extra key.
        Intent[] news = {new Intent("intentKey").putExtra("key", "fromclockservice"),
                new Intent("intentKey_timer").putExtra("key_timer", "fromtimerservice"),
                new Intent("intentKey_stopwatch").putExtra("key_stopwatch", "fromstopwatchservice")};
        for (Runnable row : store) {
            row.run();
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        for (int frag = 0; frag < 3; frag++) {
            activity.showFragment(frag);
            Fragment list = (Fragment) visibleFragment(activity);
            // Detach then attach destroys and rebuilds the fragment's view while keeping the
            // fragment. A reload that appended to the old rows would count 2 here.
            manager.beginTransaction().detach(list).commitNow();
            manager.beginTransaction().attach(list).commitNow();
            // All three lists use the rv_clock id, so one lookup serves every pass.
            RecyclerView.Adapter<?> rows = ((RecyclerView) list.getView().findViewById(R.id.rv_clock)).getAdapter();
            assertEquals(1, rows.getItemCount());

            // Showing the next list, wrapping from 2 to 0, replaces this one. The visibleFragment
            // call only flushes that transaction.
            activity.showFragment((frag + 1) % 3);
            visibleFragment(activity);
            // A second row is stored and the matching news is sent synchronously. The replaced
            // list must still count 1, so it no longer reloads on that broadcast.
            store[frag].run();
            LocalBroadcastManager.getInstance(activity).sendBroadcastSync(news[frag]);
            assertEquals(1, rows.getItemCount());
        }
    }

    /**
     * executePendingTransactions runs first because commit() is asynchronous, and findFragmentById
     * would otherwise return the previous fragment.
     */
    static Object visibleFragment(Activity activity) {
        ((AppCompatActivity) activity).getSupportFragmentManager().executePendingTransactions();
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }
}
