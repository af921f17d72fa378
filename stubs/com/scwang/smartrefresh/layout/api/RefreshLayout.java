// Stand-in for SmartRefreshLayout 1.1's RefreshLayout: the type the listeners receive (the layout
// that fired them).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
