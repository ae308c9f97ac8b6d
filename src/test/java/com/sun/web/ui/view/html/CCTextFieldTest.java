/*
 * Checks that a disabled text field keeps its disabled state and value across a submit. The first
 * test posts what a browser would, including every hidden field of the page. The second builds a
 * field by hand under a fake request whose parameters say the field was posted disabled with the
 * value kept, then calls beginDisplay to trigger the restore. unbind clears the request context
 * that newField binds after each test.
 */
package com.sun.web.ui.view.html;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.iplanet.jato.RequestContextImpl;
import com.iplanet.jato.RequestManager;
import com.iplanet.jato.view.View;
import com.iplanet.jato.view.ViewBeanBase;
import com.sun.web.ui.WebApp;

import java.lang.reflect.Proxy;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Test;

public class CCTextFieldTest {

    @Test
    public void aDisabledFieldKeepsItsStateAndValueAcrossASubmit()
            throws Exception {
        String page = WebApp.get("/example/Example").body;
        assertTrue(page.contains("name=\"Example.DisabledText\" value=\"Set by"
            + " the page\" size=\"30\" disabled=\"disabled\" />"));
        // Post back what a browser posts: the hidden fields, the typed text,
        // the button, and nothing for the disabled input.
        StringBuilder form = new StringBuilder(
            "Example.EnabledText=typed&Example.Submit=Submit");
        // Matches hidden inputs whose name attribute directly precedes value; values are
        // re-encoded because they are read from HTML and sent as form data, and the disabled
        // field's state must come back from them.
        Matcher hidden = Pattern.compile(
            "type=\"hidden\" name=\"([^\"]*)\" value=\"([^\"]*)\"").matcher(page);
        while (hidden.find()) {
            form.append('&').append(hidden.group(1)).append('=')
                .append(URLEncoder.encode(hidden.group(2), "UTF-8"));
        }
        String answer = WebApp.request("/example/Example", form.toString()).body;
        assertTrue(answer.contains("name=\"Example.DisabledText\" value=\"Set by"
            + " the page\" size=\"30\" disabled=\"disabled\" />"));
        // The answer writes the hidden marker again, so the state also survives later submits.
        assertTrue(answer.contains("name=\"Example.DisabledText."
            + "DisabledHiddenField\" value=\"true\""));
        assertTrue(answer.contains("name=\"Example.EnabledText\" value=\"typed\""
            + " size=\"30\" title=\"Type some text, then submit\" />"));
    }

    @Test
    public void anExplicitSetDisabledWinsAndNullStateDataBlocksTheRestore() {
        // The previous page posted the field as disabled with a value.
        CCTextField field = newField();
        // setDisabled before beginDisplay keeps FALSE, yet the posted value is still restored.
        field.setDisabled(false);
        field.beginDisplay();
        assertEquals(Boolean.FALSE, field.getDisabled());
        assertEquals("kept", field.getValue());

        field = newField();
        // With null state data nothing is restored: disabled and value stay null, and getStateData
        // then returns a map with no disabled entry rather than null.
        field.setStateData(null);
        field.beginDisplay();
        assertNull(field.getDisabled());
        assertNull(field.getValue());
        assertNull(field.getStateData().get("disabled"));
    }

    @After
    public void unbind() {
        // Clears the request context so the next test does not see the proxy request.
        RequestManager.setRequestContext(null);
    }

    /** A field of a page in a new request that posted its hidden fields. */
    private static CCTextField newField() {
        // Parameter names join the page name P, the field name f and the marker suffix, matching
        // Example.DisabledText.DisabledHiddenField in the first test.
        final Map parameters = new HashMap();
        parameters.put("P.f.DisabledHiddenField", "true");
        parameters.put("P.f.ValueDisabledHiddenField", "kept");
        final Map attributes = new HashMap();
        // The proxy answers getParameter from parameters, records setAttribute in attributes and
        // returns null for every other call; a method with a primitive return type would throw,
        // since a proxy cannot return null for a primitive.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            CCTextFieldTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (proxy, method, args) -> {
                String name = method.getName();
                if (name.equals("getParameter")) {
                    return parameters.get(args[0]);
                } else if (name.equals("getAttribute")) {
                    return attributes.get(args[0]);
                } else if (name.equals("setAttribute")) {
                    attributes.put(args[0], args[1]);
                }
                return null;
            });
        RequestManager.setRequestContext(new RequestContextImpl(null, request, null));
        // A page named P whose createChild returns null; it serves as the field's parent.
        ViewBeanBase page = new ViewBeanBase("P") {
            protected View createChild(String name) {
                return null;
            }
        };
        return new CCTextField(page, "f", null);
    }
}
