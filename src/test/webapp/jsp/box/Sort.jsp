<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.web.ui.pipeline.SortViewBean">
<jato:containerView name="Sort">
<%@ include file="/com_sun_web_ui/jsp/table/AdvancedSort.jsp" %>
</jato:containerView>
</jato:useViewBean>
