<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.servlet.help2.NavigatorViewBean">
<html>
<head><title></title></head>
<body>
<jato:form name="Navigator" method="post">
<p><cc:textField name="SearchField" size="20" /> <cc:button name="Search" /></p>
<jato:tiledView name="SearchResultsTiledView">
<jato:content name="SearchResultsFound"><div><cc:href name="SearchResultsHref"><cc:text name="SearchResultsText" /></cc:href></div></jato:content>
<jato:content name="NoSearchResultsFound"><div><cc:text name="SearchResultsText" /></div></jato:content>
</jato:tiledView>
</jato:form>
</body>
</html>
</jato:useViewBean>
