package mil.elsaza.csaac.ingest.transform.event.silk;

import bdp.ingest.api.transform.MapFunction;

import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import kronos.core.Event;
import kronos.core.EventBuilder;
import kronos.core.Field;

import org.calrissian.mango.net.IPv4;

public class ConvertToIPv4 implements MapFunction<Event> {
  private static final String PREFIX = "::ffff:";

  @Override
  public MapFunction<Event> setConfig(Map map) {
    return this;
  }

  @Override
  public Event apply(Event event) {
    EventBuilder builder = EventBuilder.create(event.getType())
            .withId(event.getId())
            .withTimestamp(event.getTimestamp());

    // convert all candidate ip addresses
    builder.withFields(event.getFields().stream()
            .map(f -> {
                      // Only sIP_V6 and dIP_V6 are rewritten; every other field passes through
                      // untouched.
                      if(!f.getKey().equals("sIP_V6") && !f.getKey().equals("dIP_V6"))
                        return f;
                        return convertIP(f);
                      }
            ).collect(Collectors.toList()));

    return builder.build();
  }

  /**
   * use simple heuristics to guess whether IP is an ipv4-mapped ipv6 address
   * if so, convert and return; the field key is cut to its first three characters
   */
  private static Field convertIP(Field field) {
    Object value = field.getValue();
    if(Objects.nonNull(value)) {
      String valString = value.toString();
      // The 7-character prefix leaves at most 9 characters, enough for "::ffff:c0a8:0101".
      if (valString.length() <= 16 && valString.startsWith (PREFIX) ) {
        // looks like ipv4 mapped ip6
        IPv4 ipv4 = convertValue(valString.substring(PREFIX.length()));
        // Values that fail to convert keep their original value, but the key is still shortened.
        if(Objects.nonNull(ipv4))
          value = ipv4;
      }
    }

    // "sIP_V6" becomes "sIP" and "dIP_V6" becomes "dIP".
    return new Field(field.getKey().substring(0, 3),
            value,
            field.getVisibility());
  }

  private static IPv4 convertValue(String subVal) {
    StringBuilder sb = new StringBuilder();

    try {
      boolean first = true;
      for (String token : subVal.split(":") )
      {
        if (! first) sb.append (".");

        if (token.length() == 4) {
          sb.append (Integer.parseInt (token.substring (0, 2), 16) );
          sb.append (".");
          sb.append (Integer.parseInt (token.substring (2), 16) );
        }
        else if (token.length() == 3) {
          sb.append (Integer.parseInt (token.substring (0, 1), 16) );
          sb.append (".");
          sb.append (Integer.parseInt (token.substring (1), 16) );
        }
        else if (token.length() < 3) {
          sb.append (0);
          sb.append (".");
          sb.append (Integer.parseInt (token, 16) );
        }

        first = false;
      }
    } catch (NumberFormatException x) {
      // could not parse as valid hex, probably not a ffff encoded ipv4 addy anyways.
      return null;
    }

    return IPv4.fromString (sb.toString() );
  }
}
