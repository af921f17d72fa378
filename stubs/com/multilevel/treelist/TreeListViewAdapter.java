// Stand-in for multilevel treelist's TreeListViewAdapter: links the given nodes into a tree, shows
// the open part of it in the ListView, and opens or closes a branch when its row is tapped.
package com.multilevel.treelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter extends BaseAdapter {
    protected LayoutInflater mInflater;
    private final List<Node> mAllNodes = new ArrayList<>();
    private final List<Node> mVisibleNodes = new ArrayList<>();

    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        this(mTree, context, datas, defaultExpandLevel, -1, -1);
    }

    /**
     * Levels below defaultExpandLevel start open. Rows are indented by level.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        mInflater = LayoutInflater.from(context);
        for (Node n : datas) {
            n.iconExpand = iconExpand;
            n.iconNoExpand = iconNoExpand;
            for (Node m : datas) {
                if (m.pId != null && m.pId.equals(n.id)) {
                    n.children.add(m);
                    m.parent = n;
                }
            }
        }
        for (Node root : datas) {
            if (root.parent == null) {
                addInOrder(root, defaultExpandLevel);
            }
        }
        refreshVisible();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = mVisibleNodes.get(position);
                if (!node.children.isEmpty()) {
                    node.isExpand = !node.isExpand;
                    refreshVisible();
                }
            }
        });
    }

    private void addInOrder(Node node, int expandLevel) {
        mAllNodes.add(node);
        node.isExpand = node.getLevel() < expandLevel;
        for (Node child : node.children) {
            addInOrder(child, expandLevel);
        }
    }

    private void refreshVisible() {
        mVisibleNodes.clear();
        for (Node n : mAllNodes) {
            n.icon = n.children.isEmpty() ? -1 : (n.isExpand ? n.iconExpand : n.iconNoExpand);
            if (n.isVisible()) {
                mVisibleNodes.add(n);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mVisibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mVisibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Node node = mVisibleNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        int indent = (int) (20 * parent.getResources().getDisplayMetrics().density) * node.getLevel();
        convertView.setPadding(indent, 3, 3, 3);
        return convertView;
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
