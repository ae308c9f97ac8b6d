<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:useViewBean className="com.sun.web.ui.example.ExampleViewBean">
<html>
<head><title>Web UI components: example</title>
<style>.DatBldLnk, .DatOthBldLnk { font-weight: bold; } .DatOthLnk, .DatOthBldLnk { color: grey; }</style>
</head>
<body>
<h1>Web UI components</h1>
<jato:form name="Example" method="post">
<cc:primarymasthead name="Masthead" />
<cc:pagetitle name="PageTitle" pageTitleText="Example Settings"
    pageTitleHelpMessage="The page title of a page: its buttons and menus come from a descriptor.">
<p id="pageContent">The content of the page shows between the menus and the bottom buttons.</p>
</cc:pagetitle>
<h2>Tabs</h2>
<cc:tabs name="Tabs" />
<p>Tabs of an empty model: [<cc:tabs name="NoTabs" />]</p>
<h2>Text fields</h2>
<p>Enabled: <cc:textField name="EnabledText" size="30" /></p>
<p>Disabled by the page: <cc:textField name="DisabledText" size="30" /></p>
<p><cc:button name="Submit" /></p>
<h2>Date and time scheduler</h2>
<cc:dateTime name="DateTime" />
<h2>Advanced sort</h2>
<cc:pagelet name="AdvancedSort" />
<p id="sortResult"><cc:text name="SortResult" /></p>
<h2>Popups</h2>
<ul>
<li><a id="versionLink" href="../ccversion/Version"
    onclick="window.open(this.href, 'VersionWindow', 'height=300,width=500,resizable=yes'); return false;">Version</a></li>
<li>Files on the server: <cc:textField name="ChosenFiles" size="60" />
<cc:button name="Browse" onClick="window.open('../filechooser/FileChooserWindow?model_key=exampleFileChooser', 'FileChooserWindow', 'height=550,width=650,resizable=yes'); return false;" /></li>
</ul>
<h2>Tree</h2>
<iframe name="treeFrame" style="float: right; width: 60%; height: 200px"></iframe>
<cc:clientSideTree name="Tree" targetFrame="treeFrame" isPersistent="true" />
<h2 style="clear: both">Topology</h2>
<cc:topology name="Topology" tabIndex="1" />
<p id="topologyAction"><cc:text name="TopologyAction" /></p>
</jato:form>
<h2>Wizard</h2>
<p id="items">Items: <cc:text name="Items" /></p>
<form name="NewItem" action="../wizard/WizardWindow" method="post" target="NewItemWizard"
    onsubmit="window.open('', this.target, 'height=400,width=600,resizable=yes');">
<input type="hidden" name="WizardWindow.wizClassName" value="com.sun.web.ui.example.ExampleWizard" />
<input type="hidden" name="WizardWindow.wizWinTitle" value="New item" />
<input type="hidden" name="WizardWindow.wizWinMsthdSrc" value="/images/productName.gif" />
<input type="hidden" name="WizardWindow.wizWinMsthdAlt" value="Example Application" />
<input type="hidden" name="WizardWindow.wizWinBaseName" value="com.sun.web.ui.example.Resources" />
<input type="hidden" name="WizardWindow.wizWinBundleId" value="example" />
<input type="hidden" name="WizardWindow.wizWinName" value="NewItemWizard" />
<input type="hidden" name="WizardWindow.wizBtnForm" value="Example" />
<input type="hidden" name="WizardWindow.wizRefreshCmdChild" value="Example.Submit" />
<input type="submit" id="newItem" value="New item" />
</form>
</body>
</html>
</jato:useViewBean>
