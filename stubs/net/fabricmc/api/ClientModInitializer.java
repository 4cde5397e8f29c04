/* Stand-in for Fabric Loader's client entrypoint type. */
package net.fabricmc.api;

public interface ClientModInitializer {

    /** Called once as the client starts, after the mixins are set up. */
    void onInitializeClient();
}
