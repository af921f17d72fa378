// Stand-in for multilevel treelist's Node: one entry of the tree, linked to its parent by pId.
package com.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

public class Node {
    Object id;
    Object pId;
    String name;
    boolean isExpand;
    boolean checked;
    int icon = -1;
    Node parent;
    List<Node> children = new ArrayList<>();
    /** Icons the adapter shows for an open and a closed branch. */
    public int iconExpand = -1, iconNoExpand = -1;

    public Node(Object id, Object pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The branch icon for the node's open state, or -1 for a leaf. */
    public int getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    boolean isVisible() {
        return parent == null || parent.isExpand && parent.isVisible();
    }
}
