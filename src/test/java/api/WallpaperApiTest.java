/*
 * Pages through category "3" of WallpaperApi against the shared ApiServer, ten per page,
 * collecting each page the callback hands back; any call to onFailure throws and fails the test at
 * once.
 */
package api;

import com.telrino.wallpaper.entity.getWallpaper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.Answers;
import loader.WallpaperLoadCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {
    /** A category (imageKind) comes ten a page; past its end the page is empty. */
    @Test
    public void categoryIsPaged() {
        Answers.server();
        List<List<getWallpaper.DataBean>> pages = new ArrayList<>();
        WallpaperLoadCallback callback = new WallpaperLoadCallback() {
            @Override
            public void onWallpapersLoaded(List<getWallpaper.DataBean> list) {
                pages.add(list);
            }

            @Override
            public void onFailure(String message) {
                // Throwing an AssertionError here fails the test with the server's message instead
                // of waiting until the timeout.
                throw new AssertionError(message);
            }
        };
        // Each request is awaited before the next one is sent, so pages fills in page order;
        // loaded is a copy because the lambda needs a value that is effectively final.
        for (int page = 1; page <= 3; page++) {
            WallpaperApi.getInstance().loadWallpapers("3", page, 10, true, callback);
            int loaded = page;
            Answers.await(() -> pages.size() == loaded);
        }
        assertEquals(10, pages.get(0).size());
        // The category holds 12 items: 10 on page 1, the other 2 on page 2, and none left for page
        // 3.
        assertEquals(2, pages.get(1).size());
        assertEquals(0, pages.get(2).size());
        for (getWallpaper.DataBean bean : pages.get(1)) assertEquals("3", bean.getType());
        assertNotEquals(pages.get(0).get(0).getId(), pages.get(1).get(0).getId());
    }
}
