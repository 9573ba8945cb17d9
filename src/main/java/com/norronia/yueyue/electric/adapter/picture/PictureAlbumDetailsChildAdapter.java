/*
 * Shows album pictures as rows, loading each item's path into the row image with Glide and, in
 * select mode, showing a check mark for the item's selected flag. Tapping a row in select mode
 * flips that flag on the shared item, updates the mark at once and posts an event on the default
 * EventBus so subscribers can refresh. Outside select mode the tap goes to the registered listener
 * with the row's position. setSelectMode only stores the flag, so rows already bound keep their
 * check-mark visibility until they are bound again.
 */
package com.norronia.yueyue.electric.adapter.picture;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.norronia.yueyue.electric.R;
import com.norronia.yueyue.electric.entity.event_bus.picture.edit.EventUpdateSelected;
import com.norronia.yueyue.electric.entity.normal_entity.picture.PicAlbumDetails;
import com.norronia.yueyue.electric.image.ImageOptions;
import com.norronia.yueyue.electric.ui.skin.SkinManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class PictureAlbumDetailsChildAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held as given, so toggles change the caller's items in place, and its size is
     * the row count.
     */
    List<PicAlbumDetails.PicAlbumDetailsArr> items;
    LayoutInflater inflater;
    Context context;
    ItemClickListener clickListener;

    /**
     * Read at bind time to show or hide the check mark, and again at click time to choose between
     * toggling and forwarding.
     */
    boolean selectMode;

    public void setSelectMode(boolean selectMode){
        this.selectMode=selectMode;
    }

    public PictureAlbumDetailsChildAdapter(List<PicAlbumDetails.PicAlbumDetailsArr> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void setOnItemClickListener(ItemClickListener clickListener){
        this.clickListener=clickListener;
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.rl_root)
        RelativeLayout rl_root;
        @Bind(R.id.iv_pic)
        ImageView iv_pic;
        @Bind(R.id.iv_check)
        ImageView iv_check;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final PicAlbumDetails.PicAlbumDetailsArr item=items.get(position);


        // The cast holds because onCreateViewHolder only creates ChildViewHolder instances.
        final ChildViewHolder childViewHolder = (ChildViewHolder) holder;

        RequestManager requestManager = Glide.with(context);
        // The default options are applied to the manager before each load.
        requestManager.applyDefaultRequestOptions(ImageOptions.getDefaultOptions());
        requestManager.load(item.getPath()).into(childViewHolder.iv_pic);

        // The check image is set only in select mode, since the mark is hidden otherwise.
        if(selectMode){
            if(item.isSelected()){
                childViewHolder.iv_check.setImageResource(R.mipmap.icon_checked);
            }else{
                childViewHolder.iv_check.setImageResource(R.mipmap.icon_un_checked);
            }
            childViewHolder.iv_check.setVisibility(View.VISIBLE);
        }else{
            childViewHolder.iv_check.setVisibility(View.GONE);
        }

        // Each bind sets a new listener that replaces the previous one, so a recycled row acts on
        // the item it now shows.
        childViewHolder.rl_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(selectMode){
                    if(item.isSelected()){
                        item.setSelected(false);
                        childViewHolder.iv_check.setImageResource(R.mipmap.icon_unchecked);
                    }else{
                        item.setSelected(true);
                        SkinManager.getInstance().applyImageSrc(childViewHolder.iv_check,"checked_true");
                    }
                    // let subscribers refresh the selection state
                    EventBus.getDefault().post(new EventUpdateSelected(0));
                }else{
                    if(clickListener!=null){
                        // Passes the position from the bind that created this listener.
                        clickListener.onItemClick(position);
                    }
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies layout params.
        return new ChildViewHolder(inflater.inflate(R.layout.list_item_picture_album_details_child,parent,false));
    }

    /**
     * Receives taps only when select mode is off.
     */
    public interface ItemClickListener{
        void onItemClick(int position);
    }

}
