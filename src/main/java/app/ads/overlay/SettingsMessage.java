/*
 * Lite message holding one SettingsData field, with a shared default instance registered at class
 * load. setSettings assigns that field directly, getSettings falls back to SettingsData's default
 * when it is unset, and newBuilder derives a builder from the default.
 */
package app.ads.overlay;

import java.util.Objects;

public final class SettingsMessage extends LiteMessage implements MessageAccessor {
    private static final SettingsMessage DEFAULT_INSTANCE;
    private SettingsData settings_;

    static {
        SettingsMessage settingsMessage = new SettingsMessage();
        DEFAULT_INSTANCE = settingsMessage;
        LiteMessage.registerDefault(SettingsMessage.class, settingsMessage);
    }

    public static void setSettings(SettingsMessage settingsMessage, SettingsData settings) {
        // A null value is rejected with NullPointerException, so unset is only ever represented by
        // the field's initial null.
        Objects.requireNonNull(settings);
        settingsMessage.settings_ = settings;
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static SettingsMessageBuilder newBuilder() {
        return (SettingsMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Same numbered dispatch as CountMessage: 1 gives byte 1, 3 the schema, 4 a new message, 5
        // a SettingsMessageBuilder, 6 the default, and anything else null.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    if (i2 != 5) {
                        return null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new SettingsMessageBuilder(null);
            }
            return new SettingsMessage();
        }
        return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{""});
    }

    public final SettingsData getSettings() {
        SettingsData settings = this.settings_;
        // Callers never see null: an unset field reads as the default SettingsData.
        return settings == null ? SettingsData.getDefaultInstance() : settings;
    }
}
