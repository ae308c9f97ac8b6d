<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.iplanet.jato.util.HtmlUtil, com.sun.web.ui.common.CCI18N, com.sun.web.ui.common.CCSystem" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<jato:useViewBean className="com.sun.web.ui.servlet.version.MastheadViewBean">
<% CCI18N i18n = new CCI18N(request, response, CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null); %>
<html>
<head><title><%= i18n.getMessage("version.title") %></title></head>
<body>
<h1><%= HtmlUtil.escape(CCSystem.getProductName()) %></h1>
<p><%= i18n.getMessage("version.version") %> <%= CCSystem.getFullVersion() %><br />
<%= i18n.getMessage("version.buildDate") %> <%= CCSystem.getBuildDate() %></p>
</body>
</html>
</jato:useViewBean>
