/*
 * Feeds a RecyclerView with share_img_item cards built from ShareGiftModel entries.
 * onCreateViewHolder inflates a card, and its ViewHolder finds the image and caption views once.
 * onBindViewHolder then writes the model's title into the caption and passes its picture url to
 * the shared ImageLoader for the image. The item count follows the size of the given list
 * directly.
 */
package com.garvebex.app.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.user.ShareGiftModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareImgAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ShareGiftModel> list;

    public ShareImgAdapter(Context context,List<ShareGiftModel> data) {
        this.context=context;
        this.list=data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.share_img_item,null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final ShareGiftModel model = list.get(position);
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        ViewHolder vh=(ViewHolder)viewHolder;
        vh.ps.setText(model.getTitle());
        // ImageLoader.getInstance() is the library's singleton, which must be initialised before
        // this display call.
        ImageLoader.getInstance()
                .displayImage(model.getPicurl(), vh.imageView);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public TextView ps;
        public ViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView) itemView.findViewById(R.id.img);
            ps=(TextView)itemView.findViewById(R.id.ps);
        }
    }
}
