/* Browser details for the tree script. */

/* The page position where a tree starts on Netscape 4; the tree tag sets
   doc.yPos there. */
var doc = {yPos: 0};
