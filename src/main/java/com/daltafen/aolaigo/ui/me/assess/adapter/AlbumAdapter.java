/*
 * Shows a list of local image files, each with a check icon for its selection state, and hands
 * taps on an image to a listener. RecyclerView calls onCreateViewHolder and onBindViewHolder,
 * which delegate to createHolder and bindHolder. bindHolder loads the file through Fresco and
 * picks the check icon from ImageInfo.isSelected(). The list given to the constructor is kept by
 * reference and read at each bind, so changes to it appear once the caller notifies the adapter.
 */
package com.daltafen.aolaigo.ui.me.assess.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltafen.aolaigo.R;
import com.daltafen.aolaigo.ui.me.assess.bean.ImageInfo;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * Backing list, used as given; getItemCount and bindHolder both read it, so it must not be
     * null.
     */
    private List<ImageInfo> images;
    /**
     * Optional tap callback; stays null until setListener is called, and taps are ignored while it
     * is null.
     */
    private AlbumItemClickListener listener;

    public AlbumAdapter(Context context, List<ImageInfo> imgs){
        this.context = context;
        this.images = imgs;
    }

    public AlbumViewHolder createHolder(ViewGroup parent, int viewType) {
        View take = LayoutInflater.from(context).inflate(R.layout.album_item_layout,
                null);
        return new AlbumViewHolder(take);
    }

    public void bindHolder(final AlbumViewHolder holder, int position) {
        final ImageInfo info = images.get(position);

        // Decodes the local file with 300 by 300 resize options and applies EXIF rotation, so
        // large photos are not decoded at full size for each cell.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(new File(info.getImgPath())))
                .setResizeOptions(new ResizeOptions(300, 300))
                .setAutoRotateEnabled(true)
                .build();
        // Passing the holder's current controller lets Fresco reuse it when a recycled view is
        // bound to a new image.
        PipelineDraweeController controller = (PipelineDraweeController) Fresco
                .newDraweeControllerBuilder()
                .setOldController(holder.image.getController())
                .setImageRequest(request)
                .build();
        holder.image.setController(controller);

        // The adapter never toggles selection itself; the icon reflects isSelected() at bind time,
        // so a change made by the listener shows only once the item is bound again.
        if (info.isSelected()) {
            holder.selectIcon.setImageResource(R.drawable.btn_assessment_center_check_pressed);
        } else {
            holder.selectIcon.setImageResource(R.drawable.btn_assessment_center_check_normaled);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The listener gets both the holder, for updating its views directly, and the
                    // ImageInfo captured at bind time.
                    listener.onItemClick(holder, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void setListener(AlbumItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder h = (AlbumViewHolder) holder;
        bindHolder(h, position);
    }

    public class AlbumViewHolder extends RecyclerView.ViewHolder {

        public SimpleDraweeView image;
        public ImageView selectIcon;

        public AlbumViewHolder(View view) {
            super(view);
            image = (SimpleDraweeView) view.findViewById(R.id.album_img);
            selectIcon = (ImageView) view.findViewById(R.id.album_select);
        }
    }

    public interface AlbumItemClickListener {
        void onItemClick(AlbumViewHolder holder, ImageInfo info);
    }
}
