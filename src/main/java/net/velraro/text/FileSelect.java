/*
 * Lets the user browse local storage or network storages saved in the "net" table of "db.db", then
 * hands a chosen file or directory back to the caller through setResult. Local folders are listed
 * directly by FileList from java.io.File. Remote folders are requested by restarting loader 0 with
 * a "list" request Bundle, and onLoadFinished rebuilds the same shared list that the SimpleAdapter
 * displays. With the intent extra "dir" set, only directories are offered and a long press returns
 * a writable one; otherwise a tap returns a file and a long press asks for a charset first. A
 * one-second timer shows a spinner while a load runs.
 */
package net.velraro.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class FileSelect extends Activity implements LoaderManager.LoaderCallbacks<Bundle> {
    /**
     * Spinner started by the timer in onCreateLoader and dismissed in onLoadFinished.
     */
    ProgressDialog progress;
    /**
     * Delays the spinner; it is replaced on each new load and cancelled when a load finishes or
     * the activity is destroyed.
     */
    Timer timer;
    /**
     * Rows are HashMap<String,Object>, and each has "name", "path" and "dir". Local rows add a
     * "file" entry holding the File, and remote rows add "net" with the connection Bundle.
     * "parent" and "readonly" appear only on some rows. The adapter holds this same object, so it
     * is changed in place and only redrawn.
     */
    ArrayList list;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);

        getLoaderManager();

        setContentView(R.layout.fileselect);

        getActionBar().setHomeButtonEnabled(true);

        progress = new ProgressDialog(FileSelect.this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        ListView lv = (ListView)findViewById(R.id.list);
        list = new ArrayList<HashMap<String, Object>>();
        // "name" fills the text view and the Boolean "dir" goes to the icon view, which the binder
        // below handles because SimpleAdapter cannot bind a Boolean to an ImageView.
        SimpleAdapter adapter = new SimpleAdapter(this, list, R.layout.fileselect_list, new String[] { "name", "dir" }, new int[] { R.id.list_name, R.id.list_icon });
        adapter.setViewBinder( new SimpleAdapter.ViewBinder() {
            @Override
            public boolean setViewValue(View view, Object data, String textRepresentation) {
                boolean isBind = false;
                switch(view.getId()) {
                    case R.id.list_icon:
                        if( (Boolean)data ) {
                            ((ImageView)view).setImageResource(R.drawable.ic_folder);
                        } else {
                            ((ImageView)view).setImageResource(R.drawable.ic_blank);
                        }
                        isBind = true;
                        break;
                }
                // Returning false for any other view lets SimpleAdapter bind the name text itself.
                return(isBind);
        } });
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView parent, View view, int pos, long id) {
            // A local directory is listed at once. A remote directory becomes a loader request
            // whose parent is the row's path. Any other row ends the activity with a "res" Bundle
            // holding name, path and parent, plus "net" for remote rows.
            final HashMap<String,Object> map = ((HashMap)list.get(pos));
            if( ((Boolean)map.get("dir")) ) {
                if( map.containsKey("file") ) {
                    FileList((File)map.get("file"));
                } else {
                    Bundle req = new Bundle();
                    req.putBundle("net", (Bundle)map.get("net") );
                    req.putString("parent", (String)map.get("path") );
                    req.putString("cmd", "list" );
                    // Carries directory-only mode into the remote request as well.
                    if( getIntent().getBooleanExtra("dir",false) ) req.putBoolean("dir",true);
                    // Reusing loader id 0 makes the new request replace any earlier one.
                    getLoaderManager().restartLoader(0, req, FileSelect.this);
                }
            } else {
                if( map.containsKey("file") ) {
                    File file = (File)map.get("file");
                    Bundle res = new Bundle();
                    res.putString("name", file.getName() );
                    res.putString("path", file.getPath() );
                    res.putString("parent", file.getParent() );
                    Intent intent = new Intent();
                    intent.putExtra("res", res);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle res = new Bundle();
                    res.putBundle("net", (Bundle)map.get("net") );
                    res.putString("name", (String)map.get("name") );
                    res.putString("path", (String)map.get("path") );
                    res.putString("parent", (String)map.get("parent") );
                    Intent intent = new Intent();
                    intent.putExtra("res", res);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        } } );
        lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
        public boolean onItemLongClick(AdapterView parent, View view, int pos, long id) {
            // ret stays false unless the press was acted on, so the press is reported as unhandled
            // in the other cases.
            boolean ret = false;
            final HashMap<String,Object> map = ((HashMap)list.get(pos));
            // In directory mode, files are ignored and read-only folders only show a toast. The
            // result here is a plain "path" extra, plus "net" for remote rows, rather than the
            // "res" Bundle used by taps. Remote rows have no "readonly" key, so they always pass
            // this check.
            if( getIntent().getBooleanExtra("dir",false) ) {
                if( !((Boolean)map.get("dir")) ) {
                } else if( map.containsKey("readonly") && ((Boolean)map.get("readonly")) ) {
                    Toast.makeText(FileSelect.this,R.string.no_write_permission_dir, Toast.LENGTH_LONG).show();
                } else {
                    ret = true;
                    if( map.containsKey("file") ) {
                        Intent intent = new Intent();
                        intent.putExtra("path", (String)map.get("path") );
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("net", (Bundle)map.get("net") );
                        intent.putExtra("path", (String)map.get("path") );
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            } else {
                // In normal mode only files react; the dialog is prefilled with "UTF-8", and the
                // chosen charset is added to the usual "res" Bundle.
                if( !((Boolean)map.get("dir")) ) {
                    ret = true;
                    final EditText text = new EditText(FileSelect.this);
                    text.setHint(R.string.charset);
                    text.setText("UTF-8");

                    AlertDialog.Builder builder = new AlertDialog.Builder(FileSelect.this);
                    builder.setTitle(R.string.open_charset)
                           .setView(text)
                           .setPositiveButton (android.R.string.ok    , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String charset = text.getText().toString();
                                    // An unsupported name only shows a toast, and the activity
                                    // stays open.
                                    if( !MainActivity.isSupported(charset) ) {
                                        Toast.makeText(FileSelect.this,R.string.unsupported_charset, Toast.LENGTH_LONG).show();
                                    } else {
                                        if( map.containsKey("file") ) {
                                            File file = (File)map.get("file");
                                            Bundle res = new Bundle();
                                            res.putString("name", file.getName() );
                                            res.putString("path", file.getPath() );
                                            res.putString("parent", file.getParent() );
                                            res.putString("charset", charset );
                                            Intent intent = new Intent();
                                            intent.putExtra("res", res);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        } else {
                                            Bundle res = new Bundle();
                                            res.putBundle("net", (Bundle)map.get("net") );
                                            res.putString("name", (String)map.get("name") );
                                            res.putString("path", (String)map.get("path") );
                                            res.putString("parent", (String)map.get("parent") );
                                            res.putString("charset", charset );
                                            Intent intent = new Intent();
                                            intent.putExtra("res", res);
                                            setResult(RESULT_OK, intent);
                                            finish();
                                        }
                                    }
                            }})
                           .setNegativeButton (android.R.string.cancel, null);
                    builder.show();
                }
            }
            return ret;
        } } );

        if( getIntent().getBooleanExtra("dir",false) ) {
            Toast.makeText(FileSelect.this,R.string.long_touch_dir, Toast.LENGTH_LONG).show();
        }

        // Starts at external storage; onRestoreInstanceState may replace this listing right after
        // onCreate.
        FileList(Environment.getExternalStorageDirectory());
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // A File cannot go into a Bundle, so each row stores only a "file" flag, and the File is
        // rebuilt from "path" on restore. Rows go under the keys "file:0", "file:1" and so on,
        // next to the title and the path label.
        super.onSaveInstanceState(state);
        state.putString("title", getTitle().toString());
        state.putString("path", ((TextView)findViewById(R.id.path)).getText().toString());
        for( int i=0; i<list.size(); i++ ) {
            HashMap<String,Object> map = ((HashMap)list.get(i));
            Bundle file = new Bundle();
            file.putString("name",  (String)map.get("name") );
            file.putString("path",  (String)map.get("path") );
            file.putBoolean("dir",  (Boolean)map.get("dir") );
            if( map.containsKey("net") ) file.putBundle("net" ,  (Bundle)map.get("net") );
            if( map.containsKey("parent") ) file.putString("parent",  (String)map.get("parent") );
            if( map.containsKey("readonly") ) file.putBoolean("readonly",  (Boolean)map.get("readonly") );
            if( map.containsKey("file") ) file.putBoolean("file", true);
            state.putBundle("file:"+i, file);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        setTitle(state.getString("title"));
        ((TextView)findViewById(R.id.path)).setText(state.getString("path"));
        list.clear();
        // Reads keys until the first missing index. For example, three saved rows are read from
        // "file:0" to "file:2", and the loop stops at "file:3".
        for(int i=0; state.containsKey("file:"+i); i++) {
            Bundle file = state.getBundle("file:"+i);
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("name",   file.getString("name") );
            map.put("path",   file.getString("path") );
            map.put("dir",    file.getBoolean("dir")  );
            if( file.containsKey("net") )        map.put("net" ,  file.getBundle("net") );
            if( file.containsKey("parent") )     map.put("parent" ,  file.getString("parent") );
            if( file.containsKey("readonly") )   map.put("readonly" ,   file.getBoolean("readonly") );
            // For "." and ".." the saved path is the folder itself or its parent, so the rebuilt
            // File points to the same place.
            if( file.containsKey("file") )       map.put("file", new File(file.getString("path")));
            list.add(map);
        }
        ListView lv = (ListView)findViewById(R.id.list);
        lv.invalidateViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add( R.string.add_storage      ).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                Intent intent = new Intent(FileSelect.this, StorageAdd.class);
                startActivity(intent);
                return(true);
            }
        });
        menu.add( R.string.remove_storage   ).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                // The ids are read newest first into an array parallel to the titles, so the
                // dialog's index maps back to the row id. For example, picking which=1 deletes
                // id[1], the second-newest storage.
                final SQLiteDatabase db = openOrCreateDatabase("db.db", MODE_PRIVATE, null);
                Cursor c = db.rawQuery("select id,title from net order by id desc", null);
                final int[] id   = new int[c.getCount()];
                String[] title = new String[c.getCount()];
                int n = 0;
                while( c.moveToNext() ) {
                    id[n]    = c.getInt(0);
                    title[n] = c.getString(1);
                    n++;
                }
                c.close();
                db.close();
                AlertDialog.Builder builder = new AlertDialog.Builder(FileSelect.this);
                builder.setTitle( R.string.remove_storage )
                       .setItems(title, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, final int which) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(FileSelect.this);
                                    builder.setTitle( R.string.confirm )
                                           .setMessage( R.string.mes_remove_storage )
                                           .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int ok) {
                                            SQLiteDatabase db = openOrCreateDatabase("db.db", MODE_PRIVATE, null);
                                            // Only the table row is removed; the home popup reads
                                            // the table again each time it opens.
                                            db.execSQL("delete from net where id=?", new String[] { Integer.toString(id[which]) });
                                            db.close();
                                        }
                                    })
                                           .setNegativeButton(android.R.string.cancel, null)
                                           .show();
                                }
                         })
                         .show();
                return(true);
            }
        });
        return(true);
    }
    
    @Override
    public boolean onMenuItemSelected (int featureId, MenuItem item) {
        // The home button opens a popup listing local storage first, then one entry per stored
        // network storage, newest first.
        switch (item.getItemId()) {
            case android.R.id.home:{
                PopupMenu popup = new PopupMenu(FileSelect.this, findViewById(android.R.id.home));
                Menu menu = popup.getMenu();
                menu.add(R.string.local_storage).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        FileSelect.this.setTitle(R.string.local_storage);
                        FileSelect.this.FileList(Environment.getExternalStorageDirectory());
                        return(true);
                    }
                });
                SQLiteDatabase db = openOrCreateDatabase("db.db", MODE_PRIVATE, null);
                Cursor c = db.rawQuery("select id,title,type,host,port,user,pass,opt,home from net order by id desc", null);
                while( c.moveToNext() ) {
                    final String title = c.getString(1);
                    // Each row's connection fields are copied into a final Bundle captured by that
                    // item's listener.
                    final Bundle net = new Bundle();
                    net.putString("type", c.getString(2) );
                    net.putString("host", c.getString(3) );
                    net.putInt   ("port", c.getInt   (4) );
                    net.putString("user", c.getString(5) );
                    net.putString("pass", c.getString(6) );
                    net.putString("opt",  c.getString(7) );
                    net.putString("home", c.getString(8) );
                    menu.add(title).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        public boolean onMenuItemClick(MenuItem item) {
                            FileSelect.this.setTitle(title);
                            Bundle req = new Bundle();
                            req.putBundle("net", net );
                            // The listing starts at "/" unless a home folder is set. For example,
                            // home "" gives "/", and home "/var/www" gives "/var/www".
                            req.putString("parent", "/" );
                            if( net.getString("home").length()!=0 ) req.putString("parent", net.getString("home") );
                            req.putString("cmd", "list" );
                            if( getIntent().getBooleanExtra("dir",false) ) req.putBoolean("dir",true);
                            getLoaderManager().restartLoader(0, req, FileSelect.this);
                            return(true);
                }});
                }
                c.close();
                db.close();
                popup.show();
            }
            break;
            default:
                return(false);
        }
        return(true);
    }

    /**
     * Clears the shared list, then fills it for a local folder. Order: "." in directory mode, ".."
     * when there is a parent, then the readable children. The list is sorted with folders first,
     * redrawn, and scrolled to the top.
     */
    public void FileList(File file){
        list.clear();
        String path = file.getPath();
        ((TextView)findViewById(R.id.path)).setText(path);

        // The "." row lets a long press pick the current folder itself, and only when it is
        // writable.
        if( getIntent().getBooleanExtra("dir",false) ) if( file.canWrite() ) {
            HashMap<String,Object> map = new HashMap<String,Object>();
            map.put("name",   "."            );
            map.put("path",   file.getPath() );
            map.put("dir",    true           );
            map.put("file",   file           );
            list.add(map);
        }

        // A one-character path such as "/" is the root and gets no ".." row.
        if( path.length()>1 ) {
            File parent = file.getParentFile();
            if( parent.canRead() ) {
                HashMap<String,Object> map = new HashMap<String,Object>();
                map.put("name",   ".."                );
                map.put("path",   file.getParent()    );
                map.put("dir",    true                );
                map.put("readonly",   !parent.canWrite() );
                map.put("file",   parent          );
                list.add(map);
            }
        }

        File[] child = file.listFiles();
        // listFiles() returns null when the directory cannot be listed
        if( child==null ) child = new File[0];
        for( int i=0; i<child.length; i++ ) {
            // The first else belongs to the inner if and the second to the outer one. So a
            // directory in directory mode and any child in normal mode reach the same row-building
            // code, and files in directory mode are skipped.
            if( getIntent().getBooleanExtra("dir",false) ) if( !child[i].isDirectory() ) {
            } else {
                // Unreadable children are left out.
                if( !child[i].canRead() ) {
                } else {
                    // Entries that are neither a regular file nor a directory are left out.
                    if( child[i].isFile() || child[i].isDirectory() ) {
                        HashMap<String,Object> map = new HashMap<String,Object>();
                        map.put("name", child[i].getName() );
                        // Avoids a double slash at the root. For example, "/" and "sdcard" give
                        // "/sdcard", while "/storage" and "sdcard" give "/storage/sdcard".
                        if( path.length()==1 ) {
                            map.put("path", "/"+child[i].getName() );
                        } else {
                            map.put("path", path +"/"+child[i].getName() );
                        }
                        map.put("parent", path );
                        map.put("dir", child[i].isDirectory() );
                        map.put("readonly", !child[i].canWrite() );
                        map.put("file", child[i] );
                        list.add(map);
                    }
                }
            } else {
                if( !child[i].canRead() ) {
                } else {
                    if( child[i].isFile() || child[i].isDirectory() ) {
                        HashMap<String,Object> map = new HashMap<String,Object>();
                        map.put("name", child[i].getName() );
                        if( path.length()==1 ) {
                            map.put("path", "/"+child[i].getName() );
                        } else {
                            map.put("path", path +"/"+child[i].getName() );
                        }
                        map.put("parent", path );
                        map.put("dir", child[i].isDirectory() );
                        map.put("readonly", !child[i].canWrite() );
                        map.put("file", child[i] );
                        list.add(map);
                    }
                }
            }
        }
        
        // Folders come before files, and names within each group use case-sensitive
        // String.compareTo, so "B" sorts before "a". Because '.' sorts before digits and letters,
        // "." and ".." usually lead the folders.
        Collections.sort(list, new Comparator<HashMap>() {
            public int compare(HashMap a, HashMap b) {
                if( !((Boolean)a.get("dir")).equals(b.get("dir")) ) {
                    return(((Boolean)a.get("dir")).booleanValue() ? -1 : 1 );
                } else {
                    return(((String)a.get("name")).compareTo( ((String)b.get("name")) ));
                }
            } 
        } );
        ListView lv = (ListView)findViewById(R.id.list);
        lv.invalidateViews();
        lv.setSelection(0);
    }

    /**
     * NetworkTask does the request described by args, and forceLoad starts it at once. The Handler
     * is made here on the UI thread so the Timer thread can post the spinner back to it. If the
     * load finishes within 1000 ms, the timer is cancelled first and no spinner appears.
     */
    public Loader<Bundle> onCreateLoader(int id, Bundle args) {
        NetworkTask loader = new NetworkTask(FileSelect.this, args);
        loader.forceLoad();
        final Handler hand = new Handler();
        // A restart replaces the listing, and with it the spinner that it would show.
        if( timer!=null ) timer.cancel();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run(){
            hand.post(new Runnable(){ public void run(){ progress.show(); } });
        } }, 1000);
        return loader;
    }

    public void onLoadFinished(Loader<Bundle> loader, Bundle res) {
        // Cancelling stops a spinner task that has not fired yet.
        timer.cancel();
        progress.dismiss();
        // A result with "error" only shows a toast and keeps the current list. A result with
        // "code" goes straight back to the caller as "res". Anything else is a listing made of
        // parallel "name", "path" and "dir" arrays for the folder in "parent".
        if( res.containsKey("error") ) {
            Toast.makeText(FileSelect.this,res.getString("error"), Toast.LENGTH_LONG).show();
        } else if( res.containsKey("code") ) {
            Intent intent = new Intent();
            intent.putExtra("res", res );
            setResult(RESULT_OK, intent);
            finish();
        } else {
            list.clear();
            ((TextView)findViewById(R.id.path)).setText(res.getString("parent"));
            String[] name = res.getStringArray("name");
            String[] path = res.getStringArray("path");
            boolean[] dir = res.getBooleanArray("dir");
            for( int i=0; i<name.length; i++ ) {
                // The ".." path is the parent cut at its last slash. For example, "/home/user"
                // becomes "/home", and "/home" becomes "" and then "/". At the root, ".." is
                // dropped.
                if( name[i].equals("..") ) {
                    if( res.getString("parent").length()==1 ) continue;
                    path[i] = res.getString("parent");
                    path[i] = path[i].substring(0, path[i].lastIndexOf("/") );
                    if( path[i].length()==0 ) path[i] = "/";
                } else if( name[i].equals(".") ) {
                    path[i] = res.getString("parent");
                }
                HashMap<String,Object> map = new HashMap<String,Object>();
                // Every row carries the connection Bundle, so a tap can send the next request to
                // the same storage.
                map.put("net",  res.getBundle("net") );
                map.put("name", name[i] );
                map.put("path", path[i] );
                map.put("parent", res.getString("parent") );
                map.put("dir",  dir[i]  );
                list.add(map);
            }
            Collections.sort(list, new Comparator<HashMap>() {
                public int compare(HashMap a, HashMap b) {
                    if( !((Boolean)a.get("dir")).equals(b.get("dir")) ) {
                        return(((Boolean)a.get("dir")).booleanValue() ? -1 : 1 );
                    } else {
                        return(((String)a.get("name")).compareTo( ((String)b.get("name")) ));
                    }
                } 
            } );
            ListView lv = (ListView)findViewById(R.id.list);
            lv.invalidateViews();
            lv.setSelection(0);
        }
    }

    /**
     * A spinner still to come would show on a screen that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if( timer!=null ) timer.cancel();
    }

    /**
     * Nothing is released here; the list keeps the last listing.
     */
    public void onLoaderReset(Loader<Bundle> loader) {
    }
}
