/*
 * Stand-in for javax.help.SearchTOCItem, the help system's search hit, which
 * is not to be had. Written from the way the library calls it.
 */
package javax.help;

import java.net.URL;

/**
 * A help page found by a search: its title and its URL.
 */
public class SearchTOCItem {

    private String name;
    private URL url;

    public SearchTOCItem(String name, URL url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public URL getURL() {
        return url;
    }
}
