// Stand-in for the Rong IM SDK class DefaultExtensionModule: the kit's own module, which RongIM.init registers.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** The stand-in kit brings no plugins of its own; an app module extends this one to add them. */
public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        return new ArrayList<>();
    }
}
