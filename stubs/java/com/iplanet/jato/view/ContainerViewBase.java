/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestContext;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.DefaultModel;
import com.iplanet.jato.model.Model;
import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.event.ChildContentDisplayEvent;
import com.iplanet.jato.view.event.ChildDisplayEvent;
import com.iplanet.jato.view.event.DisplayEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A container whose children are made on demand by createChild and kept.
 */
public abstract class ContainerViewBase implements ContainerView {

    private View parent;
    private String name;
    private Map childTypes = new HashMap();
    private Map children = new HashMap();
    private Model defaultModel;

    /**
     * Constructor.
     */
    public ContainerViewBase(View parent, String name) {
        this.parent = parent;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public View getParent() {
        return parent;
    }

    public String getQualifiedName() {
        return (parent == null) ? name : parent.getQualifiedName() + "." + name;
    }

    /**
     * Registers the name and type of a child.
     */
    public void registerChild(String name, Class type) {
        childTypes.put(name, type);
    }

    /**
     * Makes the child of that name. Called once per name.
     *
     * @throws IllegalArgumentException for a name the view does not make
     */
    protected abstract View createChild(String name);

    public View getChild(String name) {
        View child = (View) children.get(name);
        if (child == null) {
            child = createChild(name);
            if (child == null) {
                throw new IllegalArgumentException("Invalid child name ["
                    + name + "]");
            }
            children.put(name, child);
        }
        return child;
    }

    public DisplayField getDisplayField(String name) {
        return (DisplayField) getChild(name);
    }

    public Object getDisplayFieldValue(String name) {
        return getDisplayField(name).getValue();
    }

    public String getDisplayFieldStringValue(String name) {
        Object value = getDisplayFieldValue(name);
        return (value == null) ? null : value.toString();
    }

    public void setDisplayFieldValue(String name, Object value) {
        getDisplayField(name).setValue(value);
    }

    /**
     * Returns the model set on this view, else a model of the view's own:
     * children of two containers do not share values by name.
     */
    public Model getDefaultModel() {
        if (defaultModel == null) {
            defaultModel = new DefaultModel();
        }
        return defaultModel;
    }

    public void setDefaultModel(Model model) {
        defaultModel = model;
    }

    /**
     * Returns the page that this view belongs to.
     */
    public ViewBean getParentViewBean() {
        View view = this;
        while (view != null && !(view instanceof ViewBean)) {
            view = view.getParent();
        }
        return (ViewBean) view;
    }

    /**
     * Returns the context of the current request.
     */
    public RequestContext getRequestContext() {
        return RequestManager.getRequestContext();
    }

    public void beginDisplay(DisplayEvent event) throws ModelControlException {
    }

    /**
     * Returns a name with its first letter in upper case, as in the names
     * of the begin&lt;Name&gt;Display and handle&lt;Name&gt;Request methods.
     */
    public static String capitalize(String name) {
        return (name.length() == 0) ? name
            : Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    /**
     * Calls begin&lt;ChildName&gt;Display(ChildDisplayEvent) when the view has
     * it; otherwise the child is shown.
     */
    public boolean beginChildDisplay(ChildDisplayEvent event)
            throws ModelControlException {
        Method method;
        try {
            method = getClass().getMethod("begin"
                + capitalize(event.getChildName())
                + "Display", new Class[] {ChildDisplayEvent.class});
        } catch (NoSuchMethodException e) {
            return true;
        }
        try {
            return ((Boolean) method.invoke(this, new Object[] {event}))
                .booleanValue();
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof ModelControlException) {
                throw (ModelControlException) cause;
            }
            throw (cause instanceof RuntimeException) ? (RuntimeException) cause
                : new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the child's HTML as it is; a view may override this to change
     * it.
     */
    public String endChildDisplay(ChildContentDisplayEvent event)
            throws ModelControlException {
        return event.getContent();
    }
}
