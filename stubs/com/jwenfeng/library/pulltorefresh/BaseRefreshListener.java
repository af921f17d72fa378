// Stand-in for jwenfeng pulltorefresh's BaseRefreshListener: told when a pull starts a refresh or a
// load-more.
package com.jwenfeng.library.pulltorefresh;

public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
