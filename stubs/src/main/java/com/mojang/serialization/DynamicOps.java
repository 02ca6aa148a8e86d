// Stand-in for DataFixerUpper's DynamicOps: builds and reads one serialized format (only what the codecs use).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createInt(int value);

    T createBoolean(boolean value);

    DataResult<Number> getNumberValue(T input);

    default DataResult<Boolean> getBooleanValue(T input) { return getNumberValue(input).map(n -> n.intValue() != 0); }

    T createMap(Map<String, T> map);

    DataResult<Map<String, T>> getMap(T input);
}
