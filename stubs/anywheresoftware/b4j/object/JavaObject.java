// Stand-in for the B4A JavaObject library, written for this project from its callers: calls on the object.
package anywheresoftware.b4j.object;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {

    /** Calls the public method whose parameters take args, a boxed number or boolean fitting its primitive. */
    public Object RunMethod(String method, Object[] args) throws Exception {
        for (Method m : getObject().getClass().getMethods())
            if (m.getName().equals(method) && fits(m.getParameterTypes(), args))
                return m.invoke(getObject(), args);
        throw new NoSuchMethodException(method);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length)
            return false;
        for (int i = 0; i < types.length; i++)
            if (args[i] == null ? types[i].isPrimitive() : !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i]))
                return false;
        return true;
    }
}
