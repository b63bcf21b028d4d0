/*
 * Checks publishing: two picked pictures are sent with a category and a place, stored with their
 * uploads and shown first in Latest after a refresh; and a photo taken while the scenery screen is
 * recreated still opens the publish screen with that photo. Each picker is started for a result,
 * built by hand and its result handed back to the publish screen. Pictures stored under the test's
 * description are removed after each test.
 */
package com.sylevo.mobileschool.scenery;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylevo.mobileschool.R;
import com.sylevo.mobileschool.common.communication.model.GalleryBean;
import com.sylevo.mobileschool.home.schoolscenery.AddSceneryActivity;
import com.sylevo.mobileschool.home.schoolscenery.CategoryListActivity;
import com.sylevo.mobileschool.home.schoolscenery.LatestPublishFragment;
import com.sylevo.mobileschool.home.schoolscenery.LocationActivity;
import com.sylevo.mobileschool.home.schoolscenery.SchoolSceneryActivity;
import com.sylevo.mobileschool.home.schoolscenery.gallery.GalleryActivity;
import com.sylevo.mobileschool.stub.AppRun;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishTest extends SceneryTestBase {

    private static final String DESCRIPTION = "雪后的图书馆";

    /** The shown row of a list holding this text. */
    static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // `findViewsWithText` matches any text that contains the search text, so "图书馆"
                // would also find "图书馆前广场"; only an exact match counts here.
                if (text.equals(((TextView) view).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        return null;
    }

    /**
     * The stored pictures published by these tests, found by their description.
     */
    private List<Map<String, Object>> published() {
        return server.store.table("sceneryPictures").stream()
                .filter(row -> DESCRIPTION.equals(row.get("description"))).collect(Collectors.toList());
    }

    @After
    public void removePublished() {
        server.store.table("sceneryPictures").removeIf(row -> DESCRIPTION.equals(row.get("description")));
    }

    @Test
    public void twoPicturesWithCategoryAndPlaceAreStoredAndShowInLatest() throws Exception {
        // one of the two storage permissions was granted before: the album opens once the other is
        AddSceneryActivity add = openAddScenery("student01", "s123456", Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GridView pictures = add.findViewById(R.id.noScrollgridview);
        // The grid holds the two picked pictures plus the add cell.
        assertEquals(2 + 1, pictures.getAdapter().getCount()); // and the add cell
        assertTrue(AppRun.waitUntil(() -> ((ImageView) pictures.getChildAt(0)).getDrawable() != null
                && ((ImageView) pictures.getChildAt(1)).getDrawable() != null, 5000)); // the picked pictures show

        assertEquals(add.getString(R.string.input_description), ((EditText) add.findViewById(R.id.desc_et)).getHint().toString());
        ((EditText) add.findViewById(R.id.desc_et)).setText(DESCRIPTION);
        tap(add.findViewById(R.id.right_tv));
        // Sending without a category only shows the toast, and nothing is stored.
        assertTrue(ShadowToast.showedToast(add.getString(R.string.please_select_category)));
        assertTrue(published().isEmpty());

        tap(add.findViewById(R.id.category_rl)); // below the picked pictures
        Intent pickCategory = shadowOf(add).getNextStartedActivityForResult().intent;
        CategoryListActivity categories = Robolectric.buildActivity(CategoryListActivity.class, pickCategory).setup().get();
        RecyclerView categoryList = categories.findViewById(R.id.recyclerview);
        assertTrue(AppRun.waitUntil(() -> row(categoryList, "图书馆") != null, 5000));
        row(categoryList, "图书馆").findViewById(R.id.checkBox).performClick();
        categories.findViewById(R.id.right_tv).performClick();
        // Hands the picked category back to the publish screen, as the system would.
        shadowOf(add).receiveResult(pickCategory, shadowOf(categories).getResultCode(), shadowOf(categories).getResultIntent());
        assertEquals("图书馆", text(add.getWindow().getDecorView(), R.id.category_tv));

        tap(add.findViewById(R.id.location_rl));
        Intent pickPlace = shadowOf(add).getNextStartedActivityForResult().intent;
        LocationActivity places = Robolectric.buildActivity(LocationActivity.class, pickPlace).setup().get();
        ((EditText) places.findViewById(R.id.search_et)).setText("图书馆");
        ((EditText) places.findViewById(R.id.search_et)).setText(""); // cleared at once: no spinner left
        // Clearing the search at once leaves no progress spinner showing.
        assertEquals(View.GONE, places.findViewById(R.id.progress).getVisibility());
        ((EditText) places.findViewById(R.id.search_et)).setText("图书馆");
        RecyclerView placeList = places.findViewById(R.id.xrecyclerView);
        // Waits until both places are listed, so the exact-match lookup below finds the square and
        // not the library.
        assertTrue(AppRun.waitUntil(() -> row(placeList, "图书馆前广场") != null && row(placeList, "图书馆") != null, 5000));
        row(placeList, "图书馆前广场").performClick();
        shadowOf(add).receiveResult(pickPlace, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        assertEquals("图书馆前广场", text(add.getWindow().getDecorView(), R.id.location_tv));

        Thread.sleep(710); // past the send button's guard, which reads the real clock
        add.findViewById(R.id.right_tv).performClick();
        // The publish screen finishes once both uploads and the record are stored.
        assertTrue(AppRun.waitUntil(add::isFinishing, 10000));
        assertEquals(2, published().size());
        for (Map<String, Object> picture : published()) {
            // Published pictures are stored with content type "3" and the chosen place and author.
            assertEquals("3", picture.get("contentType"));
            assertEquals("图书馆前广场", picture.get("place"));
            assertEquals("student01", picture.get("createBy"));
            String image = (String) picture.get("image");
            // The upload id is the second-to-last segment of the image path; for "a/b/c" that is
            // "b", which must exist in the uploads table.
            assertFalse(server.store.find("uploads", "id", image.split("/")[image.split("/").length - 2]) == null);
        }

        // back on the scenery screen, a pull to refresh shows them first in Latest
        RecyclerView latest = list(tab(LatestPublishFragment.class));
        pullToRefresh(latest);
        assertTrue(AppRun.waitUntil(() -> countOf(latest, 2) == 20, 5000));
        AppRun.advance(100);
        // Position 1 is the newest picture, right after the refresh header, and it must be one
        // just published.
        latest.findViewHolderForAdapterPosition(1).itemView.performClick();
        GalleryBean first = nextIntent(GalleryActivity.class).<GalleryBean>getParcelableArrayListExtra("beanList").get(0);
        assertEquals(DESCRIPTION, first.getDescription());
        assertEquals("图书馆前广场", first.getLocation());
    }

    @Test
    public void aPhotoTakenWhileTheScreenIsRecreatedOpensThePublishScreen() throws Exception {
        // The camera flow needs mounted external storage to hold the photo.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        openScenery("teacher01", "t123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Chooses the take-photo entry from the publish options.
        choose(R.string.tip_take_photo);
        Intent camera = AppRun.nextStarted(1000);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

        // the camera app is in front while the scenery screen is recreated, then writes the photo
        SchoolSceneryActivity recreated = sceneryController.recreate().get();
        // The photo is written where the camera intent asked, as the camera app would.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Request code 1 with RESULT_OK stands for a successful capture delivered to the new
        // instance.
        shadowOf(recreated).callOnActivityResult(1, Activity.RESULT_OK, null);
        Intent publish = nextIntent(AddSceneryActivity.class);
        assertNotNull(publish);
        // The publish screen receives the path of the photo as its first image.
        assertEquals(photo.getPath(), publish.getStringArrayListExtra("imageList").get(0));
        AddSceneryActivity add = (AddSceneryActivity) AppRun.start(publish);
        // One photo plus the add cell.
        assertEquals(1 + 1, ((GridView) add.findViewById(R.id.noScrollgridview)).getAdapter().getCount());
    }
}
