package com.sun.web.ui.common;

import javax.servlet.http.HttpServletRequest;

/**
 * Tells the browser from the request's User-Agent header.
 */
public class CCClientSniffer {

    private String userAgent;

    /**
     * Constructor.
     */
    public CCClientSniffer(HttpServletRequest request) {
        String header = request.getHeader("User-Agent");
        // A missing header becomes an empty string, so the checks below never see null and answer
        // false.
        userAgent = (header == null) ? "" : header;
    }

    /**
     * Returns whether the browser is Internet Explorer.
     */
    public boolean isIe() {
        // Later Internet Explorer agents carry "Trident/" without "MSIE", so both markers are
        // tested.
        return userAgent.indexOf("MSIE") >= 0 || userAgent.indexOf("Trident/") >= 0;
    }

    /**
     * Returns whether the browser is Netscape 4: a "Mozilla/4" agent that is
     * not another browser claiming compatibility.
     */
    public boolean isNav4() {
        return userAgent.startsWith("Mozilla/4")
            && userAgent.indexOf("compatible") < 0 && !isIe();
    }
}
