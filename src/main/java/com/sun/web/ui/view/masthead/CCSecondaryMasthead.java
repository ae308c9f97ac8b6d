package com.sun.web.ui.view.masthead;

import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.RequestHandlingViewBase;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.html.ImageField;

/**
 * CCSecondaryMasthead displays the top-level area of the page.
 *
 * See the JATO documentation for the RequestHandlingViewBase component
 * for more information on the RequestHandlingViewBase component.
 */
public class CCSecondaryMasthead extends RequestHandlingViewBase {

    ///////////////////////////////////////////////////////////////////////////
    // Child display fields constants
    ///////////////////////////////////////////////////////////////////////////
    public static final String CHILD_PRODNAMEIMAGE = "ProdNameImage";
    /**
     * Only these two names are registered and handled by createChild. CHILD_TITLE_TEXT is not, so
     * requesting it throws.
     */
    public static final String CHILD_SUNLOGOIMAGE = "SunLogoImage";


    private String src = null;
    private String alt = null;
    private String height = null;
    private String width = null;

    /**
     * The title is held as a plain property here and is not created as a child view.
     */
    public static final String CHILD_TITLE_TEXT = "TitleText";
    private String title = null;

    private String versionFile = null;
    private String versionTooltip = null;
    private String versionTarget = null;

    /**
     * Constructor.
     */
    public CCSecondaryMasthead(ContainerView parent, String name) {
        super(parent, name);
        // Children are registered during construction, before any property setter can be called.
        registerChildren();
    }

    /**
     * Register all the child components.
     */
    protected void registerChildren() {
        registerChild(CHILD_PRODNAMEIMAGE, ImageField.class);
        registerChild(CHILD_SUNLOGOIMAGE, ImageField.class);
    }

    /**
     * Create the child component with the given name.
     */
    protected View createChild(String name) {
        View child = null;
        if (name.equals(CHILD_PRODNAMEIMAGE)
            || name.equals(CHILD_SUNLOGOIMAGE)) {
            child = new ImageField(this, name, null);
        } else {
            // Unknown names throw, which keeps createChild in step with registerChildren.
            throw new IllegalArgumentException("Invalid child name [" +
                name + "]");
        }
        return child;
    }

    /**
     * Retrieve image location.
     */
    public String getSrc() {
        return src;
    }

    /**
     * Set image location.
     */
    public void setSrc(String value) {
        src = value;
    }

    /**
     * Retrieve the alternate text for the image.
     */
    public String getAlt() {
        return alt;
    }

    /**
     * Set the alternate text for the image.
     */
    public void setAlt(String value) {
        alt = value;
    }

    /**
     * Retrieve image height.
     */
    public String getHeight() {
        return height;
    }

    /**
     * Set image height.
     */
    public void setHeight(String value) {
        height = value;
    }

    /**
     * Retrieve the image width.
     */
    public String getWidth() {
        return width;
    }

    /**
     * Set the image width.
     */
    public void setWidth(String value) {
        width = value;
    }

    /**
     * Retrieve title text.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title text.
     */
    public void setTitle(String value) {
        title = value;
    }

    /**
     * Retrieve the location of the file that contains the product version.
     */
    public String getVersionFile() {
        return versionFile;
    }

    /**
     * Set the location of the file that contains the product version.
     */
    public void setVersionFile(String value) {
        versionFile = value;
    }

    /**
     * Retrieve the tooltip text for the version number.
     */
    public String getVersionTooltip() {
        return versionTooltip;
    }

    /**
     * Set the tooltip text for the version number.
     */
    public void setVersionTooltip(String value) {
        versionTooltip = value;
    }

    /**
     * Retrieve the target frame for the Version Info pop-up page.
     */
    public String getVersionTarget() {
        return versionTarget;
    }

    /**
     * Set the target frame for the Version Info pop-up page.
     */
    public void setVersionTarget(String value) {
        versionTarget = value;
    }
}
