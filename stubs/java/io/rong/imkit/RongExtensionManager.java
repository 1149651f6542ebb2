// Stand-in for the Rong IM SDK class RongExtensionManager: the registered extension modules, in order.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();

    private final List<IExtensionModule> mModules = new ArrayList<>();

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (!mModules.contains(module)) {
            mModules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        mModules.remove(module);
    }

    /** A copy of the list, so callers may unregister while they walk it. */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(mModules);
    }
}
