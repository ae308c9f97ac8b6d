/* Keeps a page's scroll position in a cookie across a submit. */

/* Keeps the window's scroll position in the cookie of a name. */
function ccSetScrollCookie(name) {
    ccSetCookie(name, window.pageXOffset + "," + window.pageYOffset);
}

/* Scrolls the window to the position kept under a name, once. */
function ccScrollFromCookie(name) {
    var position = ccGetCookie(name);
    if (position) {
        ccSetCookie(name, "");
        window.scrollTo(position.split(",")[0], position.split(",")[1]);
    }
}
