/*
 * Binds the article list of one ResultListEntity into item_article2_rv rows showing a view count,
 * title and source, and opens ArticleDetailActivity when a row is tapped. The holder finds the
 * three text views once per inflated row. onBindViewHolder fills them from getArticlelist() and,
 * if a listener was set beforehand, attaches a click handler that notifies the listener and then
 * starts the detail screen.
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

public class HotspotSecAdapter extends RecyclerView.Adapter<HotspotSecAdapter.HotspotSecViewHolder> {
    private TopBottomBean.DataEntity.ResultListEntity mData;
    private OnItemClickListener mOnItemClickListener;
    private Context context;

    public HotspotSecAdapter(Context context, TopBottomBean.DataEntity.ResultListEntity mlist){
        this.context=context;
        this.mData=mlist;

    }

    /**
     * Call this before binding, because onBindViewHolder decides during each bind whether to
     * attach a click handler.
     */
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }


    @Override
    public HotspotSecViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_article2_rv, parent, false);
        return new HotspotSecViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HotspotSecViewHolder holder, int position) {
        // The view count comes first, followed by the views label; the title and source come from
        // the same article entry.
        holder.numTv.setText(mData.getArticlelist().get(position).getBrowse()+"浏览");
        holder.nameTv.setText(mData.getArticlelist().get(position).getTitle());
        holder.resourceTv.setText("来源:"+mData.getArticlelist().get(position).getSource());

        if (mOnItemClickListener != null) {
            //為ItemView設置點擊監聽器
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Uses the holder's position at click time, since the bind position can be
                    // stale once items move.
                    final int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                    // Passes the article id, its category id and the section title name from
                    // getTitile().
                    ArticleDetailActivity.actionStart(context,mData.getArticlelist().get(position).getId(),mData.getArticlelist().get(position).getCategory_id(),mData.getTitile().getName());

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the current size of the shared article list, which must be non-null.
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

    class HotspotSecViewHolder extends RecyclerView.ViewHolder{

        TextView numTv;
        TextView nameTv;
        TextView resourceTv;

        public HotspotSecViewHolder(View itemView) {
            super(itemView);
          numTv = (TextView)itemView.findViewById(R.id.article_viewed_num);
            nameTv = (TextView)itemView.findViewById(R.id.article_name);
            resourceTv = (TextView)itemView.findViewById(R.id.article_resource);

        }
    }
}
