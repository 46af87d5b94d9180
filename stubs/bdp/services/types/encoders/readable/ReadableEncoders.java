package bdp.services.types.encoders.readable;

import org.calrissian.mango.types.SimpleTypeEncoders;
import org.calrissian.mango.types.TypeRegistry;

/**
 * Stand-in for the host framework's bdp.services.types.encoders.readable.ReadableEncoders: names a value's type
 * (string, integer, long, double, boolean, date, ipv4, ...) through mango's simple type registry.
 */
public class ReadableEncoders {

    private ReadableEncoders() {
    }

    public static final TypeRegistry<String> READABLE_TYPE_REGISTRY = SimpleTypeEncoders.SIMPLE_TYPES;
}
