<%@ page contentType="text/html;charset=UTF-8" %>
<%@ page import="com.sun.web.ui.common.CCI18N" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.servlet.filechooser.FileChooserWindowViewBean">
<% CCI18N i18n = new CCI18N(request, response, CCI18N.BUNDLE_NAME, CCI18N.BUNDLE_ID, null); %>
<html>
<head><title><%= i18n.getMessage("filechooser.title") %></title></head>
<body>
<jato:form name="FileChooserWindow" method="post">
<cc:secondarymasthead name="Masthead" />
<cc:pagetitle name="PageTitle" pageTitleText="filechooser.title">
<cc:alertInline name="Alert" />
<cc:fileChooser name="FileChooser" />
</cc:pagetitle>
<cc:hidden name="filelist" />
<cc:hidden name="fieldname" />
</jato:form>
<script type="text/javascript">
// Once chosen, the paths go into the opener's field and the window closes.
var form = document.forms['FileChooserWindow'];
var files = form.elements['FileChooserWindow.filelist'].value;
if (files != '' && window.opener != null) {
    var fields = window.opener.document.getElementsByName(
        form.elements['FileChooserWindow.fieldname'].value);
    if (fields.length > 0) {
        fields[0].value = files;
    }
    window.close();
}
</script>
</body>
</html>
</jato:useViewBean>
