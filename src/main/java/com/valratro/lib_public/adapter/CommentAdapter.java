/*
 * Binds Comment entries to rows that show the remark text, the commenter's name and the time. The
 * type label is hidden on every row, and types 0 to 3 each write empty text into it.
 */
package com.valratro.lib_public.adapter;

import alan.list.adapter.QuickRecyclerAdapter;
import alan.list.adapter.QuickRecyclerViewHolder;

import android.content.Context;
import android.view.View;

import com.valratro.lib_public.R;
import com.valratro.lib_public.model.Comment;

import java.util.List;

public class CommentAdapter extends QuickRecyclerAdapter<Comment> {

    public CommentAdapter(Context context, List<Comment> datas) {
        super(context, datas, R.layout.view_item_comment);
    }

    @Override
    protected void convert(QuickRecyclerViewHolder holder, Comment item, int position) {
        holder.setText(R.id.tv_content,item.CommentRemark);
        holder.setText(R.id.tv_item_name,item.CommentUserName);
        holder.setText(R.id.tv_item_date,item.CommentTime);
        // The label is hidden before its text is set. Since every branch writes an empty string,
        // the label stays invisible and blank whatever the type.
        holder.setVisible(R.id.tv_item_type,View.GONE);
        // Values outside 0 to 3 skip all branches and keep the recycled view's earlier text, which
        // is still hidden.
        if (item.CommentUserType==0){
            holder.setText(R.id.tv_item_type,"");
        }else if (item.CommentUserType==1){
            holder.setText(R.id.tv_item_type,"");
        }else if (item.CommentUserType==2){
            holder.setText(R.id.tv_item_type,"");
        }else if (item.CommentUserType==3){
            holder.setText(R.id.tv_item_type,"");
        }

    }
}
