<%--
  The action table's advanced sort panel (AdvancedSort): the page title with
  the Sort and Cancel buttons, then the name and order menus of the primary,
  secondary and third sort. A page includes it within its form with the
  pagelet tag: <cc:pagelet name="AdvancedSort" />
--%>
<%@ taglib uri="/WEB-INF/jato.tld" prefix="jato" %>
<%@ taglib uri="/WEB-INF/cc.tld" prefix="cc" %>
<jato:pagelet>
<cc:pagetitle name="PageTitle" pageTitleText="table.advancedSortTitle"
    showPageButtonsBottom="false">
<table>
<tr><td><cc:label name="Label" elementId="PrimarySortNameMenu"
    defaultValue="table.advancedSortPrimary" /></td>
<td><cc:dropDownMenu name="PrimarySortNameMenu" elementId="PrimarySortNameMenu" /></td>
<td><cc:dropDownMenu name="PrimarySortOrderMenu" /></td></tr>
<tr><td><cc:label name="Label" elementId="SecondarySortNameMenu"
    defaultValue="table.advancedSortSecondary" /></td>
<td><cc:dropDownMenu name="SecondarySortNameMenu" elementId="SecondarySortNameMenu" /></td>
<td><cc:dropDownMenu name="SecondarySortOrderMenu" /></td></tr>
<tr><td><cc:label name="Label" elementId="AdvancedSortNameMenu"
    defaultValue="table.advancedSortAdvanced" /></td>
<td><cc:dropDownMenu name="AdvancedSortNameMenu" elementId="AdvancedSortNameMenu" /></td>
<td><cc:dropDownMenu name="AdvancedSortOrderMenu" /></td></tr>
</table>
</cc:pagetitle>
</jato:pagelet>
