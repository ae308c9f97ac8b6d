package com.sun.web.ui.example;

import com.sun.web.ui.model.CCActionTableModelInterface;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * The example's action table: the columns Name and Size, which sort, and
 * Status, which does not (no sortname); rows are chosen with check boxes
 * (selection type multiple) and the table has no pagination controls.
 */
public class ExampleTableModel implements CCActionTableModelInterface {

    /**
     * Each column name must be a key in labels for getActionValue to find its label. A column
     * without sortname cannot be sorted.
     */
    private static final String XML = "<table>"
        + "<column name=\"NameColumn\" sortname=\"name\" />"
        + "<column name=\"SizeColumn\" sortname=\"size\" />"
        + "<column name=\"StatusColumn\" />"
        + "</table>";

    private Document document;
    private Map labels = new HashMap();

    public ExampleTableModel() {
        try {
            // Any parser setup or parse exception becomes an IllegalStateException, so
            // construction fails rather than leaving document null.
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(XML)));
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
        labels.put("NameColumn", "Name");
        labels.put("SizeColumn", "Size");
        labels.put("StatusColumn", "Status");
    }

    public Document getDocument() {
        return document;
    }

    /**
     * Returns a column's label.
     */
    public Object getActionValue(String name) {
        // Returns null for any name not put in labels by the constructor.
        return labels.get(name);
    }

    public Boolean getShowPaginationControls() {
        return Boolean.FALSE;
    }

    public String getSelectionType() {
        return "multiple";
    }
}
