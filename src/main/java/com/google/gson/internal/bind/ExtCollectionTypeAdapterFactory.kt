/*
 * Gson factory that claims every type whose raw class is a Collection and serializes it as a JSON
 * array. The create method resolves the element type, asks Gson for that element's adapter and
 * gets a constructor for the concrete collection class, then hands all three to Adapter. Adapter
 * fills a freshly constructed collection while reading and walks the collection while writing,
 * sending each element through the element adapter.
 */
package com.google.gson.internal.bind

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.`$Gson$Types`
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

class ExtCollectionTypeAdapterFactory : TypeAdapterFactory {
    /**
     * Built with an empty map of instance creators, so collection instances come only from the
     * constructor lookup and never from registered InstanceCreators.
     */
    private var constructorConstructor: ConstructorConstructor = ConstructorConstructor(mapOf())

    @Suppress("UNCHECKED_CAST")
    override fun <T> create(gson: Gson, typeToken: TypeToken<T>): TypeAdapter<T>? {
        val type = typeToken.type
        val rawType = typeToken.rawType

        // Map types fail this check because Map is not a Collection. Returning null lets Gson try
        // its other factories.
        if (Collection::class.java.isAssignableFrom(rawType)) {
            // Type adapter for a collection field
            val collectionType: Type = `$Gson$Types`.getCollectionElementType(type, rawType)
            val typeAdapter = gson.getAdapter(TypeToken.get(collectionType)) as TypeAdapter<Any>
            val constructor = constructorConstructor.get(typeToken) as ObjectConstructor<out MutableCollection<Any>>
            return Adapter(gson, collectionType, typeAdapter, constructor) as TypeAdapter<T>
        }
        return null
    }

    // the type adapter for collection fields
    class Adapter<E>(
        context: Gson,
        elementType: Type,
        elementTypeAdapter: TypeAdapter<E>,
        constructor: ObjectConstructor<out MutableCollection<E>>
    ) : TypeAdapter<Collection<E>>() {
        private val elementTypeAdapter: TypeAdapter<E>
        private val constructor: ObjectConstructor<out MutableCollection<E>>

        init {
            // Wrapping lets write pick an adapter for each element's runtime class when it is more
            // specific than the declared element type, for example a subclass instance inside a
            // List<Base>.
            this.elementTypeAdapter = TypeAdapterRuntimeTypeWrapper(context, elementTypeAdapter, elementType)
            this.constructor = constructor
        }

        override fun read(reader: JsonReader): Collection<E>? {
            // A JSON null becomes a null collection, not an empty one, and write turns a null
            // collection back into JSON null.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull()
                return null
            }
            // A new collection is built for every read, so results never share state.
            val collection = constructor.construct()
            reader.beginArray()
            while (reader.hasNext()) {
                val instance: E? = elementTypeAdapter.read(reader)
                // Elements that read as null are dropped, so [1,null,2] read as List<Int> gives
                // [1,2].
                if (instance != null) {
                    collection.add(instance)
                }
            }
            reader.endArray()
            return collection
        }

        override fun write(out: JsonWriter, collection: Collection<E>?) {
            if (collection == null) {
                out.nullValue()
                return
            }

            out.beginArray()
            for (element in collection) {
                elementTypeAdapter.write(out, element)
            }
            out.endArray()
        }
    }

    companion object {
        const val TAG: String = "ECollectionTypeAdapter"
    }
}
