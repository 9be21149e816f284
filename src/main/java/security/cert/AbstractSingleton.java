/*
 * Holds one shared instance of an anonymous subclass, created at class initialization and returned
 * by getInstance.
 */
package security.cert;

public abstract class AbstractSingleton {
    public static final AbstractSingleton instance = new AbstractSingleton() {
    };

    public static AbstractSingleton getInstance() {
        return instance;
    }

}
