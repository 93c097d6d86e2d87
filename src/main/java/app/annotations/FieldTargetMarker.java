package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.Metadata;

import kotlin.annotation.MustBeDocumented;

@kotlin.annotation.Target(allowedTargets = {
        AnnotationTarget.FIELD
})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@MustBeDocumented()
@Documented()
@Retention(RetentionPolicy.SOURCE)
@Target(value = {
        ElementType.FIELD
})
@Metadata(bv = {}, d1 = {"\u0000\n\n\u0002\u0018\u0002\n\u0002\u0010\u001b\n\u0000\b\u0087\u0002\u0018\u00002\u00020\u0001B\u0000\u00a8\u0006\u0002"}, d2 = {"Lj1/vlnjtcdbbq;", "", "kotlin-stdlib"}, k = 1, mv = {1, 6, 0})
public @interface FieldTargetMarker {
}
