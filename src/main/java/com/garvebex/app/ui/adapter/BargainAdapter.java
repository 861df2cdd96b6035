/*
 * Shows bargain goods in a RecyclerView, one card per BargainGoods entry, with a cover image
 * loaded through Universal Image Loader and text lines for required cuts, stock left, participants
 * and price. The adapter reads straight from the list given to its constructor. Each bind fills a
 * recycled Viewholder and sets a click handler that opens BargainGoodsDetailActivity with the
 * item's id.
 */
package com.garvebex.app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvebex.app.R;
import com.garvebex.app.service.bean.msg.BargainGoods;
import com.garvebex.app.support.utils.anim.AnimateFirstDisplayListener;
import com.garvebex.app.support.utils.component.IntentUtil;
import com.garvebex.app.ui.msgdetail.BargainGoodsDetailActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class BargainAdapter extends RecyclerView.Adapter<BargainAdapter.Viewholder> {

    /**
     * Cast to Activity when a card is clicked, so it must be an Activity or the click throws
     * ClassCastException.
     */
    private Context context;
    private LayoutInflater mlaLayoutInflater;
    private List<BargainGoods> list;

    private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Shared by every bind. A null or empty cover URI shows iv_no_img, while loading and failure
     * both show btn_gery_sel. Results are cached in memory and on disk, and EXACTLY scaling sizes
     * the bitmap to the target view.
     */
    private DisplayImageOptions options = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.iv_no_img)
            .showImageOnLoading(R.drawable.btn_gery_sel) // 设置图片在下载期间显示的图片
            .showImageOnFail(R.drawable.btn_gery_sel)// 设置图片加载/解码过程中错误时候显示的图片
            .cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
            .imageScaleType(ImageScaleType.EXACTLY).cacheInMemory(true)
            .build();

    public BargainAdapter(Context context, List<BargainGoods> list) {
        this.context = context;
        mlaLayoutInflater = LayoutInflater.from(context);
        // Kept by reference, not copied, so later changes to the caller's list appear once the
        // caller notifies the adapter.
        this.list = list;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // still passed so the layout params in bargain_goods_item apply.
        View view = mlaLayoutInflater.inflate(R.layout.bargain_goods_item, viewGroup, false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(Viewholder viewholder, int i) {
        final BargainGoods model = list.get(i);
        imageLoader.displayImage(model.getCover(), viewholder.img, options, animateFirstListener);
        viewholder.needsTimes.setText("需要刀数：" + model.getRequired());
        viewholder.goodsNum.setText("剩余数量：" + model.getNumber());
        viewholder.userNum.setText("参与人数：" + model.getParticipants());
        viewholder.price.setText("售价：￥" + model.getPrice());
        viewholder.title.setText(model.getTitle());
        // Only a value equal to the string "0" shows the sold-out marker. The else branch must
        // hide it again, because a recycled holder may still show it from an earlier item.
        if ("0".equals(model.getNumber())) {
            viewholder.noLogo.setVisibility(View.VISIBLE);
        } else {
            viewholder.noLogo.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so it captures this position's model rather than
        // the one the holder was last bound to.
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.start_activity((Activity) context, BargainGoodsDetailActivity.class, new BasicNameValuePair("id", model.getId()));
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView goodsNum, title, price, userNum, noLogo, needsTimes;

        public Viewholder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.img);
            noLogo = (TextView) itemView.findViewById(R.id.no_goods);
            title = (TextView) itemView.findViewById(R.id.title);
            price = (TextView) itemView.findViewById(R.id.price);
            userNum = (TextView) itemView.findViewById(R.id.join_user_num);
            goodsNum = (TextView) itemView.findViewById(R.id.goods_num);
            needsTimes = (TextView) itemView.findViewById(R.id.needs_times);
        }
    }
}
