/*
 * Lets Gson read and write any Map type through its own adapter. create answers only for map
 * types, resolves the key and value types, gets an adapter for each from the same Gson instance
 * and picks a constructor for the concrete map class. The Adapter it returns reads either a JSON
 * object or an array of key/value pairs into a new map, drops entries with a null key or value,
 * rejects a repeated key, and writes maps back as JSON objects.
 */
package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.JsonReaderInternalAccess
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

class ExtMapTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Built with no instance creators, so only default constructors or built-in map fallbacks are
     * used.
     */
    private var constructorConstructor: ConstructorConstructor = ConstructorConstructor(mapOf())

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val type = typeToken.type
        val rawType = typeToken.rawType

        // Returning null for non-maps lets Gson try its other factories.
        if (!Map::class.java.isAssignableFrom(rawType)) {
            return null
        }
        // For a raw Map or one without type arguments, both key and value types resolve to Object.
        val keyAndValueTypes: Array<Type> = `$Gson$Types`.getMapKeyAndValueTypes(type, `$Gson$Types`.getRawType(type))
        val keyAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[0])) as TypeAdapter<Any>
        val valueAdapter = gson.getAdapter(TypeToken.get(keyAndValueTypes[1])) as TypeAdapter<Any>
        // For an interface type such as Map the constructor falls back to a built-in map
        // implementation; for a concrete class it uses that class's no-argument constructor.
        val constructor = constructorConstructor.get(typeToken) as ObjectConstructor<out MutableMap<Any, Any>>
        return Adapter(gson, keyAdapter, keyAndValueTypes[1], valueAdapter, constructor) as TypeAdapter<T>
    }

    // the type adapter for map fields
    class Adapter<K, V>(
        context: Gson,
        private val keyTypeAdapter: TypeAdapter<K>,
        valueType: Type,
        valueTypeAdapter: TypeAdapter<V>,
        private val constructor: ObjectConstructor<out MutableMap<K, V>>
    ) : TypeAdapter<Map<K, V>>() {
        /**
         * The wrapper lets writing use the adapter of each value's runtime class when it is more
         * specific than the declared value type, so fields of a subclass are still written.
         */
        private val valueTypeAdapter: TypeAdapter<V> = TypeAdapterRuntimeTypeWrapper(context, valueTypeAdapter, valueType)

        override fun read(reader: JsonReader): Map<K, V>? {
            // A JSON null gives a null map rather than an empty one, as for collections.
            val peek = reader.peek()
            if (peek == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            val map = constructor.construct()
            // The array form, such as [[1,"a"],[2,"b"]], is read one inner array at a time, key
            // first and then value.
            if (peek == JsonToken.BEGIN_ARRAY) {
                // Complex keys come as an array of [key, value] pairs.
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.beginArray()
                    put(map, keyTypeAdapter.read(reader), valueTypeAdapter.read(reader))
                    reader.endArray()
                }
                reader.endArray()
            } else {
                reader.beginObject()
                while (reader.hasNext()) {
                    // promoteNameToValue makes the property name readable as a value, so the key
                    // adapter can parse it; a name "7" read with an Int key adapter gives 7.
                    JsonReaderInternalAccess.INSTANCE.promoteNameToValue(reader)
                    put(map, keyTypeAdapter.read(reader), valueTypeAdapter.read(reader))
                }
                reader.endObject()
            }
            return map
        }

        /**
         * Entries with a null key or value are dropped, so the map holds no nulls.
         */
        private fun put(map: MutableMap<K, V>, key: K?, value: V?) {
            if (key == null || value == null) {
                return
            }
            // Because null values never reach the map, a non-null return from put can only mean
            // the key was already present; {"a":1,"a":2} fails on the second entry.
            if (map.put(key, value) != null) {
                throw JsonSyntaxException("duplicate key: $key")
            }
        }

        override fun write(out: JsonWriter, map: Map<K, V>?) {
            if (map == null) {
                out.nullValue()
                return
            }
            out.beginObject()
            for ((key, value) in map) {
                // Keys are written with toString, so every map is written as a JSON object and a
                // complex key is written as its string form.
                out.name(key.toString())
                valueTypeAdapter.write(out, value)
            }
            out.endObject()
        }
    }

    companion object {
        const val TAG: String = "EMapTypeAdapter"
    }
}
