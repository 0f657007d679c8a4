/*
 * Starts, once per JVM, an Apache FtpServer with plain, explicit-TLS and implicit-TLS listeners
 * and an SSHD SFTP server, all on loopback ports chosen by the system and all serving one
 * temporary folder. get creates the servers on first use and lays out the folder again on every
 * call. The constructor builds the FTP users, the TLS keystore, an ftplet that enforces TLS, and
 * two RSA key pairs whose public halves authorise SFTP logins. read returns a served file's bytes
 * one char per byte.
 */
package net.velraro.text;

import com.jcraft.jsch.JSch;
import com.jcraft.jsch.KeyPair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.DefaultFtplet;
import org.apache.ftpserver.ftplet.FtpRequest;
import org.apache.ftpserver.ftplet.FtpSession;
import org.apache.ftpserver.ftplet.Ftplet;
import org.apache.ftpserver.ftplet.FtpletResult;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.ssl.SslConfigurationFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.config.keys.AuthorizedKeysAuthenticator;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

/**
 * FTP (plain, explicit and implicit TLS) and SFTP servers on 127.0.0.1, one set per test JVM,
 * serving the same folder. Users: passive, active, explicit (refused without TLS), implicit and
 * sftp with password "secret"; key and keypass log in to SFTP with the PEM keys below. A TLS
 * session lists and transfers files only over a protected data connection (PROT P).
 */
final class Servers {
    /**
     * Set by the first get and reused by every later one.
     */
    static Servers servers;
    final File root;
    final SshServer sshd;
    final int ftpPort, explicitPort, implicitPort;
    final String key, keyWithPass;

    /**
     * Synchronized so that concurrent first calls still create only one server set. The reset on
     * every call gives each test the same tree, whatever earlier tests wrote.
     */
    static synchronized Servers get() throws Exception {
        if (servers == null) servers = new Servers();
        servers.reset();
        return servers;
    }

    /**
     * Binds port 0 to learn a free port, then closes the socket, so nothing is listening there
     * once the port is returned.
     */
    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    Servers() throws Exception {
        // root is the served tree; dir holds the keystore, authorized_keys and the host key.
        root = Files.createTempDirectory("remote").toFile();
        File dir = Files.createTempDirectory("servers").toFile();

        FtpServerFactory sf = new FtpServerFactory();
        sf.addListener("default", listener(null).createListener());
        File keystore = new File(dir, "ftps.p12");
        // The keystore is copied out of the classpath because SslConfigurationFactory takes a
        // file.
        try (InputStream in = getClass().getResourceAsStream("/ftps.p12")) {
            Files.copy(in, keystore.toPath());
        }
        SslConfigurationFactory ssl = new SslConfigurationFactory();
        ssl.setKeystoreFile(keystore);
        ssl.setKeystoreType("PKCS12");
        ssl.setKeystorePassword("password");
        sf.addListener("explicit", listener(ssl).createListener());
        ListenerFactory implicit = listener(ssl);
        implicit.setImplicitSsl(true);
        sf.addListener("implicit", implicit.createListener());
        // The four FTP users share root as home directory and can write there.
        for (String name : new String[] { "passive", "active", "explicit", "implicit" }) {
            BaseUser u = new BaseUser();
            u.setName(name);
            u.setPassword("secret");
            u.setHomeDirectory(root.getPath());
            u.setAuthorities(Collections.singletonList(new WritePermission()));
            sf.getUserManager().save(u);
        }
        Map<String, Ftplet> ftplets = new HashMap<String, Ftplet>();
        ftplets.put("tls", new DefaultFtplet() {
            @Override
            public FtpletResult beforeCommand(FtpSession session, FtpRequest request) {
                // Returning DISCONNECT drops the session before the command runs. A TLS session
                // must protect its data connection before it lists or transfers, and the user
                // "explicit" must switch to TLS before sending USER.
                if (session.isSecure() && request.getCommand().matches("LIST|NLST|MLSD|RETR|STOR")
                        && !session.getDataConnection().isSecure()) return FtpletResult.DISCONNECT;
                return request.getCommand().equals("USER") && "explicit".equals(request.getArgument()) && !session.isSecure()
                        ? FtpletResult.DISCONNECT : FtpletResult.DEFAULT;
            }
        });
        sf.setFtplets(ftplets);
        FtpServer ftp = sf.createServer();
        ftp.start();
        // Port 0 lets each listener bind a free port, which it then reports.
        ftpPort = sf.getListener("default").getPort();
        explicitPort = sf.getListener("explicit").getPort();
        implicitPort = sf.getListener("implicit").getPort();

        JSch jsch = new JSch();
        // Two 2048-bit RSA pairs: one is written in plain text, the other encrypted with a
        // passphrase.
        KeyPair plain = KeyPair.genKeyPair(jsch, KeyPair.RSA, 2048);
        KeyPair withPass = KeyPair.genKeyPair(jsch, KeyPair.RSA, 2048);
        key = privateKey(plain, null);
        keyWithPass = privateKey(withPass, "phrase".getBytes());
        File authorized = new File(dir, "authorized_keys");
        try (FileOutputStream out = new FileOutputStream(authorized)) {
            // Both public keys go into one authorized_keys file, each tagged with its user's name.
            plain.writePublicKey(out, "key");
            withPass.writePublicKey(out, "keypass");
        }
        sshd = SshServer.setUpDefaultServer();
        sshd.setHost("127.0.0.1");
        sshd.setPort(0);
        // The host key is generated into host.ser on first start.
        sshd.setKeyPairProvider(new SimpleGeneratorHostKeyProvider(new File(dir, "host.ser").toPath()));
        // Only the user "sftp" logs in by password; key and keypass must use their keys.
        sshd.setPasswordAuthenticator((user, pass, session) -> user.equals("sftp") && pass.equals("secret"));
        sshd.setPublickeyAuthenticator(new AuthorizedKeysAuthenticator(authorized.toPath()));
        sshd.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        // Every SFTP session is rooted at root, so "/" there is the same folder the FTP users see.
        sshd.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
        sshd.start();
    }

    static ListenerFactory listener(SslConfigurationFactory ssl) {
        ListenerFactory lf = new ListenerFactory();
        lf.setServerAddress("127.0.0.1");
        // Port 0 lets the system pick a free port; a null ssl leaves the listener plain.
        lf.setPort(0);
        if (ssl != null) lf.setSslConfiguration(ssl.createSslConfiguration());
        return lf;
    }

    static String privateKey(KeyPair kp, byte[] pass) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The private key is written as PEM text, encrypted when pass is not null.
        kp.writePrivateKey(out, pass);
        return out.toString();
    }

    /** Lays the served folder anew: docs/a.txt (CRLF) and an empty sub/. */
    void reset() throws Exception {
        Path docs = root.toPath().resolve("docs");
        // Removes everything inside root but keeps root itself, which both servers serve.
        for (File f : root.listFiles()) delete(f);
        Files.createDirectories(docs);
        Files.createDirectories(root.toPath().resolve("sub"));
        Files.write(docs.resolve("a.txt"), "one\r\ntwo\r\n".getBytes("UTF-8"));
    }

    static void delete(File f) {
        // Children are deleted first, since File.delete removes only empty directories.
        if (f.isDirectory()) for (File c : f.listFiles()) delete(c);
        f.delete();
    }

    String read(String path) throws Exception {
        // ISO-8859-1 maps each byte to one char, so "\r\n" and non-ASCII bytes come back exactly
        // as stored.
        return new String(Files.readAllBytes(new File(root, path).toPath()), "ISO-8859-1");
    }
}
