/*
 * Shows the article list of one ResultListEntity as rows with a view count, title and source, and
 * opens the article detail screen when a row is tapped. Rows are inflated from item_article2_rv,
 * and their views are cached in the holder. Each bind fills those views from getArticlelist() at
 * that position. A click handler is attached only if a listener was set before binding, and it
 * notifies the listener before starting the detail screen.
 */
package com.welrarex.sxln.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrarex.database.R;
import com.welrarex.sxln.activity.ArticleDetailActivity;
import com.welrarex.sxln.bean.TopBottomBean;

public class ExpertSecAdapter extends RecyclerView.Adapter<ExpertSecAdapter.ExpertSecViewHolder>{
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public ExpertSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mList){
         this.context=context;
         this.mData=mList;

    }

    /**
     * Call this before binding, because onBindViewHolder decides on each bind whether to attach a
     * click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }


    @Override
    public ExpertSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_article2_rv, parent, false);
        return new ExpertSecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExpertSecViewHolder holder, int position) {
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse()+"浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        // A null source shows the unknown-source label instead of the text "null".
        if (mData.getArticlelist().get(position).getSource()==null){
            holder.resourceTv.setText("来源:未知");
        }else{
            holder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());
        }
        // While no listener is set, this bind does not attach a click handler to the row.
        if (mOnItemClickListener != null) {
            //為ItemView設置點擊監聽器
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it follows any moves made
                    // since the bind.
                    final int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                    // Along with the article id and category id, the section's title name from
                    // getTitile() is passed as the fourth argument to actionStart.
                    ArticleDetailActivity.actionStart(context,mData.getArticlelist().get(position).getId(),mData.getArticlelist().get(position).getCategory_id(),mData.getTitile().getName());

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // getArticlelist() must be non-null, and its current size is the row count.
        return mData.getArticlelist().size();
    }
    /* ========================================================
    * ================   RecyclerView实现ITEM点击事件  ==================
    * ========================================================
    */

    //自定义的Item点击监听器的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    class ExpertSecViewHolder extends RecyclerView.ViewHolder{

        TextView numTv;
        TextView nameTv;
        TextView resourceTv;

        public ExpertSecViewHolder(View itemView) {
            super(itemView);
           numTv = (TextView)itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView)itemView.findViewById(R.id.article_name);
            resourceTv = (TextView)itemView.findViewById(R.id.article_resource);

        }
    }
}
