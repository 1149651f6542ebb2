// Stand-in for the Rong IM SDK class IContainerItemProvider: the base of the providers that draw message contents.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public interface IContainerItemProvider {

    /** Draws one content class, named by the ProviderTag on the subclass; registered with RongIM.registerMessageTemplate. */
    abstract class MessageProvider<T extends MessageContent> implements IContainerItemProvider {

        public abstract View newView(Context context, ViewGroup group);

        public abstract void bindView(View view, int position, T content, Message message);

        /** The one-line text the conversation list shows for the content. */
        public abstract CharSequence getContentSummary(T content);
    }
}
