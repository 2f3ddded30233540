package api;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.wallpaper.entity.getWallpaper;
import com.telrino.wallpaper.ui.fragment.WallpaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.Answers;
import loader.WallpaperLoadCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class WallpaperApiTest {
    /** The wallpaper tab asks for the banner (5) and recommended pages (10 each); they arrive with pictures the server serves. */
    @Test
    public void bannerAndRecommendedListsReachTheWallpaperTab() throws Exception {
        Answers.server();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WallpaperFragment fragment = new WallpaperFragment();
        // Added without a container: the grid is not laid out (its items hold a GIF view that needs
        // a native library).
        host.getSupportFragmentManager().beginTransaction().add(fragment, "wallpaper").commitNow();
        Answers.await(() -> fragment.bannerList.size() == 5 && fragment.wallpapers.size() == 10);
        fragment.binding.ivMore.performClick();
        Answers.await(() -> fragment.wallpapers.size() == 20);
        // the recommended list goes through the categories in turn
        assertEquals(1, fragment.wallpapers.get(0).getType());
        assertEquals(2, fragment.wallpapers.get(1).getType());
        try (InputStream in = new URL(fragment.wallpapers.get(0).getIcon()).openStream()) {
            BufferedImage picture = ImageIO.read(in);
            assertEquals(160, picture.getHeight());
        }
    }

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
                throw new AssertionError(message);
            }
        };
        for (int page = 1; page <= 3; page++) {
            WallpaperApi.getInstance().loadWallpapers("3", page, 10, true, callback);
            int loaded = page;
            Answers.await(() -> pages.size() == loaded);
        }
        assertEquals(10, pages.get(0).size());
        assertEquals(2, pages.get(1).size());
        assertEquals(0, pages.get(2).size());
        for (getWallpaper.DataBean bean : pages.get(1)) assertEquals("3", bean.getType());
        assertNotEquals(pages.get(0).get(0).getId(), pages.get(1).get(0).getId());
    }
}
