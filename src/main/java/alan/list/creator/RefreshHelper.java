/*
 * Attaches the default refresh header and load-more footer creators to an XRecyclerView, either
 * together or singly. Each call builds fresh creator instances, so one creator is never shared
 * between lists.
 */
package alan.list.creator;

import alan.list.XRecyclerView;

/**
 * 添加header或footer的辅助类
 */
public class RefreshHelper {

    public static void addRefreshAndLoadMore(XRecyclerView recyclerView){
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
        recyclerView.addLoadViewCreator(new DefaultLoadCreator());
    }
    public static void addRefresh(XRecyclerView recyclerView){
        recyclerView.addRefreshViewCreator(new DefaultRefreshCreator());
    }
    public static void addLoadMore(XRecyclerView recyclerView){
        recyclerView.addLoadViewCreator(new DefaultLoadCreator());
    }
}
