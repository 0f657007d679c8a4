package net.velraro.text;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.android.internal.view.menu.MenuItemImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** Drives the app as a user does: menus, the home popup, dialogs and list rows. */
final class Ui {
    static MenuItem item(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) return menu.getItem(i);
        }
        return null;
    }

    /** The options menu as the activity builds it now. */
    static Menu options(Activity a) {
        Menu menu = new MenuBuilder(a);
        a.onCreateOptionsMenu(menu);
        return menu;
    }

    /** Chooses an entry of the options menu by its title. */
    static void menu(Activity a, String title) {
        ((MenuItemImpl) item(options(a), title)).invoke();
        idle();
    }

    /** Presses the home button and chooses an entry of its popup. */
    static void home(Activity a, String title) {
        shadowOf(a).clickMenuItem(android.R.id.home);
        ((MenuItemImpl) item(ShadowPopupMenu.getLatestPopupMenu().getMenu(), title)).invoke();
        idle();
    }

    /** Types text into the latest dialog's field and presses OK. */
    static void answer(String text) {
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(text);
        ok();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static String text(Activity a) {
        return ((EditText) a.findViewById(R.id.text)).getText().toString();
    }

    /** The directory that FileSelect shows. */
    static String path(Activity a) {
        return ((TextView) a.findViewById(R.id.path)).getText().toString();
    }

    static int row(ListView lv, String name) {
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (((HashMap) lv.getAdapter().getItem(i)).get("name").equals(name)) return i;
        }
        return -1;
    }

    static ArrayList<String> names(FileSelect fs) {
        ArrayList<String> n = new ArrayList<String>();
        for (Object m : fs.list) n.add((String) ((HashMap) m).get("name"));
        return n;
    }

    static void tap(Activity a, String name) {
        ListView lv = (ListView) a.findViewById(R.id.list);
        shadowOf(lv).performItemClick(row(lv, name));
        idle();
    }

    static void longPress(Activity a, String name) {
        ListView lv = (ListView) a.findViewById(R.id.list);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, row(lv, name), 0);
        idle();
    }

    /** Starts FileSelect as the activity asked, lets pick choose, and hands the result back. */
    static FileSelect select(Activity a, Consumer<FileSelect> pick) {
        IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        FileSelect fs = Robolectric.buildActivity(FileSelect.class, r.intent).setup().get();
        pick.accept(fs);
        if (fs.isFinishing()) shadowOf(a).receiveResult(r.intent, shadowOf(fs).getResultCode(), shadowOf(fs).getResultIntent());
        return fs;
    }

    static void type(Activity a, String s) {
        ((EditText) a.findViewById(R.id.text)).append(s);
    }

    /** The latest toast's text, which is then forgotten, so that each toast is asserted once. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until done holds, for work on other threads. */
    static void until(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
