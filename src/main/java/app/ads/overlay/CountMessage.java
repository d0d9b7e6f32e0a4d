/*
 * Lite message type with one shared default instance, registered with LiteMessage when the class
 * loads so that parsing and builders can start from it. parseFrom decodes bytes against that
 * default, and dynamicMethod answers the base class's numbered requests.
 */
package app.ads.overlay;

public final class CountMessage extends LiteMessage implements MessageAccessor {
    private static final CountMessage DEFAULT_INSTANCE;
    private int version_;

    static {
        CountMessage countMessage = new CountMessage();
        DEFAULT_INSTANCE = countMessage;
        LiteMessage.registerDefault(CountMessage.class, countMessage);
    }

    public static CountMessage defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CountMessage parseFrom(ByteSequence bytes, ExtensionLookup extensions) {
        return (CountMessage) LiteMessage.parseMessage(DEFAULT_INSTANCE, bytes, extensions);
    }

    public static CountMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, Object obj, Object obj2) {
        // Requests are shifted to zero-based: 1 returns byte 1, 3 the schema, 4 a new empty
        // message, 5 a builder and 6 the default instance, while any other value yields null. For
        // example, 4 becomes 3 and returns new CountMessage().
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
                return new MessageBuilder(3);
            }
            return new CountMessage();
        }
        return new MessageSchema(DEFAULT_INSTANCE, "", new Object[]{""});
    }
}
