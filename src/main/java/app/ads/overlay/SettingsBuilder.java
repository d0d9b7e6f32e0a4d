/*
 * Builder for Settings messages; either constructor starts from the Settings default instance.
 */
package app.ads.overlay;

public final class SettingsBuilder extends LiteMessageBuilder implements MessageAccessor {
    public SettingsBuilder() {
        super(Settings.getDefaultInstance());
    }

    public SettingsBuilder(Mixer marker) {
        super(Settings.getDefaultInstance());
    }
}
