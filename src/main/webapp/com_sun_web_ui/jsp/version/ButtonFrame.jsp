<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.servlet.version.ButtonFrameViewBean">
<html>
<head><title></title></head>
<body>
<jato:form name="ButtonFrame" method="post">
<div align="right">
<cc:button name="Close" defaultValue="version.close" onClick="javascript: top.close(); return false;" />
</div>
<cc:hidden name="com_sun_web_ui_vtxt" />
</jato:form>
</body>
</html>
</jato:useViewBean>
