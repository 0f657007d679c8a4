/*
 * A background loader that runs one remote file command over FTP, FTPS or SFTP and returns the
 * outcome as a Bundle: read a file, write a file, or list a directory. Connected clients are
 * cached in a static map keyed by user@host:type, so later loaders reuse them. A per-key lock
 * object makes requests for the same connection run one at a time. Reads go through FileRead,
 * writes through FileWrite, and listings come back as parallel name, path and dir arrays. Failures
 * come back as a localized message under "error", and the "destroy" command disconnects every
 * cached client.
 */
package net.velraro.text;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.os.Bundle;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPSClient;

/**
 * get file list, get file, put file, background
 */

public class NetworkTask extends AsyncTaskLoader<Bundle> {

	Context context;
	Bundle req;

	/**
	 * Maps a connection key to its live client: an FTPClient for ftp and ftps keys, a ChannelSftp
	 * for sftp keys, as destroy casts them. It is static so it outlives each loader.
	 */
	static ConcurrentHashMap con = new ConcurrentHashMap();
	/**
	 * Holds one monitor object per connection key. Because putIfAbsent keeps the first object
	 * stored, racing threads that call lock.get afterwards receive the same monitor.
	 */
	static ConcurrentHashMap<String, Object> lock = new ConcurrentHashMap<String, Object>();

	public NetworkTask(Context context, Bundle req) {
		super(context);

		this.context = context;
		this.req = req;
	}

	/**
	 * A client takes one command at a time, so requests for one connection run one after another.
	 */
	@Override
	protected Bundle onLoadInBackground() {
		Bundle net = req.getBundle("net");
		// Requests without a "net" bundle, such as destroy, run without any per-connection lock.
		if (net == null) return super.onLoadInBackground();
		String key = key(net);
		lock.putIfAbsent(key, new Object());
		synchronized (lock.get(key)) {
			return super.onLoadInBackground();
		}
	}

	/** The connection a request uses, as user@host:type; destroy reads the type back from it. */
	static String key(Bundle net) {
		// For example, user "u", host "h" and type "ftps" give "u@h:ftps". A missing value appears
		// as the text "null".
		return net.getString("user") + "@" + net.getString("host") + ":" + net.getString("type");
	}

	@Override
	public Bundle loadInBackground() {

		// Destroy does no transfer and returns null at the end of the method.
		if (req.getString("cmd").equals("destroy")) {
			synchronized (NetworkTask.this) {
				Set<String> key = con.keySet();
				for (String i : key) {
					// Taking the text after the last colon keeps any earlier colons in the host
					// from affecting the type, so "u@h:sftp" gives "sftp".
					String type = i.substring(i.lastIndexOf(":") + 1);
					if (type.equals("ftp") || type.equals("ftps")) {
						try {
							((FTPClient)con.get(i)).disconnect();
						} catch (Exception e) {}
					} else if (type.equals("sftp")) {
						try {
							((ChannelSftp)con.get(i)).getSession().disconnect();
						} catch (Exception e) {}
					}
				}
			}
		} else {
			Bundle res = new Bundle();
			// The response carries its own copy of the request's connection settings.
			Bundle net = new Bundle(req.getBundle("net"));
			res.putBundle("net", net);

			if (net.getString("type").equals("ftp") || net.getString("type").equals("ftps")) {
				
				FTPClient ftp = null;
				
				synchronized (NetworkTask.this) {
					if (con.containsKey(key(net))) {
						ftp = (FTPClient)con.get(key(net));
						try {
							// A NOOP checks that the cached control connection still answers. If
							// it fails, a fresh client is built below and replaces the cache
							// entry.
							ftp.noop();
						} catch (Exception e) {
							ftp = null;
						}
					}
				}
				
				if (ftp == null) {
					try {
						if (net.getString("type").equals("ftps")) {
							boolean implicit = false;
							// The "opt" string must be present for ftps, because it is read here
							// without a null check.
							if (net.getString("opt").contains("implicit")) implicit = true;
							ftp = new FTPSClient(implicit);
						} else {
							ftp = new FTPClient();
						}
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_connect));
						return res;
					}

					try {
						// A port of 0 means the client's default port is used.
						if (net.getInt("port") == 0) ftp.connect(net.getString("host"));
						else ftp.connect(net.getString("host"), net.getInt("port"));

						if (!ftp.login(net.getString("user"), net.getString("pass"))) {
							ftp.disconnect();
							res.putString("error", context.getResources().getString(R.string.cant_login));
							return res;
						}

						if (net.getString("type").equals("ftps")) {
							// Protects the data connection too, so that listings and files go over TLS.
							((FTPSClient)ftp).execPBSZ(0);
							((FTPSClient)ftp).execPROT("P");
						}

						// Passive mode is the default. Only an "opt" containing "active" keeps the
						// client in active mode.
						if (!net.getString("opt").contains("active")) ftp.enterLocalPassiveMode();

						synchronized (NetworkTask.this) {
							// A client is cached only after connect, login and mode setup have all
							// succeeded.
							con.put(key(net), ftp);
						}
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_connect));
						return res;
					}
				}
				
				try {
					// A false return is turned into an exception so it shares the catch below.
					// Every command then runs relative to "parent".
					if (!ftp.changeWorkingDirectory(req.getString("parent"))) throw new Exception();
				} catch (Exception e) {
					res.putString("error", context.getResources().getString(R.string.cant_change_dir));
					return res;
				}
				
				res.putString("parent", req.getString("parent"));

				if (req.getString("cmd").equals("get")) {
					try {
						// Binary mode moves the bytes unchanged, leaving charset detection and
						// line-ending handling to FileRead.
						ftp.setFileType(FTP.BINARY_FILE_TYPE);
						
						// The charset defaults to UTF-8. FileRead returns either "error" or the
						// charset, line-ending and text it found.
						Bundle read = new FileRead(context).read(ftp.retrieveFileStream(req.getString("name")),
								req.getString("charset", "UTF-8"));
						
						if (read.containsKey("error")) res.putString("error", read.getString("error"));
						else {
							res.putString("name", req.getString("name"));
							res.putString("path", req.getString("path"));
							res.putString("charset", read.getString("charset"));
							res.putString("lf", read.getString("lf"));
							res.putString("code", read.getString("code"));
						}
						
						// Reads the transfer's final reply so the next command on this cached
						// client does not receive it instead.
						ftp.completePendingCommand();
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_get_file));
					}
				} else if (req.getString("cmd").equals("put")) {
					try {
						ftp.setFileType(FTP.BINARY_FILE_TYPE);
						
						Bundle file = req.getBundle("file");

						if (new FileWrite(context).write(ftp.storeFileStream(file.getString("name")), file)) {
							// On success the response becomes the file bundle's keys plus "put"
							// set to the request id, replacing the net and parent entries set
							// earlier.
							res = new Bundle(file);
							res.putString("put", req.getString("id"));
						} else {
							res.putString("error", context.getResources().getString(R.string.cant_write_file));
						}
						
						ftp.completePendingCommand();
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_write_file));
					}
				} else {
					try {
						ArrayList<FTPFile> list = new ArrayList<FTPFile>();
						
						FTPFile[] f = ftp.listFiles();
						
						for (FTPFile i : f) {
							// Only plain files and directories are kept, and entries of any other
							// type are skipped.
							if (i.isFile()) ;
							else if (i.isDirectory()) ;
							else continue;

							// When the request has a "dir" key, only directories are listed.
							if (req.containsKey("dir") && !i.isDirectory()) continue;
							
							list.add(i);
						}		
						
						String[] name = new String[list.size()];
						String[] path = new String[list.size()];
						boolean[] dir = new boolean[list.size()];
						
						for (int i = 0; i < list.size(); i++) {
							name[i] = list.get(i).getName();
							// A one-character parent is taken to be the root, which avoids a
							// double slash: parent "/" and name "a" give "/a", while parent "/x"
							// gives "/x/a".
							if (req.getString("parent").length() == 1) path[i] = "/" + name[i];
							else path[i] = req.getString("parent") + "/" + name[i];
							dir[i] = list.get(i).isDirectory();
						}
						
						res.putStringArray("name", name);
						res.putStringArray("path", path);
						res.putBooleanArray("dir", dir);
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_get_list));
					}
				}
			} else if (net.getString("type").equals("sftp")) {
				
				ChannelSftp sftp = null;
				
				synchronized (NetworkTask.this) {
					// This string equals key(net), since the type here is "sftp".
					if (con.containsKey(net.getString("user") + "@" + net.getString("host") + ":sftp")) {
						sftp = (ChannelSftp)con.get(net.getString("user") + "@" + net.getString("host") + ":sftp");
						try {
							// The cd both checks that the cached channel still works and moves it
							// to the parent. On failure the old session is dropped and a new one
							// is opened.
							sftp.cd(req.getString("parent"));
						} catch (Exception e) {
							try {
								sftp.getSession().disconnect();
							} catch (Exception e2) {}
							sftp = null;
						}
					}
				}
				
				if (sftp == null) {
					Session sess = null;
					try {
						JSch jsch = new JSch();
						
						Hashtable config = new Hashtable();
						config.put("StrictHostKeyChecking", "no");

						JSch.setConfig(config);

						// A non-empty "opt" holds private key text. A non-empty "pass" is then its
						// passphrase, and an empty "pass" loads the key without one.
						if (net.getString("opt").length() != 0) {
							if (net.getString("pass").length() == 0) {
								jsch.addIdentity("key", net.getString("opt").getBytes(), null, null);
							} else {
								jsch.addIdentity("key", net.getString("opt").getBytes(), null, net.getString("pass").getBytes());
							}
						}

						if (net.getInt("port") == 0) {
							sess = jsch.getSession(net.getString("user"), net.getString("host"));
						} else {
							sess = jsch.getSession(net.getString("user"), net.getString("host"), net.getInt("port"));
						}
						// Password login is used only when no key was given.
						if (net.getString("opt").length() == 0) {
							sess.setPassword(net.getString("pass"));
						}

						sess.connect();
						
						sftp = (ChannelSftp)sess.openChannel("sftp");
						sftp.connect();
						// If the directory cannot be entered, the new session is torn down below
						// and the error is reported as a connection failure.
						sftp.cd(req.getString("parent"));
						
						synchronized (NetworkTask.this) {
							con.put(net.getString("user") + "@" + net.getString("host") + ":sftp", sftp);
						}
					} catch (Exception e) {
						// Disconnects any session that was started, so a half-built connection is
						// not left open.
						if (sess != null) sess.disconnect();
						res.putString("error", context.getResources().getString(R.string.cant_connect));
						return res;
					}
				}
				
				res.putString("parent", req.getString("parent"));

				if (req.getString("cmd").equals("get")) {
					try {
						Bundle read = new FileRead(context).read(sftp.get(req.getString("name")),
								req.getString("charset", "UTF-8"));
						
						if (read.containsKey("error")) res.putString("error", read.getString("error"));
						else {
							res.putString("name", req.getString("name"));
							res.putString("path", req.getString("path"));
							res.putString("charset", read.getString("charset"));
							res.putString("lf", read.getString("lf"));
							res.putString("code", read.getString("code"));
						}
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_get_file));
					}
				} else if (req.getString("cmd").equals("put")) {
					try {
						Bundle file = req.getBundle("file");

						if (new FileWrite(context).write(sftp.put(file.getString("name")), file)) {
							res = new Bundle(file);
							res.putString("put", req.getString("id"));
						} else {
							res.putString("error", context.getResources().getString(R.string.cant_write_file));
							return res;
						}
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_write_file));
					}
				} else {
					try {
						// "." is the parent directory, because the channel was moved there above.
						Vector<ChannelSftp.LsEntry> vector = sftp.ls(".");
						ArrayList<ChannelSftp.LsEntry> list = new ArrayList<ChannelSftp.LsEntry>();
						
						for (int i = 0; i < vector.size(); i++) {
							SftpATTRS attrs = vector.get(i).getAttrs();

							// Only regular files and directories are kept, as in the FTP listing.
							if (attrs.isReg()) ;
							else if (attrs.isDir()) ;
							else continue;

							if (req.containsKey("dir") && !attrs.isDir()) continue;
							
							list.add(vector.get(i));
						}		
						
						String[] name = new String[list.size()];
						String[] path = new String[list.size()];
						boolean[] dir = new boolean[list.size()];
						
						for (int i = 0; i < list.size(); i++) {
							name[i] = list.get(i).getFilename();
							if (req.getString("parent").length() == 1) path[i] = "/" + name[i];
							else path[i] = req.getString("parent") + "/" + name[i];
							dir[i] = list.get(i).getAttrs().isDir();
						}
						
						res.putStringArray("name", name);
						res.putStringArray("path", path);
						res.putBooleanArray("dir", dir);
					} catch (Exception e) {
						res.putString("error", context.getResources().getString(R.string.cant_get_list));
					}
				}
			}

			return res;
		}
		
		return null;
	}

}
