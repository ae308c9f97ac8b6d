<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.web.ui.pipeline.SortViewBean">
<cc:pagelet name="Sort" />
</jato:useViewBean>
