/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.view;

import com.iplanet.jato.RequestManager;
import com.iplanet.jato.model.Model;

import javax.servlet.http.HttpServletRequest;

/**
 * A field bound to a model under its bound name, by default its name. A value posted under the field's
 * qualified name is put into the model when the field is made; until the
 * model holds a value, the field shows the one it was made with.
 */
public class DisplayFieldImpl implements DisplayField {

    private View parent;
    private String name;
    private String boundName;
    private Model model;
    private Object initialValue;
    private String qualifiedName;

    /**
     * Constructor; the field is bound to the parent's default model.
     */
    public DisplayFieldImpl(View parent, String name, Object value) {
        this(parent, null, name, value);
    }

    /**
     * Constructor.
     *
     * @param model the model, or null for the parent's default model
     */
    public DisplayFieldImpl(View parent, Model model, String name,
            Object value) {
        this(parent, model, name, name, null, value);
    }

    /**
     * Constructor.
     *
     * @param model the model, or null for the parent's default model
     * @param boundName the name of the field's value in the model
     * @param qualifiedName the qualified name, or null for the one derived
     *     from the parent
     */
    public DisplayFieldImpl(View parent, Model model, String name,
            String boundName, String qualifiedName, Object value) {
        this.parent = parent;
        this.model = model;
        this.name = name;
        this.boundName = boundName;
        this.qualifiedName = qualifiedName;
        this.initialValue = value;
        HttpServletRequest request = RequestManager.getRequest();
        String[] posted = (request == null) ? null
            : request.getParameterValues(getQualifiedName());
        if (posted != null) {
            getModel().setValues(boundName, posted);
        }
    }

    public String getName() {
        return name;
    }

    public View getParent() {
        return parent;
    }

    public String getQualifiedName() {
        return (qualifiedName != null) ? qualifiedName
            : parent.getQualifiedName() + "." + name;
    }

    /**
     * Returns the model the field is bound to.
     */
    public Model getModel() {
        if (model == null) {
            model = ((ContainerView) parent).getDefaultModel();
        }
        return model;
    }

    public Object getValue() {
        Object value = getModel().getValue(boundName);
        return (value != null) ? value : initialValue;
    }

    public void setValue(Object value) {
        getModel().setValue(boundName, value);
    }

    /**
     * Returns the page that this field belongs to.
     */
    public ViewBean getParentViewBean() {
        View view = parent;
        while (view != null && !(view instanceof ViewBean)) {
            view = view.getParent();
        }
        return (ViewBean) view;
    }
}
