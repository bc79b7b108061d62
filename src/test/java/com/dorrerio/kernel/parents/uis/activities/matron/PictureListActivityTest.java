/*
 * Robolectric tests for the picture gallery screen, which is opened with a type extra, checking
 * its grid, its toasts and the pictures rows stored for user 2. pictures(type) filters the store
 * by user and type, so counts can be compared per gallery. The first test starts from three seeded
 * photos, uploads two, then selects the first and last and deletes them. The second starts an
 * empty letter gallery and shows that an upload there leaves the photo count unchanged.
 */
package com.dorrerio.kernel.parents.uis.activities.matron;

import android.support.v7.widget.RecyclerView;

import com.dorrerio.kernel.parents.R;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The matron's photo and recommendation-letter galleries: upload pictures, pick and delete some. */
public class PictureListActivityTest extends MatronTestBase {

    private List<JsonObject> pictures(String type) {
        // Both the user id and the type must match, so rows of the other gallery never count.
        return server.store().where("pictures", p -> p.get("_userId").getAsLong() == 2 && type.equals(p.get("type").getAsString()));
    }

    @Test
    public void photosAreUploadedAndChosenOnesDeleted() throws Exception {
        loginAs("13800000002");
        PictureListActivity photos = start(PictureListActivity.class, extras("value_1", "PHOTO"));
        RecyclerView grid = photos.findViewById(R.id.pre_recycler_view);
        // Three photos are seeded for this user, and a grid of three is the sign that the screen
        // has loaded.
        waitFor("the photos", () -> grid.getAdapter().getItemCount() == 3);

        galleryHas("p1.jpg", "p2.jpg");
        tap(photos, R.id.tv_upload);
        pickFromGallery(2);
        waitFor("the upload", () -> "上传成功".equals(toast()));
        // The 3 seeded photos plus 2 uploaded give 5.
        assertEquals(5, pictures("PHOTO").size());
        for (JsonObject p : pictures("PHOTO")) {
            // Only rows whose address points at localhost came from this upload, so only those are
            // checked as uploaded files.
            if (p.get("pictureUrl").getAsString().contains("localhost")) assertUploaded(p.get("pictureUrl").getAsString());
        }
        waitFor("the new photos", () -> grid.getAdapter().getItemCount() == 5);

        // The right header button enters selection mode; rows 0 and 4, the first and last of five,
        // are then chosen.
        tap(photos, R.id.pre_v_right);
        tap(row(grid, 0));
        tap(row(grid, 4));
        tap(photos, R.id.tv_delete);
        waitFor("the deletion", () -> "删除成功".equals(toast()));
        // 5 minus the 2 chosen leaves 3.
        assertEquals(3, pictures("PHOTO").size());
        waitFor("the photos left", () -> grid.getAdapter().getItemCount() == 3);
    }

    @Test
    public void deletingNeedsAChoiceAndGalleriesAreKeptApart() throws Exception {
        loginAs("13800000002");
        PictureListActivity letters = start(PictureListActivity.class, extras("value_1", "LETTER"));
        // An empty gallery gives no count change to wait for, so a fixed settle comes before the
        // zero check.
        settle(1000);
        RecyclerView grid = letters.findViewById(R.id.pre_recycler_view);
        assertEquals(0, grid.getAdapter().getItemCount());

        galleryHas("l1.jpg");
        tap(letters, R.id.tv_upload);
        pickFromGallery(1);
        waitFor("the upload", () -> "上传成功".equals(toast()));
        assertEquals(1, pictures("LETTER").size());
        // The photo count stays at its seeded 3, so the upload went only to the letter gallery.
        assertEquals(3, pictures("PHOTO").size());

        // The edit toggle shows once the gallery holds a picture.
        waitFor("the letter", () -> grid.getAdapter().getItemCount() == 1);
        tap(letters, R.id.pre_v_right);
        tap(letters, R.id.tv_delete);
        // Deleting with nothing chosen is refused by a toast.
        assertEquals("还没有选择要删除的图片", toast());
    }
}
