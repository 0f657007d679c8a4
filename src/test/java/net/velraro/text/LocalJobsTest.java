/*
 * Robolectric tests of editing local files in MainActivity, FileSelect and LICENSE. Before each
 * test, storage points external storage at a fresh temporary folder and grants read and write
 * permission. file writes raw bytes there, and open starts the editor on that file through an
 * ACTION_VIEW intent. The tests cover keeping or changing line ends and charsets on save, saving
 * to a chosen directory, the home popup's document actions, open documents surviving recreation,
 * FileSelect's listing and charset prompt, syntax highlighting, and the licence screen.
 */
package net.velraro.text;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalJobsTest {
    /**
     * TemporaryFolder makes a new folder for each test and deletes it afterwards, so files never
     * carry over between tests.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    File root;

    @Before
    public void storage() throws Exception {
        // This folder becomes external storage, which is also where FileSelect starts listing.
        root = tmp.newFolder("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        // Both permissions are granted so the app's reads and writes in the folder go through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes the bytes unchanged, replacing any file of the same name, and returns the file.
     */
    File file(String name, byte[] bytes) throws Exception {
        File f = new File(root, name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /**
     * setup runs create, start and resume. The tests read the text right after this returns, so a
     * local file is already loaded by then.
     */
    MainActivity open(File f) {
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup().get();
    }

    @Test
    public void saveKeepsLineEndOrWritesTheChosenOne() throws Exception {
        // The editor holds "\n" internally, so the typed "three\n" is saved with the file's own
        // CRLF: "one\r\ntwo\r\n" plus "three\n" becomes "one\r\ntwo\r\nthree\r\n".
        File crlf = file("crlf.txt", "one\r\ntwo\r\n".getBytes("UTF-8"));
        MainActivity a = open(crlf);
        Ui.type(a, "three\n");
        Ui.menu(a, "Save");
        assertEquals("Saved", Ui.toast());
        assertEquals("one\r\ntwo\r\nthree\r\n", new String(Files.readAllBytes(crlf.toPath()), "UTF-8"));

        File cr = file("cr.txt", "a\r\rb\r".getBytes("UTF-8"));
        a = open(cr);
        // CR-only ends are shown as "\n" once the file is loaded.
        assertEquals("a\n\nb\n", Ui.text(a));
        Ui.menu(a, "Change line feed");
        // Pressing OK without picking an item keeps the current choice, so the file is saved with
        // CR ends again.
        Ui.ok();
        Ui.menu(a, "Save");
        assertEquals("a\r\rb\r", new String(Files.readAllBytes(cr.toPath()), "UTF-8"));
        Ui.menu(a, "Change line feed");
        // Item 1 of the line-end list gives CRLF, as the next save shows: "a\r\rb\r" becomes
        // "a\r\n\r\nb\r\n".
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Ui.ok();
        Ui.menu(a, "Save");
        assertEquals("a\r\n\r\nb\r\n", new String(Files.readAllBytes(cr.toPath()), "UTF-8"));
    }

    @Test
    public void reopenAndChangeCharset() throws Exception {
        // In ISO-8859-1 "é" is the single byte 0xE9, which is not valid UTF-8 on its own, so the
        // first load shows garbled text.
        File f = file("latin.txt", "caf\u00e9\n".getBytes("ISO-8859-1"));
        MainActivity a = open(f);
        String garbled = Ui.text(a);
        // An unknown name and an empty name are both rejected with the same toast, and the text
        // stays as it was.
        for (String name : new String[] {"no-such-charset", ""}) {
            Ui.menu(a, "Reopen with charset");
            Ui.answer(name);
            assertEquals("Unsupported charset", Ui.toast());
            assertEquals(garbled, Ui.text(a));
        }
        Ui.menu(a, "Reopen with charset");
        Ui.answer("ISO-8859-1");
        assertEquals("caf\u00e9\n", Ui.text(a));

        // After failed changes the save must still use ISO-8859-1, which shows that a rejected
        // name leaves the charset unchanged.
        for (String name : new String[] {"no-such-charset", ""}) {
            Ui.menu(a, "Change charset");
            Ui.answer(name);
            assertEquals("Unsupported charset", Ui.toast());
        }
        Ui.menu(a, "Save");
        assertArrayEquals("caf\u00e9\n".getBytes("ISO-8859-1"), Files.readAllBytes(f.toPath()));
        Ui.menu(a, "Change charset");
        // UTF-16BE writes two bytes per char and no byte order mark, so the five chars become ten
        // bytes.
        Ui.answer("UTF-16BE");
        Ui.menu(a, "Save");
        assertArrayEquals("caf\u00e9\n".getBytes("UTF-16BE"), Files.readAllBytes(f.toPath()));
    }

    @Test
    public void saveToAWritableDirectoryOnly() throws Exception {
        // "ro" points at a directory where no files can be created, so choosing it as a save
        // target must be refused.
        Files.createSymbolicLink(new File(root, "ro").toPath(), new File("/proc/sys").toPath());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.type(a, "hello");
        // An unsaved new document has no path, so only "Save to" is offered.
        assertEquals(null, Ui.item(Ui.options(a), "Save"));
        Ui.menu(a, "Save to");
        // A long press picks a directory as the target. The refused one keeps FileSelect open, and
        // "." picks the current folder, the storage root, where the document is saved as new.txt.
        Ui.select(a, fs -> {
            Ui.longPress(fs, "ro");
            assertEquals("No write permission for this directory", Ui.toast());
            assertFalse(fs.isFinishing());
            Ui.longPress(fs, ".");
        });
        File saved = new File(root, "new.txt");
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // After the save, "current" holds the new path and Save becomes available.
        assertEquals(saved.getPath(), a.state.getString("current"));
        assertNotNull(Ui.item(Ui.options(a), "Save"));
    }

    @Test
    public void homePopupNewRenameOpenAndSwitch() throws Exception {
        file("x.txt", "from x\n".getBytes("UTF-8"));
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Ui.type(a, "first");
        Ui.home(a, "New");
        // Both untitled documents show the title new.txt but are kept under distinct keys in
        // "list".
        assertEquals(Arrays.asList("new.txt/1", "new.txt"), a.state.getStringArrayList("list"));
        assertEquals("new.txt", a.getTitle().toString());
        Ui.type(a, "second");
        Ui.home(a, "Rename");
        // A name with a separator and a blank name are both refused.
        Ui.answer("a/b");
        assertEquals("Invalid file name", Ui.toast());
        Ui.home(a, "Rename");
        Ui.answer(" ");
        assertEquals("Invalid file name", Ui.toast());
        Ui.home(a, "Rename");
        Ui.answer("b.txt");
        assertEquals("b.txt", a.getTitle().toString());

        // The home popup lists open documents by title; picking one switches the editor's text to
        // it.
        Ui.home(a, "new.txt");
        assertEquals("first", Ui.text(a));
        Ui.home(a, "b.txt");
        assertEquals("second", Ui.text(a));

        Ui.home(a, "Open");
        Ui.select(a, fs -> Ui.tap(fs, "x.txt"));
        assertEquals("x.txt", a.getTitle().toString());
        assertEquals("from x\n", Ui.text(a));
        Ui.home(a, "Rename");
        Ui.answer("y.txt");
        // The renamed file's bundle, stored under "file:" plus the current key, now points at
        // y.txt in the storage root.
        Bundle y = a.state.getBundle("file:" + a.state.getString("current"));
        assertEquals(new File(root, "y.txt").getPath(), y.getString("path"));
        assertFalse(y.containsKey("open"));
    }

    @Test
    public void openFilesSurviveRecreate() throws Exception {
        File f = file("x.txt", "x\n".getBytes("UTF-8"));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.fromFile(f))).setup();
        Ui.type(c.get(), "edited");
        Ui.home(c.get(), "New");
        Ui.type(c.get(), "unsaved");
        // recreate destroys the activity and builds a new one from saved state. Both documents,
        // and their unsaved edits, must come back.
        c.recreate();
        MainActivity a = c.get();
        assertEquals("new.txt", a.getTitle().toString());
        assertEquals("unsaved", Ui.text(a));
        Ui.home(a, "x.txt");
        // The typed text was appended after the file's "x\n", giving "x\nedited".
        assertEquals("x\nedited", Ui.text(a));
        // An opened file is listed under its path and the untitled document under "new.txt".
        assertEquals(Arrays.asList(f.getPath(), "new.txt"), a.state.getStringArrayList("list"));
    }

    @Test
    public void fileSelectListsGoesUpAndAsksCharset() throws Exception {
        new File(root, "b").mkdir();
        new File(root, "A").mkdir();
        file("z.txt", new byte[0]);
        file("a.txt", new byte[0]);
        file("b/inner.txt", new byte[0]);
        FileSelect fs = Robolectric.buildActivity(FileSelect.class).setup().get();
        // ".." comes first, then directories, then files, each group in name order.
        assertEquals(Arrays.asList("..", "A", "b", "a.txt", "z.txt"), Ui.names(fs));
        Ui.tap(fs, "b");
        assertEquals(Arrays.asList("..", "inner.txt"), Ui.names(fs));
        assertEquals(new File(root, "b").getPath(), Ui.path(fs));
        Ui.tap(fs, "..");
        assertEquals(root.getPath(), Ui.path(fs));

        // A long press on a file asks for a charset; a refused name keeps the screen open.
        for (String name : new String[] {"no-such-charset", ""}) {
            Ui.longPress(fs, "z.txt");
            Ui.answer(name);
            assertEquals("Unsupported charset", Ui.toast());
            assertFalse(fs.isFinishing());
        }
        Ui.longPress(fs, "z.txt");
        Ui.answer("UTF-16");
        // The chosen file comes back as the result extra "res" holding its path and charset.
        Bundle res = shadowOf(fs).getResultIntent().getBundleExtra("res");
        assertEquals("UTF-16", res.getString("charset"));
        assertEquals(new File(root, "z.txt").getPath(), res.getString("path"));

        ActivityController<FileSelect> c = Robolectric.buildActivity(FileSelect.class).setup();
        Ui.tap(c.get(), "b");
        // The directory the user entered survives recreation.
        c.recreate();
        fs = c.get();
        assertEquals(Arrays.asList("..", "inner.txt"), Ui.names(fs));
        assertEquals(new File(root, "b").getPath(), Ui.path(fs));
        Ui.tap(fs, "inner.txt");
        assertEquals(new File(root, "b/inner.txt").getPath(), shadowOf(fs).getResultIntent().getBundleExtra("res").getString("path"));
    }

    /**
     * getSpans(at, at + 1) returns the spans covering the char at index at. It is true if any of
     * them has the resource colour id.
     */
    static boolean colour(Editable e, int at, int id) {
        for (ForegroundColorSpan s : e.getSpans(at, at + 1, ForegroundColorSpan.class)) {
            if (s.getForegroundColor() == RuntimeEnvironment.getApplication().getColor(id)) return true;
        }
        return false;
    }

    /**
     * True if a bold StyleSpan covers the char at index at.
     */
    static boolean bold(Editable e, int at) {
        for (StyleSpan s : e.getSpans(at, at + 1, StyleSpan.class)) {
            if (s.getStyle() == Typeface.BOLD) return true;
        }
        return false;
    }

    @Test
    public void highlightOnFollowsEditsAndOff() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        EditText t = (EditText) a.findViewById(R.id.text);
        // The source holds a keyword, a string, a comment, a number, a chain of divisions and a
        // pattern inside parentheses.
        String src = "if (x) s = \"str\"; // note\nn = 42;\nr = w/2/4/1; t = (/re/);\n";
        t.setText(src);
        Ui.menu(a, "Highlight");
        Editable e = t.getText();
        // "if" at index 0 is a keyword, so it is bold.
        assertTrue(bold(e, 0));
        assertTrue(colour(e, src.indexOf("\"str"), R.color.quote));
        assertTrue(colour(e, src.indexOf("// note"), R.color.comment));
        assertTrue(colour(e, src.indexOf("42"), R.color.number));
        // A slash after a name or a number divides; after "(" it opens a pattern.
        assertFalse(colour(e, src.indexOf("/2"), R.color.pattern) || colour(e, src.indexOf("/4"), R.color.pattern));
        assertTrue(colour(e, src.indexOf("/re"), R.color.pattern));
        // Text appended after highlighting is turned on is highlighted as well: "while" starts at
        // the old length, and its 7 gets the number colour.
        t.append("while (y) m = 7;\n");
        e = t.getText();
        assertTrue(bold(e, src.length()));
        assertTrue(colour(e, e.toString().indexOf("7"), R.color.number));
        // A second "Highlight" turns highlighting off and removes every colour and style span.
        Ui.menu(a, "Highlight");
        assertEquals(0, t.getText().getSpans(0, t.length(), ForegroundColorSpan.class).length
                + t.getText().getSpans(0, t.length(), StyleSpan.class).length);

        String ml = "<a href=\"x\">t</a>\n";
        t.setText(ml);
        Ui.menu(a, "Highlight");
        e = t.getText();
        // Index 1 is the tag name "a", which is shown bold.
        assertTrue(bold(e, 1));
        assertTrue(colour(e, ml.indexOf("href"), R.color.attribute));
        assertTrue(colour(e, ml.indexOf("\"x"), R.color.quote));
    }

    @Test
    public void licenceShowsTheChosenText() {
        // The licence screen first shows the Apache License; picking spinner item 1 shows the
        // JCraft text.
        LICENSE l = Robolectric.buildActivity(LICENSE.class).setup().get();
        TextView content = (TextView) l.findViewById(R.id.content);
        assertTrue(content.getText().toString().contains("Apache License"));
        ((Spinner) l.findViewById(R.id.sel)).setSelection(1);
        Ui.idle();
        assertTrue(content.getText().toString().contains("JCraft"));
    }
}
