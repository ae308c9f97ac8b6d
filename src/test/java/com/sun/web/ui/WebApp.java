/*
 * Starts an embedded Jetty server for the web application the first time any test sends a request,
 * then sends HTTP requests to it and returns what came back. base() builds and starts the server
 * once and remembers its URL; request() opens a connection to that URL plus the path, may post a
 * form, reads the whole body and wraps it in an Answer. COOKIES is installed as the JVM's default
 * cookie handler, so the session cookie from one request goes with the next until newSession()
 * clears it.
 */
package com.sun.web.ui;

import com.sun.web.ui.pipeline.BoxServlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.annotations.ServletContainerInitializersStarter;
import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.plus.annotation.ContainerInitializer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;

/**
 * The web application (web.xml, JSPs, stand-ins, example) in embedded Jetty
 * on a free port, started once for all tests, plus a test module at /box/*.
 * Requests keep one HTTP session in a cookie and do not follow redirects.
 */
public final class WebApp {

    private static String base;
    /**
     * Static and shared by all tests, so they share one HTTP session unless a test calls
     * newSession() first.
     */
    private static final CookieManager COOKIES = new CookieManager();

    /** The status, some headers and the body of an answer. */
    public static final class Answer {
        public final int status;
        public final String contentType;
        public final String location;
        public final byte[] bytes;
        public final String body;

        /**
         * The body has already been read when this runs. It is decoded as UTF-8 whatever the
         * content type says; bytes keeps the raw form for answers that are not text.
         */
        Answer(HttpURLConnection connection, byte[] bytes) throws Exception {
            this.status = connection.getResponseCode();
            this.contentType = connection.getContentType();
            this.location = connection.getHeaderField("Location");
            this.bytes = bytes;
            this.body = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    private WebApp() {
    }

    /**
     * Synchronized so that tests running at once still start only one server. Port 0 lets the OS
     * choose a free port, and the real port is read from the first connector after start().
     */
    private static synchronized String base() throws Exception {
        if (base == null) {
            Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext context = new WebAppContext();
            context.setContextPath("/");
            // The paths are relative, so they resolve against the working directory of the test
            // run. A path is looked up in these directories in the order given.
            context.setBaseResource(new ResourceCollection(new String[] {
                "src/main/webapp", "stubs/webapp", "example/webapp",
                "src/test/webapp"}));
            // Registers the Jasper JSP initializer, which ServletContainerInitializersStarter runs
            // when the context starts. Jasper also looks up an InstanceManager stored under its
            // class name, which the next line supplies.
            context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(
                    new ContainerInitializer(new JettyJasperInitializer(), null)));
            context.setAttribute(InstanceManager.class.getName(),
                new SimpleInstanceManager());
            context.addBean(new ServletContainerInitializersStarter(context), true);
            // Requests under /box/ go to the module whose view beans are the test pages, so
            // /box/Box is served by BoxViewBean.
            context.addServlet(BoxServlet.class, "/box/*");
            server.setHandler(context);
            server.start();
            // HttpURLConnection uses the default cookie handler; without this, each request would
            // begin a new session.
            CookieHandler.setDefault(COOKIES);
            base = "http://127.0.0.1:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return base;
    }

    /** Forgets the HTTP session: the next request starts a new one. */
    public static void newSession() {
        // After this the next request sends no session cookie, so the server starts a new session.
        COOKIES.getCookieStore().removeAll();
    }

    /** GETs a path. */
    public static Answer get(String path) throws Exception {
        return request(path, null);
    }

    /** POSTs an url-encoded form to a path; a null form makes a GET. */
    public static Answer request(String path, String form) throws Exception {
        HttpURLConnection connection =
            (HttpURLConnection) new URL(base() + path).openConnection();
        // Redirects are not followed, so a test sees the 3xx status and its Location header.
        connection.setInstanceFollowRedirects(false);
        if (form != null) {
            // Turning output on makes HttpURLConnection send a POST instead of a GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // This call sends the request. For status 400 and above getInputStream() throws, so the
        // error stream is read instead; it may be null when there is no body, which leaves the
        // body empty.
        int status = connection.getResponseCode();
        InputStream in = (status < 400) ? connection.getInputStream()
            : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            // read() returns -1 at the end of the stream, which ends the loop; it cannot return 0
            // with a non-empty buffer.
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            in.close();
        }
        return new Answer(connection, body.toByteArray());
    }
}
