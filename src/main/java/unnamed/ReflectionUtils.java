package unnamed;

import java.lang.reflect.Field;

public class ReflectionUtils {

    public static Object getFieldValue(Object target, Class<?> clazz, String name) {
        if (clazz == null) {
            return null;
        }
        try {
            Field field = clazz.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (Throwable e) {
        }
        return null;
    }
}
