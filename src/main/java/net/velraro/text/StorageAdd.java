/*
 * Adds a remote storage entry. The protocol spinner switches between FTP, FTPS and SFTP fields and
 * rebuilds the options menu. The save button validates the input and inserts a row into the net
 * table of a private database, then closes the screen. For SFTP, a private key can come from a
 * file picked in FileSelect: it is read locally with FileRead, or, when the pick carries a net
 * key, fetched through a NetworkTask loader whose result fills the key field.
 */
package net.velraro.text;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import java.io.FileInputStream;

public class StorageAdd extends Activity 
  implements LoaderManager.LoaderCallbacks<Bundle> {

  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getLoaderManager();
    setContentView(R.layout.storageadd);
    Spinner protocol = (Spinner)findViewById(R.id.protocol);
    protocol.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView parent, View view, int pos, long id) {
        // Every protocol-specific field is hidden first, so switching protocols never leaves the
        // previous protocol's fields visible.
        findViewById(R.id.ftp_mode).setVisibility(View.GONE);
        findViewById(R.id.ftps_mode).setVisibility(View.GONE);
        findViewById(R.id.privatekey).setVisibility(View.GONE);
        // Positions 0, 1 and 2 map to ftp, ftps and sftp, the same mapping buttonClick uses when
        // saving.
        if (pos == 0 || pos == 1) {
          ((EditText)findViewById(R.id.port)).setHint(R.string.port_ftp);
          ((EditText)findViewById(R.id.pass)).setHint(R.string.password);
          findViewById(R.id.ftp_mode).setVisibility(View.VISIBLE);
          if (pos == 1) {
            findViewById(R.id.ftps_mode).setVisibility(View.VISIBLE);
          }
        } else if (pos == 2) {
          ((EditText)findViewById(R.id.port)).setHint(R.string.port_sftp);
          ((EditText)findViewById(R.id.pass)).setHint(R.string.password_or_pempassphrase);
          findViewById(R.id.privatekey).setVisibility(View.VISIBLE);

        }
        // Rebuilds the options menu so onCreateOptionsMenu can add or drop the key-from-file item
        // for the new protocol.
        StorageAdd.this.invalidateOptionsMenu();
      }
      @Override
      public void onNothingSelected(AdapterView parent) {}
    });
  }
  public void buttonClick(View view) {
    String title = ((EditText)findViewById(R.id.title)).getText().toString().trim();
    String host = ((EditText)findViewById(R.id.host)).getText().toString().trim();
    String user = ((EditText)findViewById(R.id.user)).getText().toString().trim();
    String pass = ((EditText)findViewById(R.id.pass)).getText().toString().trim();
    String privatekey = ((EditText)findViewById(R.id.privatekey)).getText().toString().trim();
    String home = ((EditText)findViewById(R.id.home)).getText().toString().trim();
    String port = ((EditText)findViewById(R.id.port)).getText().toString().trim();
    // Integer.valueOf below needs digits, so an empty port is stored as 0.
    if (port.length() == 0) {
      port = "0";
    }
    String ftp_mode = "";
    // Passive mode is stored as an empty string; any other state, including no checked button,
    // means active.
    if (((RadioGroup)findViewById(R.id.ftp_mode)).getCheckedRadioButtonId() == R.id.ftp_passive) {
      ftp_mode = "";
    } else {
      ftp_mode = "active";
    }
    String ftps_mode = "";
    if (((RadioGroup)findViewById(R.id.ftps_mode)).getCheckedRadioButtonId() == R.id.ftps_explicit) {
      ftps_mode = "";
    } else {
      ftps_mode = "implicit";
    }
    int type_int = ((Spinner)findViewById(R.id.protocol)).getSelectedItemPosition();
    String type = "ftp";
    if (type_int == 1) {
      type = "ftps";
    }
    if (type_int == 2) {
      type = "sftp";
    }
    String opt = "";
    if (type.equals("ftp")) {
      opt = ftp_mode;
    } else if (type.equals("ftps")) {
      opt = ftp_mode;
      // The comma appears only when both parts are non-empty: active plus implicit gives
      // "active,implicit", while an empty ftp_mode plus implicit gives just "implicit".
      opt += opt.length() == 0 || ftps_mode.length() == 0 ? ftps_mode : "," + ftps_mode;
    } else if (type.equals("sftp")) {
      opt = privatekey;
    }
    // A missing host shows a toast and returns before the database is opened, so nothing is saved
    // and the screen stays open.
    if (host.length() == 0) {
      Toast.makeText(this, R.string.host_required, Toast.LENGTH_LONG).show();
      return;
    }
    if (title.length() == 0) {
      title = host;
    }

    SQLiteDatabase db = openOrCreateDatabase("db.db", Context.MODE_PRIVATE, null);
    // With insert or ignore, a row that conflicts with a constraint on the net table is skipped
    // without error, and the activity still finishes.
    db.execSQL("insert or ignore into net(title,type,host,port,user,pass,opt,home) values(?,?,?,?,?,?,?,?)"
               ,new Object[]{title, type, host,
                             Integer.valueOf(port), user, pass,
                             opt, home});
    db.close();
    finish();
  }
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    Spinner protocol = (Spinner)findViewById(R.id.protocol);
    // Only SFTP, spinner position 2, gets the load-key item; returning true still lets the menu
    // show.
    if (protocol.getSelectedItemPosition() != 2) {
      return true;
    }
    MenuItem loadkey = menu.add(R.string.privatekey_from_file);
    loadkey.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
      @Override
      public boolean onMenuItemClick(MenuItem item) {
        Intent intent=new Intent(StorageAdd.this, FileSelect.class);
        // Request code 0 is the only code onActivityResult accepts.
        StorageAdd.this.startActivityForResult(intent,0);
        return true;
      }
    });
    return true;
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent res)
  {
    if (resultCode != RESULT_OK || requestCode != 0) {
      return;
    }
    Bundle file = res.getBundleExtra("res");
    // A net key marks a remote file, so the pick is copied with cmd set to get, and loader 0 is
    // restarted to replace any earlier request.
    if (file.containsKey("net")) {
      final Bundle req = new Bundle(file);
      req.putString("cmd", "get");
      getLoaderManager().restartLoader(0, req, this);
    } else {
      try {
        // The charset falls back to UTF-8; any exception while opening or reading ends in the
        // cant_read_file toast.
        final Bundle read = new FileRead(this).read(new FileInputStream(file.getString("path")), file.getString("charset", "UTF-8"));
        if (read.containsKey("error")) {
          Toast.makeText(this, read.getString("error"),Toast.LENGTH_LONG).show();
          return;
        }
        ((EditText)findViewById(R.id.privatekey)).setText(read.getString("code"));
      } catch (Exception e) {
        Toast.makeText(this, R.string.cant_read_file, Toast.LENGTH_LONG).show();
      }
    }
  }
  @Override
  public Loader<Bundle> onCreateLoader(int id, Bundle args) {
    NetworkTask loader = new NetworkTask(StorageAdd.this, args);
    // forceLoad starts the work immediately, and its Bundle is delivered to onLoadFinished.
    loader.forceLoad();
    return loader;
  }
  @Override
  public void onLoadFinished(Loader<Bundle> loader, Bundle res) {
    // A null result leaves the key field unchanged, and an error key shows its message instead of
    // filling the field.
    if (res != null) {
      if (res.containsKey("error")) {
        Toast.makeText(this,res.getString("error"),Toast.LENGTH_LONG).show();
        return;
      }
      ((EditText)findViewById(R.id.privatekey)).setText(res.getString("code"));
    }
  }
  @Override
  public void onLoaderReset(Loader<Bundle> loader) {
  }
}
