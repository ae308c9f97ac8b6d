package com.sun.web.ui.pipeline;

import com.iplanet.jato.view.View;
import com.sun.web.ui.model.CCActionTableModelInterface;
import com.sun.web.ui.servlet.common.TagsViewBeanBase;
import com.sun.web.ui.servlet.table.AdvancedSort;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import javax.servlet.http.HttpServletRequest;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * A test page with the advanced sort panel "Sort" of a table whose columns
 * are Alpha (sort name "a") and one with a blank label (sort name "b"); the
 * request parameters "selection" and "pagination" give its selection type
 * and whether its pagination controls show.
 */
public class SortViewBean extends TagsViewBeanBase {

    public SortViewBean() {
        super("Sort");
        setDefaultDisplayURL("/jsp/box/Sort.jsp");
    }

    protected View createChild(String name) {
        // The request parameters are read once, when the panel is made, and the proxy below keeps
        // them.
        HttpServletRequest request = getRequestContext().getRequest();
        String pagination = request.getParameter("pagination");
        // The proxy answers only the methods named below. Every other call returns the "selection"
        // parameter, a String or null.
        return new AdvancedSort(this, (CCActionTableModelInterface) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class[] {CCActionTableModelInterface.class},
            (proxy, method, args) -> {
                switch (method.getName()) {
                case "getDocument":
                    // The table document is parsed again on every call. It has column A with sort
                    // name "a" and column B with sort name "b".
                    return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
                        new InputSource(new StringReader("<table><column name=\"A\""
                        + " sortname=\"a\"/><column name=\"B\" sortname=\"b\"/></table>")));
                case "getActionValue":
                    // Column B gets a one-space label, which the panel must leave out of its
                    // menus.
                    return args[0].equals("A") ? "Alpha" : " ";
                case "getShowPaginationControls":
                    // This is null when the parameter is absent, and a Boolean otherwise.
                    return (pagination == null) ? null : Boolean.valueOf(pagination);
                default:
                    return request.getParameter("selection");
                }
            }), name);
    }
}
