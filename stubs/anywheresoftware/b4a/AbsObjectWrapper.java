// Stand-in for the B4A runtime, written for this project from its callers: the base of the object wrappers.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
    private T object;

    /**
     * Gives null when nothing is set; B4A's own getObject throws, asking for the object to be
     * initialized first.
     */
    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    /** Puts o (which may be null) into the wrapper and returns the wrapper. */
    @SuppressWarnings("unchecked")
    public static <W> W ConvertToWrapper(W wrapper, Object o) {
        ((AbsObjectWrapper<Object>) wrapper).setObject(o);
        return wrapper;
    }
}
