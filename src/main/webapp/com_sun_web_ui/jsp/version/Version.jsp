<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.sun.web.ui.common.CCI18N" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.servlet.version.VersionViewBean">
<% CCI18N i18n = new CCI18N(request, response, CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null); %>
<!DOCTYPE html PUBLIC "-//W3C//DTD HTML 4.01 Frameset//EN" "http://www.w3.org/TR/html4/frameset.dtd">
<html>
<head><title><%= i18n.getMessage("version.title") %></title></head>
<frameset rows="130,*" frameborder="no" border="0">
  <frame src="Masthead" name="mastheadFrame" scrolling="no" />
  <frame src="ButtonFrame" name="buttonFrame" scrolling="auto" />
  <noframes><body><cc:text name="Text" /></body></noframes>
</frameset>
</html>
</jato:useViewBean>
