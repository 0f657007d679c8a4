/*
 * Checks that the editor, started with no intent, shows an empty text titled new.txt, and that
 * started with a view intent for a file it loads that file, takes its name as title and shows its
 * CRLF line ends as LF.
 */
package net.velraro.text;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Gives each test a fresh folder, removed afterwards.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void startsEmptyOrWithTheViewedFile() throws Exception {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("new.txt", a.getTitle().toString());
        assertEquals("", Ui.text(a));

        File f = tmp.newFile("crlf.txt");
        // Windows line ends make the conversion visible: ten bytes become eight characters.
        Files.write(f.toPath(), "one\r\ntwo\r\n".getBytes("UTF-8"));
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.fromFile(f));
        a = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertEquals("crlf.txt", a.getTitle().toString());
        assertEquals("one\ntwo\n", Ui.text(a));
    }
}
