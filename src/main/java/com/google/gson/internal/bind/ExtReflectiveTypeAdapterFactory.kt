/*
 * Builds Gson type adapters that bind JSON object members to Java fields by reflection, adding
 * handling for the Must and GsonNullable annotations. create takes the naming strategy and
 * excluder from the Gson instance and collects a name-to-BoundField map over the class and its
 * superclasses. It then wraps that map in Adapter. Adapter.read sends each JSON member to its
 * BoundField; a Must field that is null or absent turns the whole object into null, and other
 * fields without GsonNullable receive defaults from fillNullValue. Adapter.write emits every field
 * whose BoundField allows serialization.
 */
package com.google.gson.internal.bind

import com.lanlatix.frame.data.json.getConfig
import com.google.gson.FieldNamingStrategy
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.Excluder
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.Primitives
import com.google.gson.internal.reflect.ReflectionAccessor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

/**
 * Extended ReflectiveTypeAdapterFactory supporting @GsonNullable and @Must
 */
 class ExtReflectiveTypeAdapterFactory : TypeAdapterFactory {

    internal var constructorConstructor: ConstructorConstructor =
        ConstructorConstructor(emptyMap())
    /**
     * Built once from the initial constructorConstructor, so assigning a new value to that
     * property later does not change the instance this factory holds.
     */
    private val jsonAdapterFactory = JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor)
    private val accessor: ReflectionAccessor

    /**
     * Both are assigned on every create call and read by getBoundFields, getFieldNames and
     * excludeField, so create must run before any of those.
     */
    private lateinit var excluder: Excluder
    private lateinit var fieldNamingPolicy: FieldNamingStrategy

    private fun createBoundField(
        context: Gson,
        field: Field,
        name: String,
        fieldType: TypeToken<*>,
        serialize: Boolean,
        deserialize: Boolean,
    ): BoundField {
        val isPrimitive = Primitives.isPrimitive(fieldType.rawType)
        // If a JsonAdapter annotation yields no adapter, the code falls back to the adapter Gson
        // registers for the field type.
        val annotation = field.getAnnotation(JsonAdapter::class.java)
        val mark = annotation != null
        var typeAdapter: TypeAdapter<Any?>? = null
        if (mark) {
            typeAdapter =
                jsonAdapterFactory.getTypeAdapter(
                    constructorConstructor,
                    context,
                    fieldType,
                    annotation!!
                ) as TypeAdapter<Any?>?
        }
        val jsonAdapterPresent = typeAdapter != null
        val adapter =
            typeAdapter ?: context.getAdapter(fieldType) as TypeAdapter<Any?>

        return object : BoundField(fieldType, field, name, serialize, deserialize) {
            @Throws(IOException::class, IllegalAccessException::class)
            override fun read(reader: JsonReader, value: Any?): Any? {
                val fieldValue = adapter.read(reader)
                // A null is never written into a primitive field, because Field.set rejects null
                // for primitive types; a null on a reference field is stored as read.
                if (fieldValue != null || !isPrimitive) {
                    field.set(value, fieldValue)
                }

                // For example, "name": null on a plain String field first stores null and then
                // replaces it with "" through fillNullValue; Must fields stay null so Adapter.read
                // can discard the object, and GsonNullable fields keep the null.
                if (fieldValue == null && !must && !nullable) {
                    fillNullValue(
                        constructorConstructor,
                        value,
                        fieldType,
                        field
                    )
                }
                return fieldValue
            }

            @Throws(IOException::class, IllegalAccessException::class)
            override fun write(writer: JsonWriter, value: Any?) {
                val fieldValue = field[value]
                // Fields without JsonAdapter go through the runtime-type wrapper, which can pick
                // the adapter of the value's actual class, for example a field declared as Any
                // that holds a String; an annotated adapter is always used as is.
                val t =
                    if (jsonAdapterPresent) adapter else TypeAdapterRuntimeTypeWrapper(
                        context,
                        adapter,
                        fieldType.type
                    )
                t.write(writer, fieldValue)
            }

            @Throws(IOException::class, IllegalAccessException::class)
            override fun writeField(value: Any?): Boolean {
                // Only the first name of a field is marked serialized, so alternate names are
                // never written.
                if (!serialized) {
                    return false
                }
                return field[value] !== value // a field holding its own owner is not written
            }
        }
    }

    /**
     * Returns true when the field is kept, that is when the excluder rejects neither its declared
     * type nor the field itself; callers treat true as included.
     */
    private fun excludeField(
        f: Field,
        serialize: Boolean
    ): Boolean {
        return excludeField(
            f,
            serialize,
            excluder
        )
    }

    private fun getBoundFields(
        context: Gson,
        type: TypeToken<*>,
        raw: Class<*>
    ): Map<String, BoundField> {
        var type = type
        var raw = raw
        val result: MutableMap<String, BoundField> = LinkedHashMap()
        // Interfaces have no instance fields to bind, so they get an empty map.
        if (raw.isInterface) {
            return result
        }

        val originalType = type.type
        // Walks up the superclass chain until Object and re-resolves the type at each step, so a
        // field typed T in a superclass A<T> resolves to String for a subclass of A<String>.
        while (raw !== Any::class.java) {
            val fields = raw.declaredFields
            for (field in fields) {
                var serialize = excludeField(field, true)
                val deserialize = excludeField(field, false)
                if (!serialize && !deserialize) {
                    continue
                }
                // Private fields must be made accessible before the field set and field get calls
                // in BoundField.
                accessor.makeAccessible(field)
                val fieldType =
                    `$Gson$Types`.resolve(type.type, raw, field.genericType)
                val fieldNames = getFieldNames(field)
                var previous: BoundField? = null
                for (i in fieldNames.indices) {
                    val name = fieldNames[i]
                    // All names of a field bind for reading, and only the first one writes.
                    if (i != 0) serialize = false // only serialize the default name
                    val boundField = createBoundField(
                        context,
                        field,
                        name,
                        TypeToken.get(fieldType),
                        serialize,
                        deserialize
                    )
                    // previous keeps the first binding replaced while this field's names are
                    // added, so a name clash with an alternate, or with a field already collected
                    // from a subclass, throws below.
                    val replaced = result.put(name, boundField)
                    if (previous == null) previous = replaced
                }
                if (previous != null) {
                    throw IllegalArgumentException(
                        originalType.toString() + " declares multiple JSON fields named " + previous.name
                    )
                }
            }
            type = TypeToken.get(
                `$Gson$Types`.resolve(
                    type.type,
                    raw,
                    raw.genericSuperclass
                )
            )
            raw = type.rawType
        }
        return result
    }

    /**
     * first element holds the default name
     */
    private fun getFieldNames(field: Field): List<String> {
        val annotation = field.getAnnotation(SerializedName::class.java)
        if (annotation == null) {
            // Without SerializedName the field has one name, produced by the Gson naming strategy.
            return listOf(fieldNamingPolicy.translateName(field))
        }
        val serializedName = annotation.value
        val alternates = annotation.alternate
        if (alternates.isEmpty()) {
            return listOf(serializedName)
        }
        // For example, value "id" with alternates "uid" and "user_id" gives ["id", "uid",
        // "user_id"], keeping the serialized name first.
        val fieldNameList: MutableList<String> = ArrayList(alternates.size + 1)
        fieldNameList.add(serializedName)
        for (alternate in alternates) {
            fieldNameList.add(alternate)
        }
        return fieldNameList
    }

    abstract class BoundField(
        val fieldType: TypeToken<*>,
        /** The writable field where JSON data binds to object data.  */
        val field: Field,
        /** The name of this field in the JSON.  */
        val name: String,
        /**
         * Controls whether the field is included when **serializing**.
         */
        val serialized: Boolean,
        /**
         * Controls whether the field is included when **deserializing**.
         */
        val deserialized: Boolean
    ) {
        /**
         * Read this field value from the source, and assign its value to the corresponding field on
         * `target`.  This must not close the reader.
         */
        @Throws(
            IOException::class,
            IllegalAccessException::class
        )
        abstract fun read(reader: JsonReader, target: Any?): Any?

        /**
         * Writes this field of `value` to `writer`.
         */
        @Throws(
            IOException::class,
            IllegalAccessException::class
        )
        abstract fun write(writer: JsonWriter, value: Any?)

        /**
         * Returns true if this field of the `value` object is written when serializing.
         */
        @Throws(
            IOException::class,
            IllegalAccessException::class
        )
        abstract fun writeField(value: Any?): Boolean

        /**
         * Computed once per BoundField from the field's annotations in the init block below.
         */
        val must: Boolean
        val nullable: Boolean

        init {
            must = field.getAnnotation(Must::class.java) != null
            nullable = field.getAnnotation(GsonNullable::class.java) != null
        }
    }

    class Adapter<T>(
        private val constructorConstructor: ConstructorConstructor,
        private val objectConstructor: ObjectConstructor<T>,
        private val boundFields: Map<String, BoundField>
    ) : TypeAdapter<T>() {
        @Throws(IOException::class)
        override fun read(reader: JsonReader): T? {
            // A JSON null gives null and no instance is constructed.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // The instance is constructed before the members are read so that each BoundField.read
            // can set fields on it.
            var instance: T? = objectConstructor.construct()
            // Records every member name seen, including unknown or skipped ones, so the check
            // after the loop can tell absent fields from present ones.
            val readFileds: MutableSet<String?> = HashSet()
            try {
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    readFileds.add(name)
                    val field = boundFields[name]
                    if (field == null || !field.deserialized) {
                        reader.skipValue()
                    } else {
                        val fieldValue = field.read(reader, instance)
                        // A Must field read as null drains the remaining members and closes the
                        // object before returning null, which leaves the reader positioned after
                        // this object so an enclosing parse can continue.
                        if (field.must && fieldValue == null) {
                            // skip and return null if a must field is null
                            while (reader.hasNext()) {
                                reader.nextName()
                                reader.skipValue()
                            }
                            reader.endObject()
                            return null
                        }
                        // todo: if not must and not nullable? skip-return null, or new() ?
                    }
                }
                // return null if a must field has not been read, fill the other non-nullable ones
                for ((key, value) in this@Adapter.boundFields) {
                    // Fields seen in the JSON under any of their names are skipped here, including ones that came in as
                    // null, since those were handled during the read loop. Only fields absent from
                    // the input reach the @Must and default checks below.
                    if (!value.deserialized || this@Adapter.boundFields.any { it.value.field == value.field && readFileds.contains(it.key) }) {
                        continue
                    }
                    // The member loop has finished at this point, so endObject can be called
                    // directly; the error is logged only when getConfig returns a configuration.
                    if (value.must) {
                        reader.endObject()
                        getConfig()?.logError(
                            "tag_gson", "class:${instance?.javaClass?.name} no must filed:${value.name}"
                        )
                        return null
                    } else {
                        if (!value.nullable) {
                            fillNullValue(
                                constructorConstructor,
                                instance,
                                value.fieldType,
                                value.field
                            )
                        }
                    }
                }
            } catch (e: IllegalStateException) {
                // Reader misuse, such as an unexpected token, is reported as a
                // JsonSyntaxException.
                throw JsonSyntaxException(e)
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }
            reader.endObject()
            return instance
        }

        @Throws(IOException::class)
        override fun write(
            out: JsonWriter,
            value: T
        ) {
            if (value == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            try {
                // Fields are written in the insertion order of getBoundFields, with the subclass's
                // fields before its superclasses'.
                for (boundField in boundFields.values) {
                    if (boundField.writeField(value)) {
                        out.name(boundField.name)
                        boundField.write(out, value)
                    }
                }
            } catch (e: IllegalAccessException) {
                throw AssertionError(e)
            }
            out.endObject()
        }
    }

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        fieldNamingPolicy = gson.fieldNamingStrategy()
        excluder = gson.excluder()
        val raw = type.rawType

        // Primitive class objects are not assignable to Object, so they get null here and Gson
        // asks its other factories.
        if (!Any::class.java.isAssignableFrom(raw)) {
            return null
        }

        // The object constructor and the bound fields are both computed once here and reused for
        // every value this adapter reads or writes.
        val constructor = constructorConstructor[type]
        val boundFields = getBoundFields(gson, type, raw)

        return Adapter<T>(constructorConstructor, constructor, boundFields)
    }

    private fun excludeField(
        f: Field,
        serialize: Boolean,
        excluder: Excluder
    ): Boolean {
        return !excluder.excludeClass(f.type, serialize)
                && !excluder.excludeField(f, serialize)
    }

    companion object {

        const val TAG = "EReflectiveTypeAdapter"

        @Throws(IllegalAccessException::class)
        fun fillNullValue(
            constructorConstructor: ConstructorConstructor,
            instance: Any?,
            fieldType: TypeToken<*>,
            field: Field
        ) {
            val originalType: Type = fieldType.type
            // Chooses by raw type: String gets "", the listed primitive types get zero or false,
            // and boxed types such as Integer do not match these cases, so they keep null.
            when (fieldType.rawType) {
                java.lang.String::class.java -> {
                    field[instance] = ""
                }
                java.lang.Integer.TYPE -> {
                    field[instance] = 0
                }
                java.lang.Boolean.TYPE -> {
                    field[instance] = false
                }
                java.lang.Byte.TYPE -> {
                    field[instance] = 0.toByte()
                }
                java.lang.Short.TYPE -> {
                    field[instance] = 0.toShort()
                }
                java.lang.Long.TYPE -> {
                    field[instance] = 0
                }
                java.lang.Double.TYPE -> {
                    field[instance] = 0.0f
                }
                java.lang.Float.TYPE -> {
                    field[instance] = 0.0f
                }
                else -> {
                    // Maps and collections get an empty instance from constructorConstructor, for
                    // example an empty ArrayList for a List<String> field.
                    if (Map::class.java.isAssignableFrom(fieldType.rawType) ||
                        Collection::class.java.isAssignableFrom(fieldType.rawType)
                    ) {
                        val c = constructorConstructor[fieldType]
                        field[instance] = c.construct()
                    } else if (originalType is GenericArrayType
                        || originalType is Class<*> && (originalType as Class<*>).isArray
                    ) {
                        // Arrays get a zero-length array of their component type, for example new
                        // String[0] for a String[] field; any other type is left untouched.
                        field[instance] = java.lang.reflect.Array.newInstance(fieldType.rawType.componentType, 0)
                    }
                }
            }
        }
    }

    init {
        // The accessor is fetched once, when the factory is constructed, and shared by every
        // getBoundFields call.
        accessor = ReflectionAccessor.getInstance()
    }
}
