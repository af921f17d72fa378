/*
 * Checks that clearing the school search in EaseContactAdapter shows the list from its latest
 * update call, not the list it was built with. school builds a bean from a pinyin name, and filter
 * runs the adapter's filter and waits for its completion callback before the test reads the count.
 */
package com.torvazo.cloudtostudy;

import com.torvazo.cloudtostudy.model.SeeAllSchoolModel;
import com.torvazo.cloudtostudy.widgets.ease.EaseContactAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class EaseContactAdapterTest {

    private static SeeAllSchoolModel.ContentBean school(String pinYin) {
        SeeAllSchoolModel.ContentBean bean = new SeeAllSchoolModel.ContentBean();
        bean.setSchoolNamePinYin(pinYin);
        // The initial letter is the first character upper-cased, so "beijing" gives "B"; the
        // pinyin must not be empty.
        bean.setInitialLetter(pinYin.substring(0, 1).toUpperCase());
        return bean;
    }

    private static void filter(EaseContactAdapter adapter, String query) {
        // A one-element array lets the lambda set the flag, because a captured local must stay
        // effectively final.
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(query, count -> done[0] = true);
        AppTestBase.waitUntil(() -> done[0]);
    }

    @Test
    public void clearedSearchShowsTheListAsLastUpdated() {
        List<SeeAllSchoolModel.ContentBean> first = Arrays.asList(school("beijing"), school("shanghai"));
        EaseContactAdapter adapter = new EaseContactAdapter(RuntimeEnvironment.getApplication(), new ArrayList<>(first), R.layout.item_dialog_choose_school);
        filter(adapter, "bei");
        assertEquals(1, adapter.getCount());
        adapter.update(Arrays.asList(school("beijing"), school("shanghai"), school("tianjin")));
        // An empty query clears the search, and the count of 3 rather than 2 shows that the
        // updated list is used.
        filter(adapter, "");
        assertEquals(3, adapter.getCount());
    }
}
