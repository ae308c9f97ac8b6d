/*
 * The client-side tree. The tree tag writes a script that sets the CCTREE_*
 * globals, builds a CCTree of CCContainerNode and CCObjectNode objects with
 * addChild, then calls init with the ids of the open containers where the
 * tree is to be drawn. A turner opens or closes a container; a label is a
 * link to the node's value in the node's target, else the tree's. With
 * isPersistent the open containers and the selected node are kept in a
 * cookie across reloads.
 */

/* A leaf. Texts arrive escaped for a JavaScript string; "null" means none. */
function CCObjectNode(label, status, value, image, id, imageWidth, onClick,
        target) {
    this.label = label;
    this.status = (status == "null") ? "" : status;
    this.value = (value == "null") ? null : value;
    this.image = image;
    this.id = id;
    this.imageWidth = imageWidth;
    this.onClick = (onClick == "null") ? "" : onClick;
    this.target = (target == "null") ? null : target;
    this.children = new Array();
    this.isContainer = false;
    this.isOpen = false;
    this.isRoot = false;
}

/* A node that holds others. */
function CCContainerNode(label, status, value, image, id, imageWidth,
        onClick, target) {
    CCObjectNode.call(this, label, status, value, image, id, imageWidth,
        onClick, target);
    this.isContainer = true;
}

function ccTreeAddChild(node) {
    node.parent = this;
    this.children[this.children.length] = node;
}
CCObjectNode.prototype.addChild = ccTreeAddChild;
CCContainerNode.prototype.addChild = ccTreeAddChild;

/* A tree; its name is the name of its global variable. */
function CCTree(name) {
    this.name = name;
    this.children = new Array();
    this.nodes = new Object();
    this.isPersistent = false;
    this.target = "";
    this.selectedNode = null;
}
CCTree.prototype.addChild = ccTreeAddChild;

/* Opens the containers of the ids given, or those of the cookie, and draws
   the tree here. */
CCTree.prototype.init = function(openContainers) {
    this.index(this.children);
    var saved = this.isPersistent ? this.getCookie() : null;
    if (saved != null) {
        openContainers = (saved[0] == "") ? new Array() : saved[0].split(",");
        this.selectedNode = this.nodes[saved[1]] || null;
    }
    for (var i = 0; i < openContainers.length; i++) {
        if (this.nodes[openContainers[i]] != null) {
            this.nodes[openContainers[i]].isOpen = true;
        }
    }
    document.write("<div id=\"" + this.name + "Div\"></div>");
    this.draw();
};

CCTree.prototype.index = function(nodes) {
    for (var i = 0; i < nodes.length; i++) {
        this.nodes[nodes[i].id] = nodes[i];
        this.index(nodes[i].children);
    }
};

/* Opens or closes a container. */
CCTree.prototype.toggle = function(id) {
    this.nodes[id].isOpen = !this.nodes[id].isOpen;
    this.save();
    this.draw();
    return false;
};

/* Marks a node selected. */
CCTree.prototype.select = function(id) {
    this.selectedNode = this.nodes[id];
    this.save();
    var tree = this;
    setTimeout(function() { tree.draw(); }, 0);
};

/* Selects a node, opens the containers above it, and loads its value in
   its target frame when the page has that frame. */
CCTree.prototype.yokeToAndLoad = function(id) {
    var node = this.nodes[id];
    if (node == null) {
        return;
    }
    for (var parent = node.parent; parent != this; parent = parent.parent) {
        parent.isOpen = true;
    }
    this.select(id);
    var frame = window.frames[node.target || this.target];
    if (node.value != null && frame != null) {
        frame.location = node.value;
    }
};

CCTree.prototype.draw = function() {
    var html = "<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\""
        + " title=\"" + CCTREE_TITLE + "\" style=\"background-color: "
        + CCTREE_BGCOLOR + "\">";
    html += this.drawNodes(this.children, "");
    document.getElementById(this.name + "Div").innerHTML = html + "</table>";
};

/* The rows of some sibling nodes and of their open descendants; indent is
   the lines and blanks of the levels above. */
CCTree.prototype.drawNodes = function(nodes, indent) {
    var html = "";
    for (var i = 0; i < nodes.length; i++) {
        var node = nodes[i];
        var last = (i == nodes.length - 1);
        var top = (nodes == this.children && i == 0);
        var turner;
        if (node.isContainer) {
            var src = top ? (node.isOpen
                    ? (last ? CCTREE_OPEN_TOP_NS_SRC : CCTREE_OPEN_TOP_SRC)
                    : (last ? CCTREE_CLOSED_TOP_NS_SRC : CCTREE_CLOSED_TOP_SRC))
                : (node.isOpen
                    ? (last ? CCTREE_OPEN_LAST_SRC : CCTREE_OPEN_MIDDLE_SRC)
                    : (last ? CCTREE_CLOSED_LAST_SRC : CCTREE_CLOSED_MIDDLE_SRC));
            turner = "<a href=\"#\" id=\"" + this.name + "Turner" + node.id
                + "\"" + this.tabIndex() + " onclick=\"return " + this.name
                + ".toggle('" + node.id + "')\"><img src=\"" + src
                + "\" border=\"0\" width=\"16\" height=\"22\" alt=\""
                + (node.isOpen ? CCTREE_TURNER_OPEN_ALTTXT
                    : CCTREE_TURNER_CLOSED_ALTTXT) + "\"></a>";
        } else {
            turner = top ? CCTREE_LINE_FIRST_IMG
                : (last ? CCTREE_LINE_LAST_IMG : CCTREE_LINE_MIDDLE_IMG);
        }
        var style = (node == this.selectedNode)
            ? " class=\"" + CCTREE_SELECTED_ROW + "\" style=\"background-color: "
                + CCTREE_SELECTEDCOLOR + "\""
            : (node.isRoot ? " class=\"" + CCTREE_ROOT_ROW_STLYE + "\"" : "");
        html += "<tr" + style + "><td nowrap=\"nowrap\">" + indent + turner
            + "<img src=\"" + node.image + "\" border=\"0\" width=\""
            + node.imageWidth + "\" height=\"22\" alt=\"" + CCTREE_ALTTXT
            + "\"><img src=\"" + CCIMAGE_DOT_SRC + "\" border=\"0\" width=\""
            + CCTREE_SPACER_WIDTH + "\" height=\"1\" alt=\"\">"
            + this.drawLabel(node) + "</td></tr>";
        if (node.isOpen) {
            html += this.drawNodes(node.children,
                indent + (last ? CCTREE_BLANK_IMG : CCTREE_LINE_IMG));
        }
    }
    return html;
};

CCTree.prototype.drawLabel = function(node) {
    var label = ccTreeEscape(node.label);
    if (node.value == null) {
        return "<span title=\"" + ccTreeEscape(node.status) + "\">" + label
            + "</span>";
    }
    return "<a class=\"" + CCTREE_LINK_STYLE + "\" href=\""
        + ccTreeEscape(node.value) + "\" target=\""
        + ccTreeEscape(node.target || this.target) + "\" title=\""
        + ccTreeEscape(node.status) + "\"" + this.tabIndex()
        + " onclick=\"" + this.name + ".select('" + node.id + "');"
        + ccTreeEscape(node.onClick) + "\">" + label + "</a>";
};

CCTree.prototype.tabIndex = function() {
    return (CCTREE_TABINDEX == null) ? ""
        : " tabindex=\"" + CCTREE_TABINDEX + "\"";
};

/* Keeps the open containers and the selected node in a cookie. */
CCTree.prototype.save = function() {
    if (!this.isPersistent) {
        return;
    }
    var open = new Array();
    for (var id in this.nodes) {
        if (this.nodes[id].isOpen) {
            open[open.length] = id;
        }
    }
    document.cookie = this.name + "=" + encodeURIComponent(open.join(",")
        + "|" + (this.selectedNode ? this.selectedNode.id : ""));
};

/* Returns the open container ids and the selected id kept, or null. */
CCTree.prototype.getCookie = function() {
    var cookies = document.cookie.split("; ");
    for (var i = 0; i < cookies.length; i++) {
        if (cookies[i].indexOf(this.name + "=") == 0) {
            return decodeURIComponent(
                cookies[i].substring(this.name.length + 1)).split("|");
        }
    }
    return null;
};

function ccTreeEscape(text) {
    return String(text).replace(/&/g, "&amp;").replace(/</g, "&lt;")
        .replace(/>/g, "&gt;").replace(/"/g, "&quot;");
}
