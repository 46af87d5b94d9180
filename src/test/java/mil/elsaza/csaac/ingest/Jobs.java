package mil.elsaza.csaac.ingest;

import bdp.ingest.parsers.Runner;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.google.common.collect.Lists;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs a parser and transforms from the runner, as the host joins them, on a test resource.
 */
public final class Jobs {

    private static final ObjectMapper YAML = new ObjectMapper(new YAMLFactory());

    private Jobs() {
    }

    /**
     * Parses the resource with the parser (feed "feed", visibility "U") and its config map, applies each transform
     * with the config map that follows its class name, and returns the resulting items.
     */
    public static List<Object> run(String parser, Map<?, ?> parserConfig, String resource, Object... transforms)
            throws Exception {
        // The runner takes, in order: feed, visibility, parser class, its config path, the input
        // path, then a class and config path for each transform.
        List<String> args = Lists.newArrayList("feed", "U", parser, config(parserConfig),
                new File(Jobs.class.getResource(resource).toURI()).getPath());
        // transforms alternates a class name and its config map. An odd count fails on the missing
        // last map.
        for (int i = 0; i < transforms.length; i += 2) {
            args.add((String) transforms[i]);
            args.add(config((Map<?, ?>) transforms[i + 1]));
        }
        List<Object> items = new ArrayList<>();
        Runner.run(args.toArray(new String[0]), items::add);
        return items;
    }

    private static String config(Map<?, ?> config) throws Exception {
        // The runner takes configs as file paths, so each map is written as yaml to a temp file
        // that is removed when the JVM exits.
        File file = File.createTempFile("config", ".yaml");
        file.deleteOnExit();
        YAML.writeValue(file, config);
        return file.getPath();
    }
}
