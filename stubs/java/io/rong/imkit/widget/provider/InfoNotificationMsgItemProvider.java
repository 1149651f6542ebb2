// Stand-in for the Rong IM SDK class InfoNotificationMsgItemProvider: draws an InformationNotificationMessage as a grey notice.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

@ProviderTag(messageContent = InformationNotificationMessage.class, centerInHorizontal = true)
public class InfoNotificationMsgItemProvider extends IContainerItemProvider.MessageProvider<InformationNotificationMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView view = new TextView(context);
        view.setPadding(16, 6, 16, 6);
        view.setTextSize(12);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.rgb(0xE5, 0xE5, 0xE5));
        return view;
    }

    @Override
    public void bindView(View view, int position, InformationNotificationMessage content, Message message) {
        ((TextView) view).setText(content.getMessage());
    }

    @Override
    public CharSequence getContentSummary(InformationNotificationMessage content) {
        return content.getMessage();
    }
}
