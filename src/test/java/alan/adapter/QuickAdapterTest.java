/*
 * Robolectric tests of QuickAdapter, whose convert callback fills each row. One test checks that a
 * ListView follows adds and a clear, and one checks that a reused row is overwritten even with an
 * empty string. The third checks that an HFRecyclerView holding a header reports inner insertions
 * moved down by the header count. Each test builds a host activity and uses the one-text platform
 * row layout.
 */
package alan.adapter;

import static org.junit.Assert.assertEquals;

import alan.image.ImageSelectTest;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import scaq.com.xiaoanjian_android.AppTest;

/** The same adapter serves ListView / GridView screens: its changes reach them. */
@Config(application = android.app.Application.class)
public class QuickAdapterTest extends AppTest {

    @Test
    public void listViewFollowsAdapterChanges() {
        ImageSelectTest.Host host = Robolectric.buildActivity(ImageSelectTest.Host.class).setup().get();
        ListView list = new ListView(host);
        ((android.view.ViewGroup) host.findViewById(android.R.id.content)).addView(list);
        QuickAdapter<String> adapter = new QuickAdapter<String>(host, new ArrayList<>(), android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(QuickViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        adapter.add("南山区");
        adapter.add("福田区");
        // Rows are counted only after idle(), so the list has laid out the children for the two
        // added items.
        idle();
        assertEquals(2, list.getChildCount());
        assertEquals("福田区", ((TextView) list.getChildAt(1)).getText().toString());
        adapter.clear();
        idle();
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void recycledRowClearsTextOfEmptyItem() {
        ImageSelectTest.Host host = Robolectric.buildActivity(ImageSelectTest.Host.class).setup().get();
        ListView list = new ListView(host);
        QuickAdapter<String> adapter = new QuickAdapter<String>(host, new ArrayList<>(java.util.Arrays.asList("南山区", "")),
                android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(QuickViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        // Item 0's row is passed back as the convert view for item 1, so its old text has to be
        // replaced by the empty string rather than kept.
        android.view.View row = adapter.getView(0, null, list);
        assertEquals("", ((TextView) adapter.getView(1, row, list)).getText().toString());
    }

    @Test
    public void headerShiftsChangesOfInnerAdapter() {
        ImageSelectTest.Host host = Robolectric.buildActivity(ImageSelectTest.Host.class).setup().get();
        alan.list.HFRecyclerView list = new alan.list.HFRecyclerView(host);
        QuickAdapter<String> adapter = new QuickAdapter<String>(host, new ArrayList<>(java.util.Arrays.asList("南山区")),
                android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(QuickViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        list.setAdapter(adapter);
        list.addHeaderView(new TextView(host));
        // Holds the start and count of the last insertion seen; the -1 stays if no insertion
        // notice reaches the observer.
        int[] inserted = {-1, 0};
        list.getAdapter().registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted[0] = positionStart;
                inserted[1] = itemCount;
            }
        });
        // The data list is changed directly and then announced, so the explicit notice is the only
        // one the list gets. Inner start 1 plus one header gives 2, and the count of 2 is
        // unchanged.
        adapter.getData().addAll(java.util.Arrays.asList("福田区", "罗湖区"));
        adapter.notifyItemRangeInserted(1, 2);
        assertEquals("[2, 2]", java.util.Arrays.toString(inserted));
    }
}
