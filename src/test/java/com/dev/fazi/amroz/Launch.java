/*
 * Builds MainActivity under Robolectric with native graphics, draws its whole window into a bitmap
 * and saves it as a PNG, printing the file's absolute path. registerMusic is shared with
 * MainActivityTest, which calls it before each activity is built.
 */
package com.dev.fazi.amroz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

// The start: Robolectric hosts MainActivity as a device would, and its screen is saved as target/screen.png.
// `mvn test` leaves it out; `mvn -q test -Dtest=Launch` runs it.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    // Robolectric plays no files: it is told that the app's music exists, an hour long, since a
    // short looping one slows the looper badly.
    static final DataSource MUSIC = DataSource.toDataSource("android.resource://com.dev.fazi.amroz/" + R.raw.mentalmanadhil);

    /**
     * Must run before the activity is built: ShadowMediaPlayer rejects a data source it has no
     * MediaInfo for. MediaInfo takes the duration in milliseconds (3600000 is one hour) and the
     * preparation delay (0, so preparing ends at once).
     */
    static void registerMusic() {
        ShadowMediaPlayer.addMediaInfo(MUSIC, new ShadowMediaPlayer.MediaInfo(3600000, 0));
    }

    @Test
    public void start() throws Exception {
        registerMusic();
        // setup() runs create, start, postCreate, resume and visible, so the decor view has been
        // laid out and has a real size before it is drawn.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // Bitmap.createBitmap throws on a width or height of 0, which a view that was never laid
        // out would report.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        File file = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file.getAbsolutePath());
    }
}
