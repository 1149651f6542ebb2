// Stand-in for the Rong IM SDK class ImageMessageItemProvider: draws an ImageMessage from its picture (loaded by Glide).
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

@ProviderTag(messageContent = ImageMessage.class)
public class ImageMessageItemProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        ImageView view = new ImageView(context);
        view.setAdjustViewBounds(true);
        view.setMaxWidth(300);
        view.setMaxHeight(300);
        view.setMinimumWidth(120);
        view.setMinimumHeight(120);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }

    @Override
    public void bindView(View view, int position, ImageMessage content, Message message) {
        Glide.with(view).load(content.getThumUri() != null ? content.getThumUri() : content.getLocalUri()).into((ImageView) view);
    }

    @Override
    public CharSequence getContentSummary(ImageMessage content) {
        return "[图片]";
    }
}
