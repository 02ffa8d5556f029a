// Part of the Firestore and Realtime Database stand-ins: turns model objects into stored values (maps,
// lists, Long, Double, Boolean, String, Timestamp) and back, as both Firebase databases do: public fields
// and bean getters/setters, a no-argument constructor, unknown stored properties ignored.
package com.google.firebase;

import com.google.firebase.firestore.ServerTimestamp;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {
    }

    /** @param serverTime fills null @ServerTimestamp properties; null leaves them out */
    public static Object serialize(Object value, Timestamp serverTime) {
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Timestamp) {
            return value;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        // Every other Number becomes a long here, so a BigDecimal loses its fraction; Firestore's
        // mapper throws for number types other than int, long, float and double.
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys of any type become strings here; Firestore's mapper throws for a map whose
                // keys are not strings.
                map.put(String.valueOf(entry.getKey()), serialize(entry.getValue(), serverTime));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(serialize(item, serverTime));
            }
            return list;
        }
        // Only @ServerTimestamp is read here, unlike Firestore, which also honours @Exclude and
        // @PropertyName; a class with no properties gives an empty map here, where Firestore
        // throws.
        Map<String, Object> map = new LinkedHashMap<>();
        Class<?> type = value.getClass();
        try {
            for (Field field : type.getFields()) {
                if (isProperty(field.getModifiers())) {
                    map.put(field.getName(), property(type, field.getName(), field.get(value), serverTime));
                }
            }
            for (Method method : type.getMethods()) {
                String name = propertyName(method.getName(), "get", "is");
                if (name != null && method.getParameterTypes().length == 0 && method.getDeclaringClass() != Object.class
                        && !Modifier.isStatic(method.getModifiers())) {
                    map.put(name, property(type, name, method.invoke(value), serverTime));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize " + type.getName(), e);
        }
        return map;
    }

    private static Object property(Class<?> type, String name, Object value, Timestamp serverTime) {
        if (value == null && serverTime != null && isServerTimestamp(type, name)) {
            return serverTime;
        }
        return serialize(value, serverTime);
    }

    private static boolean isServerTimestamp(Class<?> type, String name) {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name) && field.isAnnotationPresent(ServerTimestamp.class)) {
                    return true;
                }
            }
        }
        for (Method method : type.getMethods()) {
            if (name.equals(propertyName(method.getName(), "get", "is")) && method.isAnnotationPresent(ServerTimestamp.class)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    public static <T> T deserialize(Object value, Class<T> type) {
        return (T) convert(value, type);
    }

    private static Object convert(Object value, Type type) {
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        if (value == null || raw == Object.class || raw == String.class || raw == Boolean.class || raw == boolean.class
                || raw == Timestamp.class) {
            return value;
        }
        // Out-of-range values wrap silently here, whereas Firestore's mapper throws when a number
        // does not fit an int.
        if (raw == int.class || raw == Integer.class) return ((Number) value).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) value).longValue();
        if (raw == double.class || raw == Double.class) return ((Number) value).doubleValue();
        if (raw == float.class || raw == Float.class) return ((Number) value).floatValue();
        if (raw == Date.class) return ((Timestamp) value).toDate();
        if (raw.isEnum()) return enumValue(raw, (String) value);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put((String) entry.getKey(), convert(entry.getValue(), args == null ? Object.class : args[1]));
            }
            return map;
        }
        if (Collection.class.isAssignableFrom(raw)) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(convert(item, args == null ? Object.class : args[0]));
            }
            return list;
        }
        return toBean((Map<?, ?>) value, raw);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object enumValue(Class<?> type, String name) {
        return Enum.valueOf((Class) type, name);
    }

    private static Object toBean(Map<?, ?> values, Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            Object bean = constructor.newInstance();
            for (Map.Entry<?, ?> entry : values.entrySet()) {
                String name = (String) entry.getKey();
                Method setter = setter(type, name);
                if (setter != null) {
                    setter.invoke(bean, convert(entry.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                try {
                    Field field = type.getField(name);
                    if (isProperty(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                        field.set(bean, convert(entry.getValue(), field.getGenericType()));
                    }
                } catch (NoSuchFieldException ignored) {
                    // a stored property the class does not have
                }
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize to " + type.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        for (Method method : type.getMethods()) {
            if (name.equals(propertyName(method.getName(), "set")) && method.getParameterTypes().length == 1
                    && !Modifier.isStatic(method.getModifiers())) {
                return method;
            }
        }
        return null;
    }

    private static boolean isProperty(int modifiers) {
        return !Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers);
    }

    private static String propertyName(String methodName, String... prefixes) {
        for (String prefix : prefixes) {
            if (methodName.length() > prefix.length() && methodName.startsWith(prefix)
                    && Character.isUpperCase(methodName.charAt(prefix.length()))) {
                return Character.toLowerCase(methodName.charAt(prefix.length())) + methodName.substring(prefix.length() + 1);
            }
        }
        return null;
    }
}
