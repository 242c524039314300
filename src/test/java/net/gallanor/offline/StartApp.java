package net.gallanor.offline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start, not a test (`mvn -q test -Dtest=StartApp`): launches the manifest's launcher, follows
 * the screens it opens (agreeing to the first-launch disclaimer) until the home screen is up,
 * prints each screen and saves the home screen as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(Awalnya.class).setup().get();
        System.out.println("screen: " + screen.getClass().getSimpleName());
        while (!(screen instanceof MainMenuSamping)) {
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                View agree = screen.findViewById(R.id.setuju);
                System.out.println("  tap: " + ((android.widget.Button) agree).getText());
                agree.performClick();
                next = shadowOf(screen).getNextStartedActivity();
            }
            Class<? extends Activity> kelas = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(kelas, next).setup().get();
            System.out.println("screen: " + kelas.getSimpleName() + " \"" + screen.getTitle() + "\"");
        }
        // Picasso loads the first slide on its own threads and delivers it after a short delay on
        // Robolectric's clock, which moves only when the main looper is idled for a time.
        android.widget.ImageView slide = (android.widget.ImageView) ((android.view.ViewGroup) screen.findViewById(R.id.banner_slider1)).getChildAt(0);
        for (int i = 0; i < 100 && slide.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // past Picasso's fade-in
        View root = screen.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/home.png");
    }
}
