package com.sun.web.ui.model;

import com.sun.web.ui.common.CCDebug;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The icons of a topology from image files next to a class: icon id i is
 * the i-th file name.
 */
public class CCTopologyIconSet implements CCTopologyModelInterface.IconSet {

    private Class base;
    private String[] fileNames;

    /**
     * Constructor.
     *
     * @param base the class the file names are relative to
     * @param fileNames the image file of each icon id
     */
    public CCTopologyIconSet(Class base, String[] fileNames) {
        // The array is kept as passed, so later changes to it by the caller change the icons.
        this.base = base;
        this.fileNames = fileNames;
    }

    /**
     * Returns the image of an icon id, or null for an id with no file.
     */
    public Image getImage(int icon) {
        // An id out of range, negative included, gives null rather than an exception.
        return (icon >= 0 && icon < fileNames.length)
            ? ImageLoader.getCachedImage(base, fileNames[icon]) : null;
    }

    /**
     * Loads image resources once and keeps them, so an image is fully
     * loaded and the same object each time.
     */
    public static class ImageLoader {

        /**
         * Shared by all icon sets and never emptied, keyed like "com.x.Icons/a.gif".
         */
        private static final Map images = new HashMap();

        /**
         * Returns the image of a resource relative to a class, or null when
         * there is none.
         */
        public static Image getCachedImage(Class base, String fileName) {
            String key = base.getName() + "/" + fileName;
            // The lock is held while reading, so each image loads once and other callers wait.
            synchronized (images) {
                Image image = (Image) images.get(key);
                // A missing resource or failed read is not cached, so it is tried again on each
                // call.
                URL url = (image == null) ? base.getResource(fileName) : null;
                if (url != null) {
                    try {
                        image = ImageIO.read(url);
                        images.put(key, image);
                    } catch (IOException e) {
                        CCDebug.trace1("Could not read image " + url, e);
                    }
                }
                return image;
            }
        }
    }
}
