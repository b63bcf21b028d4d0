/*
 * Drives the app under Robolectric from login to the campus scenery screen, and from there to the
 * publish screen. openScenery builds the scenery activity from the intent the tile tap emitted and
 * stores its controller and instance in fields that choose, tab and openAddScenery then read, so
 * one of the open methods must run first. openAddScenery installs album pictures and walks the
 * camera dialog, the permission request and the image picker by hand. It then hands the picker's
 * result back to the scenery screen and starts the publish activity that result leads to. The
 * intent finders skip intents of other classes, and list, countOf and the text helpers read what a
 * tab's list shows.
 */
package com.sylevo.mobileschool.scenery;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sylevo.mobileschool.MediaImages;
import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.home.HomeTestBase;
import com.sylevo.mobileschool.home.schoolscenery.AddSceneryActivity;
import com.sylevo.mobileschool.home.schoolscenery.SchoolSceneryActivity;
import com.sylevo.mobileschool.lost.selectimage.MultiImageSelectorActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the campus scenery tests: logs in, taps the 校园风景 tile (the 15th app, on the second page) and opens the
 * screen it starts; reaches the publish screen with pictures picked from the album.
 */
public abstract class SceneryTestBase extends HomeTestBase {

    /**
     * Both fields are set by openScenery and stay null until it runs; choose and tab read scenery.
     */
    protected ActivityController<SchoolSceneryActivity> sceneryController;
    protected SchoolSceneryActivity scenery;

    protected SchoolSceneryActivity openScenery(String username, String password) {
        openHome(username, password);
        tapTile("校园风景");
        // The intent given to buildActivity is the one the tile tap produced, found by nextIntent,
        // so the screen starts with whatever extras the home screen put on it; setup() takes the
        // activity through create, start and resume.
        sceneryController = Robolectric.buildActivity(SchoolSceneryActivity.class, nextIntent(SchoolSceneryActivity.class)).setup();
        scenery = sceneryController.get();
        return scenery;
    }

    /** Taps the scenery screen's camera button, then the item of the dialog it shows that has this text. */
    protected void choose(int item) {
        scenery.findViewById(R.id.right_btn).performClick();
        // The advance comes between the click and reading ShadowDialog.getLatestDialog, giving the
        // dialog the click shows time to become the latest one.
        AppRun.advance(100);
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the string, ignoring case, and
        // only the first match is clicked; when no item has the text, found stays empty and get(0)
        // throws IndexOutOfBoundsException.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found,
                scenery.getString(item), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    /**
     * From the scenery screen: the camera button, 从相册选取, the storage permissions granted when asked (those
     * given are granted before), two of the album's pictures picked; the publish screen they open.
     */
    protected AddSceneryActivity openAddScenery(String username, String password, String... grantedBefore) throws Exception {
        // The pictures are installed before the screen opens so the picker started later finds
        // them; the grid clicks below depend on their order.
        MediaImages.install(RuntimeEnvironment.getApplication().getExternalCacheDir(), "snow.png", "lake.png", "gate.png");
        openScenery(username, password);
        // Granting permissions before the dialog lets a caller cover the case where some were
        // already held; with no arguments nothing is granted here.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(grantedBefore);

        choose(R.string.tip_select_from_photo_library);
        // The screen must have requested permissions by this point: getLastRequestedPermission
        // gives null otherwise, and the next line then throws.
        ShadowActivity.PermissionsRequest asked = shadowOf(scenery).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // A new int array is all zeros, and zero is PackageManager.PERMISSION_GRANTED, so every
        // requested permission is reported as granted; granting them on the application first
        // keeps later permission checks in line with that answer.
        scenery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);

        // nextForResult drops earlier for-result intents of other classes; if the picker was never
        // asked for, pick is null.
        Intent pick = nextForResult(scenery, MultiImageSelectorActivity.class);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick).setup().get();
        // image_grid is a container whose first child is the GridView the picks are made on.
        GridView grid = (GridView) ((ViewGroup) picker.findViewById(R.id.image_grid)).getChildAt(0);
        grid.performItemClick(null, 1, 1); // after the camera tile: snow, lake
        // performItemClick takes a view, a position and an id; no view is passed, and the position
        // doubles as the id.
        grid.performItemClick(null, 2, 2);
        // The result code and intent read on the next line are whatever the commit handler set on
        // the picker.
        picker.findViewById(R.id.commit).performClick();
        // receiveResult calls the scenery screen's onActivityResult with the picker's result, in
        // place of the system returning from the picker; that handler is what asks for the publish
        // screen.
        shadowOf(scenery).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // startNext skips any other activities started on the way and starts the
        // AddSceneryActivity.
        return (AddSceneryActivity) startNext(AddSceneryActivity.class);
    }

    /** Starts the next activity of this type the app asked for. */
    protected static Activity startNext(Class<? extends Activity> type) {
        // Intents taken here that name other classes are not put back, and every intent met must
        // carry an explicit component because getComponent() is dereferenced.
        Intent next = AppRun.nextStarted(1000);
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = AppRun.nextStarted(1000);
        }
        // When no intent of the type came, next is null here, and that null is what AppRun.start
        // receives.
        return AppRun.start(next);
    }

    /** The intent of the next activity of this type the screen asked a result of (null when it asked none). */
    protected static Intent nextForResult(Activity screen, Class<? extends Activity> type) {
        // Each call pops one intent from the shadow's queue, so those read before the match are
        // gone for later calls; intents without a component never match.
        for (ShadowActivity.IntentForResult next; (next = shadowOf(screen).getNextStartedActivityForResult()) != null; ) {
            if (next.intent.getComponent() != null && next.intent.getComponent().getClassName().equals(type.getName())) {
                return next.intent;
            }
        }
        return null;
    }

    /** The intent of the next activity of this type the app asked for. */
    protected static Intent nextIntent(Class<? extends Activity> type) {
        // This is the same walk as startNext, but it passes 5000 rather than 1000 to nextStarted
        // and returns the intent instead of starting it, so the caller can build the activity with
        // its own controller.
        Intent next = AppRun.nextStarted(5000);
        while (next != null && !next.getComponent().getClassName().equals(type.getName())) {
            next = AppRun.nextStarted(5000);
        }
        return next;
    }

    /** The tab fragment of this type. */
    protected <T extends Fragment> T tab(Class<T> type) {
        // Returns the first fragment that is an instance of type, so subclasses match too; only
        // the scenery screen's own fragment manager is searched, not the child managers of its
        // fragments.
        for (Fragment fragment : scenery.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // Thrown as an AssertionError so a missing tab fails the test like an assertion and names
        // the type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of a tab. */
    protected RecyclerView list(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.x_recycler_view);
        // Tabs use one of two list ids; when a tab has neither, this returns null.
        return list != null ? list : tab.getView().findViewById(R.id.sectioned_x_recycler_view);
    }

    /** Items shown by a list whose adapter wraps the tab's own (refresh header and load-more footer aside). */
    protected int countOf(RecyclerView list, int headerRows) {
        // headerRows must count every wrapper row, the footer included: an XRecyclerView with pull
        // refresh and load more on, holding 5 items, reports 1 + 5 + 1 = 7 rows, so passing 2
        // gives 5.
        return list.getAdapter().getItemCount() - headerRows;
    }

    protected static String text(View view, int id) {
        // Throws ClassCastException when the id names a view that is not a TextView, and
        // NullPointerException when no view with that id is under view.
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void assertShows(String expected, RecyclerView.ViewHolder holder, int id) {
        // The holder's itemView is read as it stands, so the holder must already be bound to the
        // row in question.
        assertEquals(expected, text(holder.itemView, id));
    }
}
