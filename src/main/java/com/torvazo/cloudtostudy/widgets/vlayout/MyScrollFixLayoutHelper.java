package com.torvazo.cloudtostudy.widgets.vlayout;

import com.alibaba.android.vlayout.LayoutManagerHelper;
import com.alibaba.android.vlayout.layout.ScrollFixLayoutHelper;

/**
 * ScrollFixLayoutHelper whose show type 1 means "shown once the list is scrolled away from the
 * top": the fixed view appears when the first visible position is past the first item and goes
 * when the first item is back in view. Other show types keep the stock behaviour.
 */
public class MyScrollFixLayoutHelper extends ScrollFixLayoutHelper {

    /**
     * @param alignType FixLayoutHelper alignment, e.g. 3 = BOTTOM_RIGHT
     * @param x horizontal offset from that corner, px
     * @param y vertical offset from that corner, px
     */
    public MyScrollFixLayoutHelper(int alignType, int x, int y) {
        super(alignType, x, y);
    }

    @Override
    protected boolean shouldBeDraw(LayoutManagerHelper helper, int startPosition, int endPosition, int scrolled) {
        if (getShowType() == SHOW_ON_ENTER) {
            return startPosition > 0;
        }
        return super.shouldBeDraw(helper, startPosition, endPosition, scrolled);
    }
}
