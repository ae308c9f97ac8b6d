/* The topology's image map. */

/*
 * Posts a click on the topology: adds the topology's command field with the
 * value "action:elementId" to the form, keeps the scroll position and
 * submits the form.
 */
function ccTopologySubmit(formName, fieldName, value) {
    var form = document.forms[formName];
    var field = document.createElement("input");
    field.type = "hidden";
    field.name = fieldName;
    field.value = value;
    form.appendChild(field);
    ccSetScrollCookie(fieldName.substring(0, fieldName.lastIndexOf(".")));
    form.submit();
    return false;
}
