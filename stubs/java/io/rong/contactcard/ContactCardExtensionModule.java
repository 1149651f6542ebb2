// Stand-in for the Rong IM SDK class ContactCardExtensionModule: the "名片" plugin that sends a contact card.
package io.rong.contactcard;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import io.rong.contactcard.message.ContactMessage;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * Registers the ContactMessage type and its provider. Its plugin lists the provider's contacts and
 * sends the one picked as a card; clicks on a card reach the app as message clicks.
 */
public class ContactCardExtensionModule implements IExtensionModule {

    private final IContactCardInfoProvider mInfoProvider;

    /**
     * The click listener is taken but never kept, so in this stub it is never called; in the SDK a
     * tap on a card message is passed to it.
     */
    public ContactCardExtensionModule(IContactCardInfoProvider infoProvider, IContactCardClickListener clickListener) {
        mInfoProvider = infoProvider;
        RongIM.registerMessageType(ContactMessage.class);
        RongIM.registerMessageTemplate(new ContactMessageItemProvider());
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        List<IPluginModule> plugins = new ArrayList<>();
        if (type != Conversation.ConversationType.SYSTEM) {
            plugins.add(new ContactCardPlugin());
        }
        return plugins;
    }

    private class ContactCardPlugin implements IPluginModule {
        @Override
        public String obtainTitle(Context context) {
            return "名片";
        }

        @Override
        public void onClick(final ConversationFragment fragment) {
            mInfoProvider.getContactAllInfoProvider(users -> {
                String[] names = new String[users.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = users.get(i).getName();
                }
                new AlertDialog.Builder(fragment.getActivity()).setTitle("发送名片").setItems(names, (dialog, which) -> {
                    UserInfo user = users.get(which);
                    ContactMessage card = ContactMessage.obtain(user.getUserId(), user.getName(),
                            user.getPortraitUri() == null ? "" : user.getPortraitUri().toString());
                    RongIM.getInstance().sendMessage(Message.obtain(fragment.getTargetId(), fragment.getConversationType(), card),
                            null, null, null);
                }).show();
            });
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
        }
    }

    @ProviderTag(messageContent = ContactMessage.class)
    public static class ContactMessageItemProvider extends IContainerItemProvider.MessageProvider<ContactMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            TextView view = new TextView(context);
            view.setPadding(24, 16, 24, 16);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xD6));
            return view;
        }

        @Override
        public void bindView(View view, int position, ContactMessage content, Message message) {
            ((TextView) view).setText(content.getName() + "\n个人名片");
        }

        @Override
        public CharSequence getContentSummary(ContactMessage content) {
            return "[名片]" + content.getName();
        }
    }
}
