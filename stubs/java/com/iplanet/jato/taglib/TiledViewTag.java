/*
 * Stand-in for the MVC framework under the library (com.iplanet.jato), which
 * is not to be had. Written from the way the library calls it.
 */
package com.iplanet.jato.taglib;

import com.iplanet.jato.model.ModelControlException;
import com.iplanet.jato.view.ContainerView;
import com.iplanet.jato.view.TiledView;
import com.iplanet.jato.view.event.JspDisplayEvent;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Shows its body once per tile of the tiled view that it names; the tags in
 * the body find their views in the tiled view.
 */
public class TiledViewTag extends TagSupport implements ContainerViewTag {

    private String name;
    private TiledView tiledView;

    public void setName(String name) {
        this.name = name;
    }

    public ContainerView getContainerView() {
        return tiledView;
    }

    public int doStartTag() throws JspException {
        tiledView = (TiledView) ((ContainerViewTag) findAncestorWithClass(this,
            ContainerViewTag.class)).getContainerView().getChild(name);
        try {
            tiledView.beginDisplay(new JspDisplayEvent(this, pageContext));
            return tiledView.nextTile() ? EVAL_BODY_INCLUDE : SKIP_BODY;
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public int doAfterBody() throws JspException {
        try {
            return tiledView.nextTile() ? EVAL_BODY_AGAIN : SKIP_BODY;
        } catch (ModelControlException e) {
            throw new JspException(e.getMessage(), e);
        }
    }

    public void release() {
        super.release();
        name = null;
        tiledView = null;
    }
}
