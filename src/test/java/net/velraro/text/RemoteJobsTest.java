/*
 * Robolectric tests of remote storages, run against the FTP, FTPS and SFTP servers from Servers.
 * Before each test, start resets the served folder, sets up external storage and builds
 * MainActivity, which creates the net table in db.db. StorageAdd is driven through its form, and
 * the rows it saves are read back with rows. NetworkTask is called directly through load for list,
 * get and put and for its error texts. The remaining tests drive FileSelect and MainActivity
 * against saved storages, then check that the spinner stops and that connections close.
 */
package net.velraro.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.jcraft.jsch.ChannelSftp;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.net.ftp.FTPClient;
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
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class RemoteJobsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One server set is shared by the whole JVM, and its folder is reset for every test.
     */
    Servers s;
    File sdcard;
    ActivityController<MainActivity> main;

    @Before
    public void start() throws Exception {
        s = Servers.get();
        sdcard = tmp.newFolder("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The app's start creates the table `net` that StorageAdd and FileSelect use.
        main = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Fills StorageAdd's form as a user does and presses its button; the ids are radio buttons to check. */
    static StorageAdd addStorage(int protocol, String title, String host, String port, String user, String pass, String home, int... checks) {
        StorageAdd a = Robolectric.buildActivity(StorageAdd.class).setup().get();
        ((Spinner) a.findViewById(R.id.protocol)).setSelection(protocol);
        // Idling lets the spinner's selection listener run, which can change the visible fields,
        // before they are filled.
        Ui.idle();
        String[] text = { title, host, port, user, pass, home };
        int[] id = { R.id.title, R.id.host, R.id.port, R.id.user, R.id.pass, R.id.home };
        // text and id are parallel, so each value goes into the field at the same index.
        for (int i = 0; i < id.length; i++) ((EditText) a.findViewById(id[i])).setText(text[i]);
        for (int c : checks) ((RadioButton) a.findViewById(c)).setChecked(true);
        a.findViewById(R.id.button).performClick();
        return a;
    }

    /**
     * Reads every column of the net table as a string, in id order, which is the order the rows
     * were added; a port stored as 0 reads as "0".
     */
    static List<List<String>> rows() {
        // Mode 0 is Context.MODE_PRIVATE.
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("db.db", 0, null);
        Cursor c = db.rawQuery("select title,type,host,port,user,pass,opt,home from net order by id", null);
        List<List<String>> rows = new ArrayList<List<String>>();
        while (c.moveToNext()) {
            List<String> row = new ArrayList<String>();
            for (int i = 0; i < 8; i++) row.add(c.getString(i));
            rows.add(row);
        }
        c.close();
        db.close();
        return rows;
    }

    /**
     * Builds a connection bundle with the same keys as a saved storage, always on the loopback
     * host and with an empty home.
     */
    static Bundle net(String type, int port, String user, String pass, String opt) {
        Bundle net = new Bundle();
        net.putString("type", type);
        net.putString("host", "127.0.0.1");
        net.putInt("port", port);
        net.putString("user", user);
        net.putString("pass", pass);
        net.putString("opt", opt);
        net.putString("home", "");
        return net;
    }

    /**
     * Runs NetworkTask synchronously on the test thread. The name is always "a.txt", so "get" with
     * parent "/docs" fetches /docs/a.txt.
     */
    static Bundle load(Bundle net, String cmd, String parent) {
        Bundle req = new Bundle();
        req.putBundle("net", net);
        req.putString("cmd", cmd);
        req.putString("parent", parent);
        req.putString("name", "a.txt");
        return new NetworkTask(RuntimeEnvironment.getApplication(), req).loadInBackground();
    }

    /**
     * Waits until FileSelect shows the path, then asserts it, so a timeout fails with both paths
     * shown.
     */
    static void listed(FileSelect fs, String path) {
        Ui.until(() -> path.equals(Ui.path(fs)));
        assertEquals(path, Ui.path(fs));
    }

    @Test
    public void storageAddSavesRowsForEachProtocol() throws Exception {
        // The key file is placed on external storage for "Private key from file" to pick.
        Files.write(new File(sdcard, "id_rsa").toPath(), s.key.getBytes());
        // An empty title is saved as the host, and an empty port is saved as 0.
        addStorage(0, "", "127.0.0.1", "", "u", "p", "/docs", R.id.ftp_active);
        addStorage(1, "tls", "127.0.0.1", "990", "u", "p", "", R.id.ftps_implicit);
        // With both options checked, they are saved comma-joined as "active,implicit".
        addStorage(1, "tls2", "127.0.0.1", "990", "u", "p", "", R.id.ftp_active, R.id.ftps_implicit);
        // Without a host, the form stays open and no row is saved, so only four rows exist at the
        // end.
        StorageAdd a = addStorage(0, "nohost", "", "", "u", "p", "");
        assertEquals("Host is required", Ui.toast());
        assertFalse(a.isFinishing());

        a = Robolectric.buildActivity(StorageAdd.class).setup().get();
        ((Spinner) a.findViewById(R.id.protocol)).setSelection(2);
        Ui.idle();
        // 0 is View.VISIBLE: the key field is shown for SFTP.
        assertEquals(0, ((EditText) a.findViewById(R.id.privatekey)).getVisibility());
        Ui.menu(a, "Private key from file");
        Ui.select(a, fs -> Ui.tap(fs, "id_rsa"));
        assertEquals(s.key, ((EditText) a.findViewById(R.id.privatekey)).getText().toString());
        ((EditText) a.findViewById(R.id.host)).setText("127.0.0.1");
        ((EditText) a.findViewById(R.id.user)).setText("key");
        a.findViewById(R.id.button).performClick();

        assertEquals(Arrays.asList(
                Arrays.asList("127.0.0.1", "ftp", "127.0.0.1", "0", "u", "p", "active", "/docs"),
                Arrays.asList("tls", "ftps", "127.0.0.1", "990", "u", "p", "implicit", ""),
                Arrays.asList("tls2", "ftps", "127.0.0.1", "990", "u", "p", "active,implicit", ""),
                Arrays.asList("127.0.0.1", "sftp", "127.0.0.1", "0", "key", "", s.key.trim(), "")), rows());
    }

    @Test
    public void networkTaskListsGetsAndPutsOverEachProtocol() throws Exception {
        int ssh = s.sshd.getPort();
        // The user names pick the server accounts. For FTP, opt "active" selects active mode and
        // "implicit" implicit TLS; for SFTP, opt holds the private key text.
        Bundle[] nets = {
            net("ftp", s.ftpPort, "passive", "secret", ""),
            net("ftp", s.ftpPort, "active", "secret", "active"),
            net("ftps", s.explicitPort, "explicit", "secret", ""),
            net("ftps", s.implicitPort, "implicit", "secret", "implicit"),
            net("sftp", ssh, "sftp", "secret", ""),
            net("sftp", ssh, "key", "", s.key),
            net("sftp", ssh, "keypass", "phrase", s.keyWithPass) };
        for (int i = 0; i < nets.length; i++) {
            Bundle list = load(nets[i], "list", "/");
            // The bundle's text is the assert message, so a failure shows which connection failed.
            assertNull(nets[i].toString(), list.getString("error"));
            assertTrue(Arrays.asList(list.getStringArray("name")).contains("docs"));
            Bundle get = load(nets[i], "get", "/docs");
            assertEquals("one\ntwo\n", get.getString("code"));
            // "get" returns the text with "\n" ends and reports the file's own ends in "lf".
            assertEquals("\r\n", get.getString("lf"));
            // A copy of the get result keeps its "lf", so the put writes "x\ny\n" with CRLF ends.
            Bundle file = new Bundle(get);
            file.putString("name", "f" + i + ".txt");
            file.putString("code", "x\ny\n");
            Bundle req = new Bundle();
            req.putBundle("file", file);
            req.putString("id", "old");
            req.putBundle("net", nets[i]);
            req.putString("cmd", "put");
            req.putString("parent", "/sub");
            // "put" answers with the id it was given.
            assertEquals("old", new NetworkTask(RuntimeEnvironment.getApplication(), req).loadInBackground().getString("put"));
            assertEquals("x\r\ny\r\n", s.read("sub/f" + i + ".txt"));
        }
    }

    @Test
    public void networkTaskErrorsComeBackAsText() throws Exception {
        // A wrong FTP password gives "Can't log in", while a refused SFTP login gives "Can't
        // connect".
        assertEquals("Can't log in", load(net("ftp", s.ftpPort, "nobody", "wrong", ""), "list", "/").getString("error"));
        assertEquals("Can't connect", load(net("sftp", s.sshd.getPort(), "nobody", "wrong", ""), "list", "/").getString("error"));
        // freePort returns a port nobody listens on, so the connection is refused.
        assertEquals("Can't connect", load(net("ftp", Servers.freePort(), "closed", "x", ""), "list", "/").getString("error"));
        // Implicit TLS against the plain port fails its handshake.
        assertEquals("Can't connect", load(net("ftps", s.ftpPort, "plainport", "secret", "implicit"), "list", "/").getString("error"));
        assertEquals("Can't change directory", load(net("ftp", s.ftpPort, "passive", "secret", ""), "list", "/nope").getString("error"));
        // A plain FTP storage of a user and host that also have an FTPS one connects on its own.
        assertNull(load(net("ftps", s.implicitPort, "implicit", "secret", "implicit"), "list", "/").getString("error"));
        // Nothing listens on this port, so only a connection that really opens could succeed, and
        // none does.
        assertEquals("Can't connect", load(net("ftp", Servers.freePort(), "implicit", "secret", ""), "list", "/").getString("error"));
    }

    @Test
    public void fileSelectBrowsesStoragesAndRemovesOne() throws Exception {
        addStorage(2, "sbox", "127.0.0.1", "" + s.sshd.getPort(), "sftp", "secret", "/docs");
        addStorage(0, "fbox", "127.0.0.1", "" + s.ftpPort, "passive", "secret", "");
        FileSelect fs = Robolectric.buildActivity(FileSelect.class).setup().get();
        // The home button opens a popup: "Local storage" first, then storages by title, so fbox
        // comes before sbox even though it was added later.
        shadowOf(fs).clickMenuItem(android.R.id.home);
        android.view.Menu popup = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals("Local storage", popup.getItem(0).getTitle().toString());
        assertEquals("fbox", popup.getItem(1).getTitle().toString());
        assertEquals("sbox", popup.getItem(2).getTitle().toString());
        Ui.home(fs, "fbox");
        listed(fs, "/");
        // The root of a storage has no ".." entry.
        assertEquals(Arrays.asList("docs", "sub"), Ui.names(fs));
        Ui.home(fs, "sbox");
        // sbox was saved with home "/docs", so it opens there.
        listed(fs, "/docs");
        Ui.tap(fs, "..");
        listed(fs, "/");
        assertTrue(Ui.names(fs).contains("sub"));
        Ui.tap(fs, "docs");
        listed(fs, "/docs");
        Ui.tap(fs, "a.txt");
        // Tapping a file returns its remote path together with the storage's connection bundle.
        Bundle res = shadowOf(fs).getResultIntent().getBundleExtra("res");
        assertEquals("/docs/a.txt", res.getString("path"));
        assertEquals("sftp", res.getBundle("net").getString("type"));

        fs = Robolectric.buildActivity(FileSelect.class).setup().get();
        // The remove dialog lists storages in the same title order; removing fbox leaves only
        // sbox's row.
        Ui.menu(fs, "Remove storage");
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("fbox", shadowOf(pick).getItems()[0].toString());
        shadowOf(pick).clickOnItem(0);
        Ui.ok();
        assertEquals(1, rows().size());
        assertEquals("sbox", rows().get(0).get(0));
    }

    @Test
    public void fileSelectSpinnerEndsWithItsListingOrScreen() throws Exception {
        // The socket is bound on loopback with a backlog of 5 but never accepted, so a client
        // connects and then waits forever for the FTP greeting.
        try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
            addStorage(0, "slow", "127.0.0.1", "" + silent.getLocalPort(), "x", "y", "");
            addStorage(0, "fbox", "127.0.0.1", "" + s.ftpPort, "passive", "secret", "");
            // "slow" never answers: its listing is still running when "fbox" replaces it, and when
            // the screen is left. Neither may show the spinner a second later.
            ActivityController<FileSelect> c = Robolectric.buildActivity(FileSelect.class).setup();
            Ui.home(c.get(), "slow");
            Ui.home(c.get(), "fbox");
            listed(c.get(), "/");
            // The sleep runs a little past the one second in the comment above.
            Thread.sleep(1100);
            Ui.idle();
            assertFalse(c.get().progress.isShowing());

            c = Robolectric.buildActivity(FileSelect.class).setup();
            Ui.home(c.get(), "slow");
            // The screen is left while the "slow" listing is still running.
            c.pause().stop().destroy();
            Thread.sleep(1100);
            Ui.idle();
            assertFalse(c.get().progress.isShowing());
        }
    }

    @Test
    public void mainOpensSavesReopensAndSavesToRemoteThenDisconnects() throws Exception {
        // This activity was built in start, which is why main can destroy it at the end.
        MainActivity a = main.get();
        addStorage(0, "box", "127.0.0.1", "" + s.ftpPort, "passive", "secret", "/docs");
        addStorage(2, "sbox", "127.0.0.1", "" + s.sshd.getPort(), "sftp", "secret", "/");
        Ui.home(a, "Open");
        Ui.select(a, fs -> {
            Ui.home(fs, "box");
            listed(fs, "/docs");
            Ui.tap(fs, "a.txt");
        });
        // A remote open is loaded in the background, so the test waits for the title.
        Ui.until(() -> "a.txt".equals(a.getTitle().toString()));
        assertEquals("one\ntwo\n", Ui.text(a));
        Ui.type(a, "three\n");
        Ui.menu(a, "Save");
        Ui.until(() -> "Saved".equals(Ui.toast()));
        // The remote file keeps its CRLF ends on save.
        assertEquals("one\r\ntwo\r\nthree\r\n", s.read("docs/a.txt"));

        // The file is changed on the server behind the editor's back; reopening must fetch it
        // again and decode it as ISO-8859-1.
        Files.write(new File(s.root, "docs/a.txt").toPath(), "caf\u00e9\n".getBytes("ISO-8859-1"));
        Ui.menu(a, "Reopen with charset");
        Ui.answer("ISO-8859-1");
        Ui.until(() -> Ui.text(a).equals("caf\u00e9\n"));
        assertEquals("caf\u00e9\n", Ui.text(a));

        Ui.menu(a, "Save to");
        Ui.select(a, fs -> {
            Ui.home(fs, "sbox");
            listed(fs, "/");
            // When choosing a save target, "." is listed first so the current directory can be
            // picked.
            assertEquals(Arrays.asList(".", "docs", "sub"), Ui.names(fs));
            Ui.longPress(fs, "sub");
        });
        Ui.until(() -> new File(s.root, "sub/a.txt").exists() && a.state.getString("current").endsWith("/sub/a.txt"));
        assertEquals("caf\u00e9\n", s.read("sub/a.txt"));
        // The current key now names the SFTP storage and the remote path.
        assertEquals("sftp@127.0.0.1:sftp/sub/a.txt", a.state.getString("current"));

        // Destroying the editor must close every connection NetworkTask keeps in con.
        main.destroy();
        Ui.until(() -> !connected());
        assertFalse(connected());
    }

    /**
     * True if any cached connection is still open; an entry that is not an FTPClient is treated as
     * a ChannelSftp.
     */
    static boolean connected() {
        for (Object c : NetworkTask.con.values()) {
            if (c instanceof FTPClient ? ((FTPClient) c).isConnected() : ((ChannelSftp) c).isConnected()) return true;
        }
        return false;
    }
}
