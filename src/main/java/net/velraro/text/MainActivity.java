/*
 * A text editor activity that keeps every open document in one Bundle named state: a "list" of ids
 * with the most recent first, a "current" id, and a "file:<id>" Bundle per document holding its
 * name, path or uri, charset, line feed and text. Local files and content URIs are read and
 * written directly through FileRead and FileWrite, while documents carrying a "net" Bundle go as
 * "get" or "put" requests to a NetworkTask loader whose result arrives in onLoadFinished.
 * Switching documents goes through setCurrent, which stores the editor text into the outgoing
 * document before showing the incoming one. The options menu is rebuilt from state on each
 * invalidateOptionsMenu, and a billing service connection decides whether an ad and a purchase
 * entry appear.
 */
package net.velraro.text;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.LoaderManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.Loader;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MenuItem.OnMenuItemClickListener;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.IllegalCharsetNameException;
import java.util.ArrayList;

import net.velraro.lib.TextViewHighlighter;

import org.json.JSONObject;

public class MainActivity extends Activity implements LoaderManager.LoaderCallbacks<Bundle> {

	/**
	 * Holds all per-document data plus the "highlight" flag and the "hide_ad" price; it is saved
	 * whole in onSaveInstanceState, so open documents survive recreation.
	 */
	Bundle state;
	/**
	 * Set when the billing service connects and cleared on disconnect; onDestroy unbinds only
	 * while it is set.
	 */
	IInAppBillingService mService;
	ServiceConnection mServiceConn = new ServiceConnection() {
		   @Override
		   public void onServiceDisconnected(ComponentName name) {
		       mService = null;
		   }

		   @Override
		   public void onServiceConnected(ComponentName name, 
		      IBinder service) {
		       mService = IInAppBillingService.Stub.asInterface(service);
				// The Handler is created in the connection callback, on the main thread, so the
				// worker thread can post view and menu changes back to it.
				final Handler hand = new Handler();
				// Billing calls are blocking IPC, so the ownership check and price lookup run on a
				// separate thread.
				new Thread(new Runnable(){
					@Override
					public void run() {
						// No ad when the ad-free item is already owned
						try {
							// API version 3, "inapp" items; if "hide_ad" is already owned the
							// thread returns before any ad or purchase entry is added, and any
							// exception here also returns, so no ad appears when ownership can't
							// be checked.
							Bundle owned = mService.getPurchases(3,getPackageName(), "inapp", null);
							for(String i:owned.getStringArrayList("INAPP_PURCHASE_ITEM_LIST")){
								if(i.equals("hide_ad"))return;
							}
						} catch (Exception e) {return;}

						// Request details for the single "hide_ad" product.
						Bundle req=new Bundle();
						ArrayList<String> list=new ArrayList<String>();
						list.add("hide_ad");
						req.putStringArrayList("ITEM_ID_LIST", list);
						try {
							Bundle res=mService.getSkuDetails(3, getPackageName(), "inapp", req);
							if(res.containsKey("DETAILS_LIST")){
								// The price is read from the JSON of the first DETAILS_LIST entry;
								// a missing key or bad JSON lands in the empty catch and nothing
								// is shown.
								String price=new JSONObject(res.getStringArrayList("DETAILS_LIST").get(0)).getString("price");
								hand.post(new Runnable(){
									public void run(){
										// Storing the price under "hide_ad" is what makes
										// onCreateOptionsMenu add the purchase entry, so the menu
										// is rebuilt; the inflated ad view is appended to the root
										// layout and later removed by its id after a purchase.
										state.putString("hide_ad", price);
										invalidateOptionsMenu();
										View view=getLayoutInflater().inflate(R.layout.adview, null);
										((ViewGroup)findViewById(R.id._root)).addView(view);
										((AdView)view).loadAd(new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build());
									}
								});
							}
						} catch (Exception e) {}
					}

				}).start();
			}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getLoaderManager();
		setContentView(R.layout.main);
		getActionBar().setHomeButtonEnabled(true);

		// Starts empty; onRestoreInstanceState, which runs after onCreate, replaces it with the
		// saved copy when one exists.
		state=new Bundle();

		ArrayList<String> list=new ArrayList<String>();
		state.putStringArrayList("list", list);

		Bundle file=new Bundle();

		// No intent data gives a blank "new.txt"; a file scheme keeps path and parent directory;
		// any other scheme keeps the uri string, read through the ContentResolver.
		Uri uri=getIntent().getData();
		if(uri==null){
			file.putString("name", "new.txt");
		}else{
			file.putString("name", uri.getLastPathSegment());
			if(uri.getScheme().equals("file")){
				file.putString("path", uri.getPath());
				file.putString("parent", new File(uri.getPath()).getParent());
			}else{
				file.putString("uri", uri.toString());
			}

			file=openFile(file);
		}
		// The id must be set before setCurrent, which files the document under "file:"+id.
		file.putString("id", createId(file));
		setCurrent(file);

		new TextViewHighlighter(this,(EditText)findViewById(R.id.text)).set();

		SQLiteDatabase db=openOrCreateDatabase("db.db",Context.MODE_PRIVATE,null);
		// Version 0 means the database was just created, so the net table is created once and the
		// version set to 1 to skip this on later starts.
		if(db.getVersion()==0){
			db.execSQL("create table net(id integer primary key,title text,type text,host text,port int,user text,pass text,opt text,home text)");
			db.setVersion(1);
		}
		db.close();

		// Binds explicitly to the Play Store package; the outcome arrives in mServiceConn.
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		bindService(serviceIntent, mServiceConn, BIND_AUTO_CREATE);
	}

	public void onDestroy(){
		super.onDestroy();
		if(mService!=null){
			unbindService(mServiceConn);
		}

		// Sends a "destroy" command to loader 0; restartLoader replaces any request still running
		// under that id.
		Bundle req=new Bundle();
		req.putString("cmd", "destroy");
		getLoaderManager().restartLoader(0, req, this);
	}

	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);		
		outState.putBundle("state", state);
	}

	/**
	 * Takes a copy of the saved state and restores the title from the current document's name; the
	 * editor text is not set here.
	 */
	public void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
		if(savedInstanceState.containsKey("state")){
			state=new Bundle(savedInstanceState.getBundle("state"));
			setTitle(state.getBundle("file:"+state.getString("current")).getString("name"));
		}
	}

	/**
	 * Runs again after each invalidateOptionsMenu; the listeners capture the current document's
	 * Bundle at build time and edit it in place, and Save and Reopen appear only for documents
	 * marked "open".
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		final Bundle file=state.getBundle("file:"+state.getString("current"));
		if(file.containsKey("open")){
			menu.add(R.string.save).setOnMenuItemClickListener(new OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// The "code" entry only holds text from the last switch, so the editor text is
					// copied in before writing.
					file.putString("code", getCode());
					writeFile(file);
					return true;
				}
			}).setIcon(android.R.drawable.ic_menu_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			menu.add(R.string.reopen_charset).setOnMenuItemClickListener(new OnMenuItemClickListener() {
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					final EditText text=new EditText(MainActivity.this);
					text.setHint(R.string.charset);
					text.setText(file.getString("charset", "UTF-8"));
					new AlertDialog.Builder(MainActivity.this).setTitle(R.string.reopen_charset).setView(text)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							if(!isSupported(text.getText().toString())){
								Toast.makeText(MainActivity.this, R.string.unsupported_charset, Toast.LENGTH_LONG).show();
							}else{
								String charset = text.getText().toString();
								// Network documents are fetched again through the loader with the
								// new charset in the request; local ones store the charset and are
								// reread by openFile, which on failure returns the Bundle
								// unchanged after a toast.
								if (file.containsKey("net")) {
									Bundle req = new Bundle(file);
									req.putString("cmd", "get");
									req.putString("charset", charset);
									getLoaderManager().restartLoader(0, req, MainActivity.this);
								} else {
									file.putString("charset", charset);
									setCurrent(openFile(file));
								}
							}
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
					return true;
				}
			});
		}
		// Only records the charset used for the next save; the shown text is not reread.
		menu.add(R.string.change_charset).setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				final EditText text=new EditText(MainActivity.this);
				text.setHint(R.string.charset);
				text.setText(file.getString("charset", "UTF-8"));
				new AlertDialog.Builder(MainActivity.this).setTitle(R.string.change_charset).setView(text)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(!isSupported(text.getText().toString())){
							Toast.makeText(MainActivity.this, R.string.unsupported_charset, Toast.LENGTH_LONG).show();
						}else{
							file.putString("charset", text.getText().toString());
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
				return true;
			}
		});
		menu.add(R.string.change_linefeed).setOnMenuItemClickListener(new OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				// Index 0 is LF, 1 CRLF, 2 CR, with "\n" as default; for example lf "\r\n"
				// preselects 1, and OK without changes writes "\r\n" back.
				final CharSequence[] items={"LF","CRLF","CR"};
				// A Bundle holds the choice because the inner listeners can't assign a local
				// variable.
				final Bundle choice=new Bundle();
				int current=0;
				if(file.getString("lf", "\n").equals("\r\n"))current=1;
				if(file.getString("lf", "\n").equals("\r"))current=2;
				choice.putInt("check", current);
				new AlertDialog.Builder(MainActivity.this).setTitle(R.string.change_linefeed).setSingleChoiceItems(items, current, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						choice.putInt("check", which);
					}
				}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(choice.getInt("check")==1){
							file.putString("lf", "\r\n");
						}else if(choice.getInt("check")==2){
							file.putString("lf", "\r");
						}else{
							file.putString("lf", "\n");
						}
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
				return true;
			}
		});
		// The check mark follows the "highlight" flag, so the menu is rebuilt after toggling.
		menu.add(R.string.highlight).setCheckable(true).setChecked(state.getBoolean("highlight", false)).setOnMenuItemClickListener(new OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if(state.getBoolean("highlight", false)){
					new TextViewHighlighter(MainActivity.this,(EditText)findViewById(R.id.text)).off();
					state.putBoolean("highlight", false);
				}else{
					new TextViewHighlighter(MainActivity.this,(EditText)findViewById(R.id.text)).on();
					state.putBoolean("highlight", true);
				}
				invalidateOptionsMenu();
				return true;
			}
		});
		menu.add(R.string.save_to).setOnMenuItemClickListener(new OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Both storage permissions are needed; otherwise they are requested and no picker
				// opens.
				if(ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
				&& ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
					Intent intent=new Intent(MainActivity.this,FileSelect.class);
					// Request code 1 marks the picked location as a save target in
					// onActivityResult.
					intent.putExtra("dir", true);
					startActivityForResult(intent, 1);
				}else{
					ActivityCompat.requestPermissions(MainActivity.this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
				}
				return true;
			}
		});
		menu.add(R.string.license).setOnMenuItemClickListener(new OnMenuItemClickListener(){
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Intent intent = new Intent(MainActivity.this, LICENSE.class);
				startActivity(intent);
				return true;
			}
		});
		// Present only after the billing lookup stored a price.
		if(this.state.containsKey("hide_ad")){
			menu.add(R.string.hide_ad).setOnMenuItemClickListener(new OnMenuItemClickListener(){
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					String mes=getString(R.string.hide_ad_mes,MainActivity.this.state.getString("hide_ad"));
					new AlertDialog.Builder(MainActivity.this).setTitle(R.string.hide_ad).setMessage(mes).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							try {
								// Version 3 buy intent for "hide_ad" with "hide_ad" as payload;
								// request code 1001 is handled in onActivityResult, and exceptions
								// are swallowed so the dialog just closes.
								Bundle req=mService.getBuyIntent(3, getPackageName(), "hide_ad", "inapp", "hide_ad");
								startIntentSenderForResult(((PendingIntent)req.getParcelable("BUY_INTENT")).getIntentSender(), 1001, new Intent(),0,0,0);
							} catch (Exception e) {}
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
					return true;
				}
			});
		}

		return true;
	}
	
	/**
	 * The home button opens a popup of file actions plus one entry per other open document.
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			final Bundle file=state.getBundle("file:"+state.getString("current"));
			PopupMenu popup = new PopupMenu(this, findViewById(android.R.id.home));
			Menu menu=popup.getMenu();
			// Rename is offered only for documents without a "uri".
			if(!file.containsKey("uri"))menu.add(R.string.rename).setOnMenuItemClickListener(new OnMenuItemClickListener(){
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					final EditText text=new EditText(MainActivity.this);
					text.setText(file.getString("name"));
					text.setHint(R.string.file_name);
					new AlertDialog.Builder(MainActivity.this).setTitle(R.string.rename).setView(text)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The name is trimmed; empty names and names containing a slash are
							// rejected.
							String name=text.getText().toString().trim();
							if(name.length()==0||name.contains("/")){
								Toast.makeText(MainActivity.this, R.string.invalid_filename,Toast.LENGTH_LONG).show();
							}else{
								file.putString("name", name);
								if(file.containsKey("parent")){
									String path=file.getString("parent");
									// A root parent gets no extra slash: parent "/" and name
									// "a.txt" give "/a.txt", parent "/sdcard" gives
									// "/sdcard/a.txt"; dropping "open" hides Save and Reopen until
									// the file is written to the new path.
									path=path+(path.length()==1?"":"/")+name;
									file.putString("path", path);
									file.remove("open");
								}
								// Text is captured before the old id is removed; removeId also
								// clears "current", so setCurrent does not copy text into the
								// dropped entry before filing the document under its new id.
								file.putString("code", getCode());
								String id = createId(file);
								file.putString("id", id);
								removeId(state.getString("current"));
								setCurrent(file);
							}
						}
					}).setNegativeButton(android.R.string.cancel, null).show();
					return true;
				}
			});
			menu.add(R.string._new).setOnMenuItemClickListener(new OnMenuItemClickListener(){
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					// createId suffixes a taken name, so a second new document becomes
					// "new.txt/1".
					Bundle n=new Bundle();
					n.putString("name", "new.txt");
					n.putString("id", createId(n));
					setCurrent(n);
					return true;
				}
			});
			menu.add(R.string.open).setOnMenuItemClickListener(new OnMenuItemClickListener(){
				@Override
				public boolean onMenuItemClick(MenuItem item) {
					if(ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED
					&&ContextCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED){
						Intent intent=new Intent(MainActivity.this,FileSelect.class);
						startActivityForResult(intent, 0);
					}else{
						ActivityCompat.requestPermissions(MainActivity.this,new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE,android.Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
					}
					return true;
				}
			});
			// The list is kept most recent first, so other documents appear in that order; the
			// current one is left out.
			for(final String id:state.getStringArrayList("list")){
				if(!id.equals(state.getString("current"))){
					menu.add(state.getBundle("file:"+id).getString("name")).setOnMenuItemClickListener(new OnMenuItemClickListener(){
						@Override
						public boolean onMenuItemClick(MenuItem item) {
							setCurrent(state.getBundle("file:"+id));
							return true;
						}
					});
				}
			}
			popup.show();
			return true;
		}
		return false;
	}

	/**
	 * Only RESULT_OK is handled: 1001 is a finished purchase, 0 a file to open, 1 a directory to
	 * save into.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent res){
		if(resultCode==RESULT_OK){
			if(requestCode == 1001){
				// Removing the price drops the purchase entry on rebuild, and the ad view is taken
				// out of its parent.
				state.remove("hide_ad");
				View v=findViewById(R.id.adView);
				((ViewGroup)v.getParent()).removeView(v);
				invalidateOptionsMenu();
			}else if(requestCode==0){
				// Network picks are loaded through the loader, with their charset if one was
				// chosen; local picks are read at once.
				Bundle file=res.getBundleExtra("res");

				if (file.containsKey("net")) {
					Bundle req = new Bundle(file);
					req.putString("cmd", "get");
					if(file.containsKey("charset"))req.putString("charset", file.getString("charset"));
					getLoaderManager().restartLoader(0, req, this);
				} else {
					file = openFile(file);

					file.putString("id", createId(file));

					setCurrent(file);
				}

			}else if(requestCode==1){
				// Works on a copy so the current entry stays as it is until the write succeeds.
				Bundle req = new Bundle(state.getBundle("file:" + state.getString("current")));

				String parent = res.getStringExtra("path");
				// Same join as rename: parent "/" and name "a.txt" give "/a.txt".
				String path = parent.length() == 1 ? "/" + req.getString("name") : parent + "/" + req.getString("name");

				req.putString("code", getCode());
				req.putString("path", path);
				req.putString("parent", parent);

				if(res.hasExtra("net")){
					req.putBundle("net", res.getBundleExtra("net"));
					writeFile(req);
				}else{
					// A "net" Bundle inherited from the current document is dropped so the copy is
					// written locally.
					req.remove("net");
					writeFile(req);
				}
			}
		}
	}

	public Loader<Bundle> onCreateLoader(int id, Bundle args) {
		// Each request builds a NetworkTask from its args and starts it at once with forceLoad; as
		// every caller uses restartLoader on id 0, a new request replaces the previous one.
		NetworkTask loader=new NetworkTask(this,args);
		loader.forceLoad();
		return loader;
	}

	/**
	 * A null result is ignored and an "error" result only shown; otherwise the result becomes the
	 * current document, marked open with a freshly derived id.
	 */
	public void onLoadFinished(Loader<Bundle> loader, Bundle res) {
		if(res!=null){
			if(res.containsKey("error")){
				Toast.makeText(this, res.getString("error"), Toast.LENGTH_LONG).show();
			}else{
				if(res.containsKey("put")){
					// A "put" result names an id to remove from the open list, so the saved
					// document is not listed twice.
					removeId(res.getString("put"));
					res.remove("put");
					Toast.makeText(this, R.string.saved, Toast.LENGTH_LONG).show();
				}

				res.putBoolean("open", true);
				res.putString("id", createId(res));

				setCurrent(res);
			}
		}
	}

	public void onLoaderReset(Loader<Bundle> loader) {
	}

	/**
	 * Documents with a location get an id from it, so opening the same location again replaces the
	 * earlier entry; a network file uses user@host:type followed by the path, for example
	 * "u@h:t/a.txt".
	 */
	public String createId(Bundle file){
		String id;
		if (file.containsKey("path") || file.containsKey("uri")) {
			if (file.containsKey("net")) {
				Bundle net = file.getBundle("net");
				id = net.getString("user") + "@" + net.getString("host") + ":" + net.getString("type") + file.getString("path");
			}else if(file.containsKey("uri")){
				id = file.getString("uri");
			}else{
				id = file.getString("path");
			}
		} else {
			// Unsaved documents use their name, with the first free numeric suffix: if "new.txt"
			// and "new.txt/1" are taken, the result is "new.txt/2".
			id = file.getString("name");
			if (state.containsKey("file:" + id)) {
				int i = 1;
				while (state.containsKey("file:" + id + "/" + i))
					i++;
				id = id + "/" + i;
			}
		}
		return id;
	}

	/**
	 * Drops the id from the list and its Bundle, and clears "current" if it names that id; an
	 * unknown id changes nothing.
	 */
	public void removeId(String id){
		ArrayList<String> list=state.getStringArrayList("list");
		if(list.contains(id))list.remove(list.indexOf(id));
		state.putStringArrayList("list",list);
		state.remove("file:"+id);
		if(state.containsKey("current") && state.getString("current").equals(id))state.remove("current");
	}

	/**
	 * Keeps the editor text of the outgoing document only when switching to a different id, then
	 * moves the id to the front of the list rather than adding a duplicate, with "count" as the
	 * list size.
	 */
	public void setCurrent(Bundle file){
		String id=file.getString("id");
		if(state.containsKey("current") && !state.getString("current").equals(id))state.getBundle("file:"+state.getString("current")).putString("code",getCode());

		removeId(id);
		ArrayList<String> list=state.getStringArrayList("list");
		list.add(0,id);
		state.putStringArrayList("list",list);
		state.putInt("count", list.size());

		state.putString("current",id);
		state.putBundle("file:"+id,file);

		setTitle(file.getString("name"));
		TextViewHighlighter.enable=false;
		((EditText)findViewById(R.id.text)).setText(file.getString("code"));
		// Highlighting is applied again after the new text is set whenever the flag is on.
		if(state.getBoolean("highlight"))new TextViewHighlighter(this,(EditText)findViewById(R.id.text)).on();
		invalidateOptionsMenu();
	}

	/** Whether the runtime supports charset; a name that is not a legal charset name is not supported. */
	static boolean isSupported(String charset){
		try{ return Charset.isSupported(charset); }catch(IllegalCharsetNameException e){ return false; }
	}

	public String getCode(){
		return ((EditText)findViewById(R.id.text)).getText().toString();
	}

	/**
	 * Reads from the uri or the path with the stored charset, default UTF-8, and copies charset,
	 * line feed and text from FileRead into the same Bundle; an "error" result or exception leaves
	 * it without "open" and shows a toast.
	 */
	public Bundle openFile(Bundle file){
		try{
			Bundle read;
			if(file.containsKey("uri")){
				read=new FileRead(this).read(getContentResolver().openInputStream(Uri.parse(file.getString("uri"))), file.getString("charset", "UTF-8"));
			}else{
				read=new FileRead(this).read(new FileInputStream(file.getString("path")), file.getString("charset", "UTF-8"));	
			}
			if(read.containsKey("error")){
				Toast.makeText(this, read.getString("error"), Toast.LENGTH_LONG).show();
			}else{
				file.putString("charset", read.getString("charset"));
				file.putString("lf", read.getString("lf"));
				file.putString("code", read.getString("code"));
				file.putBoolean("open", true);

			}
		}catch(Exception e){
			Toast.makeText(this, R.string.cant_read_file, Toast.LENGTH_LONG).show();
		}
		return file;
	}

	/**
	 * Network documents go to the loader as a "put" with the old id and a copy filed under the new
	 * id; local ones are written directly.
	 */
	public void writeFile(Bundle file){
		if (file.containsKey("net")) {
			Bundle req = new Bundle();
			req.putBundle("net", file.getBundle("net"));
			req.putString("cmd", "put");
			req.putString("path", file.getString("path"));
			req.putString("parent", file.getString("parent"));
			req.putString("id", file.getString("id"));
			file.putString("id", createId(file));
			req.putBundle("file", new Bundle(file));

			getLoaderManager().restartLoader(0, req, this);
		} else {
			boolean write;
			try {
				if (file.containsKey("uri")) {
					write = new FileWrite(this).write(getContentResolver().openOutputStream(Uri.parse(file.getString("uri"))), file);
				} else {
					write = new FileWrite(this).write(new FileOutputStream(file.getString("path")), file);
				}
				if (write) {
					// On success the previous current entry is removed before setCurrent, so its
					// stale copy disappears and no text is copied into it.
					file.putBoolean("open", true);
					file.putString("id", createId(file));
					removeId(state.getString("current"));
					setCurrent(file);
					Toast.makeText(this, R.string.saved, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(this, R.string.cant_write_file, Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				Toast.makeText(this, R.string.cant_write_file, Toast.LENGTH_LONG).show();
			}
		}
	}
}
