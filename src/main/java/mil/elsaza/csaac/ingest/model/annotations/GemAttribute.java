package mil.elsaza.csaac.ingest.model.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Denotes a possible attribute within a GemEntity.
 *
 * @see GemEntity
 */
@Target({ElementType.METHOD, ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface GemAttribute {

    // Overrides the attribute label name
    String value() default "";

}
