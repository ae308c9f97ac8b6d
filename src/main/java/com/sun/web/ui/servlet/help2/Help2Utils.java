package com.sun.web.ui.servlet.help2;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.help.SearchTOCItem;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

/**
 * Searches the application's help: the HTML pages of a folder in the web
 * application, named by the context parameter HELP_FOLDER_PARAM.
 */
public class Help2Utils {

    /**
     * The context parameter that names the help folder, such as "/help".
     */
    public static final String HELP_FOLDER_PARAM = "com.sun.web.ui.help2.folder";

    /**
     * Non-greedy and DOTALL, so the first title is taken even when it spans lines.
     */
    private static final Pattern TITLE = Pattern.compile(
        "<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private ServletContext context;
    private String folder;

    /**
     * Constructor.
     *
     * @param context the context of the web application that holds the help
     */
    public Help2Utils(ServletContext context) {
        this.context = context;
        folder = context.getInitParameter(HELP_FOLDER_PARAM);
    }

    /**
     * Finds the help pages whose text holds every word of a query, in any
     * case.
     *
     * @param query the words, or null
     * @return a SearchTOCItem with title and URL per page found, in the order
     *     of their paths; null when the query has no words
     */
    public Enumeration doSearch(String query) {
        Set words = getWords(query);
        // A query with no words skips listing the folder. A missing folder also gives null.
        Set paths = words.isEmpty() ? null
            : context.getResourcePaths(folder + "/");
        if (paths == null) {
            return null;
        }
        Vector items = new Vector();
        // Sorted, since the container returns paths in no set order.
        for (Iterator i = new TreeSet(paths).iterator(); i.hasNext();) {
            String path = (String) i.next();
            // Only .htm and .html files count, in any case; subfolders are not searched.
            if (!path.toLowerCase().matches(".*\\.html?")) {
                continue;
            }
            try {
                // The \A delimiter reads the whole resource as one token; an empty resource gives
                // "".
                Scanner scanner = new Scanner(context.getResourceAsStream(path),
                    "UTF-8").useDelimiter("\\A");
                String html = scanner.hasNext() ? scanner.next() : "";
                scanner.close();
                // Tags become spaces so words on either side do not join. Words match whole, so
                // "save" does not match "saved".
                if (getWords(html.replaceAll("<[^>]*>", " ")).containsAll(words)) {
                    Matcher title = TITLE.matcher(html);
                    // A page with no title is listed under its file name.
                    items.add(new SearchTOCItem(title.find()
                        ? title.group(1).trim()
                        : path.substring(path.lastIndexOf('/') + 1),
                        context.getResource(path)));
                }
            } catch (IOException e) {
                // One unreadable page ends the whole search.
                throw new IllegalStateException(e);
            }
        }
        return items.elements();
    }

    /**
     * Returns the words of a text in lower case.
     */
    private static Set getWords(String text) {
        Set words = new HashSet();
        if (text != null) {
            // For example "Save, the file!" gives save, the and file; a leading separator yields
            // an empty first element.
            words.addAll(Arrays.asList(text.toLowerCase().split("[^\\p{L}\\p{N}]+")));
            words.remove("");
        }
        return words;
    }

    /**
     * Returns the URL that the browser loads for a help page found by
     * doSearch: the page in the help folder under the context path.
     *
     * @param url the URL of a SearchTOCItem
     * @param request the current request
     */
    public String getExternalContentURL(URL url, HttpServletRequest request) {
        // Only the last path segment is kept, so a page is taken to lie directly in the folder:
        // ".../help/a.html" gives the context path, the folder, then "/a.html".
        String path = url.getPath();
        return request.getContextPath() + folder
            + path.substring(path.lastIndexOf('/'));
    }
}
