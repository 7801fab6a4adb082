// Stand-in for the B4A reflection library, written for this project from its callers: calls on Target.
package anywheresoftware.b4a.agraham.reflection;

public class Reflection {
    public Object Target;

    /** Calls the public method with no arguments on Target. */
    public Object RunMethod(String method) throws Exception {
        return Target.getClass().getMethod(method).invoke(Target);
    }

    /** Calls the public method with one argument given as text: "java.lang.int", "java.lang.boolean" or an enum class name. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object RunMethod2(String method, String arg, String argType) throws Exception {
        // Only int, boolean and enum types work here; the library also takes strings and the other
        // primitive types.
        Class type;
        Object value;
        if (argType.equals("java.lang.int")) {
            type = int.class;
            value = Integer.parseInt(arg);
        } else if (argType.equals("java.lang.boolean")) {
            type = boolean.class;
            value = Boolean.parseBoolean(arg);
        } else {
            type = Class.forName(argType);
            value = Enum.valueOf(type, arg);
        }
        return Target.getClass().getMethod(method, type).invoke(Target, value);
    }
}
