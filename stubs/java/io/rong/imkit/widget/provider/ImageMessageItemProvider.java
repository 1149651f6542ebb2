// Stand-in for the Rong IM SDK class ImageMessageItemProvider: draws an ImageMessage from its local file.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
        ((ImageView) view).setImageURI(content.getThumUri() != null ? content.getThumUri() : content.getLocalUri());
    }

    @Override
    public CharSequence getContentSummary(ImageMessage content) {
        return "[图片]";
    }
}
