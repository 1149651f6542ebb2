// Stand-in for the Rong IM SDK class TextMessageItemProvider: draws a TextMessage as a text bubble.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(24, 16, 24, 16);
        view.setTextColor(Color.BLACK);
        return view;
    }

    @Override
    public void bindView(View view, int position, TextMessage content, Message message) {
        ((TextView) view).setText(content.getContent());
        view.setBackgroundColor(message.getMessageDirection() == Message.MessageDirection.SEND
                ? Color.rgb(0x9E, 0xEA, 0x6A) : Color.rgb(0xEE, 0xEE, 0xEE));
    }

    @Override
    public CharSequence getContentSummary(TextMessage content) {
        return content.getContent();
    }
}
