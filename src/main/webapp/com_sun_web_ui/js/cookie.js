/* Cookie helpers. */

/* Sets a cookie of the web application for this browser session. */
function ccSetCookie(name, value) {
    document.cookie = name + "=" + encodeURIComponent(value) + "; path=/";
}

/* Returns the value of a cookie, or null. */
function ccGetCookie(name) {
    var cookies = document.cookie.split("; ");
    for (var i = 0; i < cookies.length; i++) {
        if (cookies[i].indexOf(name + "=") == 0) {
            return decodeURIComponent(cookies[i].substring(name.length + 1));
        }
    }
    return null;
}
