// Stand-in for the Bukkit API: org.bukkit.persistence.PersistentDataType.
package org.bukkit.persistence;

/** A type of plug-in data: the primitive stored and the value handed out (the same here). */
public interface PersistentDataType<P, C> {

    PersistentDataType<String, String> STRING = new PrimitivePersistentDataType<>(String.class);

    Class<P> getPrimitiveType();

    Class<C> getComplexType();

    /** A type stored as it is. */
    class PrimitivePersistentDataType<T> implements PersistentDataType<T, T> {

        private final Class<T> type;

        PrimitivePersistentDataType(Class<T> type) {
            this.type = type;
        }

        @Override
        public Class<T> getPrimitiveType() {
            return type;
        }

        @Override
        public Class<T> getComplexType() {
            return type;
        }
    }
}
