/*
 * Renders rows of a collapsible tree list on top of TreeListViewAdapter, which supplies the nodes
 * and the inflater. Each row shows the node's name and an icon chosen from the node's state or its
 * own icon, and inflated rows are reused through a holder kept in the view tag.
 */
package com.torvazo.cloudtostudy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeListViewAdapter;
import com.torvazo.cloudtostudy.R;

import java.util.List;

public class MultilevelListAdapter extends TreeListViewAdapter {
    /**
     * 构造函数
     *
     * @param defaultExpandLevel    默认展开几级树
     * @param iconExpand            打开状态图标
     * @param iconNoExpand          关闭状态图标
     */
    public MultilevelListAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int iconNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, iconNoExpand);
    }

    public MultilevelListAdapter(ListView mTree, Context context, List<Node> datas, int defaultExpandLevel) {
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row is inflated and its two child views cached in the tag; a recycled row reuses
        // the cached holder, so findViewById runs only once per row view.
        if (convertView == null)
        {
            convertView = mInflater.inflate(R.layout.item_multi_level_list_adapter, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.item_title);
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.item_iv_arrow);
            convertView.setTag(viewHolder);

        } else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Picks the expand or collapse icon from isChecked, though a node with its own icon
        // replaces it just below.
        viewHolder.icon.setImageResource(node.isChecked() ? node.iconExpand
                : node.iconNoExpand);
        // An icon of -1 hides the image with INVISIBLE, which keeps its space so labels stay
        // aligned across rows.
        if (node.getIcon() == -1)
        {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else
        {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        viewHolder.label.setText(node.getName());

        return convertView;

    }

    private final class ViewHolder
    {
        ImageView icon;
        TextView label;
    }
}
