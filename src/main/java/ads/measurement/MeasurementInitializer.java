/*
 * Provides a static initialize method whose body does nothing when called.
 */
package ads.measurement;

public final class MeasurementInitializer {
    public static void initialize() {
    }
}
