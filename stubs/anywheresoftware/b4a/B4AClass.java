// Stand-in for the B4A runtime, written for this project from its callers: the base of class modules.
package anywheresoftware.b4a;

public interface B4AClass {
    /** ba is set by the module's innerInitialize. */
    public static class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
