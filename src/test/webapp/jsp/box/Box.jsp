<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.web.ui.pipeline.BoxViewBean">
box page, logged out by <%= request.getAttribute("loggedOutBy") %>
</jato:useViewBean>
