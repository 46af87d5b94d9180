package mil.elsaza.csaac.ingest.transform.common;

import bdp.ingest.api.transform.MapFunction;

import java.util.Map;
import java.util.regex.Pattern;

/**
 * Base of the CEF mappings. The custom keys of the CEF extension dictionary carry their
 * name in a paired {@code <key>Label} field; once a custom value is renamed after its label,
 * the custom key and its label field are dropped.
 */
public abstract class BaseCEFMapping<T> implements MapFunction<T> {
    /** Custom keys of the CEF extension dictionary that have a label field */
    private static final Pattern CUSTOM_KEY = Pattern.compile(
            "cs[1-6]|cn[1-3]|cfp[1-4]|c6a[1-4]|flexString[12]|flexNumber[12]|flexDate1|deviceCustomDate[12]");
    private static final String LABEL_SUFFIX = "Label";

    @Override
    public MapFunction<T> setConfig(Map config) {
        return this;
    }

    protected boolean isCustomKey(String key) {
        return CUSTOM_KEY.matcher(key).matches();
    }

    protected boolean dropField(String key) {
        return isCustomKey(key) || (key.endsWith(LABEL_SUFFIX)
                && isCustomKey(key.substring(0, key.length() - LABEL_SUFFIX.length())));
    }
}
