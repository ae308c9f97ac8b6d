<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.servlet.wizard.WizardWindowViewBean">
<html>
<head><title></title>
<style>.WizStpLst { float: left; width: 30%; } .WizPg { margin-left: 32%; } .WizBtn { clear: both; text-align: right; }</style>
</head>
<body>
<jato:form name="WizardWindow" method="post">
<cc:secondarymasthead name="Masthead" />
<cc:wizard name="Wizard" />
<cc:hidden name="wizName" />
<cc:hidden name="wizClassName" />
<cc:hidden name="wizWinMsthdSrc" />
<cc:hidden name="wizWinMsthdAlt" />
<cc:hidden name="wizWinBaseName" />
<cc:hidden name="wizWinBundleId" />
<cc:hidden name="wizWinTitle" />
<cc:hidden name="wizWinName" />
<cc:hidden name="wizBtnForm" />
<cc:hidden name="wizRefreshCmdChild" />
</jato:form>
</body>
</html>
</jato:useViewBean>
