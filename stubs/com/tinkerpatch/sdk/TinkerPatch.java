// Stand-in for TinkerPatch SDK's com.tinkerpatch.sdk.TinkerPatch: no patch server, so fetching does nothing.
package com.tinkerpatch.sdk;

public class TinkerPatch {

    private static final TinkerPatch INSTANCE = new TinkerPatch();

    public static TinkerPatch with() {
        return INSTANCE;
    }

    public TinkerPatch fetchPatchUpdate(boolean immediately) {
        return this;
    }
}
