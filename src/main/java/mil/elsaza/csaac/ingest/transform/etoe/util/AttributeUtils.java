/*
 * Uses reflection to collect the GemAttribute annotation values of fields declared directly on one
 * class whose declared type equals a given type, and returns them as a set.
 */
package mil.elsaza.csaac.ingest.transform.etoe.util;

import com.google.common.base.Function;
import com.google.common.base.Predicates;
import com.google.common.collect.Iterables;
import com.google.common.collect.Sets;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Set;

import mil.elsaza.csaac.ingest.model.annotations.GemAttribute;

public class AttributeUtils {

    /**
     * Collects the GemAttribute names of all declared fields of the given class
     * whose type equals the target type.
     */
    public static Set<String> getFieldsByTypeList(
            Class classToInspect, final Class targetType) {

        // Non-matching fields map to null and the notNull filter drops them; getDeclaredFields
        // does not cover inherited fields, and duplicate annotation values collapse into one set
        // entry.
        return Sets.newHashSet(Iterables.filter(
                Iterables.transform(Arrays.asList(classToInspect.getDeclaredFields()),
                new Function<Field, String>() {
                    @Override
                    public String apply(Field input) {
                        GemAttribute gemAttribute = input.getAnnotation(GemAttribute.class);
                        if (gemAttribute != null) {
                            // Matching uses exact class equality, so a field declared as a
                            // subtype, or as a primitive int when Integer.class is asked for, is
                            // not counted.
                            return targetType.equals(input.getType())
                                    ? gemAttribute.value()
                                    : null;
                        } else {
                            return null;
                        }
                    }
                }), Predicates.notNull()));
    }

}
