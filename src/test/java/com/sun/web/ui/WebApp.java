package com.sun.web.ui;

import com.sun.web.ui.pipeline.BoxServlet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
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
 */
public final class WebApp {

    private static String base;

    /** The status and body of an answer. */
    public static final class Answer {
        public final int status;
        public final String body;

        Answer(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    private WebApp() {
    }

    private static synchronized String base() throws Exception {
        if (base == null) {
            Server server = new Server(new InetSocketAddress("127.0.0.1", 0));
            WebAppContext context = new WebAppContext();
            context.setContextPath("/");
            context.setBaseResource(new ResourceCollection(new String[] {
                "src/main/webapp", "stubs/webapp", "example/webapp"}));
            context.setAttribute("org.eclipse.jetty.containerInitializers",
                Collections.singletonList(
                    new ContainerInitializer(new JettyJasperInitializer(), null)));
            context.setAttribute(InstanceManager.class.getName(),
                new SimpleInstanceManager());
            context.addBean(new ServletContainerInitializersStarter(context), true);
            context.addServlet(BoxServlet.class, "/box/*");
            server.setHandler(context);
            server.start();
            base = "http://127.0.0.1:"
                + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        }
        return base;
    }

    /** GETs a path. */
    public static Answer get(String path) throws Exception {
        return request(path, null);
    }

    /** POSTs an url-encoded form to a path; a null form makes a GET. */
    public static Answer request(String path, String form) throws Exception {
        HttpURLConnection connection =
            (HttpURLConnection) new URL(base() + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        InputStream in = (status < 400) ? connection.getInputStream()
            : connection.getErrorStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0;) {
                body.write(buffer, 0, n);
            }
            in.close();
        }
        return new Answer(status, body.toString("UTF-8"));
    }
}
