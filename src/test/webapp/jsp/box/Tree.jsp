<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.pipeline.TreeViewBean">
<cc:clientSideTree name="Tree" targetFrame="main" useNodeTarget="false" type="2" />
</jato:useViewBean>
