// Stand-in for the Rong IM SDK class IPluginModule: one button of the conversation's plugin row.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;

import io.rong.imkit.fragment.ConversationFragment;

public interface IPluginModule {
    String obtainTitle(Context context);

    /** The fragment gives the conversation and starts screens through startActivityForPluginResult. */
    void onClick(ConversationFragment fragment);

    /** The result of a screen the plugin started with startActivityForPluginResult, with its own request code. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
