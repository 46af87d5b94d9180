package bdp.ingest.parsers;

import bdp.ingest.api.model.ElasticDocument;
import bdp.ingest.api.model.FileInfo;
import bdp.ingest.api.model.Record;
import bdp.ingest.api.transform.FilterFunction;
import bdp.ingest.api.transform.FlatMapFunction;
import bdp.ingest.api.transform.MapFunction;
import bdp.ingest.parsers.util.ParsingUtilities;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Multimap;

import gem.domain.Attribute;
import gem.domain.Entity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import kronos.core.Document;
import kronos.core.Event;
import kronos.core.Field;

import org.calrissian.mango.collect.CloseableIterator;

/**
 * Stand-in for the host program that loads these plug-ins: creates a parser by class name, hands it its feed name,
 * default visibility, config and an input file, passes what it yields through the named transforms, and prints each
 * resulting item on one line.
 * <p>
 * Usage: {@code Runner FEED VISIBILITY PARSER PARSER_CONFIG.yaml INPUT [TRANSFORM TRANSFORM_CONFIG.yaml]...}, class
 * names given in full or relative to {@code mil.elsaza.csaac.ingest.}. Tests start the plug-ins the same way through
 * {@link #run}.
 */
public class Runner {

    private static final String PLUGIN_PACKAGE = "mil.elsaza.csaac.ingest.";
    private static final ObjectMapper YAML = new ObjectMapper(new YAMLFactory());

    private final String feedName;
    private final String visibility;
    private final List<Object> transforms = new ArrayList<>();

    private Runner(String feedName, String visibility) {
        this.feedName = feedName;
        this.visibility = visibility;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 5 || args.length % 2 == 0) {
            System.err.println("usage: Runner FEED VISIBILITY PARSER PARSER_CONFIG INPUT [TRANSFORM TRANSFORM_CONFIG]...");
            System.exit(2);
        }
        run(args, item -> System.out.println(format(item)));
    }

    /**
     * Runs the parser and transforms that the arguments name, as {@link #main} does, handing each resulting item on.
     */
    public static void run(String[] args, Consumer<Object> sink) throws Exception {
        Runner runner = new Runner(args[0], args[1]);
        AbstractParser<?> parser = (AbstractParser<?>) create(args[2]);
        parser.feedName = runner.feedName;
        parser.defaultVisibility = runner.visibility;
        parser.setConfig(readConfig(args[3]));
        for (int i = 5; i < args.length; i += 2) {
            Object transform = create(args[i]);
            Map config = readConfig(args[i + 1]);
            if (transform instanceof MapFunction) {
                ((MapFunction<?>) transform).setConfig(config);
            } else if (transform instanceof FilterFunction) {
                ((FilterFunction<?>) transform).setConfig(config);
            } else {
                ((FlatMapFunction<?>) transform).setConfig(config);
            }
            runner.transforms.add(transform);
        }
        File input = new File(args[4]);
        try (InputStream in = new FileInputStream(input);
             CloseableIterator<?> items = parser.parse(in, new FileInfo(input.getName(), input.length(), input.lastModified()))) {
            while (items.hasNext()) {
                runner.transform(items.next()).forEach(sink);
            }
        }
    }

    private static Object create(String className) throws ReflectiveOperationException {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            type = Class.forName(PLUGIN_PACKAGE + className);
        }
        return type.getConstructor().newInstance();
    }

    private static Map readConfig(String path) throws IOException {
        Map config = YAML.readValue(new File(path), Map.class);
        return config == null ? new LinkedHashMap<>() : config;
    }

    /**
     * Passes an item through the transforms in order, converting it to the type each one takes.
     */
    private List<Object> transform(Object item) {
        List<Object> items = Collections.singletonList(item);
        for (Object transform : transforms) {
            Class<?> inputType = inputType(transform);
            List<Object> next = new ArrayList<>();
            for (Object current : items) {
                Object input = convert(current, inputType);
                if (transform instanceof MapFunction) {
                    Object output = ((MapFunction<Object>) transform).apply(input);
                    if (output != null) {
                        next.add(output);
                    }
                } else if (transform instanceof FilterFunction) {
                    if (((FilterFunction<Object>) transform).apply(input)) {
                        next.add(input);
                    }
                } else {
                    ((FlatMapFunction<Object>) transform).apply(input).forEach(next::add);
                }
            }
            items = next;
        }
        return items;
    }

    /**
     * The type a transform's apply method takes.
     */
    private static Class<?> inputType(Object transform) {
        for (Method method : transform.getClass().getMethods()) {
            if (method.getName().equals("apply") && method.getParameterCount() == 1 && !method.isBridge()) {
                return method.getParameterTypes()[0];
            }
        }
        return Object.class;
    }

    /**
     * Converts an item as the host does: a map or record becomes an event of the feed's type, and an event becomes
     * the entity, document or elastic document that a transform takes; a raw transform (taking Object) gets the event.
     */
    private Object convert(Object item, Class<?> type) {
        if (type.isInstance(item) && type != Object.class) {
            return item;
        }
        Event event = toEvent(item);
        if (type == Entity.class) {
            Entity entity = Entity.newEntity(event.getType(), event.getId());
            event.getFields().forEach(f -> entity.addAttribute(new Attribute(f.getKey(), f.getValue(), f.getVisibility())));
            return entity;
        } else if (type == Document.class) {
            return new Document(event.getType(), event.getTimestamp(), visibility, data(event));
        } else if (type == ElasticDocument.class) {
            return new ElasticDocument(feedName, feedName, null, visibility, data(event));
        }
        return event;
    }

    private Event toEvent(Object item) {
        if (item instanceof Event) {
            return (Event) item;
        }
        Multimap<String, Object> values = LinkedListMultimap.create();
        if (item instanceof Record) {
            values = ((Record) item).getData();
        } else {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) item).entrySet()) {
                if (entry.getValue() instanceof Collection) {
                    values.putAll(entry.getKey().toString(), (Collection<?>) entry.getValue());
                } else {
                    values.put(entry.getKey().toString(), entry.getValue());
                }
            }
        }
        List<Field> fields = values.entries().stream().map(e -> new Field(e.getKey(), e.getValue(), visibility))
                .collect(Collectors.toList());
        return new Event(feedName, UUID.randomUUID().toString(), System.currentTimeMillis(), fields);
    }

    private static Map<String, Object> data(Event event) {
        Multimap<String, Object> values = LinkedListMultimap.create();
        event.getFields().forEach(f -> values.put(f.getKey(), f.getValue()));
        return ParsingUtilities.normalizedMap(values);
    }

    /**
     * One line for an item: its kind, type, id and timestamp, then each value with its visibility.
     */
    private static String format(Object item) {
        if (item instanceof Event) {
            Event event = (Event) item;
            return String.format("Event type=%s id=%s timestamp=%s %s", event.getType(), event.getId(),
                    Instant.ofEpochMilli(event.getTimestamp()), event.getFields().stream()
                            .map(f -> f.getKey() + "=" + f.getValue() + " [" + f.getVisibility() + "]")
                            .collect(Collectors.joining(", ", "{", "}")));
        } else if (item instanceof Entity) {
            Entity entity = (Entity) item;
            return String.format("Entity type=%s id=%s %s", entity.getType(), entity.getId(), entity.getAttributes().stream()
                    .map(a -> a.getKey() + "=" + a.getValue() + " [" + a.getVisibility() + "]"
                            + (a.getId() == null ? "" : " id=" + a.getId())
                            + (a.getMetadata().isEmpty() ? "" : " metadata=" + a.getMetadata()))
                    .collect(Collectors.joining(", ", "{", "}")));
        } else if (item instanceof Document) {
            Document document = (Document) item;
            return String.format("Document type=%s timestamp=%s visibility=%s %s", document.getType(),
                    Instant.ofEpochMilli(document.getTimestamp()), document.getVisibility(), document.getData());
        } else if (item instanceof ElasticDocument) {
            ElasticDocument document = (ElasticDocument) item;
            return String.format("ElasticDocument index=%s type=%s id=%s visibility=%s %s", document.getIndex(),
                    document.getType(), document.getId().orElse(null), document.getVisibility(), document.getData());
        } else if (item instanceof Record) {
            return "Record " + ((Record) item).getData();
        }
        return item.getClass().getSimpleName() + " " + item;
    }
}
