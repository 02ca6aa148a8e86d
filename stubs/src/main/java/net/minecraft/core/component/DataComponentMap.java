// Stand-in for Minecraft's DataComponentMap: data components by type.
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public interface DataComponentMap {
    DataComponentMap EMPTY = new Builder().build();

    <T> T get(DataComponentType<? extends T> type);

    Set<DataComponentType<?>> keySet();

    default boolean has(DataComponentType<?> type) {
        return keySet().contains(type);
    }

    static Builder builder() {
        return new Builder();
    }

    class Builder {
        private final Map<DataComponentType<?>, Object> map = new LinkedHashMap<>();

        public <T> Builder set(DataComponentType<T> type, T value) {
            if (value == null) map.remove(type);
            else map.put(type, value);
            return this;
        }

        @SuppressWarnings("unchecked")
        public DataComponentMap build() {
            Map<DataComponentType<?>, Object> copy = Map.copyOf(map);
            return new DataComponentMap() {
                public <T> T get(DataComponentType<? extends T> type) {
                    return (T) copy.get(type);
                }

                public Set<DataComponentType<?>> keySet() {
                    return copy.keySet();
                }
            };
        }
    }
}
