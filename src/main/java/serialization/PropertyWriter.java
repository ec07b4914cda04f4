package serialization;

import annotation.Inclusion;
import beans.AnnotatedMember;
import beans.PropertyDef;
import cache.SerializerCache;
import core.Generator;
import databind.Annotations;
import databind.SerializerProvider;
import databind.ValueSerializer;
import typing.TypeSerializer;

/**
 * Base class for property writers whose value is obtained from the
 * serializer provider rather than read from the bean.
 */
public abstract class PropertyWriter extends PropertyWriterBase
{
    private final static long serialVersionUID = 1L;

    public PropertyWriter() { }

    /**
     * @param propDef Logical property definition; also supplies the property name
     * @param inclV Inclusion settings; when null, nulls are written and no value is suppressed by equality
     */
    public PropertyWriter(PropertyDef propDef, AnnotatedMember am,
            Annotations contextAnnotations,
            Inclusion.Value inclV)
    {
        // Nulls are suppressed for any non-null inclusion other than ALWAYS and USE_DEFAULTS.
        // Every mode other than ALWAYS, NON_NULL and USE_DEFAULTS stores the NON_EMPTY marker as
        // the suppressable value, and serialize then tests that value with the serializer's
        // isEmpty.
        super(propDef, propDef.name, am, contextAnnotations, null, null, null,
                // nulls are suppressed unless inclusion is ALWAYS or USE_DEFAULTS
                inclV != null
                        && inclV.valueInclusion != Inclusion.Mode.ALWAYS
                        && inclV.valueInclusion != Inclusion.Mode.USE_DEFAULTS,
                (inclV == null) ? Boolean.FALSE
                        : ((inclV.valueInclusion != Inclusion.Mode.ALWAYS
                                && inclV.valueInclusion != Inclusion.Mode.NON_NULL
                                && inclV.valueInclusion != Inclusion.Mode.USE_DEFAULTS)
                                ? Inclusion.Mode.NON_EMPTY : null),
                null);
    }

    /**
     * Method called to access property value to serialize.
     *
     * @param prov Provider used for the current serialization
     */
    public abstract Object getValue(SerializerProvider prov);

    @Override
    public final void serialize(Generator gen, SerializerProvider prov,
                                 Object bean)
    {
        // The value comes from the provider, not from the bean; the bean is used only for the
        // self-reference check below.
        Object value = getValue(prov);
        // Here a null is always written, through the custom null serializer if one is set, and is
        // never subject to the suppression checks.
        if (value == null) {
            ValueSerializer<Object> nullSer = nullSerializer;
            if (nullSer != null) {
                nullSer.serialize(gen, prov, null);
            } else {
                gen.writeNull();
            }
            return;
        }
        // The serializer is resolved by the runtime class of the value: first the cache, then
        // construction.
        ValueSerializer<Object> ser = serializer;
        if (ser == null) { // no serializer yet? Need to fetch
            Class type = value.getClass();
            SerializerCache sc = serializerCache;
            ser = sc.serializerFor(type);
            if (ser == null) { // not found yet, need to construct...
                ser  = findAndAddSerializer(sc, type, prov);
            }
        }
        // This check must come after serializer lookup, because NON_EMPTY needs the serializer's
        // isEmpty.
        if (suppressableValue != null) {
            // The identity test tells the NON_EMPTY marker apart from an ordinary value, which is
            // compared with equals.
            if (Inclusion.Mode.NON_EMPTY == suppressableValue) {
                if (ser.isEmpty(prov, value)) {
                    // This path writes the suppressed form, whereas serializeWithType writes
                    // nothing for a skipped value.
                    writeSuppressed(gen, prov);
                    return;
                }
            } else { // standard suppression by equality
                if (suppressableValue.equals(value)) {
                    writeSuppressed(gen, prov);
                    return;
                }
            }
        }
        // When the value is the bean itself, serializeFallback may finish the output; if it
        // returns false, normal serialization continues.
        if (value == bean) { // value refers back to the bean itself
            if (serializeFallback(gen, prov, ser)) {
                return;
            }
        }

        TypeSerializer ts = typeSerializer;
        if (ts == null) {
            ser.serialize(gen, prov, value);
        } else {
            ser.serializeWithType(value, gen, prov, ts);
        }
    }

    @Override
    public final void serializeWithType(Generator gen, SerializerProvider prov,
            Object bean)
    {
        Object value = getValue(prov);
        // Null handling is bit different, check that first
        if (value == null) {
            // Without a null serializer, a null value writes nothing at all, not even the field
            // name.
            if (nullSerializer != null) { // write field name, then null via custom serializer
                gen.writeFieldName(name);
                nullSerializer.serialize(gen, prov, null);
            }
            return;
        }
        ValueSerializer<Object> ser = serializer;
        if (ser == null) { // no serializer yet? Need to fetch
            Class type = value.getClass();
            SerializerCache sc = serializerCache;
            ser = sc.serializerFor(type);
            if (ser == null) { // not found yet, need to construct...
                ser  = findAndAddSerializer(sc, type, prov);
            }
        }
        if (suppressableValue != null) {
            if (Inclusion.Mode.NON_EMPTY == suppressableValue) {
                if (ser.isEmpty(prov, value)) {
                    return;
                }
            } else { // standard suppression by equality
                if (suppressableValue.equals(value)) {
                    return;
                }
            }
        }
        if (value == bean) { // value refers back to the bean itself
            if (serializeFallback(gen, prov, ser)) {
                return;
            }
        }
        // The field name is written only after every skip check, so a suppressed property leaves
        // no name behind.
        gen.writeFieldName(name);
        TypeSerializer ts = typeSerializer;
        if (ts == null) {
            ser.serialize(gen, prov, value);
        } else {
            ser.serializeWithType(value, gen, prov, ts);
        }
    }

    public abstract PropertyWriter copy();
}
