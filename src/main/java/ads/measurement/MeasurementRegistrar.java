/*
 * Provides a static register method whose body does nothing when called.
 */
package ads.measurement;

public final class MeasurementRegistrar {
    public static void register() {
    }
}
