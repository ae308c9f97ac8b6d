<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.pipeline.TitleViewBean">
<cc:pagetitle name="PageTitle" pageTitleText="Plain">[content]</cc:pagetitle>
</jato:useViewBean>
