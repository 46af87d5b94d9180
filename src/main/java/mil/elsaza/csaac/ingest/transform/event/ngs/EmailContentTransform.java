/*
 * Enriches an event with type, id and URL fields for a server content item and a client content
 * item, all derived from the value of one seed field. setConfig must run before apply, because it
 * sets every field name and type from the config map or a default. apply rebuilds the field list
 * and inserts the generated fields just before each seed field. Ids come from
 * EmailContentIdGenerator, applied to the seed value and to a client variant of it.
 */
package mil.elsaza.csaac.ingest.transform.event.ngs;

import bdp.ingest.api.transform.MapFunction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;

import kronos.core.Event;
import kronos.core.Field;

import mil.elsaza.csaac.ingest.parser.event.ngs.EmailContentIdGenerator;

/** Transform to add fields for ngs internal service calls */
public class EmailContentTransform implements MapFunction<Event> {

  /**
   * Config map keys; each one absent from the map falls back to the default given in setConfig.
   */
  private static final String STORE_ID_SEED = "store-id-seed";
  private static final String CLIENT_TYPE = "client-type";
  private static final String SERVER_TYPE = "server-type";
  private static final String CLIENT_TYPE_FIELD = "client-type-field";
  private static final String CLIENT_ID_FIELD = "client-id-field";
  private static final String CLIENT_URL_FIELD = "client-url-field";
  private static final String SERVER_TYPE_FIELD = "server-type-field";
  private static final String SERVER_ID_FIELD = "server-id-field";
  private static final String SERVER_URL_FIELD = "server-url-field";

  private String seedField;

  private String clientType;
  private String serverType;

  private String clientTypeField;
  private String clientIdField;
  private String clientUrlField;

  private String serverTypeField;
  private String serverIdField;
  private String serverUrlField;

  @Override
  public MapFunction<Event> setConfig(Map config) {

    seedField = config.containsKey(STORE_ID_SEED) ? config.get(STORE_ID_SEED).toString() : "//filename//target";

    clientType =
        config.containsKey(CLIENT_TYPE) ? config.get(CLIENT_TYPE).toString() : "ngs-email-content";
    serverType =
        config.containsKey(SERVER_TYPE) ? config.get(SERVER_TYPE).toString() : "ngs-email-content";

    // Names of the output fields for client and server content, e.g. the server content id
    // under //id//content//server.
    clientTypeField = config.containsKey(CLIENT_TYPE_FIELD) ?
        config.get(CLIENT_TYPE_FIELD).toString() :
        "//type//content//client";
    clientIdField = config.containsKey(CLIENT_ID_FIELD) ?
        config.get(CLIENT_ID_FIELD).toString() :
        "//id//content//client";
    clientUrlField = config.containsKey(CLIENT_URL_FIELD) ?
        config.get(CLIENT_URL_FIELD).toString() :
        "//url//content//client";

    serverTypeField = config.containsKey(SERVER_TYPE_FIELD) ?
        config.get(SERVER_TYPE_FIELD).toString() :
        "//type//content//server";
    serverIdField = config.containsKey(SERVER_ID_FIELD) ?
        config.get(SERVER_ID_FIELD).toString() :
        "//id//content//server";
    serverUrlField = config.containsKey(SERVER_URL_FIELD) ?
        config.get(SERVER_URL_FIELD).toString() :
        "//url//content//server";

    return this;
  }


  @Override
  public Event apply(Event src) {

    // seedField is null only before setConfig has run, and the event is then returned unchanged.
    if (Objects.isNull(seedField)) {
      return src;
    }

    Collection<Field> fields = new ArrayList<>();

    src.getFields().stream().forEach(f -> {
      // Every field whose key matches the seed, including duplicates, adds its own generated
      // fields, and each one carries that field's visibility.
      if (seedField.equals(f.getKey())) {
        String filename = f.getValue().toString();
        String id = EmailContentIdGenerator.generateId(filename);
        fields.add(new Field(serverTypeField, serverType, f.getVisibility()));
        fields.add(new Field(serverIdField, id, f.getVisibility()));
        // With the default server type and id X, this gives
        // /content/service/content/ngs-email-content/X.
        fields.add(new Field(serverUrlField, String
            .format("/content/service/content/%s/%s", serverType, id), f.getVisibility()));

        // Derive the client filename by replacing the last 's' of the server filename with 'c'
        int sIndex = filename.lastIndexOf("s");
        // For example, "a_s1" becomes "a_c1". A seed value with no 's' adds server fields only.
        if (sIndex != -1) {
          filename = filename.substring(0, sIndex) + "c" + filename.substring(sIndex + 1);
          id = EmailContentIdGenerator.generateId(filename);
          fields.add(new Field(clientTypeField, clientType, f.getVisibility()));
          fields.add(new Field(clientIdField, id, f.getVisibility()));
          fields.add(new Field(clientUrlField, String
              .format("/content/service/content/%s/%s", clientType, id), f.getVisibility()));
        }
      }
      // The source field is kept after its generated fields, so no original field is lost.
      fields.add(f);
    });

    // Type, id and timestamp are copied, so only the field list differs from the source.
    return new Event(src.getType(), src.getId(), src.getTimestamp(), fields);

  }
}
