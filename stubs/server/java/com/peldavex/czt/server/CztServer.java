// Stand-in for the app's backend (HTTP API and SFTP upload server), written from the app's callers.
// It runs on this machine's loopback only; see ServerState for the API and czt-server/ for its data.
package com.peldavex.czt.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.sshd.common.NamedFactory;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.kex.BuiltinDHFactories;
import org.apache.sshd.server.ServerBuilder;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpFileSystemAccessor;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.apache.sshd.sftp.server.SftpSubsystemProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Starts the HTTP API (every path of URLUtil, one JSON POST each, plus GET /files/... for the
 * files it hands out) and the SFTP server the app uploads its zips to.
 * <p>
 * From the command line: {@code java com.peldavex.czt.server.CztServer} with the settings of
 * czt-server/server.properties, each overridable by a system property of the same name.
 * In a test: {@code new CztServer().start(0, 0, dir)} (port 0 picks a free port), then
 * {@link #baseUrl()} and {@link #state()}; {@link #stop()} at the end.
 */
public class CztServer {

    private static final String LOOPBACK = "127.0.0.1";

    private final Properties settings = settings();
    private HttpServer http;
    private SshServer sftp;
    private ExecutorService executor;
    private ServerState state;

    public static void main(String[] args) throws IOException {
        CztServer server = new CztServer();
        server.start(Integer.parseInt(server.setting("czt.server.httpPort")),
                Integer.parseInt(server.setting("czt.server.sftpPort")),
                Paths.get(server.setting("czt.server.dataDir")));
        System.out.println("[czt-server] API " + server.baseUrl() + ", SFTP " + LOOPBACK + ":" + server.sftpPort()
                + ", data " + server.state.dataDir);
    }

    /**
     * The resource settings, overridden by system properties of the same name. An empty
     * czt.server.dataDir means a folder in the system's temporary directory.
     */
    private static Properties settings() {
        Properties properties = new Properties();
        try (InputStream in = CztServer.class.getResourceAsStream("/czt-server/server.properties")) {
            properties.load(new java.io.InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("czt-server/server.properties is not readable", e);
        }
        for (String name : properties.stringPropertyNames()) {
            properties.setProperty(name, System.getProperty(name, properties.getProperty(name)));
        }
        if (properties.getProperty("czt.server.dataDir").isEmpty()) {
            properties.setProperty("czt.server.dataDir", Paths.get(System.getProperty("java.io.tmpdir"), "czt-server").toString());
        }
        return properties;
    }

    String setting(String name) {
        return settings.getProperty(name);
    }

    public synchronized void start(int httpPort, int sftpPort, Path dataDir) throws IOException {
        Path sftpRoot = Files.createDirectories(dataDir.resolve("sftp"));
        Files.createDirectories(dataDir.resolve("files"));

        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(LOOPBACK);
        sftp.setPort(sftpPort);
        SimpleGeneratorHostKeyProvider hostKey = new SimpleGeneratorHostKeyProvider(dataDir.resolve("hostkey.ser"));
        hostKey.setAlgorithm("EC");
        hostKey.setKeySize(256);
        sftp.setKeyPairProvider(hostKey);
        // JSch 0.1.55 knows ecdh-sha2-nistp256 and diffie-hellman-group14-sha1, and ecdsa host keys.
        sftp.setKeyExchangeFactories(NamedFactory.setUpTransformedFactories(false,
                Arrays.asList(BuiltinDHFactories.ecdhp256, BuiltinDHFactories.dhg14_256, BuiltinDHFactories.dhg14),
                ServerBuilder.DH2KEX));
        sftp.setPasswordAuthenticator((user, password, session) ->
                user.equals(setting("czt.server.ftpUser")) && password.equals(setting("czt.server.ftpPwd")));
        SftpSubsystemFactory sftpFactory = new SftpSubsystemFactory();
        // A directory named with a trailing "/" (SftpUtil.createDir's mkdir) is the directory, as on an OpenSSH server.
        sftpFactory.setFileSystemAccessor(new SftpFileSystemAccessor() {
            @Override
            public Path resolveLocalFilePath(SftpSubsystemProxy subsystem, Path rootDir, String remotePath) throws IOException {
                return SftpFileSystemAccessor.super.resolveLocalFilePath(subsystem, rootDir,
                        remotePath.length() > 1 ? remotePath.replaceAll("/+$", "") : remotePath);
            }
        });
        sftp.setSubsystemFactories(Collections.singletonList(sftpFactory));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(sftpRoot));
        sftp.start();

        http = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 0);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        state = new ServerState(this, dataDir, sftpRoot);
        http.start();
    }

    public synchronized void stop() throws IOException {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        if (sftp != null) sftp.stop(true);
        http = null;
        sftp = null;
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int sftpPort() {
        return ((InetSocketAddress) sftp.getBoundAddresses().iterator().next()).getPort();
    }

    /**
     * The root address the app is pointed at, ending in "/", e.g. http://127.0.0.1:20000/.
     */
    public String baseUrl() {
        return "http://" + setting("czt.server.host") + ":" + httpPort() + "/";
    }

    /**
     * What the server holds: accounts, cases, certificate applications, SMS codes, feedback.
     */
    public ServerState state() {
        return state;
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/files/")) {
                sendFile(exchange, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
                return;
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            JSONObject request;
            try (InputStream in = exchange.getRequestBody()) {
                request = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } catch (JSONException e) {
                request = null;
            }
            JSONObject reply = request == null ? ServerState.fail("请求格式错误") : state.handle(path.substring(1), request);
            if (reply == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void sendFile(HttpExchange exchange, String name) throws IOException {
        Path files = state.dataDir.resolve("files").normalize();
        Path file = files.resolve(name).normalize();
        if (!file.startsWith(files) || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(200, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
