<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.sun.web.ui.common.CCI18N" %>
<% CCI18N i18n = new CCI18N(request, response, CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null); %>
<!DOCTYPE html PUBLIC "-//W3C//DTD HTML 4.01 Frameset//EN" "http://www.w3.org/TR/html4/frameset.dtd">
<html>
<head><title><%= i18n.getMessage("help2.title") %></title></head>
<frameset cols="250,*">
  <frame src="<%= request.getContextPath() %>/help2/Navigator" name="navigatorFrame" />
  <frame src="about:blank" name="contentFrame" />
  <noframes><body><%= i18n.getMessage("help.noframes") %></body></noframes>
</frameset>
</html>
